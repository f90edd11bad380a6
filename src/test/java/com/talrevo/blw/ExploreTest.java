/*
 * Drives the Recipes screen from the dashboard through its Explore and Popular pages into the
 * category list and the recipe detail. It checks the intents each tap starts and their extras.
 * Shared helpers open Recipes by clicking the dashboard tile and find a page's fragment by type.
 * They also wait for a list to reach an exact row count before returning a row, and `RecipeTest`
 * reuses these. Other tests cover a stored Italian language, the subscriber flag that unlocks a
 * category, and no network. They also cover a port with nothing listening, an error status from
 * the server, a reload on refresh after restart, and a screen closed before its answer arrives.
 */
package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevo.blw.activity.DescriptionActivity;
import com.talrevo.blw.activity.FavouriteListRecipesActivity;
import com.talrevo.blw.activity.ListRecipesActivity;
import com.talrevo.blw.activity.MainActivity;
import com.talrevo.blw.activity.RecipesActivity;
import com.talrevo.blw.activity.UpgradeVersionActivity;
import com.talrevo.blw.fragment.ExploreFragment;
import com.talrevo.blw.fragment.PopularFragment;
import com.talrevo.blw.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.RestStubServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @Before
    public void setUp() {
        TestServer.use();
    }

    /** Opens Recipes from the dashboard's third tile, as the user does. */
    private static RecipesActivity recipes() {
        // The started intent is taken from this activity's queue, so building RecipesActivity from
        // it also checks that the tile starts the right screen with the right extras.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.getWindow().getDecorView(), R.id.rvMenu, 6, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RecipesActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the first fragment of that type; a missing page fails the test with the
     * page's class name rather than a null pointer later.
     */
    private static View page(RecipesActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the list to hold count rows and returns the row at position. */
    static View row(View root, int listId, int count, int position) {
        // Both the count and the holder are checked because rows appear only after the answer
        // arrives and the list is laid out.
        RecyclerView list = root.findViewById(listId);
        // The count must match exactly: a list still loading, or one holding extra rows, never
        // satisfies the wait.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the view with that id is a TextView; any other view throws ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exploreOpensFreeCategoryInStoredLanguageAndItsRecipes() {
        // Stored before the screen is built, so the categories are asked for in Italian: tile 1
        // reads "Verdure" instead of its English name.
        Preferences.setPreferenceString(RuntimeEnvironment.getApplication(), "LANGUAGE_CODE", "it");
        RecipesActivity activity = recipes();
        // 5 categories plus the favourites tile at 0.
        View tile = row(page(activity, ExploreFragment.class), R.id.rvCategoriesList, 6, 1);
        assertEquals("Verdure", text(tile, R.id.tvCategoryName));
        tile.performClick();

        // The tap must start ListRecipesActivity with both the id and the localized name of the
        // category.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListRecipesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("category_id"));
        assertEquals("Verdure", list.getStringExtra("category_name"));

        Activity listActivity = Robolectric.buildActivity(ListRecipesActivity.class, list).setup().get();
        // Category 2 holds 3 recipes; row 0 is recipe 1, whose Italian name is asserted next.
        View recipe = row(listActivity.getWindow().getDecorView(), R.id.rvRecipesList, 3, 0);
        assertEquals("Alberelli di Broccoli al Vapore", text(recipe, R.id.tvRecipesName));
        recipe.performClick();
        // The detail screen is started for a result, so the plain started-activity queue would not
        // hold it.
        Intent detail = shadowOf(listActivity).getNextStartedActivityForResult().intent;
        assertEquals(DescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("recipe_id"));
    }

    @Test
    public void favouritesTileAndLockedCategoryForNonSubscriber() {
        RecipesActivity activity = recipes();
        View explore = page(activity, ExploreFragment.class);
        // Tile 0 is the favourites tile, which opens the favourites list instead of a category.
        row(explore, R.id.rvCategoriesList, 6, 0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(FavouriteListRecipesActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        // Category 4 at position 3 is locked for a user without the subscription flag: the lock
        // icon shows and the tap leads to the upgrade screen.
        View locked = row(explore, R.id.rvCategoriesList, 6, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ivLock).getVisibility());
        locked.performClick();
        assertEquals(UpgradeVersionActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        // A holder that showed the locked category, rebound as the favourites tile.
        RecyclerView list = explore.findViewById(R.id.rvCategoriesList);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding one holder twice mimics recycling: the asserts below pass only if binding the
        // favourites tile resets the lock, the progress view and the alpha left by the locked row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 3);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ivLock).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.progress).getVisibility());
        assertEquals(1.0f, holder.itemView.findViewById(R.id.llRoot).getAlpha(), 0f);
    }

    @Test
    public void subscriberOpensLockedCategory() {
        // With the subscription flag set, the same tile 3 that led to the upgrade screen opens the
        // category list directly.
        Preferences.setPreferenceBoolean(RuntimeEnvironment.getApplication(), "IS_SUBSCRIBE", true);
        RecipesActivity activity = recipes();
        row(page(activity, ExploreFragment.class), R.id.rvCategoriesList, 6, 3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListRecipesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("category_id"));
        assertEquals("Breakfast", intent.getStringExtra("category_name"));
    }

    @Test
    public void offlineShowsRetryLayout() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the screen shows its retry layout at once, so no wait is needed
        // before the asserts.
        shadowOf(cm).setActiveNetworkInfo(null);
        View explore = page(recipes(), ExploreFragment.class);
        assertEquals(View.VISIBLE, explore.findViewById(R.id.llRetryLayout).getVisibility());
        assertEquals(View.GONE, explore.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void failedCallShowsConnectionErrorLayout() {
        // With nothing answering on port 1, both the Explore and the Popular call fail, and each
        // page must show its own error layout.
        TestServer.usePort(1);
        RecipesActivity activity = recipes();
        View explore = page(activity, ExploreFragment.class);
        View popular = page(activity, PopularFragment.class);
        TestServer.waitFor(() -> explore.findViewById(R.id.llConnectionErrorLayout).getVisibility() == View.VISIBLE
                && popular.findViewById(R.id.llConnectionErrorLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, explore.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void errorStatusShowsConnectionError() {
        TestServer.useErrorStatus();
        RecipesActivity activity = recipes();
        // Explore and Popular each show the message; so does a category's list.
        String error = activity.getString(R.string.connection_error);
        // Waiting for exactly 2 toasts, one per page, before opening the list means the third
        // toast counted below can only come from the list.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        Intent intent = new Intent(activity, ListRecipesActivity.class).putExtra("category_id", "2");
        Robolectric.buildActivity(ListRecipesActivity.class, intent).setup();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popularReloadsOnRefreshAfterRestartAndHidesConnectionError() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port; closing the socket at once leaves
        // nothing listening there, so the first load fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TestServer.usePort(port);
        ActivityController<RecipesActivity> controller = Robolectric.buildActivity(RecipesActivity.class).setup();
        View popular = page(controller.get(), PopularFragment.class);
        View error = popular.findViewById(R.id.llConnectionErrorLayout);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Runs the full stop and restart cycle while the error is showing, so the refresh below
        // reaches a screen that came back to the front.
        controller.pause().stop().restart().start().resume();

        // The stub server now answers on the same port the screen was told to use.
        RestStubServer server = RestStubServer.start(port);
        try {
            // The "refresh" broadcast must make Popular ask again; its 4 rows appear and the error
            // layout is hidden.
            LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("refresh"));
            row(popular, R.id.rvPopular, 4, 0);
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Stopped in finally, so a failed assert never leaves the port held for later tests.
            server.stop();
        }
    }

    @Test
    public void popularAnswerAfterScreenClosedIsIgnored() throws Exception {
        // A server that takes the calls and drops them only once the screen is gone.
        try (ServerSocket socket = new ServerSocket(0)) {
            // The socket stays open while the activity is created and destroyed, so calls can
            // connect but get no answer until it closes after the screen is gone.
            TestServer.usePort(socket.getLocalPort());
            Robolectric.buildActivity(RecipesActivity.class).setup().pause().stop().destroy();
        }
        // Passes only once no dialog shown during the test is still showing after the late failure
        // reaches the closed screen.
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void popularListsPopularRecipesAndOpensDetail() {
        RecipesActivity activity = recipes();
        // Recipes 1, 2, 6 and 7 are popular.
        View recipe = row(page(activity, PopularFragment.class), R.id.rvPopular, 4, 1);
        // Position 1 is the second popular recipe, recipe 2, so the detail intent must carry "2".
        assertEquals("Sweet Potato Wedges", text(recipe, R.id.tvRecipesName));
        recipe.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("recipe_id"));
    }
}

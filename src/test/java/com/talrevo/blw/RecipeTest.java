/*
 * Tests the recipe detail screen and the favourites list against the test server, with the local
 * database cleared before each test. Helpers open the detail screen with the extras the lists
 * send. They store a favourite by id alone and count the rows of the Ingredients and Directions
 * pages. They also read which heart drawable is shown. The tests cover fields and badges, an
 * unknown recipe, an error status, offline use, toggling a favourite, recreating the favourites
 * list from saved state, the empty list, and the share chooser.
 */
package com.talrevo.blw;

import static com.talrevo.blw.ExploreTest.row;
import static com.talrevo.blw.ExploreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrevo.blw.activity.DescriptionActivity;
import com.talrevo.blw.activity.FavouriteListRecipesActivity;
import com.talrevo.blw.activity.ListRecipesActivity;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.fragment.DirectionsFragment;
import com.talrevo.blw.fragment.IngredientsFragment;
import com.talrevo.blw.model.Detail.CategoryDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    @Before
    public void setUp() {
        TestServer.use();
        // Favourites are written to this database, so it is cleared before every test; otherwise
        // counts and the empty-list check would depend on which tests ran before.
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        DatabaseManager.getInstance().clearDataBase();
    }

    /** The detail screen as the recipe lists start it. */
    private static DescriptionActivity open(String id, boolean waitForRecipe) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtra("recipe_id", id).putExtra("category_name", "Recipes");
        DescriptionActivity activity = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        // Pass false when the load is expected to fail, since the name would then never appear and
        // the wait would never end.
        if (waitForRecipe) {
            TestServer.waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.tvItemName).isEmpty());
        }
        return activity;
    }

    /** Stores the recipe as a favourite, as the detail screen's heart does. */
    static void addFavourite(String id) {
        // Only the id is set; the favourites screen asks the server for the rest, as the third
        // toast in the error-status test shows.
        CategoryDetail detail = new CategoryDetail();
        detail.setId(id);
        DatabaseManager.getInstance().addFavourite(detail);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Both pages keep their rows under the same `rvIngredients` id; `get()` throws if no fragment
     * of that class is attached.
     */
    private static int rows(FragmentActivity activity, Class<?> page) {
        View view = activity.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get().getView();
        return ((RecyclerView) view.findViewById(R.id.rvIngredients)).getAdapter().getItemCount();
    }

    private static int heart(Activity activity) {
        // Gives the resource id the drawable was loaded from, so a test can tell the gray and
        // orange hearts apart without comparing bitmaps.
        return shadowOf(((ImageView) activity.findViewById(R.id.ivFavourite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsRecipeBadgesAndPages() {
        // Recipe 7 has 4 servings, 30 minutes, 4 ingredients and 3 steps on the test server.
        DescriptionActivity activity = open("7", true);
        View root = activity.getWindow().getDecorView();
        assertEquals("Soft Chicken Meatballs", text(root, R.id.tvItemName));
        assertEquals("Tender meatballs with grated courgette to keep them moist.", text(root, R.id.tvItemSummery));
        assertEquals("4", text(root, R.id.tvServings));
        assertEquals("30 min", text(root, R.id.tvTime));
        // Recipe 7 is popular, not easy, not vegetarian.
        assertEquals(View.VISIBLE, visibility(activity, R.id.llPopular));
        assertEquals(View.GONE, visibility(activity, R.id.llEasy));
        assertEquals(View.GONE, visibility(activity, R.id.llVeg));

        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        assertEquals("Ingredients", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Directions", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(4, rows(activity, IngredientsFragment.class));
        assertEquals(3, rows(activity, DirectionsFragment.class));
    }

    @Test
    public void unknownRecipeShowsMessageAndHidesDescription() {
        DescriptionActivity activity = open("99", false);
        // The wait is on the exact message, since a toast of any other text would mean a different
        // failure.
        TestServer.waitFor(() -> "Recipe not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, visibility(activity, R.id.llDescription));
    }

    @Test
    public void errorStatusShowsConnectionErrorAndShareWaitsForRecipe() {
        TestServer.useErrorStatus();
        DescriptionActivity activity = open("1", false);
        String error = activity.getString(R.string.connection_error);
        TestServer.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, visibility(activity, R.id.llDescription));
        activity.findViewById(R.id.fabShare).performClick();
        // With no recipe loaded, share only shows this message and starts nothing, as the null
        // check below confirms.
        assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        addFavourite("2");
        Robolectric.buildActivity(FavouriteListRecipesActivity.class).setup();
        // Three toasts in all: the detail's connection error, the share message, and the
        // favourites list's own connection error.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDetailShowsRetryLayout() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Checked right after setup, so the screen must pick the retry layout as soon as it finds
        // no network.
        assertEquals(View.VISIBLE, visibility(open("1", false), R.id.llRetryLayout));
    }

    @Test
    public void heartTogglesFavouriteAndListMarks() {
        DescriptionActivity activity = open("1", true);
        assertEquals(R.drawable.ic_heart_gray, heart(activity));
        activity.findViewById(R.id.ivFavourite).performClick();
        assertEquals(R.drawable.ic_heart_orange, heart(activity));
        // Exactly one stored row for recipe 1, so the tap added it once.
        assertEquals(1, DatabaseManager.getInstance().getAllFavouriteById("1").size());

        Intent intent = new Intent(activity, ListRecipesActivity.class).putExtra("category_id", "2");
        View list = Robolectric.buildActivity(ListRecipesActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        // Category 2's row 0 is recipe 1, now a favourite, so its mark shows; row 1 is not, and
        // its mark is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, row(list, R.id.rvRecipesList, 3, 0).findViewById(R.id.ivFavorite).getVisibility());
        assertEquals(View.INVISIBLE, row(list, R.id.rvRecipesList, 3, 1).findViewById(R.id.ivFavorite).getVisibility());

        activity.findViewById(R.id.ivFavourite).performClick();
        assertEquals(R.drawable.ic_heart_gray, heart(activity));
        // The second tap removes the stored row as well as changing the icon back to gray.
        assertTrue(DatabaseManager.getInstance().getAllFavouriteById("1").isEmpty());
    }

    @Test
    public void favouritesListShowsStoredRecipesAndSurvivesRecreation() {
        addFavourite("2");
        addFavourite("5");
        ActivityController<FavouriteListRecipesActivity> controller =
                Robolectric.buildActivity(FavouriteListRecipesActivity.class).setup();
        View list = controller.get().getWindow().getDecorView();
        assertEquals("Baked Apple Rings", text(row(list, R.id.rvRecipesList, 2, 1), R.id.tvRecipesName));

        // The saved list comes back at once; a new call would start empty and fail.
        TestServer.usePort(1);
        // Recreated with nothing answering on port 1, so the 2 rows can only come from saved
        // state; the count is read without waiting.
        controller.recreate();
        RecyclerView restored = controller.get().findViewById(R.id.rvRecipesList);
        assertEquals(2, restored.getAdapter().getItemCount());
    }

    @Test
    public void noFavouritesShowsEmptyText() {
        Activity activity = Robolectric.buildActivity(FavouriteListRecipesActivity.class).setup().get();
        // With no favourites stored, the empty text replaces the list.
        assertEquals(View.VISIBLE, visibility(activity, R.id.tvEmpty));
        assertEquals(View.GONE, visibility(activity, R.id.rvRecipesList));
    }

    @Test
    public void shareSendsImageAndTitleInChooser() {
        DescriptionActivity activity = open("1", true);
        // The share image arrives on a worker thread; until then a tap only shows a message.
        TestServer.waitFor(() -> {
            // The share button is tapped again on each check until an activity is started; peek
            // leaves the intent queued for the `getNextStartedActivity` call below.
            activity.findViewById(R.id.fabShare).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the type, stream and
        // text are read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI from this FileProvider authority, not as a file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("blw.babyledweaning.recipes.provider", stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Steamed Broccoli Trees"));
    }
}

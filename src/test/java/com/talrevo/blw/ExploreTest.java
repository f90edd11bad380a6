package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @Before
    public void setUp() {
        TestServer.use();
    }

    /** Opens Recipes from the dashboard's third tile, as the user does. */
    private static RecipesActivity recipes() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.getWindow().getDecorView(), R.id.rvMenu, 6, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RecipesActivity.class, intent).setup().get();
    }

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
        RecyclerView list = root.findViewById(listId);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exploreOpensFreeCategoryInStoredLanguageAndItsRecipes() {
        Preferences.setPreferenceString(RuntimeEnvironment.getApplication(), "LANGUAGE_CODE", "it");
        RecipesActivity activity = recipes();
        // 5 categories plus the favourites tile at 0.
        View tile = row(page(activity, ExploreFragment.class), R.id.rvCategoriesList, 6, 1);
        assertEquals("Verdure", text(tile, R.id.tvCategoryName));
        tile.performClick();

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListRecipesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("category_id"));
        assertEquals("Verdure", list.getStringExtra("category_name"));

        Activity listActivity = Robolectric.buildActivity(ListRecipesActivity.class, list).setup().get();
        View recipe = row(listActivity.getWindow().getDecorView(), R.id.rvRecipesList, 3, 0);
        assertEquals("Alberelli di Broccoli al Vapore", text(recipe, R.id.tvRecipesName));
        recipe.performClick();
        Intent detail = shadowOf(listActivity).getNextStartedActivityForResult().intent;
        assertEquals(DescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("recipe_id"));
    }

    @Test
    public void favouritesTileAndLockedCategoryForNonSubscriber() {
        RecipesActivity activity = recipes();
        View explore = page(activity, ExploreFragment.class);
        row(explore, R.id.rvCategoriesList, 6, 0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(FavouriteListRecipesActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        View locked = row(explore, R.id.rvCategoriesList, 6, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ivLock).getVisibility());
        locked.performClick();
        assertEquals(UpgradeVersionActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriberOpensLockedCategory() {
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
        shadowOf(cm).setActiveNetworkInfo(null);
        View explore = page(recipes(), ExploreFragment.class);
        assertEquals(View.VISIBLE, explore.findViewById(R.id.llRetryLayout).getVisibility());
        assertEquals(View.GONE, explore.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void failedCallShowsConnectionErrorLayout() {
        Preferences.setPreferenceString(RuntimeEnvironment.getApplication(), "BASE_URL", "http://127.0.0.1:1/api/v1/");
        RecipesActivity activity = recipes();
        View explore = page(activity, ExploreFragment.class);
        View popular = page(activity, PopularFragment.class);
        TestServer.waitFor(() -> explore.findViewById(R.id.llConnectionErrorLayout).getVisibility() == View.VISIBLE
                && popular.findViewById(R.id.llConnectionErrorLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, explore.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void popularListsPopularRecipesAndOpensDetail() {
        RecipesActivity activity = recipes();
        // Recipes 1, 2, 6 and 7 are popular.
        View recipe = row(page(activity, PopularFragment.class), R.id.rvPopular, 4, 1);
        assertEquals("Sweet Potato Wedges", text(recipe, R.id.tvRecipesName));
        recipe.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("recipe_id"));
    }
}

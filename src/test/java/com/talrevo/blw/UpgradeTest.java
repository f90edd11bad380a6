package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevo.blw.activity.ListRecipesActivity;
import com.talrevo.blw.activity.MainActivity;
import com.talrevo.blw.activity.RecipesActivity;
import com.talrevo.blw.activity.UpgradeVersionActivity;
import com.talrevo.blw.billing.IapConnector;
import com.talrevo.blw.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.use();
    }

    private boolean subscribed() {
        return Preferences.getPreferenceBoolean(app, "IS_SUBSCRIBE", false);
    }

    @Test
    public void onlyAReportedPurchaseUpgradesAndUnlocksTheOpenScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnUpgrade).performClick();
        assertEquals(UpgradeVersionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // RecipesActivity is built from the intent that this menu row started.
        LanguageTest.row(main.findViewById(R.id.rvMenu), 2).performClick();
        RecipesActivity recipes = Robolectric.buildActivity(RecipesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView categories = recipes.findViewById(R.id.rvCategoriesList);
        // position 3 is Breakfast, a locked category
        LanguageTest.row(categories, 3).performClick();
        Intent upgradeIntent = shadowOf(recipes).getNextStartedActivity();
        assertEquals(UpgradeVersionActivity.class.getName(), upgradeIntent.getComponent().getClassName());
        UpgradeVersionActivity upgrade = Robolectric.buildActivity(UpgradeVersionActivity.class, upgradeIntent)
                .setup().get();
        TestServer.waitFor(() -> true);

        // the billing stand-in is not connected: nothing is bought
        upgrade.findViewById(R.id.btnBuy).performClick();
        assertEquals(app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed());

        // The adapter is kept so the rebuild can be detected: the wait below ends when the
        // category list gets a new adapter object, after the report has reached the recipes
        // screen.
        RecyclerView.Adapter<?> lockedList = categories.getAdapter();
        IapConnector.reportPurchased(app.getString(R.string.product_id));
        TestServer.waitFor(() -> categories.getAdapter() != lockedList);
        assertTrue(subscribed());
        // The single report finishes the upgrade screen and hides the upgrade prompts on the two
        // other screens.
        assertTrue(upgrade.isFinishing());
        assertEquals(View.GONE, main.findViewById(R.id.btnUpgrade).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.footerView).getVisibility());
        assertEquals(View.GONE, recipes.findViewById(R.id.tvStaticMsg).getVisibility());
        // The same locked row now starts the recipe list instead of the upgrade screen, carrying
        // category id 4.
        LanguageTest.row(categories, 3).performClick();
        Intent list = shadowOf(recipes).getNextStartedActivity();
        assertEquals(ListRecipesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("4", list.getStringExtra("category_id"));
    }

    @Test
    public void restoreOfAnotherProductChangesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpgradeVersionActivity upgrade = Robolectric.buildActivity(UpgradeVersionActivity.class).setup().get();
        // Reports of both kinds for a foreign product id must leave everything as it was; the idle
        // after them lets any posted work run before the checks.
        IapConnector.reportRestored("another_product");
        IapConnector.reportPurchased("another_product");
        TestServer.waitFor(() -> true);
        assertFalse(subscribed());
        assertFalse(upgrade.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnUpgrade).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.footerView).getVisibility());
    }
}

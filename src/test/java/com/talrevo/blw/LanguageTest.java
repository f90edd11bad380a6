/*
 * Checks language switching. The choice is made on the Settings screen and kept in preferences
 * under LANGUAGE_CODE and LANGUAGE. Screens that were stopped come back in Italian when they are
 * restarted, and a screen started after MainActivity reads the stored code also starts in it.
 * Offline, Settings shows a retry layout, and a retry once back online loads the language list.
 * The helpers lay a list out by hand so its row holders exist before one is read.
 */
package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevo.blw.activity.FavouriteListRecipesActivity;
import com.talrevo.blw.activity.MainActivity;
import com.talrevo.blw.activity.SettingsActivity;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.use();
    }

    /**
     * Waits only for enough rows, then measures and lays the list out at 480×800: a RecyclerView
     * has no holder for a position until it is laid out, so without this the lookup returns null.
     */
    static View row(RecyclerView rv, int position) {
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Reads the name in the first row of the favourites list, which holds the single favourite
     * added by the test.
     */
    static String favouriteTitle(Activity favourites) {
        View item = row(favourites.findViewById(R.id.rvRecipesList), 0);
        return ((TextView) item.findViewById(R.id.tvRecipesName)).getText().toString();
    }

    @Test
    public void choosingItalianStoresItAndBringsEveryScreenBackInIt() {
        DatabaseManager.init(app);
        // Recipe 1 is stored as the only favourite, so the first row of the favourites screen
        // shows its name in the current language.
        RecipeTest.addFavourite("1");
        ActivityController<FavouriteListRecipesActivity> favourites =
                Robolectric.buildActivity(FavouriteListRecipesActivity.class).setup();
        assertEquals("Steamed Broccoli Trees", favouriteTitle(favourites.get()));
        // Stopped, not destroyed, so it is still there to restart after the language changes.
        favourites.pause().stop();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Baby Food Recipes", title(main.get()));
        main.get().findViewById(R.id.ivMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the settings item, as a tap on that menu entry would,
        // and then builds Settings from the intent it starts.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.settings));
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main.get()).getNextStartedActivity());
        // Main is stopped before Settings is set up, matching the order of a real screen switch,
        // so its later restart counts as a return to it.
        main.pause().stop();
        settings.setup();

        RecyclerView languages = settings.get().findViewById(R.id.rvLanguages);
        // Row 1 of the language list is Italian; tapping it stores both the code and the display
        // name.
        row(languages, 1).performClick();
        TestServer.waitFor(() -> true);
        assertEquals("it", Preferences.getPreferenceString(app, "LANGUAGE_CODE", null));
        assertEquals("Italiano", Preferences.getPreferenceString(app, "LANGUAGE", null));
        // The Settings screen itself switches to Italian without the test rebuilding it.
        assertEquals("Impostazioni", title(settings.get()));

        main.restart().resume();
        TestServer.waitFor(() -> true); // the recreation is posted
        assertEquals("Ricette per bambini", title(main.get()));
        // onAfterLocaleChanged marks the recreation, so the list is asked again in Italian
        favourites.restart().resume();
        TestServer.waitFor(() -> true);
        // Recipe 1's Italian name shows only if the favourites list was asked for again after the
        // change.
        assertEquals("Alberelli di Broccoli al Vapore", favouriteTitle(favourites.get()));
    }

    @Test
    public void chosenLanguageIsAppliedWhenTheAppStartsAgain() {
        // Only the code is stored, with no screen opened, standing for a choice made in an earlier
        // run of the app.
        Preferences.setPreferenceString(app, "LANGUAGE_CODE", "it");
        assertEquals("Ricette per bambini", title(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // MainActivity stored it for the whole app: a later screen starts in it too
        assertEquals("Impostazioni", title(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
    }

    @Test
    public void offlineSettingsShowsRetryAndRetryLoadsTheLanguages() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llRetryLayout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rvLanguages).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        settings.findViewById(R.id.llRetry).performClick();
        // After the retry the language list fills, and its row 1 must read "Italiano".
        View italian = row(settings.findViewById(R.id.rvLanguages), 1);
        assertEquals("Italiano", ((TextView) italian.findViewById(R.id.tvLanguageName)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.llRetryLayout).getVisibility());
    }
}

/*
 * Robolectric tests of the main screen: first-launch language storage, the six dashboard tiles and
 * where they lead, the more menu, the ad footer for subscribers, and the community support
 * button's success, server-message, server-error and offline paths. setUp gets the server address
 * from TestServer.use(). Each test starts MainActivity through startMain and taps views with tap.
 * It then checks the intent the activity asked for, or builds that next screen with follow to
 * inspect it. TestServer.waitFor keeps letting main-thread work run until its condition holds.
 */
package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrevo.blw.activity.MainActivity;
import com.talrevo.blw.activity.RecipesActivity;
import com.talrevo.blw.activity.SettingsActivity;
import com.talrevo.blw.activity.WebViewActivity;
import com.talrevo.blw.adapter.ViewPageAdapter;
import com.talrevo.blw.app.App;
import com.talrevo.blw.fragment.ExploreFragment;
import com.talrevo.blw.fragment.PopularFragment;
import com.talrevo.blw.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private Application app;
    /**
     * The test server's address. communitySupportOpensServerLink compares the opened link's host
     * against it.
     */
    private String baseUrl;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        baseUrl = TestServer.use();
    }

    static MainActivity startMain() {
        // setup() runs create, start, resume and visible. The waitFor then lets the callbacks
        // queued during those steps run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> true);
        return main;
    }

    // Clicks and runs the main looper, which re-enables ButterKnife's debounced clicks.
    static void tap(View view) {
        view.performClick();
        TestServer.waitFor(() -> true);
    }

    static View tile(MainActivity main, int position) {
        RecyclerView menu = main.findViewById(R.id.rvMenu);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // tile must be on screen.
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    // Starts the screen that the activity asked for.
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) {
        // getNextStartedActivity removes the recorded intent, so each call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Passing the recorded intent keeps its extras, such as link and toolbar_title.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            TestServer.waitFor(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of leaking a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    @Config(qualifiers = "it")
    public void firstLaunchStoresSystemLanguageOnce() {
        assertEquals("it", Preferences.getPreferenceString(app, "LANGUAGE_CODE", null));
        assertEquals("Italian", Preferences.getPreferenceString(app, "LANGUAGE", null));
        assertFalse(Preferences.getPreferenceBoolean(app, "IS_FIRST_LAUNCH", true));

        // IS_FIRST_LAUNCH is now false, so a second App.onCreate must leave the changed code
        // alone.
        Preferences.setPreferenceString(app, "LANGUAGE_CODE", "en");
        ((App) app).onCreate();
        assertEquals("en", Preferences.getPreferenceString(app, "LANGUAGE_CODE", null));
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = startMain();
        String[] titles = {"Theory", "How to start", "Recipes", "Accessories", "FAQ", "Guidelines"};
        // null at index 2, because the Recipes tile opens RecipesActivity without a link extra.
        String[] links = {"theory", "how-to-start", null, "accessories", "faqs", "guidelines"};
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rvMenu)).getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View tile = tile(main, i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.tvItemTitle)).getText().toString());
            // getNextStartedActivity removes each tap's intent, so the next tile's check sees only
            // its own.
            tap(tile);
            Intent next = shadowOf(main).getNextStartedActivity();
            Class<?> screen = i == 2 ? RecipesActivity.class : WebViewActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            assertEquals(links[i], next.getStringExtra("link"));
            assertEquals(titles[i], next.getStringExtra("toolbar_title"));
        }
    }

    @Test
    public void recipesTileOpensExploreAndPopularTabs() {
        // Offline, so the two pages make no server calls.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        tap(tile(main, 2));
        Activity recipes = follow(main);

        ViewPager pager = recipes.findViewById(R.id.tab_viewpager);
        ViewPageAdapter adapter = (ViewPageAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ExploreFragment);
        assertTrue(adapter.getItem(1) instanceof PopularFragment);
        // The pager opens on its first page, Explore.
        assertEquals(0, pager.getCurrentItem());
        // The strip holds one row of tabs.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) recipes.findViewById(R.id.tab_tabs)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        // endsWith allows for anything placed before the title in the tab text.
        assertTrue(((TextView) tabs.getChildAt(0)).getText().toString().endsWith("Explore"));
        assertTrue(((TextView) tabs.getChildAt(1)).getText().toString().endsWith("Popular"));
    }

    @Test
    public void moreMenuOpensSettingsAndDisclaimer() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ivMore));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // The listener is called directly with menu items instead of clicking the popup's views.
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.disclaimer));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("disclaimer", next.getStringExtra("link"));
        // The default test locale is in use, so the title is the English Disclaimer string.
        assertEquals("Disclaimer", next.getStringExtra("toolbar_title"));
    }

    @Test
    public void adFooterShowsOnlyForNonSubscribers() {
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.footerView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnUpgrade).getVisibility());

        // The first activity is left as it was, and a new MainActivity is started to pick up the
        // stored flag.
        Preferences.setPreferenceBoolean(app, "IS_SUBSCRIBE", true);
        main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.footerView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnUpgrade).getVisibility());
        // The web page and recipes screens hide theirs too (offline: no server calls).
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Tile 0 opens a web page and tile 2 opens the recipes screen. follow builds each one so
        // its footer can be checked.
        for (int i : new int[] {0, 2}) {
            tap(tile(main, i));
            assertEquals(View.GONE, follow(main).findViewById(R.id.footerView).getVisibility());
        }
    }

    @Test
    public void communitySupportOpensServerLink() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.btnCommunitSupport));
        // The link comes back from the server asynchronously, so the test waits until the activity
        // has asked to start something.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The stand-in server answers with its own community page for the asked language.
        assertEquals(Uri.parse(baseUrl).getAuthority(), next.getData().getAuthority());
        // Path and query are joined so the whole request target is compared in one check.
        assertEquals("/community?language_code=en", next.getData().getPath() + "?" + next.getData().getQuery());
    }

    @Test
    public void communitySupportShowsServerMessageOrConnectionError() {
        // The server has no data for this code, so it answers with a failure message, which
        // appears as a toast.
        Preferences.setPreferenceString(app, "LANGUAGE_CODE", "xx");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.btnCommunitSupport));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data for language_code 'xx'", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // From here the server answers with an error status, and the app reports it with its own
        // connection_error toast.
        TestServer.useErrorStatus();
        MainActivity other = startMain();
        tap(other.findViewById(R.id.btnCommunitSupport));
        // Two toasts in total: the earlier server message and this one.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(other.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void communitySupportOfflineShowsNoNetworkDialog() {
        MainActivity main = startMain();
        // The network is cut after start, so only the button's own check sees the app offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(main.findViewById(R.id.btnCommunitSupport));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.no_network), message.getText().toString());
        // Offline, the dialog shows and no browser intent is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

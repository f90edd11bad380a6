/*
 * Checks behaviour that depends on the device. A test service shows a toast naming the stored
 * language and the hex string of its own resources, then stops itself. The `sw600dp-land`,
 * `sw600dp-port` and default qualifiers decide whether MainActivity is locked to portrait. They
 * also decide whether DescriptionActivity shows its left pane or its tab strip. Each test that
 * opens recipe 1 waits for its name to appear, so no server answer is left over for the next test.
 */
package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevo.blw.activity.DescriptionActivity;
import com.talrevo.blw.activity.MainActivity;
import com.talrevo.blw.app.TestService;
import com.talrevo.blw.app.Utility;
import com.talrevo.blw.localizationactivity.core.LanguageSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Robolectric's application for the current test; the tests use it to read resources and to
     * build intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.use();
    }

    @Test
    public void testServiceToastsItsLanguageAndResourcesThenStops() {
        // The language is stored before the service is created, so the toast it shows in onCreate
        // starts with "it ".
        LanguageSetting.setLanguage(app, new Locale("it"));
        // `create()` only runs onCreate, so the toast and the stop must both happen there for the
        // asserts to pass.
        TestService service = Robolectric.buildService(TestService.class).create().get();
        // The expected text is built from the same service's resources, so it holds whatever hex
        // string those resources give.
        assertEquals("it " + Utility.hexString(service.getResources()), ShadowToast.getTextOfLatestToast());
        // True only if the service called stopSelf on itself, not if it was stopped from outside.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Opens recipe 1 and waits for it, so no answer is left for the next test. */
    private Activity description() {
        Activity activity = Robolectric.buildActivity(DescriptionActivity.class,
                new Intent(app, DescriptionActivity.class).putExtra("recipe_id", "1")).setup().get();
        TextView name = activity.findViewById(R.id.tvItemName);
        TestServer.waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Pass View.VISIBLE or View.GONE for each; the two layouts are expected to be exclusive, one
     * shown and the other gone.
     */
    private void assertPanes(Activity description, int leftPane, int tabStrip) {
        assertEquals(leftPane, description.findViewById(R.id.llLeftPane).getVisibility());
        assertEquals(tabStrip, description.findViewById(R.id.tab_tabs).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void landscapeTabletUsesTheTabletDashboardAndTheLeftPane() {
        // Confirms the `sw600dp` qualifier picked the tablet value of isTablet before the layouts
        // are checked.
        assertTrue(app.getResources().getBoolean(R.bool.isTablet));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // activity_main_tab bound every view, and tablets keep rotating
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rvMenu)).getAdapter().getItemCount());
        // UNSPECIFIED means the activity set no orientation lock, so the screen follows the
        // device.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());
        assertPanes(description(), View.VISIBLE, View.GONE);
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    public void portraitTabletUsesTheTabStrip() {
        assertTrue(app.getResources().getBoolean(R.bool.isTablet));
        // A tablet in portrait gets the same layout as a phone: the tab strip instead of the left
        // pane.
        assertPanes(description(), View.GONE, View.VISIBLE);
    }

    @Test
    public void phoneIsLockedToPortraitWithTheTabStrip() {
        // With no qualifiers Robolectric uses a phone-sized default, so isTablet must come out
        // false here.
        assertFalse(app.getResources().getBoolean(R.bool.isTablet));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Phones lock the dashboard to portrait, unlike the unlocked tablet case above.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertPanes(description(), View.GONE, View.VISIBLE);
    }
}

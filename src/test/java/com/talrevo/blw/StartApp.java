/*
 * Drives the app under Robolectric as a scripted session and prints each screen. start() opens the
 * launcher activity, then sends each tap to back, to an item of a showing popup menu, or to a
 * visible view matched by its text or resource id name. After each tap the main looper runs for
 * about 1.5 seconds, and follow() then pushes, pops or reprints screens. The screens deque is the
 * shared state, and taps always go to its top.
 */
package com.talrevo.blw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The README's start command: starts the stand-in server, then the app as its launcher intent
 * does, and prints each screen; -Dtaps="Recipes;Vegetables;back" taps views by text or id name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Controllers of the open screens, newest on top; those beneath are stopped but kept so they
     * can receive results. Once the last one is popped, peek gives null.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + TestServer.use());
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Taps are split on semicolons and trimmed, and empty pieces are skipped, so with no taps
        // property only the first screen is printed; "Recipes;Vegetables;back" gives three taps.
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) continue;
            Activity activity = screens.peek().get();
            System.out.println("> tap " + tap.trim());
            // The menu is read before the branch, so back wins over a showing menu, and a showing
            // menu takes every other tap before the screen is searched.
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            if (tap.trim().equals("back")) {
                activity.onBackPressed();
            } else if (menu != null && shadowOf(menu).isShowing()) {
                for (int i = 0; i < menu.getMenu().size(); i++) {
                    // Titles are CharSequences, hence contentEquals; the loop does not stop at a
                    // match, so each item with that title is clicked, and the menu is dismissed
                    // even when none matched.
                    if (tap.trim().contentEquals(menu.getMenu().getItem(i).getTitle())) {
                        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                    }
                }
                menu.dismiss();
            } else {
                View view = find(activity.getWindow().getDecorView(), tap.trim());
                if (view == null) throw new AssertionError("nothing to tap named " + tap);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            }
            settle();
            follow(activity);
        }
    }

    /**
     * If the tap started an in-app activity, that activity opens as a new screen; a start without
     * a component is only printed; a finish pops back to the screen below with the result;
     * anything else reprints the current screen.
     */
    private void follow(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            screens.peek().pause().stop();
            if (activity.isFinishing()) {
                screens.pop().destroy();
            }
            open(next);
        } else if (next != null) {
            System.out.println("opens outside the app: " + next);
        } else if (activity.isFinishing()) {
            // The finished activity's own intent serves as the request that receiveResult matches
            // against the screen below.
            Intent request = screens.pop().destroy().get().getIntent();
            if (screens.isEmpty()) {
                System.out.println("app closed");
                return;
            }
            shadowOf(screens.peek().get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
            screens.peek().restart().resume();
            settle();
            show(screens.peek().get());
        } else {
            show(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(type, intent).setup());
        settle();
        show(screens.peek().get());
    }

    private void settle() {
        // This is a fixed wait: the condition only checks the clock, so every settle idles the
        // main looper for the full 1.5 seconds, well within waitFor's 10-second limit.
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 4000 pixel layout pass gives lists such as RecyclerView their rows, so
        // print() and find() can reach them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        print(root, out);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; menu != null && shadowOf(menu).isShowing() && i < menu.getMenu().size(); i++) {
            out.append("  (menu) ").append(menu.getMenu().getItem(i).getTitle()).append('\n');
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  (dialog) ").append(shadowOf(dialog).getMessage()).append('\n');
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("  (toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            ShadowToast.reset();
        }
        System.out.print(out);
    }

    private void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // WebView is tested before ViewGroup, since it is one, so the page prints as its last
        // loaded URL instead of descending into its children.
        if (view instanceof WebView) {
            out.append("  <page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(">\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.getId() != View.NO_ID && ((ImageView) view).getDrawable() != null) {
            int drawable = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            out.append("  [").append(view.getResources().getResourceEntryName(view.getId()))
                    .append(drawable > 0 ? ": " + view.getResources().getResourceEntryName(drawable) : "").append("]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search returning the first visible view in tree order whose text, or else
     * resource entry name, equals name; hidden subtrees are never entered, so a gone view cannot
     * be tapped.
     */
    private View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) return view;
        if (view.getId() > 0 && name.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}

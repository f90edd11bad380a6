package com.talrevo.blw;

import android.content.Intent;
import com.talrevo.blw.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @org.junit.Before public void setUp() { TestServer.use(); }
    @Test public void main() { Robolectric.buildActivity(MainActivity.class).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void recipes() { Robolectric.buildActivity(RecipesActivity.class).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void list() { Robolectric.buildActivity(ListRecipesActivity.class).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void fav() { Robolectric.buildActivity(FavouriteListRecipesActivity.class).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void desc() { Robolectric.buildActivity(DescriptionActivity.class, new Intent().putExtra("recipe_id","1")).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void web() { Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("link","theory")).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void settings() { Robolectric.buildActivity(SettingsActivity.class).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
    @Test public void upgrade() { Robolectric.buildActivity(UpgradeVersionActivity.class).setup(); TestServer.waitFor(() -> true); try { Thread.sleep(1500);} catch (Exception e) {} TestServer.waitFor(() -> true); }
}

/*
 * Drives MainActivity's navigation drawer and options menus and checks which screen each item
 * starts, that the drawer closes after a pick, and that back closes an open drawer before it
 * finishes the activity. Each test sets main and drawer before pick or settle is used.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestBase {
    private MainActivity main;
    private DrawerLayout drawer;

    /** Picks the drawer's item and returns what it started; the drawer is closed after it. */
    private Intent pick(int item) {
        // Opened without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity takes the intent off the queue, so each pick sees only the one
        // its item started.
        return shadowOf(main).getNextStartedActivity();
    }

    private void settle() {
        // A second of looper time lets the closing run; computeScroll advances the drawer's
        // settling scroll, and the last idle runs the callbacks that posted.
        idle(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle(Duration.ZERO);
    }

    @Test
    public void theDrawerOpensEachScreenAndClosesFirstOnBack() throws Exception {
        main = startApp();
        drawer = main.findViewById(R.id.drawer_layout);
        String page = "https://play.google.com/store/apps/details?id=" + main.getPackageName();

        InputMethodManager keyboard = main.getSystemService(InputMethodManager.class);
        // The SearchView's own text field, looked up by its platform id.
        View query = main.findViewById(main.getResources().getIdentifier("search_src_text", "id", "android"));
        shadowOf(main).setCurrentFocus(query);
        main.showSoftKeyboard(query);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        drawer.openDrawer(GravityCompat.START, false);
        // Opening the drawer hides the keyboard that was just shown.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        assertEquals(SettingsActivity.class.getName(), pick(R.id.settings_drawer).getComponent().getClassName());
        assertEquals(SavedSearches.class.getName(), pick(R.id.saved_searches).getComponent().getClassName());
        assertEquals("market://details?id=" + main.getPackageName(), pick(R.id.rate_app).getDataString());
        Intent share = pick(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps a send intent in a chooser, and the text it carries holds the web store
        // page.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(page));

        // with no store app, Rate opens the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        assertEquals(page, pick(R.id.rate_app).getDataString());

        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer; the second finishes the activity.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenusAndUp() throws Exception {
        main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShowTrans show = openWord(main, "tree");
        // Up on the word screen finishes it.
        shadowOf(show).clickMenuItem(android.R.id.home);
        assertTrue(show.isFinishing());
        shadowOf(main).clickMenuItem(R.id.action_exit);
        assertTrue(main.isFinishing());

        // A fresh SavedSearches for each item, since a finished one cannot be tested again; each
        // of the three items finishes it.
        for (int item : new int[]{R.id.action_settings, R.id.action_exit, android.R.id.home}) {
            SavedSearches saved = open(SavedSearches.class, null);
            shadowOf(saved).clickMenuItem(item);
            assertTrue(saved.isFinishing());
        }
    }
}

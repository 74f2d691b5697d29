/*
 * Follows one interstitial ad: none exists before MainActivity starts, MainActivity loads one and
 * the first word screen shows it; while it shows, or after it is closed, no word screen shows
 * another until a new MainActivity loads the next. Ad loads answer on the main looper, so each
 * idle lets them arrive.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends AppTestBase {
    @Test
    public void mainActivityPreloadsTheAdThatTheWordScreenShowsOnceUntilClosed() throws Exception {
        assertNull(InterstitialAdManager.takeAd());
        MainActivity main = startApp();
        idle(Duration.ZERO);

        openWord(main, "moon");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Counts of shown dialogs are compared, not the dialogs themselves.
        int shown = ShadowDialog.getShownDialogs().size();
        // while one is showing, the next word shows none
        openWord(main, "book");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // closed, it is used up; the next MainActivity loads another one, which shows
        ad.dismiss();
        idle(Duration.ZERO);
        openWord(main, "moon");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        MainActivity next = open(MainActivity.class, main.getIntent());
        idle(Duration.ZERO);
        openWord(next, "book");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}

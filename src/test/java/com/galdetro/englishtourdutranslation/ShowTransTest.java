/*
 * Tests the word screen's buttons and banner: Pronounce speaks the word in US English even after a
 * pause and resume, Save flips between saving and removing with a toast and matching label, and
 * the banner is hidden once its ad fails to load for lack of network.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShowTransTest extends AppTestBase {
    @Test
    public void pronounceSpeaksTheWordInUsEnglishAlsoAfterAPause() throws Exception {
        ShowTrans show = openWord(startApp(), "water");
        // left for a moment and come back
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(show);
        instrumentation.callActivityOnResume(show);
        // The shadow knows only the languages added to it, so US English is made available first.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // onInit is called by hand, on the listener of the textToSpeech the screen holds after
        // resuming.
        shadowOf(show.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        show.findViewById(R.id.pronounce_word_btn).performClick();
        assertEquals("water", shadowOf(show.textToSpeech).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(show.textToSpeech).getCurrentLanguage());
    }

    @Test
    public void saveTogglesTheSavedSearchAndItsLabel() throws Exception {
        MainActivity main = startApp();
        TextView save = openWord(main, "cold").findViewById(R.id.save_word_btn);
        assertEquals("Save search", save.getText().toString());
        save.performClick();
        assertEquals("'cold' has been saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove from saved searches", save.getText().toString());

        // A newly opened screen reads the saved state, so its label already offers removal.
        TextView reopened = openWord(main, "cold").findViewById(R.id.save_word_btn);
        assertEquals("Remove from saved searches", reopened.getText().toString());
        reopened.performClick();
        assertEquals("'cold' has been removed from the saved searches.", ShadowToast.getTextOfLatestToast());
        assertEquals("Save search", reopened.getText().toString());
        assertFalse(new SavedSearches().isSearchSaved(8));
    }

    @Test
    public void theBannerHidesWhenItsAdFailsToLoad() throws Exception {
        MainActivity main = startApp();
        View banner = openWord(main, "rain").findViewById(R.id.adView);
        idle(Duration.ZERO);
        // With a network the load succeeds and the banner stays visible.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // No active network: the ad load fails and the screen hides the banner.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        View offline = openWord(main, "river").findViewById(R.id.adView);
        // idle lets the failure, answered on the main looper, arrive.
        idle(Duration.ZERO);
        assertEquals(View.GONE, offline.getVisibility());
    }
}

/*
 * Changes both Urdu font settings on the settings screen and checks that the next translation page
 * receives them as the last two arguments of show_trans.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    @SuppressWarnings("deprecation")
    @Test
    public void theChosenUrduFontReachesTheTranslationPage() throws Exception {
        MainActivity main = startApp();
        SettingsActivity settings = open(SettingsActivity.class, null);
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        ListPreference family = (ListPreference) settings.findPreference(settings.getString(R.string.key_urdu_font_family));
        ListPreference size = (ListPreference) settings.findPreference(settings.getString(R.string.key_urdu_font_size));
        // Noto Nastaliq Urdu is the default before any change.
        assertEquals("Noto Nastaliq Urdu", family.getValue());
        // setValue stores the choice in the preferences, as a pick by the user would.
        family.setValue("sans-serif");
        size.setValue("30");

        WebView page = openWord(main, "sun").findViewById(R.id.transView);
        // The finish is reported by hand, as in SearchTest.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/trans.html");
        assertEquals("javascript:show_trans('sun', 'The sun rises in the east.', 'سورج', 'sans-serif', '30')",
                shadowOf(page).getLastLoadedUrl());
    }
}

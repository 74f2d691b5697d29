/*
 * Checks the suggestion list under the search field and the hand-over of a word to the translation
 * page, which loads trans.html and, once it has finished, calls its show_trans function through a
 * javascript: URL.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {
    @Test
    public void typingListsUpToTenWordsWithThePrefix() throws Exception {
        MainActivity main = startApp();
        SearchView search = main.findViewById(R.id.search);
        ListView list = suggestions(main);

        search.setQuery("co", false);
        assertEquals(View.VISIBLE, list.getVisibility());
        // At most ten rows: co and c both match more words than that.
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertTrue(((SuggestionItem) list.getItemAtPosition(i)).word.startsWith("co"));
        }
        search.setQuery("c", false);
        assertEquals(10, list.getAdapter().getCount());
        search.setQuery("cow", false);
        assertEquals(1, list.getAdapter().getCount());
        search.setQuery("cowx", false);
        // No match leaves the adapter null, not empty.
        assertNull(list.getAdapter());

        search.setQuery("be", false);
        // The field's close button, looked up by its platform id, clears the query and hides the
        // list.
        search.findViewById(main.getResources().getIdentifier("search_close_btn", "id", "android")).performClick();
        assertNull(list.getAdapter());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aSuggestionOpensTheWordOnTheTranslationPage() throws Exception {
        ShowTrans show = openWord(startApp(), "love");
        WebView page = show.findViewById(R.id.transView);
        assertEquals("file:///android_asset/trans.html", shadowOf(page).getLastLoadedUrl());

        // Robolectric's WebView loads nothing, so the page's finish is reported by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/trans.html");
        // Arguments in order: word, usage, meaning, font family, font size; the apostrophe in the
        // usage is escaped for JavaScript, and the last two are the default settings.
        assertEquals("javascript:show_trans('love', 'A mother\\'s love is precious.', 'محبت', 'Noto Nastaliq Urdu', '24')",
                shadowOf(page).getLastLoadedUrl());
        try (InputStream html = show.getAssets().open("trans.html")) {
            // The page must define show_trans with the same five parameters the call passes.
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("function show_trans(word, usage, meaning, fontFamily, fontSize)"));
        }
    }
}

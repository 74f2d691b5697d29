/*
 * Runs the start path once and prints what it sees: the context's class, the activity Splash
 * handed on to, then each suggestion for the typed word; it asserts only what startApp asserts.
 */
package com.galdetro.englishtourdutranslation;

import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (README): Robolectric creates MyApplication from the manifest and
 * launches Splash, which hands on to MainActivity; there the word of -Dword is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        System.out.println(context.getClass().getSimpleName() + " started; Splash opened " + main.getLocalClassName());
        // Without -Dword on the command line the query is co.
        String word = System.getProperty("word", "co");
        ((SearchView) main.findViewById(R.id.search)).setQuery(word, false);
        ListView list = suggestions(main);
        System.out.println("Suggestions for '" + word + "':");
        // A query with no match leaves the adapter null, so the loop checks it before counting.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + ((SuggestionItem) list.getItemAtPosition(i)).word);
        }
    }
}

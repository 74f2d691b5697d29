/*
 * Checks the first start over a broken dictionary file: the app must build the dictionary, set
 * loaded_26 and return apple for rowid 1, and a second start must keep a saved search.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends AppTestBase {
    @Test
    public void firstStartBuildsTheDictionaryAndALaterStartKeepsIt() throws Exception {
        // a file left by an earlier start that stopped before the flag was set
        File partial = context.getDatabasePath("dictionary.db");
        partial.getParentFile().mkdirs();
        // Three bytes that are not a database, so the start must replace the file rather than open
        // it.
        Files.write(partial.toPath(), new byte[]{1, 2, 3});

        MainActivity main = startApp();
        assertTrue(context.getSharedPreferences("dic", Context.MODE_PRIVATE).getBoolean("loaded_26", false));
        assertEquals("apple", new DictionaryReader(main).findByRowId("1", null, 1).get(0).getWord());

        new SavedSearches().saveSearch(1, "apple");
        startApp();
        assertTrue(new SavedSearches().isSearchSaved(1));
    }
}

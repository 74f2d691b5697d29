/*
 * Walks the saved-searches screen from empty to two entries and back to one: the empty message
 * replaces the list when nothing is saved, a tap opens the word, and a long press asks before
 * removing. The test keeps the list's adapter and sees it shrink in place.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest extends AppTestBase {
    @Test
    public void savedWordsAreListedOpenedAndRemoved() throws Exception {
        MainActivity main = startApp();
        SavedSearches empty = open(SavedSearches.class, null);
        // With nothing saved the message shows and the list is GONE.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_search_saved).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.saved_searches_list).getVisibility());

        openWord(main, "cow").findViewById(R.id.save_word_btn).performClick();
        openWord(main, "apple").findViewById(R.id.save_word_btn).performClick();
        SavedSearches saved = open(SavedSearches.class, null);
        ListView list = saved.findViewById(R.id.saved_searches_list);
        assertEquals(View.GONE, saved.findViewById(R.id.no_search_saved).getVisibility());
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // apple is listed first although it was saved after cow.
        assertEquals("apple", ((TextView) adapter.getView(0, null, list)).getText().toString());
        assertEquals("cow", ((TextView) adapter.getView(1, null, list)).getText().toString());

        adapter.getView(1, null, list).performClick();
        // ShowTrans takes the word from the intent the tap started.
        assertEquals("cow", open(ShowTrans.class, shadowOf(saved).getNextStartedActivity()).word);

        adapter.getView(0, null, list).performLongClick();
        // The negative button leaves the entry and its saved row in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(2, adapter.getCount());
        // 1 is the id apple was saved under, as FirstStartTest's lookup of rowid 1 shows.
        assertTrue(new SavedSearches().isSearchSaved(1));

        adapter.getView(0, null, list).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        // Confirming removes it from storage and from the same adapter, which now has one row.
        assertEquals(1, adapter.getCount());
        assertFalse(new SavedSearches().isSearchSaved(1));
        assertEquals("cow", new SavedSearches().getSavedSearches().get(0).getText());
    }
}

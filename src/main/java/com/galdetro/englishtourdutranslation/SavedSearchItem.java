/*
 * Immutable value built once with all three values and only read through its getters; the fields
 * are boxed Integers, so a null passed in comes back as null.
 */
package com.galdetro.englishtourdutranslation;

/**
 * One row of saved_searches: its own rowid, the dictionary id that was saved and the word.
 */
public class SavedSearchItem {
    private final Integer rowId;
    private final Integer searchId;
    private final String text;

    public SavedSearchItem(Integer rowId, Integer searchId, String text) {
        this.rowId = rowId;
        this.searchId = searchId;
        this.text = text;
    }

    public Integer getRowId() {
        return rowId;
    }

    public Integer getSearchId() {
        return searchId;
    }

    public String getText() {
        return text;
    }
}

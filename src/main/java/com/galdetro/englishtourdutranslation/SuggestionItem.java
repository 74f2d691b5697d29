/*
 * Plain holder filled once by the constructor; its fields are package-visible and mutable, and
 * callers such as the tests read word directly.
 */
package com.galdetro.englishtourdutranslation;

/**
 * One row of MainActivity's suggestion list: the dictionary entry's rowid and its texts.
 */
public class SuggestionItem {
    Integer rowId;
    String word;
    String notes;
    String translation;

    public SuggestionItem(Integer rowId, String word, String notes, String translation) {
        this.rowId = rowId;
        this.word = word;
        this.notes = notes;
        this.translation = translation;
    }
}

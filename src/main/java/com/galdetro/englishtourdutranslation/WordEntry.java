/*
 * Holds one dictionary row as id, word, translation and notes, filled by DictionaryReader from the
 * first four columns of reg_words.
 */
package com.galdetro.englishtourdutranslation;

public class WordEntry {
    /**
     * The fields are package-private and start as null, so any value that was never set reads back
     * as null.
     */
    Integer id;
    String word;
    String translation;
    String notes;

    public Integer getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getTranslation() {
        return translation;
    }

    public String getNotes() {
        return notes;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

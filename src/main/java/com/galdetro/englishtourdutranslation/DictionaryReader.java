/*
 * Looks up dictionary entries in a SQLite database at a fixed app path and turns each result row
 * into a WordEntry. The two public finders only build a bound argument and pass it to
 * queryEntries. That method opens the database, picks one of two SQL statements by the limit,
 * reads the rows and closes the database before returning.
 */
package com.galdetro.englishtourdutranslation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DictionaryReader {


    private SQLiteDatabase database;

    public DictionaryReader(Context context){

    }


    /**
     * Returns an empty list if the query throws SQLiteException, null if no rows come back, and
     * otherwise one WordEntry per row. limit must be non-null because it is unboxed in the
     * comparison.
     */
    private List<WordEntry> queryEntries(String selection, String[] selectionArgs, String[] columns, Integer limit) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("fts_words");
        database = SQLiteDatabase.openDatabase(
                "/data/data/com.galdetro.englishtourdutranslation/databases/dictionary.db", null, SQLiteDatabase.OPEN_READWRITE);


        Cursor cursor = null;
        List<WordEntry> entries = new ArrayList<>();
        try {
            // With a limit above 1, the bound value is an FTS MATCH expression and the limit is
            // appended, so a limit of 10 ends the SQL with "LIMIT 10". With 1 or less, the value
            // is used as a reg_words rowid.
            String query = limit >1
                    ? "SELECT * FROM reg_words WHERE rowid IN (SELECT docid FROM fts_words WHERE fts_words MATCH ?) LIMIT "
                    : "SELECT * FROM reg_words WHERE rowid= ?";
            if (limit > 1){
                query += limit;
            }
            cursor = database.rawQuery(query, selectionArgs);
        } catch (SQLiteException e) {
            database.close();
            return entries;
        }

        if (cursor == null) {
            database.close();
            // There are no results
            return null;
        } else if (!cursor.moveToFirst()) {
            database.close();
            cursor.close();
            return null;
        }
        if( cursor.moveToFirst()){
            do {
                WordEntry wordEntry = new WordEntry();
                // Columns are read by position from SELECT *, so reg_words must keep id, word,
                // translation and notes as its first four columns.
                wordEntry.setId(cursor.getInt(0));
                wordEntry.setWord(cursor.getString(1));
                wordEntry.setTranslation(cursor.getString(2));
                wordEntry.setNotes(cursor.getString(3));
                entries.add(wordEntry);
            }while (cursor.moveToNext());
        }



        cursor.close();
        database.close();
        return entries;
    }

    public List<WordEntry> findByRowId(String rowId, String[] columns, Integer limit) {
        String selection = "rowid = ?";
        String[] selectionArgs = {rowId};
        return queryEntries(selection, selectionArgs, columns, limit);
    }


    public List<WordEntry> searchByPrefix(String prefix, String[] columns, Integer limit) {
        String selection = "w_text MATCH ?";
        // For the prefix cat, the bound value is "^cat*" including the double quotes.
        String[] selectionArgs = {"\"^"+prefix+"*\""};
        return queryEntries(selection, selectionArgs, columns, limit);
    }


}

package com.galdetro.englishtourdutranslation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Lists saved searches. ShowTrans also creates it with new, as a plain object, to call its
 * database methods. Those methods use only fields and a fixed file path.
 */
public class SavedSearches extends AppCompatActivity {

	ListView savedSearchesList;
	Context context;
    // declare class variables
    public static String packageName;
	private SQLiteDatabase database;
    private SavedSearchesAdapter adapter;
	private TextView noSearchText;

	@Override
	public boolean onSupportNavigateUp() {
		this.finish();
		return true;
	}

	/**
	 * Inserts the values in table column order, (id, word). It returns true whenever execSQL does
	 * not throw.
	 */
	public boolean saveSearch(Integer id, String word) {
		// create a query builder
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// set the appropriate table to query
		queryBuilder.setTables("saved_searches");

		// open the database file
		String databaseFileName = "/data/data/com.galdetro.englishtourdutranslation/databases/dictionary.db";
		// open the database as writable
		database = SQLiteDatabase.openDatabase(databaseFileName, null, SQLiteDatabase.OPEN_READWRITE);
        // create the query, the values are passed as arguments
		String searchSaveQuery = "INSERT INTO saved_searches VALUES (?, ?)";
		// The bound arguments insert the word as a value, so quotes in it need no escaping.
		database.execSQL(searchSaveQuery, new Object[]{id, word});
		// Each method opens and closes its own connection. The database field only holds the one
		// opened most recently.
		database.close();
        // indicate that the given word was saved as a search
		return true;
	}

    /**
     * Returns the rows ordered by word, or null rather than an empty list when none exist. Callers
     * test for null.
     */
    public ArrayList<SavedSearchItem> getSavedSearches() {
        // create a query builder
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // set the appropriate table to query
        queryBuilder.setTables("saved_searches");

        // open the database file
        String databaseFileName = "/data/data/com.galdetro.englishtourdutranslation/databases/dictionary.db";
        // open the database
        database = SQLiteDatabase.openOrCreateDatabase(databaseFileName, null);
        // define which columns to get from the saved searches
        String[] columnsToGet = {"rowid", "id", "word"};

        // try to execute the query
        Cursor cursor = queryBuilder.query(database, columnsToGet, null, null, null, null, "word");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // prepare an array to hold all the saved searches
                ArrayList<SavedSearchItem> savedSearches = new ArrayList<>();
                // when the cursor is not empty, get the saved searches from it
                if (cursor.moveToFirst()) {
                    do {
                        // add the word to the array of saved searches
						savedSearches.add(new SavedSearchItem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
                    } while (cursor.moveToNext());
                }
                // release the cursor
                cursor.close();
                // close the database
                database.close();
                // return the fetched saved searches
                return savedSearches;
            }
            // release the cursor
            cursor.close();
        }
        // close the database
        database.close();
        // there is no search saved
        return null;
    }

	/**
	 * True only when a row with this dictionary id exists.
	 */
	public boolean isSearchSaved(Integer id) {
		// open the database file
		String databaseFileName = "/data/data/com.galdetro.englishtourdutranslation/databases/dictionary.db";
		// open the database
		database = SQLiteDatabase.openOrCreateDatabase(databaseFileName, null);
		// build the selection query, based on the word's ID
		String queryToBeExecuted = "SELECT * FROM saved_searches WHERE id = " + id.toString();
		Cursor cursor = null;
		// try to execute the query
		try {
			cursor = database.rawQuery(queryToBeExecuted, null);
		} catch (SQLiteException e) {
			// After a failed query the cursor stays null, and the method falls through to return
			// false.
		}
		// check if the cursor is not null
		if (cursor != null) {
			// check if cursor is empty or not
			if (cursor.moveToFirst()) {
				boolean rowExists = cursor.moveToFirst();
				// release resources held by the cursor
				cursor.close();
				// indicate that the word given is saved as a search
				if (rowExists) {
					database.close();
					return true;
				}
			} else {
				// release resources held by the cursor
				cursor.close();
			}
		}
        // close the database
		database.close();
        // indicate that the word given is NOT saved as a search
		return false;
	}

    /**
     * Deletes by SQLite's own rowid, not by the stored dictionary id. Compare with
     * deleteSearchById.
     */
    public void deleteSearchByRowId(Integer rowId) {
        // create a query builder
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // set the appropriate table to query
        queryBuilder.setTables("saved_searches");

        // open the database file
        String databaseFileName = "/data/data/com.galdetro.englishtourdutranslation/databases/dictionary.db";
        // open the database as writable
        database = SQLiteDatabase.openDatabase(databaseFileName, null, SQLiteDatabase.OPEN_READWRITE);
        // create the query
        String searchDeleteQuery = "DELETE FROM saved_searches WHERE rowid = " + rowId;
        // execute the query
        database.execSQL(searchDeleteQuery);
        // close the database
        database.close();
    }

    /**
     * Deletes every saved row whose id column matches. This is the variant ShowTrans uses.
     */
    public void deleteSearchById(Integer id) {
        // create a query builder
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // set the appropriate table to query
        queryBuilder.setTables("saved_searches");

        // open the database file
        String databaseFileName = "/data/data/com.galdetro.englishtourdutranslation/databases/dictionary.db";
        // open the database as writable
        database = SQLiteDatabase.openDatabase(databaseFileName, null, SQLiteDatabase.OPEN_READWRITE);
        // create the query
        String searchDeleteQuery = "DELETE FROM saved_searches WHERE id = " + id;
        // execute the query
        database.execSQL(searchDeleteQuery);
        // close the database
        database.close();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_searches);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// behave as a back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set package name
        packageName = this.getApplicationContext().getPackageName();
        context = this;
		noSearchText = findViewById(R.id.no_search_saved);
		savedSearchesList = findViewById(R.id.saved_searches_list);
		ArrayList<SavedSearchItem> savedSearches = this.getSavedSearches();
		// With a null list, the no-search message and the list keep their visibility from the
		// layout.
		if (savedSearches != null) {
			noSearchText.setVisibility(View.GONE);
			savedSearchesList.setVisibility(View.VISIBLE);
		}
		// create the adapter using the array
		adapter = new SavedSearchesAdapter(this, savedSearches);
		savedSearchesList.setAdapter(adapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_exit) {
			finish();
			return true;
		} else if (id == R.id.action_settings) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}

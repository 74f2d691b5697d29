package com.galdetro.englishtourdutranslation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: a search box with live prefix suggestions from the dictionary, a navigation
 * drawer and a banner ad.
 */
public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener,
		SearchView.OnCloseListener {

	// declare class variables
	public static String packageName;
	/**
	 * Upper limit on the number of suggestion rows fetched for one query.
	 */
	private static final Integer maxSuggestions = 10;

	private SearchView searchView;
	private ListView suggestionsList;
	private AdView adView;
	// database to search from
	private DictionaryReader dictionaryDb;

	public class SearchResultAdapter extends ArrayAdapter<SuggestionItem> {
		public SearchResultAdapter(Context context, ArrayList<SuggestionItem> items) {
			super(context, 0, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            // get the item for the current position
			SuggestionItem item = getItem(position);
            // inflate the XML layout for each row if existing view not being reused
			if (convertView == null) {
				// attachToRoot is false because the ListView adds the returned row itself. A row
				// attached to the parent here would be rejected by the AdapterView.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_trans, parent, false);
			}
            // get the TextView reference of each row
			TextView wordView = convertView.findViewById(R.id.trans_word);
            // set the text view to the word of the current row
			wordView.setText(item.word);
            // return the filled row
			return convertView;
		}
	}

	/**
	 * An empty query clears and hides the list. A submitted query keeps the current list. A
	 * one-character query leaves the list as it is. Two or more characters fetch up to
	 * maxSuggestions prefix matches.
	 */
	public void updateSuggestions(String query, Boolean isFinal) {
        // when the search text is empty, clear the suggestions and hide the list
        if (query.isEmpty()) {
            // clear the current suggestions
            suggestionsList.setAdapter(null);
            // hide the list view of suggested words
            suggestionsList.setVisibility(View.GONE);
            // return
            return;
        }

        // when the search was submitted, return
        if (isFinal) {
            return;
        }

        // when the search text is one character, return
        if (query.length() <= 1) {
	        // A single character does not hit the database, and the earlier suggestions stay
	        // shown. For example, after deleting "ab" back to "a", the "ab" matches remain.
	        return;
        }

		// define which columns to get from the database
		String[] columnsToGet = {
				"rowid",
				"w_text",
				"w_usage",
				"w_meaning"
		};

		// search the database for the search text
        List<WordEntry> searchResults = dictionaryDb.searchByPrefix(query, columnsToGet, maxSuggestions);

		// check if there is some search result
		if (searchResults != null) {
			// prepare an array to hold all the suggestions
			ArrayList<SuggestionItem> suggestions = new ArrayList<>();

			// create the adapter using the array
			ArrayAdapter<SuggestionItem> adapter = new SearchResultAdapter(this, suggestions);

            // loop through each entry in the search results
			for (WordEntry entry : searchResults) {
                // add the word and its details to the suggestions array
				adapter.add(new SuggestionItem(entry.getId(), entry.getWord(), entry.getNotes(), entry.getTranslation()));
			}

            // make ListView, to display the suggestions, visible
			suggestionsList.setVisibility(View.VISIBLE);
            // set the adapter to hold the suggested words
			suggestionsList.setAdapter(adapter);
        // when there was not any result for the search text
		} else {
            // clear the current suggestions
            suggestionsList.setAdapter(null);
        }
    }

	public void hideKeyboard() {
		// hide the keyboard after the search
		// check if a view has focus
		View currentView = this.getCurrentFocus();
		// getCurrentFocus is null when no view has focus. In that case there is no window token to
		// hide the keyboard from.
		if (currentView != null) {
			// get input method manager
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// hide keyboard
			imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
		}
	}

	public void rateApp() {
		// build URL for the app's page on Google Play
		String url = "market://details?id=" + this.getPackageName();
		// create an intent to view the app's page
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NO_HISTORY keeps the store page out of the history. NEW_DOCUMENT together with
		// MULTIPLE_TASK opens it in its own task.
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// try to go to play store
		try {
			this.startActivity(i);
			// no app can handle the market link, open the page in the browser
		} catch (ActivityNotFoundException e) {
			// Used when no installed app handles the market: scheme. The same page then opens over
			// https.
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
		}
	}

	public void shareApp() {
		// share this application
		try {
			// create an intent to send some information
			Intent i = new Intent(Intent.ACTION_SEND);
			// set proper mime type to plain text
			i.setType("text/plain");
			// add subject if using this intent to send email
			i.putExtra(Intent.EXTRA_SUBJECT, "English to Urdu Dictionary");
			// recommend the application's description and download link (google play)
			i.putExtra(Intent.EXTRA_TEXT, "\n" + "It is the best English to Urdu dictionary on Play Store" + "\n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + " " + "\n\n");
			// allow the user to choose any application to send through (sharing options)
			this.startActivity(Intent.createChooser(i, "Share via"));
		} catch (Exception e) {
		}
	}

	/**
	 * ShowTrans reads the extra with the same packageName + "_rowid" key. packageName is set in
	 * onCreate, before any suggestion can be clicked.
	 */
	public void openTranslation(Context context, String wordId) {
		// intent to display the translated words
		Intent showTranslationIntent = new Intent(context, ShowTrans.class);
		// pass the rowid of the translation to the next activity
		showTranslationIntent.putExtra(packageName + "_rowid", wordId);
		// start the new window to show the translation
		startActivity(showTranslationIntent);
	}

	/**
	 * Every item closes the drawer. Returning true marks the item as selected.
	 */
	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int which_item = item.getItemId();
        // create intent to start a new activity
		Intent intent;
        // when the user clicks on a drawer (side menu) item, go to the activity
        if (which_item == R.id.settings_drawer) {
            intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
			// when the click is for the saved searches item
        } else if (which_item == R.id.saved_searches) {
	        intent = new Intent(this, SavedSearches.class);
	        startActivity(intent);
        // when the click is for the rate item
        } else if (which_item == R.id.rate_app) {
			this.rateApp();
		// when the click is for the share menu item
        } else if (which_item == R.id.nav_share) {
			this.shareApp();
		}
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onClose() {
        // An empty query makes updateSuggestions clear and hide the list. Returning false keeps
        // the SearchView's default close behaviour.
        this.updateSuggestions("", false);
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// assign layout to this activity
		setContentView(R.layout.activity_main);

		// obtain toolbar from the said layout
		Toolbar toolbar = findViewById(R.id.toolbar);
		// assign the retrieved toolbar as this activity's app bar
		setSupportActionBar(toolbar);
		// get reference to the drawer from the layout
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// get reference of the advertisement view and load an ad into it
		adView = findViewById(R.id.adView);
		// The test device list must be set before the banner request below is built and loaded.
		List<String> testDeviceIds = Arrays.asList(this.getResources().getString(R.string.testID));
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Preloads an interstitial here; ShowTrans later takes it through
		// InterstitialAdManager.takeAd.
		InterstitialAdManager adManager = new InterstitialAdManager(this);
		adManager.loadAd();
		// set package name
		packageName = this.getApplicationContext().getPackageName();
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				/* host Activity */ this,
				/* DrawerLayout object */  drawer,
				/* toolbar holding the drawer indicator */  toolbar,
				/* "open drawer" description for accessibility */  R.string.navigation_drawer_open,
				/* "close drawer" description for accessibility */  R.string.navigation_drawer_close) {
			 @Override
			 public void onDrawerOpened(View drawerView) {
				// hide the keyboard
				super.onDrawerOpened(drawerView);
				hideKeyboard();
			 }
			 @Override
			 public void onDrawerClosed(View drawerView) {
			  	super.onDrawerClosed(drawerView);
			 }
		};
		// add a listener that listens to the drawer's status/transition
		drawer.addDrawerListener(toggle);
		// synchronizes your app state with the drawer
		toggle.syncState();
		// obtain navigation view window from the package's layout
		NavigationView navigationView = findViewById(R.id.nav_view);
		// listen for selections using this activity instance
		navigationView.setNavigationItemSelectedListener(this);

		// enable the search action
		searchView = findViewById(R.id.search);
		// do not auto expand the search
		searchView.setIconifiedByDefault(false);
		// set a query listener for this search view
		searchView.setOnQueryTextListener(this);
		// set a listener for when user clicks the close button
		searchView.setOnCloseListener(this);

		// set a listener for when user selects a suggestion
		suggestionsList = findViewById(R.id.suggestions);
		// when the user chooses one of the search result
		suggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the SuggestionItem added in updateSuggestions. Its rowId is passed
                // as a String because ShowTrans reads a String extra.
                SuggestionItem selectedItem = (SuggestionItem) parent.getItemAtPosition(position);
                // open the translation activity for the rowid of the selected suggestion
				openTranslation(MainActivity.this, selectedItem.rowId.toString());
			}
		});

		// updateSuggestions uses dictionaryDb for any query of two or more characters, so it must
		// exist before the user types.
		dictionaryDb = new DictionaryReader(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_exit) {
			// Finishes only this activity, not the whole process.
			finish();
			return true;
		} else if (id == R.id.action_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
        // Every keystroke refreshes the suggestions. Returning false leaves the SearchView's own
        // handling in place.
        this.updateSuggestions(newText, false);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
        // isFinal is true, so a submit keeps the current suggestions instead of querying again.
        this.updateSuggestions(query, true);
		return false;
	}

	@Override
	public void onResume() {
		// call the super method
		super.onResume();
	}

	/**
	 * Focus is requested first because showSoftInput acts only on the focused view.
	 */
	public void showSoftKeyboard(View view) {
		// summon input method manager
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// request input focus for the input field
		view.requestFocus();
		// show soft input (keyboard) for the search input
		inputMethodManager.showSoftInput(view, 0);
	}

}

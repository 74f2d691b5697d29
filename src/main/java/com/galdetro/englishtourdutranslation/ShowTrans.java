package com.galdetro.englishtourdutranslation;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows one dictionary entry in a WebView, with pronunciation and a save/remove toggle.
 */
public class ShowTrans extends AppCompatActivity {
	// declare class variable
	TextToSpeech textToSpeech;
	String rowId;
	String word; // required as global by the text to speech
	String usage;
	String meaning;
	String searchRowId;
	public static String packageName;
	private DictionaryReader dictionaryDb;

	private WebView webView;

	private AdView adView;

	private TextView saveButton;

	// speak the given text
	private void speak(String toSpeakText) {
		// Does nothing while no engine is created.
		if (textToSpeech == null) {
			return;
		}
		// The four-argument speak exists from API 21 (LOLLIPOP). QUEUE_FLUSH cuts off any speech
		// in progress, so repeated taps restart the word.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//noinspection deprecation
			textToSpeech.speak(toSpeakText, TextToSpeech.QUEUE_FLUSH, null, null);
		} else {
			//noinspection deprecation
			textToSpeech.speak(toSpeakText, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	private void onSaveClick(View view) {
		toggleSavedSearch();
	}

	private void onPronounceClick(View view) {
		pronounceWord();
	}

	private void onTtsInit(int status) {
		// text to speech engine is ready
		if (status == TextToSpeech.SUCCESS) {
			// set pronunciation language as US English
			if ((textToSpeech.setLanguage(Locale.US)) != TextToSpeech.LANG_MISSING_DATA) {
				// pronunciation for the English language is ready
			}
		}
	}

	// escape a value so that it can be placed inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		// Backslashes are escaped first so that those added by later steps are not doubled. For
		// example, it's becomes it\'s. A null value becomes the text "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public boolean onSupportNavigateUp() {
		this.finish();
		return true;
	}

	public void pronounceWord() {
		// speak the displayed text, the (word)
		this.speak(word);
	}

	public void toggleSavedSearch() {
		SavedSearches search = new SavedSearches();
		// rowId holds the entry's numeric id as a String. Integer.valueOf throws on anything that
		// is not numeric.
		boolean isSaved = search.isSearchSaved(Integer.valueOf(rowId));
		if (isSaved) {
			// remove this search from saved searches
			search.deleteSearchById(Integer.valueOf(rowId));
			showToast("'" + this.word + "' has been removed from the saved searches.");
			// These labels must match the ones onCreate chooses, so the button always reflects the
			// saved state.
			saveButton.setText("Save search");
		} else {
			// save this search
			if (!search.saveSearch(Integer.valueOf(rowId), word)) {
				return;
			}
			showToast("'" + this.word + "' has been saved.");
			saveButton.setText("Remove from saved searches");
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_trans);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		saveButton = findViewById(R.id.save_word_btn);
		saveButton.setOnClickListener(view -> onSaveClick(view));
		View pronounce_word_btn = findViewById(R.id.pronounce_word_btn);
		pronounce_word_btn.setOnClickListener(view -> onPronounceClick(view));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the preloaded interstitial when one is ready. When takeAd returns null, nothing is
        // shown.
        InterstitialAd interstitialAd = InterstitialAdManager.takeAd();
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

		// get reference of the advertisement view and display it
		adView = findViewById(R.id.adView);
		// Sets the test devices before this activity's banner request.
		List<String> testDeviceIds = Arrays.asList(this.getResources().getString(R.string.testID));
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				// Code to be executed when an ad request fails.
				adView.setVisibility(View.GONE);
			}
		});

		// set package name
		packageName = this.getApplicationContext().getPackageName();
		// instantiate the sqlite database to be used for dictionary
		dictionaryDb = new DictionaryReader(this);

		// Get a reference to the WebView
		webView = findViewById(R.id.transView);
		// Enable JavaScript
		webView.getSettings().setJavaScriptEnabled(true);

		// get the unique ID of the word
		searchRowId = this.getIntent().getStringExtra(packageName + "_rowid");

		// initialize the Text To Speech
		textToSpeech = new TextToSpeech(this, status -> onTtsInit(status));
		// get the word from the Dictionary database to show
		// define which columns to return from the database
		String[] columnsToGet = {
				"rowid",
				"w_text",
				"w_usage",
				"w_meaning"
		};
		// get the record with the given rowid
		List<WordEntry> searchResults = dictionaryDb.findByRowId(searchRowId, columnsToGet, 1);
		// The lookup asks for one row. get(0) requires the rowid to exist in the dictionary.
		WordEntry translationEntry = searchResults.get(0);
		this.rowId = translationEntry.getId().toString();
		this.word = translationEntry.getWord();
		this.usage = translationEntry.getNotes();
		this.meaning = translationEntry.getTranslation();

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ShowTrans.this);

		String fontFamily = sharedPrefs.getString(
				getString(R.string.key_urdu_font_family),
				getString(R.string.urdu_font_family_def));
		String fontSize = sharedPrefs.getString(
				getString(R.string.key_urdu_font_size),
				getString(R.string.urdu_font_size_def));
		// Load the default local page
		webView.loadUrl("file:///android_asset/trans.html");
		// You may override methods of the WebViewClient class
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Display translation only when the HTML page is fully loaded
				webView.loadUrl("javascript:show_trans('" + escapeJs(word) + "', '" + escapeJs(usage) + "', '" + escapeJs(meaning) + "', '" + escapeJs(fontFamily) + "', '" + escapeJs(fontSize) + "')");
			}
		});
		// Sets the starting label from the current saved state of this entry.
		SavedSearches search = new SavedSearches();
		boolean isSaved = search.isSearchSaved(Integer.valueOf(rowId));
		if (isSaved) {
			saveButton.setText("Remove from saved searches");
		} else {
			saveButton.setText("Save search");
		}
	}

	@Override
	protected void onPause() {
		// stop and release the text to speech engine
		if (textToSpeech != null) {
			// Stops any speech in progress before the engine is released.
			textToSpeech.stop();
			textToSpeech.shutdown();
			textToSpeech = null;
		}
		// call the parent method
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the engine released in onPause is created again when the screen comes back
		if (textToSpeech == null) {
			textToSpeech = new TextToSpeech(this, status -> onTtsInit(status));
		}
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}

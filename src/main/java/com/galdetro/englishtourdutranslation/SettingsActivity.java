/*
 * Shows R.xml.preferences inside the themed base activity; a PreferenceActivity itself stores each
 * choice in the default shared preferences, so nothing here writes them.
 */
package com.galdetro.englishtourdutranslation;

import android.os.Bundle;

/**
 * The settings screen: the Urdu font family and font size that ShowTrans reads from the default
 * shared preferences.
 */
public class SettingsActivity extends ThemedPreferenceActivity {
	/** @noinspection deprecation*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}

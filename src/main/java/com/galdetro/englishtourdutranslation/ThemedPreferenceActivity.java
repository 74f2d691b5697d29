/*
 * Gives a PreferenceActivity AppCompat features by forwarding content views, the support action
 * bar, menu handling and lifecycle events to an AppCompatDelegate. The delegate is created lazily
 * on first use and then reused, so every forwarded call reaches the same instance.
 */
package com.galdetro.englishtourdutranslation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

public abstract class ThemedPreferenceActivity extends PreferenceActivity {
	private AppCompatDelegate delegate;

	private AppCompatDelegate getDelegate() {
		if (delegate == null) {
			// With a null callback, no AppCompatCallback receives action mode events.
			delegate = AppCompatDelegate.create(this, null);
		}
		return delegate;
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		getDelegate().addContentView(view, params);
	}
	
	public ActionBar getSupportActionBar() {
		return getDelegate().getSupportActionBar();
	}

	public void setSupportActionBar(Toolbar toolbar) {
		getDelegate().setSupportActionBar(toolbar);
	}

	@Override public MenuInflater getMenuInflater() {
		return getDelegate().getMenuInflater();
	}

	@Override public void invalidateOptionsMenu() {
		getDelegate().invalidateOptionsMenu();
	}

	@Override public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		getDelegate().onConfigurationChanged(configuration);
	}

	/** @noinspection deprecation*/
	@Override protected void onCreate(Bundle savedInstanceState) {
		// The view factory must be installed before super.onCreate inflates any view, which is why
		// the delegate calls come first here.
		getDelegate().installViewFactory();
		getDelegate().onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override protected void onDestroy() {
		// The teardown and later lifecycle hooks call super first and then the delegate, the
		// reverse of the order in onCreate.
		super.onDestroy();
		getDelegate().onDestroy();
	}

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getDelegate().onPostCreate(savedInstanceState);
	}

	@Override protected void onPostResume() {
		super.onPostResume();
		getDelegate().onPostResume();
	}

	@Override protected void onStop() {
		super.onStop();
		getDelegate().onStop();
	}

	@Override protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		getDelegate().setTitle(title);
	}

	/**
	 * Content goes through the delegate so it is placed inside AppCompat's decor, where the
	 * support action bar lives.
	 */
	@Override public void setContentView(int layoutResID) {
		getDelegate().setContentView(layoutResID);
	}

	@Override public void setContentView(View view) {
		getDelegate().setContentView(view);
	}

	@Override public void setContentView(View view, ViewGroup.LayoutParams params) {
		getDelegate().setContentView(view, params);
	}
}

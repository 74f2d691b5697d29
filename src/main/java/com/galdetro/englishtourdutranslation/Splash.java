package com.galdetro.englishtourdutranslation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An example full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 *
 */
public class Splash extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    /**
     * Whether or not the system UI should be auto-hidden after
     * {@link #AUTO_HIDE_DELAY_MILLIS} milliseconds.
     */
    private static final boolean AUTO_HIDE = true;
    /**
     * If {@link #AUTO_HIDE} is set, the number of milliseconds to wait after
     * user interaction before hiding the system UI.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 3500;

    /**
     * The instance of the {@link View} to toggle.
     */
    private View contentView;

    /**
     * Handler for hiding the UI elements.
     */
    private final Handler handler = new Handler();

    /**
     * The instance of the {@link View} to display/hide.
     */
    private View controlsView;
    /**
     * Whether or not the system UI is currently visible. This is a cached value
     * from calls to {@link #hide()} and {@link #show()}.
     */
    private boolean controlsVisible;


    /**
     * The IMMERSIVE_STICKY flag lets a swipe briefly reveal the hidden bars, which hide again on
     * their own without calling back into this activity.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            contentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };


    /**
     * Runnable used to show the controls
     */
    private final Runnable showControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // Show the system bar
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
            controlsView.setVisibility(View.VISIBLE);
        }
    };


    /**
     * This is used to hide the controls
     */
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private void scheduleHide(int delayMillis) {
        // Removing the pending hide first means repeated touches restart the delay instead of
        // queuing extra hides.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, delayMillis);
    }


    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * system UI. This is to prevent the jarring behavior of controls going away
     * while interacting with activity UI.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (AUTO_HIDE) {
                scheduleHide(AUTO_HIDE_DELAY_MILLIS);
            }
            // Returning false leaves the touch unconsumed, so the view's normal click handling
            // still runs.
            return false;
        }
    };

    /**
     * Returns true only once the "loaded_26" flag is set. Otherwise it deletes dictionary.db, so
     * the next open rebuilds it from nothing rather than reusing a partly built file.
     */
    private boolean isDatabaseLoaded(){
        if (preferences.getBoolean("loaded_26", false)) {
            return true;
        }else{
            this.deleteDatabase("dictionary.db");
            return false;
        }
    }




    /**
     * Builds the dictionary database off the main thread. When it finishes, it records the flag
     * and moves on to MainActivity.
     */
    private class LoadDictionaryTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }
        /**
         * Constructing the helper is what creates the database, because its constructor opens it.
         */
        @Override
        protected String doInBackground(String... aurl) {
            // open the DB so that it gets created
            new DictionaryHelper(Splash.this).close();
            return null;
        }
        @Override
        protected void onProgressUpdate(String... progress) {
        }
        @Override
        protected void onPostExecute(String unused) {
            progressDialog.dismiss();             //dismiss loading progress dialog
            // store in preference that the DB has been loaded
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is written only after creation has finished. A first run that stops early
            // leaves it false, so the next launch deletes the partial file and tries again.
            editor.putBoolean("loaded_26", true);
            // commit() writes before it returns, so the flag is stored before MainActivity starts.
            editor.commit();
            // go to the main activity
            launchMainActivity();
    }
    }

    /**
     * Waits 3500 ms on a separate thread, then starts MainActivity and finishes this screen. The
     * finally block makes the launch happen even if the sleep is interrupted.
     */
    private void launchMainActivity(){
        // Go to the main activity after a short delay
        final Intent i = new Intent(Splash.this, MainActivity.class);
                new Thread() {
                    public void run() {
                        try {
                            sleep(3500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }finally {
                            Splash.this.startActivity(i);
                            Splash.this.finish();
                        }
                    }
                }.start();
    }

    private class DictionaryHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
        // CONSTRUCTOR
        private final Context context;
        /**
         * The file name "dictionary.db" must match the name deleted in isDatabaseLoaded and the
         * path DictionaryReader opens.
         */
        DictionaryHelper(Context context){
            super(context,
                    "dictionary.db",
                    null,
                    1);
            this.context = context;
            // Opening the database here forces it to be created now rather than on first use.
            getReadableDatabase();
        }
    }

    private String loadingMessage="Please wait while the dictionary is loaded for the first time...";



    private void toggleVisibility() {
        if (controlsVisible) {
            hide();
        } else {
            show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // check if the dictionary database has already been loaded
        preferences = this.getSharedPreferences("dic",
                Context.MODE_PRIVATE);


        // On later launches the dialog is skipped. progressDialog stays null on this path, which
        // is safe only because the load task never runs here.
        if (isDatabaseLoaded()){
            launchMainActivity();
        }else{
            // Setup the loading progress dialog
            progressDialog =  new ProgressDialog(this);
            // The dialog cannot be cancelled, so the user cannot dismiss it while the database is
            // still being created.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(loadingMessage);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            // start the dictionary loading thread
            new LoadDictionaryTask().execute();
        }

        // This view setup runs on both the first-load path and the already-loaded path.
        controlsVisible = true;
        controlsView = findViewById(R.id.fullscreen_content_controls);

        contentView = findViewById(R.id.fullscreen_content);

        // Set up the user interaction to manually show or hide the system UI.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleVisibility();
            }
        });


        // Upon interacting with UI controls, delay any scheduled hide()
        // operations to prevent the jarring behavior of controls going away
        // while interacting with the UI.
        findViewById(R.id.dummy_button).setOnTouchListener(touchListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        scheduleHide(100);
    }
    /**
     * Hides the action bar and controls first, then hides the system bars 300 ms later. Removing
     * any pending show keeps it from bringing the controls back afterwards.
     */
    private void hide() {
        // Hide UI first
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        controlsView.setVisibility(View.GONE);
        controlsVisible = false;

        // Schedule a runnable to remove the status and navigation bar after a delay
        handler.removeCallbacks(showControlsRunnable);
        handler.postDelayed(hideSystemUiRunnable, 300);
    }
    @SuppressLint("InlinedApi")
    private void show() {
        // Show the system bar
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        controlsVisible = true;

        // Schedule a runnable to display UI elements after a delay
        handler.removeCallbacks(hideSystemUiRunnable);
        handler.postDelayed(showControlsRunnable, 300);
    }
}

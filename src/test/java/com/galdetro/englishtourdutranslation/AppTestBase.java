/*
 * Base of the Robolectric tests: before each test it points the fixed /data/data path at this
 * run's data folder, starts the process-level lifecycle provider and makes AsyncTask work run
 * inline. launchApp then builds Splash, waits for the intent Splash starts and builds MainActivity
 * from it, keeping the Splash controller in splash. openWord relies on the query refreshing the
 * suggestion list at once.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Starts the app as Android does: the process's providers, then the launcher activity Splash, whose
 * hand-over to MainActivity is followed; the app's fixed /data/data path leads to this run's data
 * folder.
 */
public abstract class AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    /** The Splash of the last startApp. */
    protected ActivityController<Splash> splash;

    @Before
    public void startProcess() throws Exception {
        linkDataFolder(context);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // AsyncTask work then runs on the thread that executes it, so a task has finished before
        // execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Makes the device path of the app's data lead to the data folder of this run. */
    static void linkDataFolder(Context context) throws Exception {
        Path link = Paths.get("/data/data/" + context.getPackageName());
        Files.createDirectories(link.getParent());
        // A link from an earlier run is removed; a real folder is deleted deepest first, since
        // reverse order puts /a/b/c before /a/b and a folder is deleted only once empty.
        if (Files.isSymbolicLink(link)) {
            Files.delete(link);
        } else if (Files.exists(link)) {
            try (Stream<Path> old = Files.walk(link)) {
                old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Path dataDir = Paths.get(context.getApplicationInfo().dataDir);
        Files.createDirectories(dataDir);
        // createSymbolicLink throws when the path already exists, hence the clearing above.
        Files.createSymbolicLink(link, dataDir);
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup brings the activity through create, start and resume, so it is already on screen
        // when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches Splash and returns the MainActivity that it hands on to. */
    protected ActivityController<MainActivity> launchApp() throws InterruptedException {
        splash = Robolectric.buildActivity(Splash.class).setup();
        Intent next = null;
        // Each round sleeps 100 ms of real time, runs the main looper's due tasks and checks for a
        // started activity; after 100 rounds, about ten seconds, the assert below fails.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("Splash opened no activity", next);
        // MainActivity gets the very intent Splash started, extras included.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    protected MainActivity startApp() throws InterruptedException {
        return launchApp().get();
    }

    protected static ListView suggestions(MainActivity main) {
        return main.findViewById(R.id.suggestions);
    }

    /** Types the word into the search and taps its suggestion: the ShowTrans that opens. */
    protected ShowTrans openWord(MainActivity main, String word) {
        ((SearchView) main.findViewById(R.id.search)).setQuery(word, false);
        ListView list = suggestions(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SuggestionItem) list.getItemAtPosition(i)).word.equals(word)) {
                // The click goes through the list's item listener with the row's own view; the
                // position doubles as id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return open(ShowTrans.class, shadowOf(main).getNextStartedActivity());
            }
        }
        throw new AssertionError("no suggestion " + word);
    }
}

/*
 * Checks Splash's full-screen controls: a touch on the button postpones the automatic hide, after
 * which controls, action bar and status bar are hidden, and each tap on the content toggles them
 * all back or away again.
 */
package com.galdetro.englishtourdutranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {
    @Test
    public void aTapTogglesTheControlsAndATouchDelaysTheAutoHide() {
        Splash splash = open(Splash.class, null);
        View content = splash.findViewById(R.id.fullscreen_content);
        View controls = splash.findViewById(R.id.fullscreen_content_controls);
        ActionBar actionBar = splash.getSupportActionBar();

        long now = SystemClock.uptimeMillis();
        splash.findViewById(R.id.dummy_button).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 3400 ms after the touch the controls still show; by 3800 ms they are hidden, so the
        // delayed hide falls between the two.
        idle(Duration.ofMillis(3400));
        assertEquals(View.VISIBLE, controls.getVisibility());
        idle(Duration.ofMillis(400));
        assertEquals(View.GONE, controls.getVisibility());
        assertFalse(actionBar.isShowing());
        // Hidden means the fullscreen flag is set on the content view.
        assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        content.performClick();
        idle(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertTrue(actionBar.isShowing());
        assertEquals(0, content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);

        content.performClick();
        idle(Duration.ofMillis(300));
        assertEquals(View.GONE, controls.getVisibility());
        assertFalse(actionBar.isShowing());
    }
}

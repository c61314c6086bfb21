/*
 * Drives main through key and touch events. Back mutes the sound, and a second Back asks whether
 * to exit; a touch release turns the sound back on. Search and camera Focus jump to the DiSEqC
 * tab, and other keys are left to the system.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Keys, touch and exit. */
public class KeysTest extends AppHarness {
    /**
     * Sends a full press, down then up with the same timestamps, and then settles the host so the
     * app's reaction has run before the assertions.
     */
    private void key(int code) {
        long now = SystemClock.uptimeMillis();
        app.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        app.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        host.settle();
    }

    @Test
    public void backMutesAndATouchUpUnmutes() throws Exception {
        // Port 1 keeps the app unconnected, so no network replies interfere.
        settings("1");
        start();
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(main._generalmute);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("MUTE"));
        long now = SystemClock.uptimeMillis();
        app.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 5, 0));
        app.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 5, 0));
        assertFalse(main._generalmute);
        assertEquals("🔉 SOUND ON", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceAsksToExitAndOnlyYesEndsTheApp() throws Exception {
        connected();
        for (String answer : new String[] {"No", "Cancel"}) {
            // The first Back only mutes; the answer is queued before the second Back, which opens
            // the exit question.
            key(KeyEvent.KEYCODE_BACK);
            answerNext(answer);
            key(KeyEvent.KEYCODE_BACK);
            // Both No and Cancel leave the app on top, connected, with the service running.
            assertEquals(app, host.top());
            assertTrue(main._socket1.getConnected());
            assertTrue(host.isRunning(ebsproservice.class));
        }
        key(KeyEvent.KEYCODE_BACK);
        answerNext("Yes");
        key(KeyEvent.KEYCODE_BACK);
        // Yes closes the socket, stops ebsproservice and finishes the activity, leaving no top
        // activity.
        assertNull(host.top());
        assertFalse(main._socket1.getConnected());
        assertFalse(host.isRunning(ebsproservice.class));
    }

    @Test
    public void searchAndCameraFocusOpenTheDiseqcTabAndOtherKeysGoToTheSystem() throws Exception {
        settings("1");
        start();
        key(KeyEvent.KEYCODE_SEARCH);
        assertEquals(2, app._tabview.getCurrentTab());
        app._tabview.setCurrentTab(0);
        key(KeyEvent.KEYCODE_FOCUS);
        assertEquals(2, app._tabview.getCurrentTab());
        app._tabview.setCurrentTab(0);
        // onKeyDown returns false for an unhandled key, so the event goes on to the system and the
        // tab stays at 0.
        assertFalse(app.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(0, app._tabview.getCurrentTab());
    }
}

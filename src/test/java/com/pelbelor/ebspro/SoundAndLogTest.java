/*
 * Checks the spoken and audible feedback and the server log list. Packets go straight into
 * main._datahanling, so speech can be checked without a server. Smart-beep is observed as PCM data
 * written to AudioTrack. The log's placement and colour are checked on a rendered frame. The last
 * test pins the arithmetic of _algotoval and _satidtoorbitalpos with fixed inputs.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.Session;

/** Speech, Smart-beep, the Max SNR reset, the server log; and the rules they rest on. */
public class SoundAndLogTest extends AppHarness {
    /**
     * Returns the lines given to the most recent TextToSpeech instance, in order.
     */
    private List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void lockChangesAreSpokenOnceAndSnrOnEverySecondReport() throws Exception {
        settings("1");
        start();
        RoboMenu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        host.settle();
        // The test goes to settings and back before checking that TTS is ready, and feeds packets
        // only after that check.
        host.back();
        assertTrue(main._isttsready);
        // The lock reports are 1, 0, 0, 1, True. Only the change to 0 and the change back to 1 are
        // spoken; the repeated 0 and the True add nothing.
        main._datahanling("2/c/1/p/2/c/0/p/2/c/0/p/2/c/1/p/2/c/True/p/");
        assertEquals(Arrays.asList("No signal", "Signal Lock"), spoken());
        // Of the four SNR reports only the second and fourth are spoken. The fourth is a new
        // maximum and gets the record prefix; 13.1 was also a maximum but falls on a silent
        // report.
        main._datahanling("5/c/12,5/p/5/c/12.5/p/5/c/13.1/p/5/c/13.4/p/");
        assertEquals(Arrays.asList("No signal", "Signal Lock", "12.5", "New record!: 13.4"), spoken());
        assertEquals("SNR: 13.4 dB\nMAX: 13.4 dB", app._lblsnr.getText());

        // Clicking the SNR label clears the stored maximum, so the next report, 9.0, becomes the
        // new maximum and is shown as 9.
        app._lblsnr.getObject().performClick();
        assertEquals("Max SNR reset done!", ShadowToast.getTextOfLatestToast());
        main._datahanling("5/c/9.0/p/");
        assertEquals("SNR: 9 dB\nMAX: 9 dB", app._lblsnr.getText());

        // With general mute on, neither the lock change nor the SNR report adds to the four lines
        // already spoken.
        main._generalmute = true;
        main._datahanling("2/c/0/p/5/c/9.5/p/");
        assertEquals(4, spoken().size());
    }

    @Test
    public void smartBeepPlaysThePitchOfTheQualityThroughTheService() throws Exception {
        List<byte[]> tones = new ArrayList<byte[]>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> tones.add(data));
        connected();
        app._cfav.getObject().setSelection(1);
        sent("24/c/1");
        main._timersignal_tick();
        // 80 is the quality the tuned entry reports; the tone's interval and pitch below are
        // derived from it.
        until(() -> main._signalquality == 80);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("lstSignalMonitor", "Quality").commit();
        // Called once, directly, after switching the monitor to Quality, so exactly one tone is
        // played.
        main._signalmonitor_tick();
        // 600 ms is 1400 minus 80% of the 1000 ms span from 400 to 1400, the inverted mapping
        // pinned in the last test.
        assertEquals(600, main._signalmonitor.getInterval());
        assertEquals(1, tones.size());
        // 1840 Hz is 400 plus 80% of the 1800 Hz span from 400 to 2200; the 10 Hz tolerance allows
        // for the pitch estimate.
        assertEquals(1840, Session.pitch(tones.get(0), 22050), 10);
        // 2205 two-byte samples at 22050 Hz make a tenth of a second of sound.
        assertEquals(2205 * 2, tones.get(0).length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theServerLogIsListedShownBelowTheMotorsRowsAndALongPressClearsIt() throws Exception {
        connected();
        // The handshake yields three log lines, and the first one is the protocol version.
        until(() -> app._lstview.getObject().getCount() == 3);
        assertEquals("Remote protocol version 3", app._lstview.getObject().getItemAtPosition(0));
        app._tabview.setCurrentTab(2);
        // Lets the tab switch finish its layout before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect log = new Rect(), usals = new Rect();
        app._lstview.getObject().getGlobalVisibleRect(log);
        app._btngotousals.getObject().getGlobalVisibleRect(usals);
        // The log list must start at or below the bottom edge of the USALS button.
        assertTrue(log.top >= usals.bottom);
        View screen = app.getWindow().getDecorView();
        Bitmap drawing = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawing));
        int green = 0;
        // Counts pure green pixels inside the list's visible area, and at least one is required.
        for (int y = log.top; y < log.bottom; y++)
            for (int x = log.left; x < log.right; x++)
                if (drawing.getPixel(x, y) == Color.GREEN)
                    green++;
        assertTrue(green > 0);
        // The listener is called directly, and a long press on row 1 empties the whole list.
        app._lstview.getObject().getOnItemLongClickListener().onItemLongClick(app._lstview.getObject(), null, 1, 1);
        assertEquals(0, app._lstview.getObject().getCount());
    }

    @Test
    public void algoToValAndSatIdToOrbitalPosFollowTheirRules() throws Exception {
        // Linear mapping: 50 on 0..100 gives 400 + 0.5 × 1800 = 1300.
        assertEquals(1300, main._algotoval(400, 2200, 0, 100, 50, false));
        // Inverted mapping: 80 gives 1400 − 0.8 × 1000 = 600.
        assertEquals(600, main._algotoval(400, 1400, 0, 100, 80, true));
        // An empty input range (5 to 5) gives the low end, or the high end when inverted, with no
        // division by zero.
        assertEquals(400, main._algotoval(400, 1400, 5, 5, 80, false));
        assertEquals(1400, main._algotoval(400, 1400, 5, 5, 80, true));
        // The input is not clamped: 150 gives 400 + 1.5 × 1800 = 3100.
        assertEquals(3100, main._algotoval(400, 2200, 0, 100, 150, false));
        // Ids are tenths of a degree: 192 is 19.2, and ids up to 1800 stay positive.
        assertEquals(19.2, main._satidtoorbitalpos(192), 0);
        assertEquals(180.0, main._satidtoorbitalpos(1800), 0);
        // Above 1800 the position turns negative: 1801 gives −(3600 − 1801)/10 = −179.9, and 3300
        // gives −30.0.
        assertEquals(-179.9, main._satidtoorbitalpos(1801), 1e-9);
        assertEquals(-30.0, main._satidtoorbitalpos(3300), 0);
        // 3600 wraps to 0, and the negative id −1 also gives 0.
        assertEquals(0.0, main._satidtoorbitalpos(3600), 0);
        assertEquals(0.0, main._satidtoorbitalpos(-1), 0);
    }
}

/*
 * Exercises the preference screen opened from main and the pause and resume it causes. It checks
 * the default values written on first start and the screen's keys. It also checks the settings
 * that take effect on return, the typed address saved to settings.dat on pause, and the brightness
 * rule on connect. Opening settings pauses main and going back resumes it, and most effects are
 * checked at those two points.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import launcher.Host;

/** The settings screen, pause and resume. */
@SuppressWarnings("deprecation")
public class SettingsTest extends AppHarness {
    /**
     * The app's preferences are the package's default SharedPreferences, which the settings screen
     * also edits.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(host.app);
    }

    /**
     * Item 0 of the options menu opens the settings screen; after settling, that screen is the top
     * activity.
     */
    private PreferenceActivity openSettingsFromMenu() {
        RoboMenu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        host.settle();
        return (PreferenceActivity) host.top();
    }

    @Test
    public void theFirstStartWritesTheDefaultsAndSettingsShowsTheScreen() throws Exception {
        settings("1");
        start();
        // The default each getBoolean is given is the opposite of the expected value, so a missing
        // key fails the check.
        assertTrue(prefs().getBoolean("chkSnd", false));
        assertTrue(prefs().getBoolean("chkTTS", false));
        assertFalse(prefs().getBoolean("chkAvoidDiseqc", true));
        assertTrue(prefs().getBoolean("chkBrightness", false));
        assertFalse(prefs().getBoolean("chkUseSF", true));
        PreferenceActivity screen = openSettingsFromMenu();
        // The screen has 3 top-level entries, yet all nine keys are found by findPreference, so
        // they sit in groups below those entries.
        assertEquals(3, screen.getPreferenceScreen().getPreferenceCount());
        for (String key : new String[] {"chkTTS", "txtTTSRecord", "txtTTSLock", "txtTTSNoLock", "lstSignalMonitor",
                "chkAvoidDiseqc", "chkBrightness", "lstRefresh", "About"})
            assertNotNull(key, screen.findPreference(key));
        ((ListPreference) screen.findPreference("lstRefresh")).setValue("5 seconds");
        host.back();
        assertEquals(app, host.top());
        assertEquals(5000, main._timersignal.getInterval());
    }

    @Test
    public void avoidDiseqcAndTheTrafficResetTakeEffectOnReturn() throws Exception {
        connected();
        // Traffic was counted during the handshake, so the reset below shows as a drop to 0.
        assertTrue(main._datain > 0);
        app._btnopt.getObject().performClick();
        host.settle();
        PreferenceActivity screen = (PreferenceActivity) host.top();
        ((CheckBoxPreference) screen.findPreference("chkAvoidDiseqc")).setChecked(true);
        ListPreference about = (ListPreference) screen.findPreference("About");
        // The third entry value of About is the one that restarts the DataIn/Out counters.
        about.setValue(about.getEntryValues()[2].toString());
        host.back();
        assertEquals(0, main._datain);
        assertEquals("DataIn/Out restarted", ShadowToast.getTextOfLatestToast());
        // With chkAvoidDiseqc set, choosing profile 1 still sends its "17/c/1" request.
        app._cprofiles.getObject().setSelection(1);
        sent("17/c/1");
    }

    @Test
    public void pauseSavesTheAddressAndStopsPollingAndResumeRestartsThem() throws Exception {
        connected();
        // The wake lock and the polling timer are active while main is in front and connected.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(main._timersignal.getEnabled());
        // Opening settings pauses main: polling stops, the wake lock is released, ebsproservice
        // stops and the address is written back to settings.dat.
        openSettingsFromMenu();
        assertFalse(main._timersignal.getEnabled());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(host.isRunning(ebsproservice.class));
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(host.app.getFilesDir(), "settings.dat"))) {
            saved.load(in);
        }
        assertEquals("127.0.0.1", saved.getProperty("ip"));
        assertEquals(String.valueOf(port), saved.getProperty("port"));
        host.back();
        assertTrue(main._timersignal.getEnabled());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(host.isRunning(ebsproservice.class));
    }

    @Test
    public void aNewStartReadsBackTheTypedAddress() throws Exception {
        settings("1");
        start();
        until(() -> app._btnconnect.getText().equals("Connect"));
        app._txtip.setText("localhost");
        app._txtport.setText("4321");
        // btnopt also opens settings, which pauses main and saves the typed ip and port.
        app._btnopt.getObject().performClick();
        host.settle();
        // Resetting the statics and launching through a new Host acts as a new process, so the
        // fields can only be filled from settings.dat.
        freshProcess();
        main again = (main) new Host().launch();
        assertEquals("localhost", again._txtip.getText());
        assertEquals("4321", again._txtport.getText());
    }

    @Test
    public void connectingSetsFullBrightnessOnlyWhenTheBoxIsOff() throws Exception {
        // Written before the launch, so the first connect sees the box off and sets
        // screenBrightness to 1.
        prefs().edit().putBoolean("chkBrightness", false).commit();
        connected();
        assertEquals(1f, app.getWindow().getAttributes().screenBrightness, 0f);
    }
}

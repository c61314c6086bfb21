/*
 * Checks the tuning flow against a connected server. It covers a profile choice and the requests
 * it sends, and the device choice with its refusal of device 0. It covers the favorites and
 * SatFeeds lists, which refuse their heading entry, and service scans with network names. The last
 * test hands the stream URL to a player or to its store page. idle is called before actions that
 * the app refuses while the server is busy.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Profiles, devices, favorites and SatFeeds, services, streams. */
public class TuningTest extends AppHarness {
    @Test
    public void choosingAProfileShowsItsSatelliteAndPosition() throws Exception {
        connected();
        // After the handshake the label shows satellite id 192 as 19.2E.
        assertEquals("19.2E - Astra 19.2E [192]", app._lblsatname.getText());
        app._cprofiles.getObject().setSelection(3);
        // A profile choice sends these five requests, and the label then follows the new
        // satellite.
        for (String request : new String[] {"17/c/0", "20/c/3", "22", "15", "23"})
            sent(request);
        // Id 3300 lies west, so the box is set to West and the angle field holds the unsigned
        // 30.0.
        until(() -> app._lblsatname.getText().equals("30.0W - Hispasat 30.0W [3300]"));
        assertTrue(app._chkeastwest.getChecked());
        assertEquals("West", app._chkeastwest.getText());
        assertEquals("30.0", app._txtangle.getText());
        until(() -> app._txtpos.getText().equals("4"));
        assertEquals(3, app._cprofiles.getSelectedIndex());
    }

    @Test
    public void choosingADeviceSendsItAndDeviceZeroIsRefused() throws Exception {
        connected();
        app._cdevices.getObject().setSelection(2);
        sent("29/c/2");
        // Device 0 is still sent to the server, but later actions that need a device are refused.
        app._cdevices.getObject().setSelection(0);
        sent("29/c/0");
        // Queued before the click that opens the "No device assigned." alert.
        answerNext("OK");
        app._btntsa.getObject().performClick();
        assertEquals("No device assigned.", text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("No device assigned.", app._lbltunerinfo.getText());
        quiet();
        // The refused scan never sends "30".
        assertFalse(got("30"));
    }

    @Test
    public void aFavoriteLocksAndLoadsItsServicesButTheHeadingIsRefused() throws Exception {
        connected();
        app._cfav.getObject().setSelection(2);
        // The service list shows a placeholder as soon as the choice is made, before any reply
        // arrives.
        assertEquals("in progress ...", app._cservlist.GetItem(0));
        sent("24/c/2");
        until(() -> app._cservlist.GetItem(0).equals("Movies 24"));
        assertEquals("Favorites (3)", text(app._cfav.getObject().getPrompt()));
        assertEquals(4, app._cservlist.getObject().getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("New services found (4):"));

        // Lock is refused while the server is busy, so the test waits until the tune has finished.
        idle();
        app._btnlock.getObject().performClick();
        // Lock resends the current favorite's request, so "24/c/2" appears a second time.
        until(() -> count("24/c/2") == 2);

        answerNext("OK");
        // Entry 0 is the list's heading; choosing it opens an alert and sends nothing.
        app._cfav.getObject().setSelection(0);
        assertEquals("Please select a valid transponder first!", text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        quiet();
        assertFalse(got("24/c/0"));
    }

    @Test
    public void lblFavSwitchesToSatFeedsAndStoresTheChoice() throws Exception {
        connected();
        // The label toggles between Favorites and SatFeeds, and the choice is stored in chkUseSF.
        app._lblfav.getObject().performClick();
        until(() -> app._lblfav.getText().equals("SatFeeds:"));
        assertEquals("SatFeeds.info (2)", text(app._cfav.getObject().getPrompt()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("chkUseSF", false));
        app._cfav.getObject().setSelection(1);
        // SatFeeds entries are requested with code 35 instead of 24.
        sent("35/c/1");
        app._lblfav.getObject().performClick();
        until(() -> app._lblfav.getText().equals("Favorites:"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("chkUseSF", true));
    }

    @Test
    public void servicesAreScannedChosenAndNamedByTheNetwork() throws Exception {
        connected();
        app._cfav.getObject().setSelection(1);
        until(() -> app._cservlist.GetItem(0).equals("Sports HD"));
        idle();
        app._tabview.setCurrentTab(1);
        app._btntsa.getObject().performClick();
        // The scan sends a second bare "30", and the list is usable again once the results arrive.
        until(() -> count("30") == 2 && app._cservlist.getObject().isEnabled());
        app._cservlist.getObject().setSelection(2);
        sent("31/c/2");
        // quiet also sends "30/c/2", so the count is taken before the label click to see the
        // label's own request.
        int asked = count("30/c/2");
        app._lbltsaoutput.getObject().performClick();
        until(() -> count("30/c/2") > asked);
        until(() -> app._lbltsaoutput.getText().equals("Network of Astra 19.2E"));
        assertEquals("Stream URL: http://127.0.0.1:8001", app._lbl_streamurl.getText());
    }

    @Test
    public void aStreamOpensInTheChosenPlayerOrItsStorePage() throws Exception {
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(host.app.getPackageManager()).installPackage(vlc);
        connected();
        app._cfav.getObject().setSelection(1);
        until(() -> app._cservlist.GetItem(0).equals("Sports HD"));
        idle();

        app._cstreamto.getObject().setSelection(1);
        host.settle();
        Intent view = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8001", view.getDataString());
        assertEquals("video/*", view.getType());

        app._cstreamto.getObject().setSelection(2);
        host.settle();
        // Entry 2 wraps a view aimed at VLC in a chooser, and titles the stream after the selected
        // service.
        Intent chooser = host.outside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.videolan.vlc", chooser.getPackage());
        assertEquals("http://127.0.0.1:8001", chooser.getDataString());
        assertEquals("EBSpro Stream: Sports HD", chooser.getStringExtra("title"));

        // MX Player is not installed, so entry 3 opens its store page instead.
        app._cstreamto.getObject().setSelection(3);
        host.settle();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", host.outside.get(2).getDataString());
        sent("31/c/0");
    }
}

/*
 * Covers the socket lifecycle against a ReceiverServer or a bare ServerSocket. It checks the
 * handshake requests sent on connect and the widget state while connected and after disconnecting.
 * It also covers the failure when nothing listens and the parsing of reply packets split across
 * reads. The last tests cover the network warning after silent polls and the actions refused while
 * the server reports busy.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Connect and disconnect, and the live signal. */
public class ConnectionTest extends AppHarness {
    @Test
    public void connectSendsTheHandshakeAndDisconnectClearsAll() throws Exception {
        connected();
        // Each handshake request must have reached the server by the time the favorites prompt
        // shows its count.
        for (String request : new String[] {"0/c/3", "18", "19", "27", "28", "17/c/0", "32"})
            assertTrue(request, got(request));
        // The device name is sent only in the form "1/c/manufacturer model ()"; a bare "1" never
        // appears.
        assertTrue(count("1") == 0 && got("1/c/" + main._phone1.getManufacturer() + " " + main._phone1.getModel() + " ()"));
        assertEquals("Disconnect", app._btnconnect.getText());
        assertFalse(app._txtip.getObject().isEnabled());
        assertFalse(app._txtport.getObject().isEnabled());
        assertEquals("Profiles (4)", text(app._cprofiles.getObject().getPrompt()));
        assertEquals(1, app._cdevices.getSelectedIndex());
        // A negative screenBrightness is the window's no-override value; with chkBrightness on by
        // default, connecting leaves the brightness alone.
        assertTrue(app.getWindow().getAttributes().screenBrightness < 0);

        // The same button disconnects while connected, and the labels, lists and fields go back to
        // their start state.
        app._btnconnect.getObject().performClick();
        assertEquals("EBSpro Mobile 1.2 (stable)", app._lblsatname.getText());
        assertEquals("empty", app._cprofiles.GetItem(0));
        assertEquals("Connect", app._btnconnect.getText());
        assertTrue(app._txtip.getObject().isEnabled());
        assertFalse(main._socket1.getConnected());
    }

    @Test
    public void connectingWhereNothingListensShowsServerNotAvailable() throws Exception {
        // The port is taken and released before the launch, so the app's connect attempt finds
        // nothing listening there.
        try (ServerSocket free = new ServerSocket(0)) {
            settings(String.valueOf(free.getLocalPort()));
        }
        start();
        until(() -> app._lblsatname.getText().equals("Server not available"));
        assertEquals("Server not available", ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", app._btnconnect.getText());
        assertTrue(app._txtip.getObject().isEnabled());
    }

    @Test
    public void aPollShowsTheReadingsOfTheTunedEntry() throws Exception {
        connected();
        // The timer tick is called directly instead of waiting for the interval, so each poll
        // happens exactly when the test asks.
        main._timersignal_tick();
        until(() -> app._lbltunerinfo.getText().startsWith("No transponder tuned"));
        assertEquals(Common.Colors.Red, ((ColorDrawable) app._lbllock.getObject().getBackground()).getColor());

        // Choosing favorite 1 tunes it with "24/c/1"; the next poll then reports the tuned
        // transponder and its readings.
        app._cfav.getObject().setSelection(1);
        sent("24/c/1");
        main._timersignal_tick();
        until(() -> app._lbltunerinfo.getText().equals("11778 V 27500 locked, dish at 19.2E"));
        assertEquals(Common.Colors.Green, ((ColorDrawable) app._lbllock.getObject().getBackground()).getColor());
        assertEquals("L: 72%", app._lbll.getText());
        assertEquals(80, app._pbarq.getObject().getProgress());
        assertEquals("SNR: 12.8 dB\nMAX: 12.8 dB", app._lblsnr.getText());
        assertEquals("BER: 2.2E-07", app._lblber.getText());
        assertEquals("RF: -54 dBm", app._lblrf.getText());
    }

    @Test
    public void repliesAreParsedWhenWholeEvenAfterAReadEndsMidPacketAndPiecesWithoutACodeAreDropped() throws Exception {
        start();
        // In UTF-16BE each character takes two bytes, so the first 6 bytes are "3/c" with no
        // terminator, and nothing is shown yet.
        byte[] reply = "3/c/55/p/x/c/9/p//p/4/c/66/p/".getBytes(StandardCharsets.UTF_16BE);
        main._astreams_newdata(java.util.Arrays.copyOf(reply, 6));
        assertEquals("L: -%", app._lbll.getText());
        // Bytes 6 to 50 carry characters 3 to 24. That completes "3/c/55/p/" but stops inside
        // "66", so Q is still pending.
        main._astreams_newdata(java.util.Arrays.copyOfRange(reply, 6, 50));
        assertEquals("L: 55%", app._lbll.getText());
        // The last bytes finish "4/c/66/p/"; the empty buffer afterwards shows that the pieces in
        // between were consumed, not held over.
        main._astreams_newdata(java.util.Arrays.copyOfRange(reply, 50, reply.length));
        assertEquals("Q: 66%", app._lblq.getText());
        assertEquals("", main._databuffer);
    }

    @Test
    public void theFifthSilentTickWarnsOfTheNetwork() throws Exception {
        // The connection is accepted but never answered, so every tick goes without a reply.
        try (ServerSocket silent = new ServerSocket(0)) {
            settings(String.valueOf(silent.getLocalPort()));
            start();
            try (Socket peer = silent.accept()) {
                until(() -> app._btnconnect.getText().equals("Disconnect") && main._socket1.getConnected());
                // Four unanswered ticks give no warning; the fifth one does.
                for (int tick = 1; tick <= 4; tick++) {
                    main._timersignal_tick();
                    assertFalse(app._lbltunerinfo.getText().startsWith("Network issue"));
                }
                main._timersignal_tick();
                assertEquals("Network issue detected. Please check your connection.", app._lbltunerinfo.getText());
            }
        }
    }

    @Test
    public void whileBusyTheListsAreOffAndActionsAreRefused() throws Exception {
        connected();
        app._cfav.getObject().setSelection(1);
        sent("24/c/1");
        main._timersignal_tick();
        // The busy state comes from the poll after the tune, not from the tune request itself.
        until(() -> main._isbusy);
        assertFalse(app._cfav.getObject().isEnabled());
        assertFalse(app._cprofiles.getObject().isEnabled());
        assertFalse(app._btnlock.getObject().isEnabled());
        // Stop would send "12", so its count must not grow while the server is busy.
        int before = count("12");
        app._btnstop.getObject().performClick();
        app._btnlock.getObject().performClick();
        assertEquals("EBSpro Server is busy. Please wait.", app._lbltunerinfo.getText());
        quiet();
        assertEquals(before, count("12"));
        // The lock button would resend "24/c/1", so only the original request may be present.
        assertEquals(1, count("24/c/1"));
    }
}

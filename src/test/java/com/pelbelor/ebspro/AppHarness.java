/*
 * Base class for the app's Robolectric tests. Each test resets the app's static state, can spawn a
 * ReceiverServer child process on a loopback port, writes settings.dat so the app connects there,
 * and launches main through launcher.Host. The server's output lines are collected in received.
 * The helpers count, got, sent, quiet and idle turn that log and the app's labels into waits.
 * until calls host.settle between checks, so every wait also lets the app's queued work run.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import launcher.Host;

/** Starts the app as the launcher does, in a fresh process each test, with the server stand-in when asked. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected final Host host = new Host();
    protected main app;
    protected int port;
    private Process server;
    private final List<String> received = new ArrayList<String>();

    /**
     * Statics outlive a test in the same JVM, so before each launch isFirst, the private
     * processGlobalsRun flag (set by reflection), previousOne and processBA are put back to their
     * start values.
     */
    @Before
    public void freshProcess() throws Exception {
        main.isFirst = true;
        java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        main.previousOne = null;
        ebsproservice.processBA = null;
    }

    /**
     * Runs after every test, whether or not a socket was opened or serve was called; both fields
     * may be null.
     */
    @After
    public void stop() throws Exception {
        if (main._socket1 != null)
            main._socket1.Close();
        if (server != null)
            server.destroy();
    }

    /** Starts the server stand-in on a free loopback port and points settings.dat at it. */
    protected void serve() throws Exception {
        // Port 0 makes the OS pick a free port; the socket is closed at once so the child process
        // can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The child runs on the same JVM installation as the tests, from the compiled test
        // classes, and its stderr is merged into the stdout read below.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/test-classes",
                "ReceiverServer", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // The first line is the readiness signal: the app must not be launched before the server
        // prints a line starting with listening.
        String first = out.readLine();
        assertTrue(first, first.startsWith("listening"));
        // Later lines are appended under the list's lock, because count reads the list from the
        // test thread.
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; )
                    synchronized (received) {
                        received.add(line);
                    }
            } catch (java.io.IOException e) {
                // the stand-in has stopped
            }
        });
        // A daemon thread, so one still blocked in readLine cannot keep the JVM alive after the
        // tests.
        reader.setDaemon(true);
        reader.start();
        settings(String.valueOf(port));
    }

    protected void settings(String port) throws Exception {
        Properties p = new Properties();
        p.setProperty("ip", "127.0.0.1");
        p.setProperty("port", port);
        try (FileOutputStream f = new FileOutputStream(new File(host.app.getFilesDir(), "settings.dat"))) {
            p.store(f, null);
        }
    }

    protected void start() throws Exception {
        app = (main) host.launch();
    }

    /** Starts with the stand-in and waits until the handshake's replies are shown. */
    protected void connected() throws Exception {
        serve();
        start();
        until(() -> text(app._cfav.getObject().getPrompt()).startsWith("Favorites ("));
        quiet();
    }

    /** Lets the app and the host run until the condition holds (10 s at most). */
    protected void until(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms, and each round calls host.settle before testing, so the condition sees
        // the effect of any queued work.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            host.settle();
            if (condition.getAsBoolean())
                return;
        }
        throw new AssertionError("timed out");
    }

    /** True once the stand-in has got this request ("code" or "code/c/value"). */
    protected boolean got(String request) {
        return count(request) > 0;
    }

    protected int count(String request) {
        synchronized (received) {
            // Server lines have the form "< request" and must match exactly, so got("30") does not
            // count "30/c/2".
            return (int) received.stream().filter(("< " + request)::equals).count();
        }
    }

    /** Waits until the stand-in has got the request. */
    protected void sent(String request) throws InterruptedException {
        until(() -> got(request));
    }

    /** Waits until the replies to all requests sent so far are shown: a marker reply comes after them. */
    protected void quiet() throws Exception {
        // Clearing the label first means only a reply that arrives after this call can end the
        // wait.
        app._lbltsaoutput.setText("");
        // The marker request goes last, so once its reply is shown the replies to earlier requests
        // have been shown too, provided replies arrive in order.
        main._senddata("30/c/2/p/", false);
        until(() -> !app._lbltsaoutput.getText().isEmpty());
    }

    /** Waits until the app has seen that the stand-in is no longer busy after a tune or a profile change. */
    protected void idle() throws Exception {
        main._senddata("26/p/", false);
        quiet();
        // After each check it waits 200 ms and asks again, for as long as main._isbusy stays true;
        // only each quiet call has a 10 s limit.
        while (main._isbusy) {
            Thread.sleep(200);
            main._senddata("26/p/", false);
            quiet();
        }
    }

    /** Answers the modal dialog that the next action opens, by its button's text. */
    protected void answerNext(String button) {
        // Must be called before the action that opens the dialog: the dialog showing now is
        // remembered, so only a newer one is answered.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            int tries;

            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // The runnable re-posts itself on the main looper until a new dialog is showing,
                // and fails with an AssertionError after 1000 tries.
                if (d == null || d == before || !d.isShowing()) {
                    if (++tries > 1000)
                        throw new AssertionError("no dialog opened");
                    handler.post(this);
                    return;
                }
                // Checks the positive, neutral and negative buttons in that order and clicks each
                // one whose text equals button; an unknown text clicks nothing.
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE})
                    if (d.getButton(which) != null && d.getButton(which).getText().toString().equals(button))
                        d.getButton(which).performClick();
            }
        });
    }

    /**
     * A null prompt becomes an empty string, so startsWith and equals can be called on the result.
     */
    protected static String text(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

/*
 * Stand-in for B4A's AsyncStreams (stubs/b4a, see README): reads on its own thread and raises
 * <event>_NewData(bytes) on the main thread for each read; writes go out in order on a writer thread.
 */
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncStreams {
    private OutputStream out;
    private ExecutorService writer;

    public void Initialize(final BA ba, final InputStream in, OutputStream out, String eventName) {
        this.out = out;
        final String event = eventName.toLowerCase(BA.cul);
        writer = Executors.newSingleThreadExecutor(task -> {
            Thread t = new Thread(task, "AsyncStreams writer");
            t.setDaemon(true);
            return t;
        });
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (n > 0)
                        ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, event + "_newdata", false,
                                new Object[] {Arrays.copyOf(buffer, n)});
                }
            } catch (IOException e) {
                // A read failure is only logged here and then ends in _terminated; B4A raises the
                // _error event for it.
                BA.LogInfo("AsyncStreams reader: " + e);
            }
            ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, event + "_terminated", false, null);
        }, "AsyncStreams reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Queues the bytes; they are sent after everything written before them. */
    public boolean Write(final byte[] data) {
        final OutputStream target = out;
        writer.execute(() -> {
            try {
                target.write(data);
                target.flush();
            } catch (IOException e) {
                BA.LogInfo("AsyncStreams writer: " + e);
            }
        });
        // Always true in this stub; B4A returns false when its write queue is full.
        return true;
    }
}

/*
 * Stand-in for B4A's SocketWrapper (stubs/b4a, see README): a TCP client socket that connects off the
 * main thread and raises <event>_Connected(success) on it.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper extends ObjectWrapper<Socket> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new Socket());
    }

    public void Connect(final BA ba, final String host, final int port, final int timeout) {
        final Socket socket = getObject();
        final String event = eventName + "_connected";
        Thread connecting = new Thread(() -> {
            boolean success = false;
            try {
                socket.connect(new InetSocketAddress(host, port), timeout);
                success = true;
            } catch (IOException e) {
                BA.LogInfo("Connect to " + host + ":" + port + " failed: " + e);
            }
            ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, event, false, new Object[] {success});
        });
        connecting.setDaemon(true);
        connecting.start();
    }

    public boolean getConnected() {
        Socket socket = getObject();
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public InputStream getInputStream() throws IOException {
        return getObject().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return getObject().getOutputStream();
    }

    public void Close() throws IOException {
        if (getObject() != null)
            getObject().close();
    }
}

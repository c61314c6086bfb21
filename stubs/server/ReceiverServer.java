/*
 * Stand-in for the receiver's server (stubs/server, see README): the PC program that drives a DVB
 * tuner and a DiSEqC dish motor, which the app remote-controls. It keeps a small state (satellite
 * profiles, devices, favorites and SatFeeds entries, services, a motor) and answers from it; the
 * readings follow the tuned entry and where the dish points. It is busy for a short while after a
 * tune or a profile change, never because the dish moves. Each request it gets is printed as
 * "< request", each action it takes is sent to the app as a log line.
 *
 * Run: java stubs/server/ReceiverServer.java PORT   (listens on the loopback only)
 * Wire: requests are ASCII, "code/p/" or "code/c/value/p/", several per write; replies are
 * "code/c/value/p/" in UTF-16 big-endian without a byte-order mark; lists are joined by "/l/".
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReceiverServer {
    /** Profile: name, satellite id (tenths of a degree, above 1800 is west), motor position that holds it. */
    static final String[][] PROFILES = {{"Astra 19.2E", "192"}, {"Hot Bird 13.0E", "130"}, {"Astra 28.2E", "282"},
            {"Hispasat 30.0W", "3300"}};
    static final String[] DEVICES = {"(no device)", "DVB-S2 tuner 1", "DVB-S2 tuner 2"};
    static final String[] FAVORITES = {"-- Favorites --", "11778 V 27500", "12188 H 27500", "10832 H 22000"};
    static final String[] SATFEEDS = {"-- SatFeeds.info --", "12607 H 4800 feed", "11490 V 7200 feed"};
    static final String[] CHANNELS = {"News One", "Sports HD", "Movies 24", "Music TV", "Kids Club", "Docu", "Radio 1"};
    static final double SPEED = 2.0, STEP = 0.1, LIMIT = 80.0;
    static final int STREAM_PORT = 8001;
    /** How long the server reports busy after a tune or a profile change, in ms; a moving dish is never busy. */
    static final long BUSY = 2000;

    static final List<String> LOG = new ArrayList<>();
    static final Map<Integer, Double> STORED = new HashMap<>();
    static int profile, device = 1, diseqcMode, service = -1;
    /** The tuned entry: its profile, list (FAVORITES or SATFEEDS) and index; tunedList null while nothing is tuned. */
    static int tunedProfile, tunedEntry;
    static String[] tunedList;
    static double dishFrom, dishTarget;
    static long moveStart, busyUntil;
    static boolean moving;

    public static void main(String[] args) throws IOException {
        for (int i = 0; i < PROFILES.length; i++)
            STORED.put(i + 1, orbit(i));
        dishFrom = dishTarget = orbit(0);
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort());
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    static void serve(Socket client) {
        int logsSent;
        synchronized (LOG) {
            logsSent = LOG.size();
        }
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            StringBuilder pending = new StringBuilder();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                pending.append(new String(buffer, 0, n, StandardCharsets.US_ASCII));
                StringBuilder replies = new StringBuilder();
                int end;
                while ((end = pending.indexOf("/p/")) >= 0) {
                    String request = pending.substring(0, end);
                    pending.delete(0, end + 3);
                    System.out.println("< " + request);
                    synchronized (LOG) {
                        answer(request, replies);
                    }
                }
                synchronized (LOG) {
                    for (; logsSent < LOG.size(); logsSent++)
                        reply(replies, 25, LOG.get(logsSent));
                }
                out.write(replies.toString().getBytes(StandardCharsets.UTF_16BE));
                out.flush();
            }
        } catch (IOException e) {
            System.out.println("client gone: " + e.getMessage());
        }
    }

    static void reply(StringBuilder replies, int code, Object value) {
        replies.append(code).append("/c/").append(value).append("/p/");
    }

    static void log(String line) {
        LOG.add(line);
        System.out.println("log: " + line);
    }

    static double orbit(int p) {
        int id = Integer.parseInt(PROFILES[p][1]);
        return id > 1800 ? -(3600 - id) / 10.0 : id / 10.0;
    }

    static String angle(double a) {
        return String.format(Locale.ROOT, "%.1f%s", Math.abs(a), a < 0 ? "W" : "E");
    }

    /** Where the dish points now; a move that has arrived ends here. */
    static double dish() {
        if (!moving)
            return dishFrom;
        double travelled = SPEED * (System.currentTimeMillis() - moveStart) / 1000.0;
        if (travelled < Math.abs(dishTarget - dishFrom))
            return dishFrom + Math.signum(dishTarget - dishFrom) * travelled;
        moving = false;
        dishFrom = dishTarget;
        log("Motor stopped at " + angle(dishFrom));
        return dishFrom;
    }

    static void moveTo(double target, String why) {
        dishFrom = dish();
        dishTarget = Math.max(-LIMIT, Math.min(LIMIT, target));
        moveStart = System.currentTimeMillis();
        moving = dishTarget != dishFrom;
        log(why + ": motor moving from " + angle(dishFrom) + " to " + angle(dishTarget));
    }

    /** 0 to 100: falls as the dish points away from the tuned satellite; 0 with nothing tuned. */
    static int quality() {
        if (tunedList == null || device == 0)
            return 0;
        double off = Math.abs(dish() - orbit(tunedProfile));
        return (int) Math.max(0, Math.round((84 - 4 * tunedEntry) * (1 - off / 1.5)));
    }

    static int level() {
        return tunedList == null ? 0 : 12 + quality() * 3 / 4;
    }

    static boolean locked() {
        return quality() >= 25;
    }

    static String[] services() {
        if (tunedList == SATFEEDS)
            return new String[] {"Feed " + tunedEntry + " video", "Feed " + tunedEntry + " audio"};
        String[] names = new String[2 + tunedEntry];
        for (int i = 0; i < names.length; i++)
            names[i] = CHANNELS[(tunedProfile * 3 + tunedEntry + i) % CHANNELS.length];
        return names;
    }

    static int number(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void tune(String[] list, int entry) {
        if (device == 0) {
            log("No device assigned: cannot tune");
        } else if (entry < 1 || entry >= list.length) {
            log("Entry " + entry + " is not a transponder");
        } else {
            tunedProfile = profile;
            tunedList = list;
            tunedEntry = entry;
            service = -1;
            busyUntil = System.currentTimeMillis() + BUSY;
            log("Tuning " + list[entry] + " on " + PROFILES[profile][0]);
        }
    }

    static void answer(String request, StringBuilder replies) {
        String[] parts = request.split("/c/", 2);
        int code = number(parts[0]);
        String value = parts.length > 1 ? parts[1] : "";
        int v = number(value);
        switch (code) {
            case 0: log("Remote protocol version " + value); break;
            case 1: log("Remote connected: " + value); break;
            case 2: reply(replies, 2, locked() ? 1 : 0); break;
            case 3: reply(replies, 3, level()); break;
            case 4: reply(replies, 4, quality()); break;
            case 5: reply(replies, 5, String.format(Locale.ROOT, "%.1f", quality() * 0.16)); break;
            case 6: reply(replies, 6, String.format(Locale.ROOT, "%.1E", Math.pow(10, -quality() / 12.0))); break;
            case 36: reply(replies, 36, -90 + level() / 2); break;
            case 7: reply(replies, 7, PROFILES[profile][1]); break;
            case 8: reply(replies, 8, PROFILES[profile][0]); break;
            case 9: reply(replies, 9, angle(orbit(profile))); break;
            case 15: reply(replies, 15, profile + 1); break;
            case 18: reply(replies, 18, String.join("/l/", names(PROFILES))); break;
            case 19: reply(replies, 19, profile); break;
            case 22: reply(replies, 22, String.join("/l/", FAVORITES)); break;
            case 23: reply(replies, 23, tunedList == FAVORITES ? tunedEntry : 0); break;
            case 33: reply(replies, 33, String.join("/l/", SATFEEDS)); break;
            case 34: reply(replies, 34, tunedList == SATFEEDS ? tunedEntry : 0); break;
            case 27: reply(replies, 27, String.join("/l/", DEVICES)); break;
            case 28: reply(replies, 28, device); break;
            case 32: reply(replies, 32, STREAM_PORT); break;
            case 26: reply(replies, 26, System.currentTimeMillis() < busyUntil ? 1 : 0); break;
            case 21: reply(replies, 21, status()); break;
            case 30:
                if (value.equals("2"))
                    reply(replies, 37, tunedList == null ? "No transponder tuned" : "Network of " + PROFILES[tunedProfile][0]);
                else if (tunedList == null || !locked())
                    reply(replies, 30, "No services (no lock)");
                else
                    reply(replies, 30, String.join("/l/", services()));
                break;
            case 31:
                if (tunedList != null && v >= 0 && v < services().length) {
                    service = v;
                    log("Streaming " + services()[v] + " on port " + STREAM_PORT);
                } else {
                    log("Service " + value + " is not on the tuned transponder");
                }
                break;
            case 17: diseqcMode = v; log("DiSEqC mode " + v + (v == 1 ? " (no DiSEqC on profile change)" : "")); break;
            case 20:
                if (v < 0 || v >= PROFILES.length) {
                    log("Profile " + value + " does not exist");
                    break;
                }
                profile = v;
                tunedList = null;
                busyUntil = System.currentTimeMillis() + BUSY;
                log("Profile " + PROFILES[v][0]);
                reply(replies, 19, profile);
                if (diseqcMode == 0)
                    moveTo(STORED.get(v + 1), "DiSEqC position " + (v + 1));
                break;
            case 29:
                if (v >= 0 && v < DEVICES.length) {
                    device = v;
                    log("Device " + DEVICES[v]);
                }
                break;
            case 24: tune(FAVORITES, v); break;
            case 35: tune(SATFEEDS, v); break;
            case 10: moveTo(v == 0 ? -LIMIT : dish() - v * STEP, "West " + (v == 0 ? "until stop" : v + " steps")); break;
            case 11: moveTo(v == 0 ? LIMIT : dish() + v * STEP, "East " + (v == 0 ? "until stop" : v + " steps")); break;
            case 12:
                dishFrom = dishTarget = dish();
                moving = false;
                log("Motor stopped at " + angle(dishFrom));
                break;
            case 13:
                if (STORED.containsKey(v))
                    moveTo(STORED.get(v), "Go to position " + v);
                else
                    log("Position " + value + " is not stored");
                break;
            case 14:
                if (v > 0) {
                    STORED.put(v, dish());
                    log("Stored position " + v + " at " + angle(dish()));
                } else {
                    log("Position " + value + " is not valid");
                }
                break;
            case 16:
                try {
                    moveTo(Double.parseDouble(value), "USALS angle " + value);
                } catch (NumberFormatException e) {
                    log("Angle " + value + " is not valid");
                }
                break;
            default: log("Unknown request " + request);
        }
    }

    static String[] names(String[][] table) {
        String[] names = new String[table.length];
        for (int i = 0; i < table.length; i++)
            names[i] = table[i][0];
        return names;
    }

    static String status() {
        String at = "dish at " + angle(dish());
        if (moving)
            return "Motor moving, " + at;
        if (tunedList == null)
            return "No transponder tuned, " + at;
        return tunedList[tunedEntry] + " " + (locked() ? "locked" : "no lock") + ", " + at;
    }
}

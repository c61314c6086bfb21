/*
 * The launcher's session (stubs/phone, see README): keeps the main looper running with the clock
 * following real time, does the host's part (Host) and carries out one command a line from the
 * terminal. Type "help" for the commands.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class Session {
    private static final String HELP = "commands: show | tap NAME | hold NAME [LINE] | pick NAME INDEX-OR-TEXT"
            + " | type NAME TEXT | slide NAME VALUE | key back|search|focus|menu | touch [X Y] | tab INDEX-OR-TITLE"
            + " | menu TITLE | answer BUTTON | back | quit";
    private final Host host = new Host();
    private volatile boolean quit;
    private int toasts, outside, spoken;
    private AlertDialog dialog;
    private volatile int beepHz;
    private int beepShown;
    private long lastTime = System.currentTimeMillis();

    /** The app's data (files, settings) kept between runs, as the phone keeps it. */
    private static final Path SAVED = Paths.get("target", "phone-data");

    @Test
    public void run() throws Exception {
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> beepHz = pitch(data, format.getSampleRate()));
        copy(SAVED, host.app.getDataDir().toPath());
        host.launch();
        System.out.println("The app is running. " + HELP);
        final Handler main = new Handler(Looper.getMainLooper());
        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                String line;
                while ((line = in.readLine()) != null) {
                    final String command = line.trim();
                    main.post(() -> execute(command));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            main.post(() -> quit = true);
        });
        input.setDaemon(true);
        input.start();
        // The clock and the reports go through the looper, so that they also go on while a dialog waits for its answer.
        Thread reporter = new Thread(() -> {
            try {
                for (int i = 0; ; i++) {
                    main.post(this::followRealTime);
                    if (i % 10 == 0)
                        main.post(this::report);
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        reporter.setDaemon(true);
        reporter.start();
        while (!quit && host.top() != null) {
            host.settle();
            Thread.sleep(20);
        }
        System.out.println(host.top() == null ? "The app has closed." : "Bye.");
        if (host.top() != null)
            host.home();
        copy(host.app.getDataDir().toPath(), SAVED);
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from))
            return;
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Moves the clock on by the real time gone since the last call. */
    private void followRealTime() {
        long now = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(now - lastTime));
        lastTime = now;
    }

    /** Zero crossings of 16-bit PCM, as the pitch of the tone written. */
    public static int pitch(byte[] pcm, int rate) {
        int crossings = 0;
        for (int i = 2; i + 1 < pcm.length; i += 2) {
            short a = (short) ((pcm[i - 2] & 0xff) | (pcm[i - 1] << 8)), b = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            if ((a < 0) != (b < 0))
                crossings++;
        }
        return (int) Math.round(crossings / 2.0 * rate / (pcm.length / 2.0));
    }

    /** Prints what the app showed or asked for since the last report. */
    private void report() {
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast().replace('\n', ' '));
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("[dialog] " + describe(latest));
        }
        for (; outside < host.outside.size(); outside++)
            System.out.println("[intent] " + host.outside.get(outside) + " " + host.outside.get(outside).getExtras());
        if (ShadowTextToSpeech.getLastTextToSpeechInstance() != null) {
            java.util.List<String> said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
            for (; spoken < said.size(); spoken++)
                System.out.println("[speech] " + said.get(spoken));
        }
        if (beepHz != beepShown) {
            beepShown = beepHz;
            System.out.println("[beep] about " + beepShown + " Hz");
        }
    }

    private static String describe(AlertDialog d) {
        StringBuilder s = new StringBuilder(shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage() + " [");
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            Button b = d.getButton(which);
            if (b != null && b.getVisibility() == View.VISIBLE)
                s.append(' ').append(b.getText());
        }
        return s.append(" ]").toString();
    }

    private void execute(String line) {
        String[] words = line.split("\\s+", 3);
        String verb = words[0].toLowerCase(Locale.ROOT);
        String name = words.length > 1 ? words[1] : "";
        String rest = words.length > 2 ? words[2] : "";
        try {
            Activity top = host.top();
            if (top instanceof PreferenceActivity && !verb.equals("show") && !verb.equals("back") && !verb.equals("quit")) {
                preference((PreferenceActivity) top, verb, name, rest);
                return;
            }
            switch (verb) {
                case "": return;
                case "help": System.out.println(HELP); return;
                case "show": show(top); return;
                case "tap": find(top, name).performClick(); return;
                case "hold": hold(find(top, name), rest); return;
                case "pick": pick((Spinner) find(top, name), rest); return;
                // Replaces the whole text at once, without the key events or input method of real
                // typing; text watchers still see the change.
                case "type": ((TextView) find(top, name)).setText(rest); return;
                case "slide": slide((SeekBar) find(top, name), Integer.parseInt(rest)); return;
                case "key": key(top, name); return;
                case "touch": touch(top, name, rest); return;
                case "tab": tab(top, line.substring(4).trim()); return;
                case "menu": menu(top, line.substring(5).trim()); return;
                case "answer": answer(name); return;
                case "back": host.back(); return;
                case "quit": quit = true; return;
                default: System.out.println("Unknown command. " + HELP);
            }
        } catch (RuntimeException e) {
            System.out.println("Could not do that: " + e);
        }
    }

    private static View find(Activity top, String name) {
        View view = find(top.getWindow().getDecorView(),
                v -> v.getTag() instanceof String && ((String) v.getTag()).equalsIgnoreCase(name));
        if (view == null)
            throw new IllegalArgumentException("no view '" + name + "' on the screen");
        return view;
    }

    /** The first view shown that matches, looking into the views that hold others. */
    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (match.test(view))
            return view;
        if (view instanceof ViewGroup && !(view instanceof ListView) && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static void hold(View view, String line) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            int position = line.isEmpty() ? 0 : Integer.parseInt(line);
            // The listener gets a null row view and the position as the id; Android passes the
            // row's view and the adapter's item id.
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        } else {
            view.performLongClick();
        }
    }

    /** What the spinner's popup does for the user's pick. */
    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equalsIgnoreCase(item) || item.equals(String.valueOf(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new IllegalArgumentException("no item '" + item + "'");
    }

    /** What dragging the thumb does: a change made by the user. */
    private static void slide(SeekBar bar, int value) {
        try {
            Method internal = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            internal.setAccessible(true);
            // Only onProgressChanged reaches the listener, with fromUser true; a real drag also
            // calls onStartTrackingTouch and onStopTrackingTouch.
            internal.invoke(bar, value, true, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void key(Activity top, String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase(Locale.ROOT));
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }

    /** A tap (down, then up) on the screen, by default in the top area. */
    private static void touch(Activity top, String x, String y) {
        View content = top.findViewById(android.R.id.content);
        float px = x.isEmpty() ? content.getWidth() / 2f : Float.parseFloat(x);
        float py = y.isEmpty() ? 5 : Float.parseFloat(y);
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
    }

    private static void tab(Activity top, String which) {
        TabHost host = (TabHost) find(top.getWindow().getDecorView(), v -> v instanceof TabHost);
        if (which.matches("\\d+"))
            host.setCurrentTab(Integer.parseInt(which));
        else
            host.setCurrentTabByTag(which);
    }

    /** Opens the options menu and clicks the item with that title. */
    private static void menu(Activity top, String title) {
        RoboMenu menu = new RoboMenu(top);
        // A new menu is created for every command; Android creates the options menu once and only
        // prepares it again before each showing.
        top.onCreateOptionsMenu(menu);
        top.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(title)) {
                ((RoboMenuItem) menu.getItem(i)).click();
                return;
            }
        }
        throw new IllegalArgumentException("no menu item '" + title + "'");
    }

    private void answer(String word) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null || !d.isShowing())
            throw new IllegalStateException("no dialog is open");
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            Button b = d.getButton(which);
            if (b != null && b.getText().toString().equalsIgnoreCase(word)) {
                b.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("the dialog has no button '" + word + "'");
    }

    private void show(Activity top) {
        if (top instanceof PreferenceActivity) {
            System.out.println("== " + top.getTitle() + " (tap KEY toggles, pick KEY ENTRY, type KEY TEXT, back returns)");
            showPreferences(((PreferenceActivity) top).getPreferenceScreen(), "");
        } else {
            show(top.getWindow().getDecorView(), "");
        }
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != null && d.isShowing())
            System.out.println("dialog: " + describe(d));
    }

    private static void show(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        String next = indent;
        if (view.getTag() instanceof String) {
            System.out.println(indent + view.getTag() + ": " + state(view) + (view.isEnabled() ? "" : " (disabled)"));
            next = indent + "  ";
        }
        if (view instanceof ViewGroup && !(view instanceof ListView) && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                show(((ViewGroup) view).getChildAt(i), next);
        }
    }

    private static String state(View view) {
        if (view instanceof CheckBox)
            return "[" + (((CheckBox) view).isChecked() ? "x" : " ") + "] " + ((CheckBox) view).getText();
        if (view instanceof TextView)
            return "\"" + ((TextView) view).getText().toString().replace("\n", " | ") + "\"";
        if (view instanceof ProgressBar)
            return ((ProgressBar) view).getProgress() + " of " + ((ProgressBar) view).getMax();
        if (view instanceof Spinner) {
            Spinner s = (Spinner) view;
            StringBuilder b = new StringBuilder(s.getPrompt() == null ? "" : s.getPrompt() + " ");
            for (int i = 0; i < s.getCount(); i++)
                b.append(i == s.getSelectedItemPosition() ? "[" + i + ": " : i + ": ").append(s.getItemAtPosition(i))
                        .append(i == s.getSelectedItemPosition() ? "] " : "  ");
            return b.toString().trim();
        }
        if (view instanceof ListView) {
            ListView l = (ListView) view;
            StringBuilder b = new StringBuilder(l.getCount() + " lines");
            for (int i = 0; i < l.getCount(); i++)
                b.append(" | ").append(l.getItemAtPosition(i));
            return b.toString();
        }
        if (view instanceof TabHost)
            return "tab " + ((TabHost) view).getCurrentTab() + " (" + ((TabHost) view).getCurrentTabTag() + ")";
        return view.getClass().getSimpleName();
    }

    @SuppressWarnings("deprecation")
    private static void showPreferences(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (p instanceof PreferenceGroup) {
                System.out.println(indent + "-- " + p.getTitle());
                showPreferences((PreferenceGroup) p, indent + "  ");
            } else if (p instanceof CheckBoxPreference) {
                System.out.println(indent + p.getKey() + ": [" + (((CheckBoxPreference) p).isChecked() ? "x" : " ") + "] " + p.getTitle());
            } else if (p instanceof ListPreference) {
                System.out.println(indent + p.getKey() + ": \"" + ((ListPreference) p).getValue() + "\" of "
                        + java.util.Arrays.toString(((ListPreference) p).getEntries()) + " " + p.getTitle());
            } else if (p instanceof EditTextPreference) {
                System.out.println(indent + p.getKey() + ": \"" + ((EditTextPreference) p).getText() + "\" " + p.getTitle());
            }
        }
    }

    /** The user's changes on the settings screen, stored as the screen stores them. */
    @SuppressWarnings("deprecation")
    private static void preference(PreferenceActivity screen, String verb, String key, String value) {
        Preference p = screen.findPreference(key);
        if (p == null)
            throw new IllegalArgumentException("no setting '" + key + "'");
        // Values are set directly, so change listeners, which a real tap or dialog calls first and
        // which may refuse the change, are not called.
        if (verb.equals("tap") && p instanceof CheckBoxPreference) {
            ((CheckBoxPreference) p).setChecked(!((CheckBoxPreference) p).isChecked());
        } else if (verb.equals("pick") && p instanceof ListPreference && ((ListPreference) p).findIndexOfValue(value) >= 0) {
            ((ListPreference) p).setValue(value);
        } else if (verb.equals("type") && p instanceof EditTextPreference) {
            ((EditTextPreference) p).setText(value);
        } else {
            throw new IllegalArgumentException("'" + verb + "' does not fit setting '" + key + "'");
        }
    }
}

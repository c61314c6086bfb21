/*
 * The launcher's host part (stubs/phone, see README): what Android does for the app here on
 * Robolectric. It starts the launcher activity from the manifest, creates and destroys the services
 * the app starts and stops, opens the app's declared activities it starts (others are only kept in
 * outside), closes finished screens and answers the text-to-speech engine's start-up.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents the app sent to other apps (players, the store). */
    public final List<Intent> outside = new ArrayList<Intent>();
    private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    private TextToSpeech answeredTts;

    /** Starts the app from the manifest's launcher intent, as Android would, and lets its layout happen. */
    public Activity launch() throws ClassNotFoundException {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        settle();
        return top();
    }

    /** The screen on top, or null when the app has closed them all. */
    public Activity top() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            below.pause();
            handleServices();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Each start pushes a new instance, ignoring launch modes and intent flags such as clear
        // top, which Android honours.
        screens.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null)
            below.stop();
    }

    /** Closes the screen on top, as Back does; the one below comes back. */
    public void back() {
        // Finishes the activity directly, skipping the Back key handling and onBackPressed that a
        // phone would call.
        screens.peek().get().finish();
        settle();
    }

    /** Leaves the app as the Home key does: the screen on top pauses and stops. */
    public void home() {
        screens.peek().pause();
        handleServices();
        screens.peek().stop();
    }

    private void close() {
        screens.pop().pause().stop().destroy();
        handleServices();
        if (!screens.isEmpty())
            screens.peek().restart().resume();
    }

    private void handleServices() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null)
                service.destroy();
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            startService(intent);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Every start gets flags 0 and start id 1 here; Android gives each start of a running
        // service a new, higher start id.
        service.startCommand(0, 1);
    }

    public boolean isRunning(Class<? extends Service> service) {
        return services.containsKey(service.getName());
    }

    /** Runs what is due on the main looper, then does Android's part for what the app asked. */
    public void settle() {
        for (boolean acted = true; acted; ) {
            handleServices();
            acted = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                acted = true;
                if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                    try {
                        open(intent);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    // Nothing is started for these; Android would open the matching app.
                    outside.add(intent);
                }
            }
            if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                close();
                acted = true;
            }
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null && tts != answeredTts) {
                answeredTts = tts;
                // Every new engine is told it started successfully; on a phone the start-up can
                // also end in ERROR.
                shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                acted = true;
            }
        }
    }
}

/*
 * Stand-in for B4A's Timer (stubs/b4a, see README): raises <event>_Tick every interval on the main
 * looper while enabled.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled)
                return;
            ba.raiseEvent2(Timer.this, false, event, false);
            if (enabled)
                schedule();
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    private void schedule() {
        BA.handler.removeCallbacks(tick);
        BA.handler.postDelayed(tick, interval);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled)
            schedule();
        else
            BA.handler.removeCallbacks(tick);
    }

    public boolean getEnabled() {
        return enabled;
    }

    /** A new interval restarts the wait of an enabled timer. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (enabled)
            schedule();
    }

    public long getInterval() {
        return interval;
    }
}

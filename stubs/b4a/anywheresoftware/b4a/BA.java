/*
 * Stand-in for B4A's BA (stubs/b4a, see README): the per-module and per-activity runtime object that
 * indexes a module's subs and raises its events. Written from the app's callers.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    /** The application context, set by the first BA; the keywords that take no BA use it. */
    public static Context applicationContext;

    public final Activity activity;
    public final Context context;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public final String packageName;
    private final BA processBA;
    private final HashMap<String, Method> subs = new HashMap<String, Method>();
    private boolean activityPaused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.packageName = packageName;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (applicationContext == null || processBA == null)
            applicationContext = context.getApplicationContext();
    }

    /** The activity now shown for this BA's process, else this BA's own context. */
    public Context activityContext() {
        BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activityBA != null && activityBA.activity != null ? activityBA.activity : context;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub, unlike B4A, where this is true when the app runs in the
        // debugger's shell mode.
        return false;
    }

    /** Indexes the module's static subs ("_name") by lower-case name. */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_")) {
                m.setAccessible(true);
                subs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    private BA owner() {
        return processBA == null ? this : processBA;
    }

    public boolean subExists(String sub) {
        return owner().subs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        owner().activityPaused = paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        BA owner = owner();
        if (owner.activityPaused && !allowDuringPause)
            return null;
        Method m = owner.subs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            args[i] = convert(params == null || i >= params.length ? null : params[i], types[i]);
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number))
            return value;
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == short.class) return n.shortValue();
        if (type == byte.class) return n.byteValue();
        return value;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissing, params);
            }
        });
    }

    /** Runs the module's hook sub of that name, if it has one; true when the hook handled the call. */
    public boolean runHook(String hook, Object target, Object[] args) {
        if (!subExists(hook))
            return false;
        return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This stub only logs the result, unlike B4A, which passes it on to the object that
        // started the activity for a result.
        LogInfo("Activity result " + requestCode + ": " + resultCode + (data == null ? "" : " " + data));
    }

    public void setLastException(Exception e) {
        // This stub only logs the exception, unlike B4A, which keeps it so that the LastException
        // keyword returns it.
        LogInfo("Last exception: " + e);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null ? test == null : values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    /** "[field=value, ...]" over the type's public fields. */
    public static String TypeToString(Object o, boolean isB4JType) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}

/*
 * Stand-in for B4A's ServiceHelper (stubs/b4a, see README): starts the app's starter service, when it
 * has one, before the first activity goes on.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True when the activity may go on at once: the app has no starter service. */
        public static boolean startFromActivity(BA ba, Runnable afterStart, boolean dontWait) {
            try {
                Class<?> starter = Class.forName(ba.packageName + ".starter");
                ba.context.startService(new Intent(ba.context, starter));
                BA.handler.post(afterStart);
                return false;
            } catch (ClassNotFoundException e) {
                return true;
            }
        }
    }
}

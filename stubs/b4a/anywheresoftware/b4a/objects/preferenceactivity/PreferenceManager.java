/*
 * Stand-in for B4A's PreferenceManager (stubs/b4a, see README): the app's default SharedPreferences.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class PreferenceManager {
    @SuppressWarnings("deprecation")
    private static SharedPreferences store() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
    }

    public Map GetAll() {
        Map all = new Map();
        all.Initialize();
        for (java.util.Map.Entry<String, ?> e : store().getAll().entrySet())
            all.Put(e.getKey(), e.getValue());
        return all;
    }

    /** False when the key is missing. */
    public boolean GetBoolean(String key) {
        return store().getBoolean(key, false);
    }

    /** "" when the key is missing. */
    public String GetString(String key) {
        return store().getString(key, "");
    }

    public void SetBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).commit();
    }
}

/*
 * Stand-in for B4A's PreferenceCategoryWrapper (stubs/b4a, see README): a titled group of check boxes,
 * text fields and lists, as PreferenceScreenActivity shows them.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import anywheresoftware.b4a.objects.collections.List;

import java.io.Serializable;
import java.util.ArrayList;

public class PreferenceCategoryWrapper implements Serializable {
    String title;
    /** Each entry: kind ("check", "edit" or "list"), key, title, summary, default value, list values. */
    final ArrayList<Object[]> entries = new ArrayList<Object[]>();

    public void Initialize(String title) {
        this.title = title;
        entries.clear();
    }

    public void AddCheckBox(String key, String title, String summary, boolean defaultValue) {
        entries.add(new Object[] {"check", key, title, summary, defaultValue, null});
    }

    public void AddEditText(String key, String title, String summary, String defaultValue) {
        entries.add(new Object[] {"edit", key, title, summary, defaultValue, null});
    }

    public void AddList(String key, String title, String summary, String defaultValue, List values) {
        ArrayList<String> texts = new ArrayList<String>();
        for (Object value : values.getObject())
            texts.add(String.valueOf(value));
        entries.add(new Object[] {"list", key, title, summary, defaultValue, texts});
    }
}

/*
 * Stand-in for B4A's preference activity (stubs/b4a, see README): shows the categories that
 * PreferenceScreenWrapper.CreateIntent hands over, writing to the default SharedPreferences.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PreferenceScreenActivity extends PreferenceActivity {
    static final String TITLE = "title", CATEGORIES = "categories";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        for (PreferenceCategoryWrapper c : (ArrayList<PreferenceCategoryWrapper>) getIntent().getSerializableExtra(CATEGORIES)) {
            PreferenceCategory category = new PreferenceCategory(this);
            category.setTitle(c.title);
            screen.addPreference(category);
            for (Object[] e : c.entries) {
                Preference p;
                if (e[0].equals("check")) {
                    p = new CheckBoxPreference(this);
                } else if (e[0].equals("edit")) {
                    p = new EditTextPreference(this);
                } else {
                    ListPreference list = new ListPreference(this);
                    CharSequence[] values = ((ArrayList<String>) e[5]).toArray(new CharSequence[0]);
                    list.setEntries(values);
                    list.setEntryValues(values);
                    p = list;
                }
                p.setKey((String) e[1]);
                p.setTitle((String) e[2]);
                p.setSummary((String) e[3]);
                p.setDefaultValue(e[4]);
                category.addPreference(p);
            }
        }
        setPreferenceScreen(screen);
    }
}

/*
 * Stand-in for B4A's PreferenceScreenWrapper (stubs/b4a, see README): the screen's categories, and the
 * intent that opens PreferenceScreenActivity on them.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class PreferenceScreenWrapper {
    private String title;
    private final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

    /**
     * The summary is ignored in this stub; B4A shows it when this screen is nested in another
     * screen.
     */
    public void Initialize(String title, String summary) {
        this.title = title;
        categories.clear();
    }

    public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
        categories.add(category);
    }

    public Intent CreateIntent() {
        return new Intent(BA.applicationContext, PreferenceScreenActivity.class)
                .putExtra(PreferenceScreenActivity.TITLE, title)
                .putExtra(PreferenceScreenActivity.CATEGORIES, new ArrayList<PreferenceCategoryWrapper>(categories));
    }
}

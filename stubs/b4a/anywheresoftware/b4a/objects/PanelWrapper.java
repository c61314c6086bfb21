/*
 * Stand-in for B4A's PanelWrapper (stubs/b4a, see README): a BALayout that holds other views.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
    @Override
    public View createView(Context context) {
        return new BALayout(context);
    }
}

/*
 * Stand-in for B4A's LabelWrapper (stubs/b4a, see README): a TextView.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    public View createView(Context context) {
        return new TextView(context);
    }
}

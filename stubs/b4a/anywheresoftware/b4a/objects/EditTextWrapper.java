/*
 * Stand-in for B4A's EditTextWrapper (stubs/b4a, see README): a one-line text field.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * No events are wired for the field; B4A's EditText also raises TextChanged and EnterPressed.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public View createView(Context context) {
        EditText field = new EditText(context);
        field.setSingleLine(true);
        return field;
    }
}

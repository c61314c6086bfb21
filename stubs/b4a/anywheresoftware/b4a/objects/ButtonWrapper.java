/*
 * Stand-in for B4A's ButtonWrapper (stubs/b4a, see README): a Button with Click and LongClick.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Only Click and LongClick are wired here, through ViewWrapper; B4A's Button also raises Down and
 * Up.
 */
public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    public View createView(Context context) {
        return new Button(context);
    }
}

/*
 * Stand-in for B4A's CompoundButtonWrapper (stubs/b4a, see README): a CheckBox with CheckedChange.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
        @Override
        public View createView(Context context) {
            return new CheckBox(context);
        }

        @Override
        protected void wire(final BA ba, final String eventName) {
            if (ba.subExists(eventName + "_checkedchange"))
                getObject().setOnCheckedChangeListener((b, checked) ->
                        ba.raiseEvent(CheckBoxWrapper.this, eventName + "_checkedchange", checked));
        }

        public boolean getChecked() {
            return getObject().isChecked();
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}

/*
 * Stand-in for B4A's ActivityWrapper (stubs/b4a, see README): the activity's BALayout, with its
 * layouts, menu items, colours and the Click and Touch(action, x, y) events.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(final BA ba, final String eventName) {
        this.ba = ba;
        setObject(ba.vg);
        if (ba.subExists(eventName + "_click"))
            ba.vg.setOnClickListener(v -> ba.raiseEvent(ActivityWrapper.this, eventName + "_click"));
        if (ba.subExists(eventName + "_touch"))
            ba.vg.setOnTouchListener((v, event) -> {
                ba.raiseEvent(ActivityWrapper.this, eventName + "_touch", event.getAction(), event.getX(), event.getY());
                return true;
            });
    }

    /**
     * LoadLayout returns nothing in this stub, unlike B4A, where it returns the LayoutValues of
     * the layout variant that was loaded.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getObject().getWidth(), getObject().getHeight());
    }

    public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap), eventName, false));
    }

    /** Fades the background from one colour to another over the given milliseconds. */
    public void SetColorAnimated(int duration, int fromColor, int toColor) {
        fade(duration, fromColor, toColor, getObject()::setBackgroundColor);
    }

    public void Finish() {
        ba.activity.finish();
    }
}

/*
 * Stand-in for B4A's ViewWrapper (stubs/b4a, see README): a view with its place in a BALayout and the
 * Click and LongClick events of its module.
 */
package anywheresoftware.b4a.objects;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

import java.util.function.IntConsumer;

public class ViewWrapper<T extends View> extends ObjectWrapper<T> {
    public static int lastId;

    /** Creates the view of this type. */
    public View createView(Context context) {
        return new View(context);
    }

    /** Takes the view and wires the events the module has subs for, as eventName_event. */
    public void innerInitialize(final BA ba, final String eventName, T view) {
        setObject(view);
        view.setId(++lastId);
        final Object sender = this;
        if (ba.subExists(eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(sender, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(sender, eventName + "_longclick");
                return true;
            });
        wire(ba, eventName);
    }

    /** Fades a colour from one value to another over the given milliseconds, in steps on the main looper. */
    protected static void fade(int duration, int from, int to, IntConsumer apply) {
        ArgbEvaluator argb = new ArgbEvaluator();
        int steps = Math.max(1, duration / 50);
        apply.accept(from);
        for (int i = 1; i <= steps; i++) {
            float fraction = (float) i / steps;
            BA.handler.postDelayed(() -> apply.accept((Integer) argb.evaluate(fraction, from, to)), (long) duration * i / steps);
        }
    }

    /** Wires the events of this view type. */
    protected void wire(BA ba, String eventName) {
    }

    private BALayout.LayoutParams place() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    private void placed() {
        getObject().requestLayout();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public int getLeft() {
        return place().left;
    }

    public void setLeft(int left) {
        place().left = left;
        placed();
    }

    public int getTop() {
        return place().top;
    }

    public void setTop(int top) {
        place().top = top;
        placed();
    }

    public int getWidth() {
        return place().width;
    }

    public void setWidth(int width) {
        place().width = width;
        placed();
    }

    public int getHeight() {
        return place().height;
    }

    public void setHeight(int height) {
        place().height = height;
        placed();
    }
}

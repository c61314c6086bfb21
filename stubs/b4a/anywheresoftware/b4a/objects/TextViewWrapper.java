/*
 * Stand-in for B4A's TextViewWrapper (stubs/b4a, see README): the text, colour and size of a label,
 * button or text field.
 */
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> implements LayoutBuilder.DesignerTextSizeMethod {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** Fades the text colour from its present one to color over the given milliseconds. */
    public void SetTextColorAnimated(int duration, int color) {
        fade(duration, getObject().getCurrentTextColor(), color, getObject()::setTextColor);
    }

    /** In scaled pixels (sp). */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }
}

/*
 * Stand-in for B4A's SeekBarWrapper (stubs/b4a, see README): a SeekBar with ValueChanged(value,
 * userChanged).
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    @Override
    public View createView(Context context) {
        return new SeekBar(context);
    }

    @Override
    protected void wire(final BA ba, final String eventName) {
        if (!ba.subExists(eventName + "_valuechanged"))
            return;
        getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                ba.raiseEvent(SeekBarWrapper.this, eventName + "_valuechanged", value, fromUser);
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public int getValue() {
        return getObject().getProgress();
    }

    public void setValue(int value) {
        getObject().setProgress(value);
    }
}

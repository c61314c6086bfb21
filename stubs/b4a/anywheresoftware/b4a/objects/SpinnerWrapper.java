/*
 * Stand-in for B4A's SpinnerWrapper (stubs/b4a, see README): a Spinner of texts. ItemClick(position,
 * value) is raised only for the user's pick, which the spinner's popup makes through
 * setSelection(int); the app's own changes (setSelectedIndex, Add, Clear, layout) raise nothing.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private final ArrayList<String> items = new ArrayList<String>();
    private BA ba;
    private String eventName;

    private class Picker extends Spinner {
        Picker(Context context) {
            super(context);
        }

        @Override
        public void setSelection(int position) {
            super.setSelection(position);
            if (ba != null && position >= 0 && position < items.size())
                ba.raiseEvent(SpinnerWrapper.this, eventName + "_itemclick", position, items.get(position));
        }
    }

    @Override
    public View createView(Context context) {
        return new Picker(context);
    }

    @Override
    protected void wire(BA ba, String eventName) {
        if (ba.subExists(eventName + "_itemclick")) {
            this.ba = ba;
            this.eventName = eventName;
        }
    }

    /** Sets a fresh adapter, so that no pending data change moves the selection later. */
    private void refresh(int selected) {
        Spinner spinner = getObject();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(spinner.getContext(),
                android.R.layout.simple_spinner_item, new ArrayList<String>(items));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selected > 0)
            spinner.setSelection(selected, false);
    }

    public void Add(String item) {
        int selected = getSelectedIndex();
        items.add(item);
        refresh(selected);
    }

    public void Clear() {
        items.clear();
        refresh(-1);
    }

    public String GetItem(int index) {
        return items.get(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index, false);
    }

    public void setPrompt(CharSequence prompt) {
        getObject().setPrompt(prompt);
    }
}

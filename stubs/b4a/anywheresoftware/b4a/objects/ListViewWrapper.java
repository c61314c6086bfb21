/*
 * Stand-in for B4A's ListViewWrapper (stubs/b4a, see README): a ListView of single lines styled after
 * its SingleLineLayout label, with ItemLongClick(position, value).
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence> lines = new ArrayList<CharSequence>();
    private final SingleLineLayout singleLine = new SingleLineLayout();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return lines.size();
        }

        public Object getItem(int position) {
            return lines.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView template = singleLine.Label.getObject();
            TextView line = new TextView(parent.getContext());
            line.setText(lines.get(position));
            line.setTextColor(template.getTextColors());
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            if (template.getBackground() instanceof ColorDrawable)
                line.setBackgroundColor(((ColorDrawable) template.getBackground()).getColor());
            line.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (singleLine.itemHeight * BALayout.getDeviceScale())));
            return line;
        }
    };

    public static class SingleLineLayout {
        public final LabelWrapper Label = new LabelWrapper();
        private int itemHeight = 50;

        /** In dip. */
        public void setItemHeight(int height) {
            // B4A's ItemHeight takes pixels, which apps usually write as a dip value; this stub
            // multiplies the number by the device scale again in getView.
            itemHeight = height;
        }
    }

    @Override
    public View createView(Context context) {
        singleLine.Label.setObject(new TextView(context));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    protected void wire(final BA ba, final String eventName) {
        // Only ItemLongClick is wired here; B4A's ListView also raises ItemClick(Position, Value)
        // when an item is tapped.
        if (ba.subExists(eventName + "_itemlongclick"))
            getObject().setOnItemLongClickListener((parent, view, position, id) -> {
                ba.raiseEvent(ListViewWrapper.this, eventName + "_itemlongclick", position, lines.get(position));
                return true;
            });
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public void AddSingleLine(CharSequence text) {
        lines.add(text);
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        lines.clear();
        adapter.notifyDataSetChanged();
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }
}

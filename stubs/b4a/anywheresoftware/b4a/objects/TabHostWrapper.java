/*
 * Stand-in for B4A's TabHostWrapper (stubs/b4a, see README): a TabHost whose tabs each show a page
 * loaded from a layout file; raises TabChanged and Click.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.ArrayList;

public class TabHostWrapper extends ViewWrapper<TabHost> {
    /** The height given to the row of tabs, in dip; each page gets the rest. */
    private static final int TABS_HEIGHT = 48;
    private final ArrayList<View> pages = new ArrayList<View>();

    @Override
    public View createView(Context context) {
        TabHost host = new TabHost(context, null);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabs = new TabWidget(context);
        tabs.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        host.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        host.setup();
        return host;
    }

    @Override
    protected void wire(final BA ba, final String eventName) {
        getObject().setOnTabChangedListener(tag -> {
            showCurrentPage();
            ba.raiseEvent(TabHostWrapper.this, eventName + "_tabchanged");
        });
    }

    private void showCurrentPage() {
        for (int i = 0; i < pages.size(); i++)
            pages.get(i).setVisibility(i == getObject().getCurrentTab() ? View.VISIBLE : View.GONE);
    }

    public void AddTabWithIcon(BA ba, String title, Bitmap icon, Bitmap selectedIcon, String layoutFile)
            throws Exception {
        TabHost host = getObject();
        BALayout page = new BALayout(ba.context);
        page.setId(View.generateViewId());
        host.getTabContentView().addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutBuilder.loadLayout(layoutFile, ba, page, getWidth(),
                getHeight() - (int) (TABS_HEIGHT * BALayout.getDeviceScale()));
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_selected},
                new BitmapDrawable(ba.context.getResources(), selectedIcon));
        drawable.addState(new int[0], new BitmapDrawable(ba.context.getResources(), icon));
        host.addTab(host.newTabSpec(title).setIndicator(title, drawable).setContent(page.getId()));
        pages.add(page);
        showCurrentPage();
    }

    public int getCurrentTab() {
        return getObject().getCurrentTab();
    }

    public void setCurrentTab(int index) {
        getObject().setCurrentTab(index);
    }
}

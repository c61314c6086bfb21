/*
 * Launches main without a server (port 1) and checks what Activity_Create builds. That covers the
 * three tabs with their titles and icons, the start texts of buttons and lists, and the address
 * read from settings.dat. It also covers the designer-script layout, the two-item options menu,
 * and the stream-player list, whose labels depend on which player packages are installed.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.Menu;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTabHost;

/** The start from the manifest's launcher intent, to the end of Activity_Create. */
public class StartTest extends AppHarness {
    @Test
    public void startsWithTabsMenuLayoutsAndTheSavedAddress() throws Exception {
        settings("1");
        start();
        TabHost tabs = app._tabview.getObject();
        String[] titles = {"Setup", "Services", "DiSEqC"};
        for (int i = 0; i < titles.length; i++) {
            tabs.setCurrentTab(i);
            ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabs).getCurrentTabSpec());
            assertEquals(titles[i], spec.getIndicatorLabel());
            assertNotNull(spec.getIndicatorIcon());
        }
        assertEquals("Connect", app._btnconnect.getText());
        assertEquals("empty", app._cfav.GetItem(0));
        assertEquals("Steps: 1", app._lblsteps.getText());
        assertEquals("127.0.0.1", app._txtip.getText());
        assertEquals("1", app._txtport.getText());
        // Port 1 makes the connect attempt fail, and the start sequence ends with this text.
        until(() -> app._lblsatname.getText().equals("Server not available"));
        // the designer script placed the bars right of their labels
        assertTrue(app._pbarl.getLeft() > app._lbll.getLeft() + app._lbll.getWidth());
        Menu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.getItem(0).getTitle());
        assertEquals("Exit", menu.getItem(1).getTitle());
        // There are four stream targets; the last two are player apps, marked not installed when
        // their packages are missing.
        assertEquals(4, app._cstreamto.getObject().getCount());
        assertEquals("VLC for Android (not installed)", app._cstreamto.GetItem(2));
        assertEquals("MX Player AD (not installed)", app._cstreamto.GetItem(3));
        // The icon looked up by name must resolve to the same id as R.drawable.icon.
        assertEquals(R.drawable.icon, host.app.getResources().getIdentifier("icon", "drawable", host.app.getPackageName()));
    }

    @Test
    public void installedPlayersAreListedByName() throws Exception {
        // Registering the packages before the launch makes the start list them by their plain
        // names.
        for (String name : new String[] {"org.videolan.vlc", "com.mxtech.videoplayer.ad"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(host.app.getPackageManager()).installPackage(info);
        }
        start();
        assertEquals("VLC for Android", app._cstreamto.GetItem(2));
        assertEquals("MX Player AD", app._cstreamto.GetItem(3));
    }
}

/*
 * Stand-in for B4A's PackageManagerWrapper (stubs/b4a, see README): the installed packages' names.
 */
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class PackageManagerWrapper {
    public List GetInstalledPackages() {
        ArrayList<Object> names = new ArrayList<Object>();
        for (PackageInfo info : BA.applicationContext.getPackageManager().getInstalledPackages(0))
            names.add(info.packageName);
        List list = new List();
        list.setObject(names);
        return list;
    }
}

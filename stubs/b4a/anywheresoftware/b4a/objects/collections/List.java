/*
 * Stand-in for B4A's List (stubs/b4a, see README): an ordered list of objects.
 */
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

public class List extends ObjectWrapper<java.util.List<Object>> {
    public int getSize() {
        return getObject().size();
    }

    public Object Get(int index) {
        return getObject().get(index);
    }
}

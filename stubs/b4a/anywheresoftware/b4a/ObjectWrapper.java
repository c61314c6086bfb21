/*
 * Stand-in for B4A's object wrappers (stubs/b4a, see README): holds the Android object a B4A type
 * wraps.
 */
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}

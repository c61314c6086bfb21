/*
 * Stand-in for B4A's B4AActivity (stubs/b4a, see README): an activity that keeps the menu items the
 * app adds.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}

/*
 * Stand-in for B4A's JavaObject (stubs/b4a, see README): calls a public method of the wrapped object
 * by name.
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.ObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends ObjectWrapper<Object> {
    public Object RunMethod(String name, Object[] args) throws ReflectiveOperationException {
        Object[] params = args == null ? new Object[0] : args;
        // A wrapped Class finds java.lang.Class methods here; B4A's JavaObject, after
        // InitializeStatic, runs that class's static methods.
        for (Method m : getObject().getClass().getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), params))
                return m.invoke(getObject(), params);
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        if (types.length != params.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
            if (params[i] == null ? types[i].isPrimitive() : !type.isInstance(params[i]))
                return false;
        }
        return true;
    }
}

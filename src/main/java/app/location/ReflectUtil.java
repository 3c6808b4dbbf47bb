/*
 * Calls methods and reads fields by reflection, making declared members accessible before use.
 * invokeMethod works out parameter types from the runtime classes of the arguments, and the Safe
 * and Int variants build on it. invokeStatic takes explicit parameter types instead.
 */
package app.location;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil {
    public static Object invokeStatic(Class<?> cls, String method, Object[] args, Class<?>[] argCls) throws Exception {
        Method m = cls.getDeclaredMethod(method, argCls);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return m.invoke(null, args);
    }

    public static Object invokeMethod(Object caller, Class<?> cls, String method, Object... args) throws Exception {
        Class[] cls_arr = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            cls_arr[i] = args[i].getClass();
            // Boxed Integer, Boolean and Double map to primitives so that methods declared with
            // int, boolean or double are found. Other wrappers such as Long stay boxed, and a null
            // argument throws NullPointerException.
            if (cls_arr[i] == Integer.class) {
                cls_arr[i] = Integer.TYPE;
            }
            if (cls_arr[i] == Boolean.class) {
                cls_arr[i] = Boolean.TYPE;
            }
            if (cls_arr[i] == Double.class) {
                cls_arr[i] = Double.TYPE;
            }
        }
        // getDeclaredMethod matches only methods declared on cls itself, not inherited ones, and
        // needs exact parameter types.
        Method m = cls.getDeclaredMethod(method, cls_arr);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        Object ret = null;
        try {
            // Any failure in invoke is swallowed and null is returned; only exceptions thrown by
            // the target method itself are logged.
            ret = m.invoke(caller, args);
        } catch (Throwable e) {
            try {
                if (e instanceof InvocationTargetException) {
                    ErrorLogger.log(((InvocationTargetException) e).getTargetException(), "Reflect", "invokeMethod " + method);
                }
            } catch (Throwable th) {
            }
        }
        return ret;
    }

    public static Object invokeSafe(Object obj, String m, Object... values) {
        Object value = null;
        try {
            // The method is looked up on the object's runtime class. A lookup failure or a null
            // obj gives null, since getClass then throws inside the try.
            value = invokeMethod(obj, obj.getClass(), m, values);
        } catch (Throwable th) {
        }
        return value;
    }

    public static Object getStaticField(String name, String field) throws Exception {
        Class cls = Class.forName(name);
        // getField finds only public fields, inherited ones included; passing the class to get
        // works for static fields, where the argument is ignored.
        Field f = cls.getField(field);
        f.setAccessible(true);
        return f.get(cls);
    }

    public static Object invokeStaticByName(String name, String method, Object[] args, Class<?>[] argCls) throws Exception {
        return invokeStatic(Class.forName(name), method, args, argCls);
    }

    public static int invokeInt(Object obj, String method, Object... values) throws Exception {
        // A null result, from a failed call or a void method, makes the unboxing throw
        // NullPointerException.
        return ((Integer) invokeSafe(obj, method, values)).intValue();
    }

    public static int getStaticInt(String name, String field) throws Exception {
        return ((Integer) getStaticField(name, field)).intValue();
    }
}

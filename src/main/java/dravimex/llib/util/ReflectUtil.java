/*
 * Splits each ParamGroup array into parallel arrays, the types for the lookup and the values for
 * the call, in the same order. Any exception, including one thrown by the invoked member and
 * wrapped by reflection, goes to fail, so a null result means either a failure or a member that
 * returned null.
 */
package dravimex.llib.util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import dravimex.llib.LLib;

/**
 * Reflection on public members by exact parameter types; with declared true, a field is the
 * class's own, made accessible. Every failure gives null, logged in debug mode.
 */
public class ReflectUtil {
    public static Object doMethod(Object obj, String name, ParamGroup... params) {
        try {
            // getMethod needs exact parameter classes: new ParamGroup(5) gives type int, so a
            // method taking Integer is found only with an explicit new ParamGroup(5,
            // Integer.class).
            return obj.getClass().getMethod(name, types(params)).invoke(obj, values(params));
        } catch (Exception ex) {
            return fail(ex);
        }
    }

    public static Object doStaticMethod(Class<?> clazz, String name, ParamGroup... params) {
        try {
            // The null receiver makes invoke throw if the name finds an instance method, and that
            // also ends as null here.
            return clazz.getMethod(name, types(params)).invoke(null, values(params));
        } catch (Exception ex) {
            return fail(ex);
        }
    }

    public static Object create(Class<?> clazz, ParamGroup... params) {
        try {
            return clazz.getConstructor(types(params)).newInstance(values(params));
        } catch (Exception ex) {
            return fail(ex);
        }
    }

    /**
     * Uses the object's runtime class, so with declared true a field declared in a superclass is
     * not found; pass that class to the other overload instead.
     */
    public static Object getField(Object obj, String name, boolean declared) {
        return getField(obj.getClass(), obj, name, declared);
    }

    public static Object getField(Class<?> clazz, Object obj, String name, boolean declared) {
        try {
            return field(clazz, name, declared).get(obj);
        } catch (Exception ex) {
            return fail(ex);
        }
    }

    public static void setField(Class<?> clazz, Object obj, String name, Object value, boolean declared) {
        try {
            field(clazz, name, declared).set(obj, value);
        } catch (Exception ex) {
            fail(ex);
        }
    }

    private static Field field(Class<?> clazz, String name, boolean declared) throws NoSuchFieldException {
        if (!declared) {
            return clazz.getField(name);
        }
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Class<?>[] types(ParamGroup[] params) {
        return Arrays.stream(params).map(param -> param.type).toArray(Class<?>[]::new);
    }

    private static Object[] values(ParamGroup[] params) {
        return Arrays.stream(params).map(param -> param.value).toArray();
    }

    private static Object fail(Exception ex) {
        if (LLib.debug) {
            Logger.getLogger(ReflectUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}

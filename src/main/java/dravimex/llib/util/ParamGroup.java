package dravimex.llib.util;

import java.lang.invoke.MethodType;

/**
 * An argument for ReflectUtil and the parameter type it is matched by. Without a type, a wrapper
 * stands for its primitive, so a Float finds a float parameter.
 */
public class ParamGroup {
    public Object value;
    public Class<?> type;

    public ParamGroup(Object value) {
        // A null value throws NullPointerException. Non-wrappers keep their class: Integer gives
        // int, String stays String.
        this(value, MethodType.methodType(value.getClass()).unwrap().returnType());
    }

    /**
     * Give the type when the value is null or the parameter is a supertype.
     */
    public ParamGroup(Object value, Class<?> type) {
        this.value = value;
        this.type = type;
    }
}

/*
 * Finds a method by walking the class and each superclass, gathering declared methods plus the
 * public methods of each directly declared interface, then takes the first whose name and
 * parameters fit. A given types array must match the parameters exactly; otherwise each argument
 * is checked against its parameter. The match is made accessible before the call, and the called
 * method's own exception is rethrown as is.
 */
package com.mob.tools.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Calls methods and reads fields by name. A method is found by its name and by arguments that fit
 * it, inherited and non-public ones too.
 */
public class ReflectHelper {

	public interface ReflectRunnable<A, R> {
		R run(A arg);
	}

	/**
	 * Loads the class, throwing when it is missing, and returns the name to call it by.
	 */
	public static String importClass(String className) throws Throwable {
		// Loads and initialises the class only; ClassNotFoundException reaches the caller.
		Class.forName(className);
		return className;
	}

	public static Object invokeStaticMethod(String className, String methodName, Object... args) throws Throwable {
		return invoke(findMethod(Class.forName(className), methodName, args, null), null, args);
	}

	public static Object invokeInstanceMethod(Object receiver, String methodName, Object... args) throws Throwable {
		return invoke(findMethod(receiver.getClass(), methodName, args, null), receiver, args);
	}

	public static Object invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class<?>[] types) throws Throwable {
		return invoke(findMethod(receiver.getClass(), methodName, args, types), receiver, args);
	}

	public static Object getInstanceField(Object receiver, String fieldName) throws Throwable {
		// Walks up from the runtime class, so a superclass field is found too; the match nearest
		// the runtime class wins.
		for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(fieldName)) {
					field.setAccessible(true);
					return field.get(receiver);
				}
			}
		}
		throw new NoSuchFieldException(receiver.getClass().getName() + "." + fieldName);
	}

	private static Object invoke(Method method, Object receiver, Object[] args) throws Throwable {
		try {
			return method.invoke(receiver, args);
		} catch (InvocationTargetException e) {
			// Unwraps the exception the called method threw, so callers see it and not the
			// reflection wrapper.
			throw e.getTargetException();
		}
	}

	private static Method findMethod(Class<?> cls, String name, Object[] args, Class<?>[] types) throws NoSuchMethodException {
		ArrayList<Method> candidates = new ArrayList<Method>();
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			// Subclass methods are gathered before superclass ones, so an override is found before
			// the method it overrides.
			candidates.addAll(Arrays.asList(c.getDeclaredMethods()));
			for (Class<?> i : c.getInterfaces()) {
				candidates.addAll(Arrays.asList(i.getMethods()));
			}
		}
		for (Method method : candidates) {
			if (method.getName().equals(name) && fits(method.getParameterTypes(), args, types)) {
				try {
					method.setAccessible(true);
					return method;
				} catch (RuntimeException e) {
					// a member of a closed module: a public declaration further up is called instead
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	private static boolean fits(Class<?>[] params, Object[] args, Class<?>[] types) {
		if (types != null) {
			return Arrays.equals(params, types);
		}
		// A null args array counts as no arguments.
		int count = args == null ? 0 : args.length;
		if (params.length != count) {
			return false;
		}
		for (int i = 0; i < count; i++) {
			// A null argument fits any reference parameter but no primitive one; a non-null one
			// must be an instance of the boxed parameter type, e.g. an Integer fits int and Number
			// but not long.
			if (args[i] == null ? params[i].isPrimitive() : !boxed(params[i]).isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> boxed(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == char.class) {
			return Character.class;
		} else if (type == byte.class) {
			return Byte.class;
		}
		// Of the eight primitives only short is left here; void is primitive too but is never a
		// parameter type.
		return Short.class;
	}
}

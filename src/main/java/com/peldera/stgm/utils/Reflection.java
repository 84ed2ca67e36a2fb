/*
 * Calls methods by name through java.lang.reflect, either on an object's runtime class or
 * statically on a class loaded by name, and rethrows every failure unchanged.
 */
package com.peldera.stgm.utils;

import java.lang.reflect.Method;

class Reflection {

	/**
	 * getMethod finds public methods only, inherited ones included, and types must match the
	 * declared parameters exactly, e.g. int.class rather than Integer.class; an exception from the
	 * target arrives wrapped in InvocationTargetException.
	 */
	private static Object invokeMethod(final Class<?> clazz,
                                       final String method, final Object receiver, final Class[] types,
                                       final Object... args) {
		try {
			final Method m = clazz.getMethod(method, types);
			return m.invoke(receiver, args);
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	static Object invokeOn(final Object receiver, final String method,
                           final Class[] types, final Object... args) {
		return invokeMethod(receiver.getClass(), method, receiver, types,
				args);
	}

	/**
	 * Class.forName loads and initialises the class, and a missing class surfaces as
	 * ClassNotFoundException; an instance method named here fails because there is no receiver.
	 */
	static Object invokeStaticMethod(final String className,
                                     final String methodName, final Class[] types,
                                     final Object... args) {
		try {
			final Class clazz = Class.forName(className);
			return invokeMethod(clazz, methodName, null, types, args);
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	// Throws any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast lets checked exceptions such as NoSuchMethodException leave undeclared.
		throw (T) thrown;
	}

}

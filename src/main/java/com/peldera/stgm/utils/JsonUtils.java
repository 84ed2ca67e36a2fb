/*
 * Maps between org.json values and plain Java objects by reflection over public fields, using
 * field names as JSON keys. parseObject builds the target with its no-argument constructor. It
 * then fills each public field through setFieldFromJson, which picks array, collection, simple or
 * nested-object handling from the field's declared type and recurses back into the parse methods.
 * toJSON serialises by walking the value through writeValue and its writeObject, writeArray and
 * writeCollection helpers into one JSONStringer. Failures pass through rethrow, so checked
 * exceptions escape without being declared.
 */
package com.peldera.stgm.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonUtils {

	/**
	 * Uses the public no-argument constructor; for an abstract class, an interface or a class
	 * without one, newInstance fails and that failure is rethrown unchanged.
	 */
	private static <T> T createInstance(final Class<T> type) {
		try {
			if (type == null) {
				return null;
			}
			return (type.newInstance());
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * A missing key leaves the field untouched; any other mismatch is thrown, and parseObject then
	 * skips just this field.
	 */
	private static void setFieldFromJson(Object obj, Field field,
			JSONObject json) {
		try {
			final String k = field.getName();
			final Class<?> t = field.getType();
			if (isArray(t)) {
				final JSONArray v = json.optJSONArray(k);
				final Class<?> bt = t.getComponentType();
				if (!isJsonNull(v)) {
					field.set(obj, parseArray(v, bt));
				}
			} else if (isCollection(t)) {
				// The element class comes from the first type argument, e.g. List<User> gives
				// User.class; a raw List leaves bt null, so parseCollection returns null and the
				// field is set to null, and a nested generic such as List<List<User>> fails the
				// Class cast.
				Type type = field.getGenericType();
				Class<?> bt = null;
				if (type instanceof ParameterizedType) {
					final ParameterizedType pt = (ParameterizedType) type;
					Type[] typeArguments = pt.getActualTypeArguments();
					if ((null != typeArguments) && (typeArguments.length > 0)) {
						bt = ((Class<?>) typeArguments[0]);
					}
				}
				JSONArray v = json.optJSONArray(k);
				if (!isJsonNull(v)) {
					field.set(obj, parseCollection(v, t, bt));
				}
			} else if (isSimpleType(t)) {
				// field.set only unwraps and widens: an Integer from JSON fits an int or long
				// field, but a Double into an int field or an Integer into a Long field throws,
				// leaving that field at its default.
				final Object v = json.opt(k);
				if (v != null) {
					field.set(obj, v);
				}
			} else if (isBeanType(t)) {
				JSONObject v = json.optJSONObject(k);
				if (!isJsonNull(v)) {
					field.set(obj, parseObject(v, t));
				}
			} else {
				throw new Exception("");
			}
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * The order of checks does not matter because isBeanType excludes the other three kinds;
	 * anything that is not a boolean, number, string, character, array or collection, such as a
	 * Map or an enum, is written as an object of its public fields.
	 */
	private static void writeValue(JSONStringer stringer, Object value) {
		try {
			if (isJsonNull(value)) {
				stringer.value(null);
				return;
			}
			final Class<?> type = value.getClass();
			if (isBeanType(type)) {
				writeObject(stringer, value);
			} else if (isArray(type)) {
				writeArray(stringer, value);
			} else if (isCollection(type)) {
				writeCollection(stringer, (Collection<?>) value);
			} else {
				stringer.value(value);
			}
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	private static void writeCollection(JSONStringer stringer,
			Collection<?> value) {
		try {
			stringer.array();
			for (Object e : value) {
				writeValue(stringer, e);
			}
			stringer.endArray();
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	private static boolean isJsonNull(Object value) {
		if (value instanceof JSONObject) {
			return JSONObject.NULL.equals(value);
		}
		return null == value;
	}

	private static void writeArray(JSONStringer stringer, Object value) {
		try {
			stringer.array();
			for (int i = 0, length = Array.getLength(value); i < length; ++i) {
				final Object e = Array.get(value, i);
				writeValue(stringer, e);
			}
			stringer.endArray();
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}


	private static boolean isSimpleType(final Class<?> type) {
		return (isBoolean(type) || isNumber(type) || isString(type));
	}

	/**
	 * Writes every public field, static ones included, keyed by field name; the object graph must
	 * be acyclic, since a self reference recurses until the stack overflows.
	 */
	private static void writeObject(JSONStringer stringer, Object value) {
		try {
			stringer.object();
			for (final Field field : value.getClass().getFields()) {
				field.setAccessible(true);
				final Object v = field.get(value);
				final String k = field.getName();
				stringer.key(k);
				writeValue(stringer, v);
			}
			stringer.endObject();
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	private static boolean isBeanType(final Class<?> clazz) {
		return ((clazz != null) && (!isSimpleType(clazz)) && (!isArray(clazz)) && (!isCollection(clazz)));
	}

	public static boolean isArray(final Class<?> clazz) {
		return ((clazz != null) && (clazz.isArray()));
	}

	public static boolean isBoolean(final Class<?> clazz) {
		return ((null != clazz) && ((boolean.class.isAssignableFrom(clazz)) || (Boolean.class.isAssignableFrom(clazz))));
	}

	public static boolean isCollection(final Class<?> clazz) {
		return ((null != clazz) && (Collection.class.isAssignableFrom(clazz)));
	}

	public static boolean isList(final Class<?> clazz) {
		return ((null != clazz) && (List.class.isAssignableFrom(clazz)));
	}

	/**
	 * Matches primitive numeric classes and every Number subclass, so BigDecimal and AtomicInteger
	 * also count as simple types.
	 */
	public static boolean isNumber(final Class<?> clazz) {
		return ((null != clazz) && ((byte.class.isAssignableFrom(clazz))
				|| (short.class.isAssignableFrom(clazz))
				|| (int.class.isAssignableFrom(clazz))
				|| (long.class.isAssignableFrom(clazz))
				|| (float.class.isAssignableFrom(clazz))
				|| (double.class.isAssignableFrom(clazz)) || (Number.class
				.isAssignableFrom(clazz))));
	}

	/**
	 * char and Character count as strings, so writeValue hands them straight to the stringer.
	 */
	public static boolean isString(final Class<?> clazz) {
		return ((null != clazz) && ((String.class.isAssignableFrom(clazz))
				|| (char.class.isAssignableFrom(clazz)) || (Character.class
				.isAssignableFrom(clazz))));
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] parseArray(final String text, final Class<T> clazz) {
		try {
			if ((clazz == null) || (text == null) || (text.length() == 0)) {
				return (null);
			}
			final JSONArray json = new JSONArray(text);
			if (isJsonNull(json)) {
				return (null);
			}
			return parseArray(json, clazz);
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] parseArray(final JSONArray json, final Class<T> clazz) {
		try {
			if ((clazz == null) || isJsonNull(json)) {
				return (null);
			}
			final int length = (json.length());
			final T[] result = (T[]) (Array.newInstance(clazz, length));
			for (int i = 0; i < length; ++i) {
				final Object value = json.get(i);
				if (value instanceof JSONObject) {
					result[i] = parseObject(json.getJSONObject(i), clazz);
				} else {
					result[i] = (T) (value);
				}
			}
			return result;
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> Collection<T> parseCollection(String text, Class<?> type,
			Class<T> clazz) {
		try {
			if ((type == null) || (clazz == null) || (text == null)
					|| (text.length() == 0)) {
				return (null);
			}
			final JSONArray json = new JSONArray(text);
			if (isJsonNull(json)) {
				return (null);
			}
			return parseCollection(json, type, clazz);
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> Collection<T> parseCollection(JSONArray json,
			Class<?> type, Class<T> clazz) {
		try {
			if ((null == type) || (null == clazz) || isJsonNull(json)) {
				return (null);
			}
			// A field declared as List or Collection gets an ArrayList.
			final Collection<T> result = ((Collection<T>) (type.isAssignableFrom(ArrayList.class) ? new ArrayList<T>() : createInstance(type)));
			for (int i = 0; i < json.length(); ++i) {
				final Object value = json.get(i);
				if (value instanceof JSONObject) {
					result.add(parseObject(json.getJSONObject(i), clazz));
				} else {
					// Thanks to erasure nothing checks this cast, so the collection can hold
					// values of another class than clazz until they are read.
					result.add((T) (value));
				}
			}
			return result;
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}


	/**
	 * Unlike parseCollection, every element must be a JSON object: one that is not, or that fails
	 * to parse, is logged and left out, so [{"a":1}, 5, {"a":2}] yields a list of two.
	 */
	public static <T> List<T> parseLIst(JSONArray json,
	                                    Class<T> clazz) {
		if ((null == clazz) || isJsonNull(json)) {
			return (null);
		}
		int length = json.length();
		final List<T> result = new ArrayList<T>();
		for (int i = 0; i < length; i++) {
			try {
				result.add(parseObject(json.getJSONObject(i), clazz));
			} catch (JSONException e) {
				DLog.e(e);
			}
		}
		return result;
	}

	public static <T> T parseObject(String text, Class<T> clazz) {
		try {
			if ((clazz == null) || (text == null) || (text.length() == 0)) {
				return (null);
			}
			final JSONObject json = new JSONObject(text);
			if (isJsonNull(json)) {
				return (null);
			}
			return parseObject(json, clazz);
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}

	public static <T> T parseObject(JSONObject json, Class<T> clazz) {
		try {
			if ((null == clazz) || isJsonNull(json)) {
				return (null);
			}
			final T object = createInstance(clazz);
			if (object == null) {
				return (null);
			}
			// getFields covers public fields only, inherited ones included; private and protected
			// fields are never filled from JSON.
			final Field[] fields = clazz.getFields();
			for (final Field field : fields) {
				// A failure in one field is swallowed so the remaining fields are still filled.
				try {
					field.setAccessible(true);
					setFieldFromJson(object, field, json);
				} catch (final Exception ignore) {
				}
			}
			return (object);
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}

	/**
	 * Any Exception from the writers is replaced by the empty JSONException; errors such as
	 * StackOverflowError pass through unchanged.
	 */
	public static String toJSON(Object value) {
		try {
			final JSONStringer stringer = new JSONStringer();
			writeValue(stringer, value);
			return (stringer.toString());
		} catch (final Exception e) {
			throw rethrow(new JSONException(""));
		}
	}

	// Throws any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the original throwable propagates as is; the RuntimeException
		// return type only lets callers write throw rethrow(e) to satisfy the compiler, and the
		// method never returns.
		throw (T) thrown;
	}
}

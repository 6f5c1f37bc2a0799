/*
 * Turns an object into a flat, insertion-ordered map keyed by field name, recursing into non-plain
 * values and joining the nested names with dots. toMap starts the walk with an identity-based set
 * of the objects on the current path, which stops cycles. Access failures are rethrown as
 * IllegalArgumentException.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ReflectiveMapper {

    /**
     * Compared by exact runtime class, so a subclass of a listed type is walked into. Primitive
     * fields read through reflection arrive boxed and therefore count as plain.
     */
    private static final Set<Class<?>> PLAIN_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            Object.class,
            String.class,
            Boolean.class,
            Character.class,
            Byte.class,
            Short.class,
            Integer.class,
            Long.class,
            Float.class,
            Double.class)));

    public static Map<String, Object> toMap(Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();

        try {
            flattenInto(obj, map, null, Collections.newSetFromMap(new IdentityHashMap<>()));
        } catch (IllegalAccessException illegalAccessException) {
            throw new IllegalArgumentException(illegalAccessException);
        }

        return map;
    }

    private static boolean isPlainValue(Object value) {
        if (value == null) {
            return true;
        }
        return value instanceof Enum<?> || PLAIN_TYPES.contains(value.getClass());
    }

    // Walks the instance fields; nested objects are flattened with dotted keys. A reference back to
    // an object still being walked is stored as is.
    private static void flattenInto(Object obj, Map<String, Object> map, String prefix, Set<Object> walking) throws IllegalAccessException {
        if (obj == null) {
            return;
        }
        walking.add(obj);
        final Class<?> cls = obj.getClass();
        // Reads only the fields declared on the runtime class, so inherited fields are skipped.
        for (Field field : cls.getDeclaredFields()) {
            if (field.isSynthetic()) continue;
            if (Modifier.isStatic(field.getModifiers())) continue;

            field.setAccessible(true);

            Object value = field.get(obj);
            // For example, field b holding an object with field c yields the key "b.c", and a null
            // field is stored under its own key.
            String key = prefix == null ? field.getName() : (prefix + "." + field.getName());

            if (isPlainValue(value) || walking.contains(value)) {
                map.put(key, value);
            } else {
                flattenInto(value, map, key, walking);
            }
        }
        // Removing the object on exit means that an object reached through two separate branches
        // is walked both times.
        walking.remove(obj);
    }
}

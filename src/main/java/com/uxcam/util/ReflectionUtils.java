/*
 * Reads a field by name from an object using reflection, including private and inherited fields.
 * findField walks from the given class up through its superclasses, stopping before Object, and
 * returns the first declared field with that name. As a result, a subclass field hides a
 * superclass field with the same name. getFieldValue returns null on any failure, for a null
 * object, or when the field itself holds null.
 */
package com.uxcam.util;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    public static Object getFieldValue(String fieldName, Object object) {
        Object objectValue = null;
        try {
            Class<?> objectClass = object.getClass();
            Field field = findField(fieldName, objectClass);
            // Needed so private and protected fields can be read.
            field.setAccessible(true);
            objectValue = field.get(object);

        } catch (Exception ignored) {
        }
        return objectValue;
    }

    public static Field findField(String name, Class clazz) throws NoSuchFieldException {
        for (Class<?> searchType = clazz; searchType != Object.class; searchType = searchType.getSuperclass()) {
            Field[] fields = searchType.getDeclaredFields();
            for (Field field : fields) {
                if (name.equals(field.getName())) {
                    return field;
                }
            }
        }

        throw new NoSuchFieldException("Field " + name + " not found for class " + clazz);
    }
}

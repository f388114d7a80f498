/*
 * Reads and writes String bean properties by reflection, building the accessor name from the
 * property name.
 */
package ui.export.wizard;

import java.lang.reflect.InvocationTargetException;

public class PropertyAccessor {
    public static String setProperty(Object bean, String property, String value) {
        try {
            StringBuilder s = new StringBuilder(property);
            // Only the first letter is capitalized, so "tclInitPreHook" maps to setTclInitPreHook.
            // An empty name throws StringIndexOutOfBoundsException, which is not among the caught
            // exceptions.
            s.setCharAt(0, Character.toUpperCase(property.charAt(0)));
            bean.getClass().getMethod("set" + s.toString(), String.class).invoke(bean, value);
            return value;
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ex) {
        }
        // Null means the setter was missing, was inaccessible or threw; on success the given value
        // is returned.
        return null;
    }

    public static String getProperty(Object bean, String property) {
        try {
            StringBuilder s = new StringBuilder(property);
            s.setCharAt(0, Character.toUpperCase(property.charAt(0)));
            // The getter must return a String or null; any other type throws ClassCastException,
            // which is not caught here.
            return (String) bean.getClass().getMethod("get" + s.toString()).invoke(bean);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ex) {
        }
        return null;
    }

}

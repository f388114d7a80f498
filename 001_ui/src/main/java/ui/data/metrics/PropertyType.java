/*
 * Value kinds a MetricProperty can hold, looked up by exact constant name.
 */
package ui.data.metrics;

public enum PropertyType { Boolean, Integer, Float, String; 
    public static PropertyType fromName(String name) {
        return Enum.valueOf(PropertyType.class, name);
    }
}

/*
 * Typed, named setting with a description, an optional choice list, range bounds, a default,
 * units, and persistence and visibility flags. Instances are built only through create, which maps
 * the value class to a PropertyType and checks the choices and the default. Values change only
 * through assign and reset, because setValue and clearValue are private. The static helpers read
 * an explicit value before falling back to the default, compare effective values and convert loose
 * input to the value class, while copy rebuilds a property through create.
 */
package ui.data.metrics;

import java.util.Arrays;

import ui.utils.StringUtils2;

/** Base class for MetricProperty.
 */
@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
public abstract class MetricProperty<T> {
    private String m_name;
    private PropertyType type;

    /** should be used by clients to set property
     */
    public static <T> void assign(MetricProperty<T> mp,   T val) { mp.setValue(val); }

    /** should be used by clients to reset property
     */
    public static void reset(MetricProperty mp) { mp.clearValue(); }

    /** creates a property; when choices are given they also set the
     * range min and max
     *
     * @see assign(MetricProperty<T>, T)
     */
    public static <T> MetricProperty
    create(String name,
    Class<T>      valueType,
    String description,
    boolean readOnly,
    T[] choices, // null if no enums
    T defaultValue,
    T  rangeMin,
    T  rangeMax,
    boolean persistable,
    boolean visible,
    String rawUnits
    ) {
    	// The concrete subclass is needed because this class is abstract; its private fields are
    	// still reachable because this code runs inside MetricProperty.
    	MetricProperty mp = new MetricPropertyImpl();

        // Only Boolean, Integer, Float and String are accepted; any other class throws
        // IllegalArgumentException before any field is set.
        if (valueType == Boolean.class)
            mp.type = PropertyType.Boolean;
        else if (valueType == Integer.class)
            mp.type = PropertyType.Integer;
        else if (valueType == Float.class)
            mp.type = PropertyType.Float;
        else if (valueType == String.class)
            mp.type = PropertyType.String;
        else
            throw new IllegalArgumentException("don't know that type for MetricProperty " + name);

        mp.m_name = name;
        mp.value = null;
        mp.description = description;
        mp.readOnly = readOnly;
        mp.defined = false;
        mp.hasRange = (choices != null);
        mp.unranged = (choices == null);
        // With no choices, the type must be Integer or Float, or create throws, so a Boolean or
        // String property needs a choices array.
        if (mp.unranged) 
            if (!(mp.type == PropertyType.Integer || mp.type == PropertyType.Float))
                throw new IllegalArgumentException("range set MetricProperty must be a number type");

        mp.rangeMin = rangeMin;
        mp.rangeMax = rangeMax;
        // override range min and max if enums given
        if (choices != null && choices.length > 0) {
            mp.rangeMin = choices[0];
            mp.rangeMax = choices[choices.length - 1];
        }
        mp.m_defaultValue = defaultValue;
        // A non-null default must appear among the choices, compared with equals; with choices {1,
        // 2, 4}, a default of 3 throws.
        if (defaultValue != null && choices != null && !Arrays.asList(choices).contains(defaultValue))
            throw new IllegalArgumentException("MetricProperty range does not contain " + defaultValue);
        mp.hasDefaultValue = mp.m_defaultValue != null;
        mp.persistent = persistable;
        mp.visible = visible;
        mp.choices = choices;
        mp.units = rawUnits;
        mp.hasUnits = (rawUnits != null);
        return mp;
    }


    /** Private field definitions */
    private T m_defaultValue;
    private boolean hasDefaultValue;
    private String description;
    private boolean defined;
    private boolean hasRange;
    private boolean unranged;
    private T rangeMin;
    private T rangeMax;
    private boolean persistent;
    private boolean visible;
    private boolean hasUnits;

    private boolean readOnly;
    private T value; // the value of the property

    // Setting any value, even null, marks the property defined, so getEffectiveValue then returns
    // it instead of the default.
    private void setValue(T val) {
        value = val;
        defined = true;
    }

    private void clearValue() {
        value = null;
        defined = false;
    }

    public String getName() { return m_name; }

    public PropertyType getType() { return type; }

    public T getValue() { return value; }

    public String getDescription() { return description; }

    public boolean isReadOnly() { return readOnly; }

    public boolean isDefined() { return defined; }

    public boolean hasChoices() { return hasRange; }

    public boolean isUnranged() { return unranged; }

    public T getRangeMin() { return rangeMin; }

    public T getRangeMax() { return rangeMax; }

    public boolean hasDefaultValue() { return hasDefaultValue; };

    public T getDefault() { return m_defaultValue; }

    public boolean isPersistent() { return persistent; }

    public boolean isVisible() { return visible; }

    public T[] getChoices() { return choices; }

    public String getUnits() { return units; }

    public boolean hasUnits() { return hasUnits; }

    private String units;
    private T[] choices;	// null - no choices

    // prevent instantiation outside of package
    MetricProperty() { }

    // Rebuilds the property through create from the current settings, so the same checks run
    // again; the choices array and the value objects are passed on by reference.
    public MetricProperty<T> copy() throws CloneNotSupportedException {
        Class type = null;
        if (getType() == PropertyType.Integer) {
            type = Integer.class;
        } else if (getType() == PropertyType.Float) {
            type = Float.class;
        } else if (getType() == PropertyType.String) {
            type = String.class;
        } else if (getType() == PropertyType.Boolean) {
            type = Boolean.class;
        } else throw new CloneNotSupportedException("unknown type");

        MetricProperty<T> cp = create(getName(),
                type,
                getDescription(),
                isReadOnly(),
                getChoices(),
                getDefault(),
                getRangeMin(),
                getRangeMax(),
                isPersistent(),
                isVisible(),
                getUnits());

        // The value is copied only when it is defined, so an unset copy still falls back to the
        // default.
        if (isDefined()) cp.setValue(getValue());
        return cp;
    }

    // the property is equivalent to another only when
    // 1. if the first is effectively null and the second is as well
    // 2. if the values are equal
    //
    // the effective value is the value field or the defaultValue, in that order.
    public static <T> boolean valuesEqual(MetricProperty<T> one, MetricProperty<T> two) {
        Object oneVal = getEffectiveValue(one);
        Object twoVal = getEffectiveValue(two);

        // For strings, StringUtils2.isValid decides: two invalid values count as equal, and a
        // valid value must equal the other.
        if (one.getType() == PropertyType.String) {
            if (StringUtils2.isValid(oneVal))
                return (oneVal.equals(twoVal));
            else // if first is not valid - equals only if the second is also
                return (!StringUtils2.isValid(twoVal));
        }

        // Other types compare with equals. An Integer property set to 5 and an unset one with
        // default 5 are equal, and so are two properties with neither a value nor a default.
        return (oneVal != null) ? oneVal.equals(twoVal) : twoVal == null;
    }

    public static <T> T getEffectiveValue(MetricProperty<T> mp) {
        // A defined value wins even when it is null; the default is used only while the property
        // is unset.
        if(mp.isDefined()) { return mp.getValue(); }
        else if(mp.hasDefaultValue()) { return mp.getDefault(); }
        else return null;
    }

    public static Class getValueClass(MetricProperty mp) { 
        switch (mp.getType()) {
            case String:    return String.class;
            case Integer:   return Integer.class;
            case Float: 	return Float.class;
            case Boolean:   return Boolean.class;
            default: throw new IllegalArgumentException("can't find type");
        }
    }

    // returns null only for a null Object; numbers that cannot be parsed
    // (e.g., String "abc") become 0
    public static Object coerce(MetricProperty mp, Object obj) {
        if (obj == null) return null;

        Class klass = getValueClass(mp);
        if (klass == Integer.class) {
            // For an Integer property, the string "12" becomes 12 and "abc" becomes 0; a Float 3.5
            // fails parseInt on "3.5" and also becomes 0.
            if (obj instanceof Integer) return (Integer)obj;
            try { return Integer.parseInt(obj.toString()); }
            catch (NumberFormatException nfe) { return 0; }
        } else if (klass == Float.class) {
            if (obj instanceof Float) return (Float)obj;
            try { return Float.parseFloat(obj.toString()); }
            catch (NumberFormatException nfe) { return 0f; }
        } else if (klass == Boolean.class) {
            if (obj instanceof Boolean) return (Boolean)obj;
            // Any text other than true, in any case, gives false, so "yes" becomes false.
            return Boolean.parseBoolean(obj.toString());
        } else
            // for strings, return the string form
            return obj.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException { return copy(); }
}

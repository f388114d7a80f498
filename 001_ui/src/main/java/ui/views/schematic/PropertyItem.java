package ui.views.schematic;

/**
 * A property that a properties page shows: its name and its value.
 */
public class PropertyItem {
    private final String name;
    private final Object value;

    public PropertyItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives "name: value"; a null value prints as "null", e.g. "Width: null".
        return name + ": " + value;
    }
}

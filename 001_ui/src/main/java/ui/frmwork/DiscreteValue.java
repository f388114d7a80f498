package ui.frmwork;

/**
 * A value of a parameter with a discrete range, with the label that a filter shows for it.
 */
public class DiscreteValue implements GuiElement {

    private String value;
    private String label;

    /**
     * Leaves value and label null, which toString shows as "null".
     */
    public DiscreteValue() {
    }

    public DiscreteValue(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getDisplayName() {
        // The filter shows the same text as toString.
        return toString();
    }

    /** An option has no tooltip of its own. */
    @Override
    public String getTooltip() {
        return "";
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isWrapAfter() {
        return false;
    }

    @Override
    public String toString() {
        // A null or empty label falls back to the value. A null value then shows as "null" through
        // String.valueOf.
        return (label == null || label.isEmpty()) ? String.valueOf(value) : label;
    }
}

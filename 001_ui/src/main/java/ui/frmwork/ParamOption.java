package ui.frmwork;

/**
 * An option of a parameter's combo box: the value it sets and the label it shows.
 */
public class ParamOption implements GuiElement {

    private String value;
    private String label;

    /**
     * The value and label stay null until set.
     */
    public ParamOption() {
    }

    public ParamOption(String value, String label) {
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

    /** The text the combo box shows: the label, or the value when there is none. */
    @Override
    public String getDisplayName() {
        return toString();
    }

    /** An option has no tooltip of its own. */
    @Override
    public String getTooltip() {
        // Never null, so the widgets can show it as it is.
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
        // An empty label counts as none: ("1", "") shows "1"; with no value either, String.valueOf
        // shows "null" instead of throwing.
        return (label == null || label.isEmpty()) ? String.valueOf(value) : label;
    }
}

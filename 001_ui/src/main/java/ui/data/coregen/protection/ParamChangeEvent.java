package ui.data.coregen.protection;

/**
 * A value to set on a parameter of the customizer's model, handed to a ParamGroup by
 * applySettings.
 */
public class ParamChangeEvent {

    private final String paramName;
    /**
     * The value may be null; ParamGroup.apply hands it to the model unchanged and checks only the
     * name.
     */
    private final String value;

    public ParamChangeEvent(String paramName, String value) {
        this.paramName = paramName;
        this.value = value;
    }

    /** The name of the parameter. */
    public String getParamName() {
        return paramName;
    }

    /** The value to set. */
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // For example, "A" with "1" gives "A=1".
        return paramName + "=" + value; //$NON-NLS-1$
    }
}

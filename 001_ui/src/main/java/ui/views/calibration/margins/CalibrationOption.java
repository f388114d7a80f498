/*
 * Options for the margin view's three combos: mode, pattern and clock edge. Each pair has types 0
 * and 1, which match the combo indices. The display name comes from toString and is shown in the
 * combos.
 */
package ui.views.calibration.margins;

public enum CalibrationOption {

    READ_MODE("Read Mode", 0),
    WRITE_MODE("Write Mode", 1),

    SIMPLE_PATTERN("Simple Pattern", 0),
    COMPLEX_PATTERN("Complex Pattern", 1),

    RISING_EDGE("Rising Clock Edge", 0),
    FALLING_EDGE("Falling Clock Edge", 1);

    /**
     * Looks up the option by its constant name, such as "READ_MODE", not by its display text.
     * Enum.valueOf throws for unknown names.
     */
    public static CalibrationOption fromName(String nameStr) {
        return Enum.valueOf(CalibrationOption.class, nameStr);
    }

    private String m_name;
    private int type;

    private CalibrationOption(String name, int type) {
        this.m_name = name;
        this.type = type;
    }

    public String getName() {
        return m_name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return m_name;
    }
}

package ui.runconfig.model;

/**
 * Run mode of a profile launch, with its display name and XCL_EMULATION_MODE value.
 */
public enum RunMode {
    SW_EMULATION("Software Emulation", "sw_emu"),
    HW_EMULATION("Hardware Emulation", "hw_emu"),
    HARDWARE("Hardware", "");

    private final String name;
    private final String modeValue;

    public static RunMode fromName(String value) {
        // Takes the constant name, not the display name, and throws IllegalArgumentException for
        // unknown names.
        return Enum.valueOf(RunMode.class, value);
    }
    private RunMode(String name, String modeValue) {
        this.name = name;
        this.modeValue = modeValue;
    }

    public String getName() { return name; }

    public String getModeValue() { return modeValue; }

}

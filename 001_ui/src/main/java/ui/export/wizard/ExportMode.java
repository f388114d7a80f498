package ui.export.wizard;

/**
 * Platform state, with the value text used for each state.
 */
public enum ExportMode {
    
    /**
     * The value text differs from the name: POST_IMPL maps to "impl".
     */
    PRE_SYNTH("pre_synth"), POST_IMPL("impl");

    private final String value;

    public static ExportMode fromName(String name) { return Enum.valueOf(ExportMode.class, name); }

    ExportMode(String name) { this.value = name; }

    /** Case-insensitive lookup by value text; falls back to PRE_SYNTH. */
    public static ExportMode parseValue(String text) {

        for (ExportMode mode : ExportMode.values()) {

            if (text.equalsIgnoreCase(mode.getValue())) {
                return mode;
            }
        }
        
        return PRE_SYNTH;
    }
    
    public String getValue() { return value; }
}

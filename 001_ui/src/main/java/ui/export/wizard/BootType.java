/*
 * Lists the three boot media; parseIgnoreCase matches names in any case and falls back to
 * TORDENEX, and getValue gives the lowercase name, e.g. sd_card.
 */
package ui.export.wizard;

/**
 * Output types of the platform.
 */
public enum BootType {
    
    SD_CARD, TORDENEX, QSPI;

    /**
     * Throws for unknown or differently cased names.
     */
    public static BootType fromName(String name) { return Enum.valueOf(BootType.class, name); }

    /** Case-insensitive lookup; falls back to TORDENEX. */
    public static BootType parseIgnoreCase(String text) {

        for (BootType mode : BootType.values()) {

            if (text.equalsIgnoreCase(mode.name())) {
                return mode;
            }
        }
        
        return TORDENEX;
    }
    
    public String getValue() {
        return this.name().toLowerCase();
    }
}

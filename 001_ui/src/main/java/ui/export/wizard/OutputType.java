/*
 * Lists the ten flash interface types. Both name lists return the constant names in declaration
 * order, and parseIgnoreCase falls back to SMAPx8 when no name matches.
 */
package ui.export.wizard;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash interface types.
 **/
public enum OutputType {

    SMAPx8,
    SMAPx16,
    SMAPx32,
    SERIALx1,
    SPIx1,

    SPIx2,
    SPIx4,
    SPIx8,
    BPIx8,
    BPIx16;

    /** The names of the interface types, in this order, as the flash page offers them. */
    public static java.util.List<String> getInterfaceTypes() {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (OutputType type : values()) {
            names.add(type.name());
        }
        return names;
    }

    public static OutputType fromName(String name) {
        return Enum.valueOf(OutputType.class, name);
    }

    /** Case-insensitive lookup; falls back to SMAPx8. */
    public static OutputType parseIgnoreCase(String text) {

        // A null text throws NullPointerException, since equalsIgnoreCase is called on it; an
        // unmatched text such as spi-x4 returns SMAPx8.
        for (OutputType mode : OutputType.values()) {

            if (text.equalsIgnoreCase(mode.name())) {
                return mode;
            }
        }
        
        return SMAPx8;
    }

    /**
     * Gives the same list as getInterfaceTypes, because getName returns name().
     */
    static List<String> allValueNames() {

        List<String> allValues = new ArrayList<String>();
        
        for (OutputType mode : OutputType.values()) {
            allValues.add(mode.getName());
        }
        
        return allValues;
    }
    
    public String getName() {
        return name();
    }
}

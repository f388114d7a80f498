/*
 * Names the two platform kinds, with a strict name lookup.
 */
package ui.export.wizard;

/**
 * Platform type.
 */
public enum PlatformKind {
    
    FIXED, EXPANDABLE;

    public static PlatformKind fromName(String name) {
        return Enum.valueOf(PlatformKind.class, name);
    }
}

package ui.constraints;

/**
 * Convenient values for filtering the contents of the constraint table.
 */
public enum FilterMode {
    ALL, VALID, INVALID, UNDEFINED;

    /**
     * Name matching is exact and case-sensitive; an unknown name throws IllegalArgumentException.
     */
    public static FilterMode fromName(String name) {
        return Enum.valueOf(FilterMode.class, name);
    }
}

/*
 * Enum for two view modes, HACGC_VIEW_BASIC (0) and HACGC_VIEW_ADVANCED (1), with values counted
 * by ViewModeCounter as the constants initialize. Constants can be looked up by name or by number.
 */
package ui.customizerjni;

public enum ViewMode {
	HACGC_VIEW_BASIC,
	HACGC_VIEW_ADVANCED,
	;

    public static ViewMode fromName(String name) {
    	return Enum.valueOf(ViewMode.class, name);
    }

	public final int getValue() {
        return value;
    }

    public static ViewMode fromValue(int value) {
        final ViewMode[] values = ViewMode.class.getEnumConstants();
        // The index shortcut applies only when the constant at that position holds that value. Any
        // other number falls back to the scan and throws if nothing matches, as fromValue(-1)
        // does.
        if ((value < values.length) && (value >= 0) && (values[value].value == value)) {
            return values[value];
        } else {
        	for (final ViewMode entry : values) {
                if (entry.value == value) {
                    return entry;
                }
            }
        }
        throw new IllegalArgumentException("No enum " + ViewMode.class + " with value " + value);
    }

    private final int value;

    ViewMode() {
        value = ViewModeCounter.next++;
    }

    ViewMode(final int value) {
        this.value = value;
        ViewModeCounter.next = value + 1;
    }

    ViewMode(final ViewMode src) {
        this.value = src.value;
        ViewModeCounter.next = this.value + 1;
    }
}

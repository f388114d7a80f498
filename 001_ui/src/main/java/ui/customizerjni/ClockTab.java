/*
 * Enum with an int value for each constant, taken in declaration order from ClockTabCounter:
 * CLOCK_TAB_VISIBLE, CLOCK_TAB_TEXT and CLOCK_TAB_POS get 0, 1 and 2. fromName looks a constant up
 * by name and fromValue by number.
 */
package ui.customizerjni;

public enum ClockTab {
	CLOCK_TAB_VISIBLE,
	CLOCK_TAB_TEXT,
	CLOCK_TAB_POS,
	;

    public static ClockTab fromName(String name) {
    	return Enum.valueOf(ClockTab.class, name);
    }

	public final int getValue() {
        return value;
    }

    public static ClockTab fromValue(int value) {
        final ClockTab[] values = ClockTab.class.getEnumConstants();
        // First tries the value as an array index, accepting it only if the constant there holds
        // that value. Otherwise it scans all constants and throws IllegalArgumentException when
        // none matches, as fromValue(3) does.
        if ((value < values.length) && (value >= 0) && (values[value].value == value)) {
            return values[value];
        } else {
        	for (final ClockTab entry : values) {
                if (entry.value == value) {
                    return entry;
                }
            }
        }
        throw new IllegalArgumentException("No enum " + ClockTab.class + " with value " + value);
    }

    private final int value;

    ClockTab() {
        value = ClockTabCounter.next++;
    }

    ClockTab(final int value) {
        this.value = value;
        ClockTabCounter.next = value + 1;
    }

    ClockTab(final ClockTab src) {
        this.value = src.value;
        ClockTabCounter.next = this.value + 1;
    }
}

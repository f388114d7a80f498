/*
 * Enum for four sides, with values 0 to 3 in declaration order drawn from SideCounter. fromName
 * throws IllegalArgumentException for an unknown name. fromValue tries the value as an index, then
 * scans, then throws.
 */
package ui.customizerjni;

public enum Side {
	TOP,
	BOTTOM,
	LEFT,
	RIGHT,
	;

    public static Side fromName(String name) {
    	return Enum.valueOf(Side.class, name);
    }

	public final int getValue() {
        return value;
    }

    public static Side fromValue(int value) {
        final Side[] values = Side.class.getEnumConstants();
        if ((value < values.length) && (value >= 0) && (values[value].value == value)) {
            return values[value];
        } else {
        	for (final Side entry : values) {
                if (entry.value == value) {
                    return entry;
                }
            }
        }
        throw new IllegalArgumentException("No enum " + Side.class + " with value " + value);
    }

    private final int value;

    Side() {
        value = SideCounter.next++;
    }

    /**
     * An explicit value resets the counter, so later constants without an argument continue from
     * value + 1.
     */
    Side(final int value) {
        this.value = value;
        SideCounter.next = value + 1;
    }

    Side(final Side src) {
        this.value = src.value;
        SideCounter.next = this.value + 1;
    }
}

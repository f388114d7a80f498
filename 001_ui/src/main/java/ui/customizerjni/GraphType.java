/*
 * Enum that pairs each constant with an int value. Constants without an argument take the next
 * GraphTypeCounter value. HACGC_POINTS(4) sets its own value and moves the counter to 5, so
 * HACGC_LINE through HACGC_GRAPH_UNKNOWN_TYPE hold 0 to 6.
 */
package ui.customizerjni;

public enum GraphType {
	HACGC_LINE,
	HACGC_PIE,
	HACGC_BAR,
	HACGC_AREA,
	HACGC_POINTS(4),
	HACGC_POINTSANDLINES,
	HACGC_GRAPH_UNKNOWN_TYPE,
	;

    public static GraphType fromName(String name) {
    	return Enum.valueOf(GraphType.class, name);
    }

	public final int getValue() {
        return value;
    }

    public static GraphType fromValue(int value) {
        final GraphType[] values = GraphType.class.getEnumConstants();
        // fromValue(4) passes the index check because values[4] holds 4. fromValue(7) is out of
        // range, finds no match in the scan, and throws.
        if ((value < values.length) && (value >= 0) && (values[value].value == value)) {
            return values[value];
        } else {
        	for (final GraphType entry : values) {
                if (entry.value == value) {
                    return entry;
                }
            }
        }
        throw new IllegalArgumentException("No enum " + GraphType.class + " with value " + value);
    }

    private final int value;

    GraphType() {
        value = GraphTypeCounter.next++;
    }

    GraphType(final int value) {
        this.value = value;
        GraphTypeCounter.next = value + 1;
    }

    GraphType(final GraphType src) {
        this.value = src.value;
        GraphTypeCounter.next = this.value + 1;
    }
}

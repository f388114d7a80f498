package ui.base.timing;

/**
 * A value of a timing corner setting (config_timing_corners): which delays of the corner are
 * analyzed. Its text is the value the Tcl command takes.
 */
public enum CornerValue {
	NONE("none"),
	MIN("min"),
	MAX("max"),
	MIN_MAX("min_max");

	private final String value;

	private CornerValue(String value) {
		this.value = value;
	}

	/** The value as config_timing_corners takes it. */
	@Override
	public String toString() {
		return value;
	}

	/** The value of the text (none, min, max or min_max); null for any other text. */
	public static CornerValue fromString(String text) {
		for (CornerValue value : values()) {
			// Case is ignored, so MIN_MAX matches too. A null text matches nothing and gives null.
			if (value.value.equalsIgnoreCase(text)) {
				return value;
			}
		}
		return null;
	}
}

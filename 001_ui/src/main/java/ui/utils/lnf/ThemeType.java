package ui.utils.lnf;

import com.incors.plaf.alloy.AlloyTheme;

/**
 * The color themes of the Alloy look, by name.
 */
public enum ThemeType {
	DEFAULT("Default");

	private final String name;

	ThemeType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The Alloy theme of this type. */
	public AlloyTheme getAlloyTheme() {
		// A new AlloyTheme on each call.
		return new AlloyTheme(name);
	}

	/** The theme of the name (any case), or null when there is none. */
	public static ThemeType fromName(String name) {
		for (ThemeType type : values()) {
			// equalsIgnoreCase is false for null, so a null name gives null.
			if (type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}

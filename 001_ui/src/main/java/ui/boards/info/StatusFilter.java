/*
 * Install-status choices, each with a display label and an index. The popup and its listeners
 * store the labels, not the constants.
 */
package ui.boards.info;

/** Enum for the install status filter */

enum StatusFilter {
	ALL("All", 0),
	INSTALLED("Installed", 1),
	UPDATES("Needs Update", 2),
	NOT_INSTALLED("Not Installed", 3);

	private final String m_name;

	private final int index;

	/**
	 * Takes the constant name, such as "UPDATES", not the label; an unknown name throws
	 * IllegalArgumentException.
	 */
	public static StatusFilter parse(String name) {
		return Enum.valueOf(StatusFilter.class, name);
	}

	private StatusFilter(String name, int index) {
		this.m_name = name;
		this.index = index;
	}

	final String getName() {
		return m_name;
	}

	/**
	 * Looks up by label; for example, "Needs Update" gives 2. No match, null included, gives -1.
	 */
	public static int indexOfLabel(String name) {
		for (StatusFilter status : StatusFilter.values()) {
			if (status.getName().equals(name)) {
				return status.index;
			}
		}
		return -1;
	}

	/**
	 * An unknown or null label falls back to ALL.
	 */
	public static StatusFilter fromLabel(String name) {
		for (StatusFilter status : StatusFilter.values()) {
			if (status.getName().equals(name)) {
				return status;
			}
		}

		return ALL;
	}
}

/*
 * Three filter states, each pairing a display label with an integer code, with lookups from a
 * label to a code or a constant.
 */
package ui.boards.info;

enum FilterStatus {
    ALL("All", 0),
    INSTALLED("Installed", 1),
    UPDATES("Needs Update", 2),
    ;

    private final String m_name;

	/**
	 * Matches constant names such as INSTALLED, not labels; an unknown name throws
	 * IllegalArgumentException.
	 */
	public static  FilterStatus parse(String s) {
		return  FilterStatus.valueOf( FilterStatus.class, s);
	}

	private final int code;
    FilterStatus(String name, int code) {
        m_name = name;
        this.code = code;
    }

    final String getName() { return m_name; }

    public static int codeFor(String name) {
        for (FilterStatus t: values()) {
            if (t.getName().equals(name)) {
                return t.code;
            }
        }
        // No label match gives -1, e.g. "Needs Update" gives 2 but "Updates" gives -1.
        return -1;
    }

    public static FilterStatus fromLabel(String st) {
        for ( FilterStatus c : values() ) {
            if ( c.getName().equals( st ) ) { return c; }
        }
        // Unknown labels fall back to ALL instead of failing.
        return FilterStatus.ALL;
    }
}

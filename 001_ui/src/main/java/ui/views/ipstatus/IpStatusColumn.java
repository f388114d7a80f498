package ui.views.ipstatus;

/**
 * Encapsulates display name & (zero-based) ordinal position of IP status table columns.
 * 
 */
public enum IpStatusColumn {
	
	/**
	 * Source file column.
	 */
	INST_NAME("Source File"),

	/**
	 * Upgrade selection checkboxes.
	 */
	UPGRADE_CHECKBOX("Upgrade"),

	/**
	 * IP status column.
	 */
	STATUS("IP Status"),

	/**
	 * Recommendation column.
	 */
	RECOMMENDATION("Recommendation"),

	/**
	 * Change log column.
	 */
	CHANGE_LOG("Change Log"),

	/**
	 * Name of IP item.
	 */
	IP_NAME("IP Name"),

	/**
	 * Current version column.
	 */
	CURR_VER("Current Version"),

	/**
	 * Recommended version column.
	 */
	TARGET_VER("Recommended Version"),

	/**
	 * License column.
	 */
	TARGET_LIC("License"),

	/**
	 * Current part column.
	 */
	CURR_PART("Current Part");

	private String displayName;

	public static IpStatusColumn fromName( String name ) {
		return IpStatusColumn.valueOf( IpStatusColumn.class, name );
	}

	private IpStatusColumn( String label ) {
		this.displayName = label;

	}
	
	public String getDisplayName() {
		return this.displayName;
	}
	
	/**
	 * The column number is the ordinal, so reordering or inserting constants changes every column
	 * index.
	 */
	public int getColumnNumber() {
		return this.ordinal();
	}
	
	public static IpStatusColumn fromColumnIndex( int index, boolean hidePart ) {
		// When hidePart is true, indexes other than 0 and 9 are shifted up by one. View index 1
		// then maps to STATUS, skipping UPGRADE_CHECKBOX, while index 9 maps straight to
		// CURR_PART. An index outside 0 to 9, including 9 shifted to 10, returns null.
		if( hidePart && index != IpStatusColumn.INST_NAME.getColumnNumber() && index != IpStatusColumn.CURR_PART.getColumnNumber() ) {
			++index;
		}

		for( IpStatusColumn column : IpStatusColumn.values() ) {
			if( column.getColumnNumber() == index ) {
				return column;
			}

		}

		return null;
	}

}

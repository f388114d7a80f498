/*
 * Enumerates the columns of the function profile table. Each constant carries an HTML header title
 * with a line break, a plain tooltip, the stat key its value is read under, and whether the figure
 * includes descendants. Lookup goes either by constant name through byName or by declaration
 * position through byIndex. Reordering the constants therefore changes what each index means.
 */
package ui.profile.report.data;

import ui.frmwork.Named;

public enum ProfileColumn implements Named
{
	ID_COL("Id", "Id", ""), 
	FUNCTION_NAME_COL("<html>Function<br>Name", "Function name", "function_name"),
	NUM_CALLS_COL("<html>Number of<br>Calls", "Number of calls", "calls"), 
	
	TOTAL_FUNCTION_TIME_COL("<html>Total Function<br>Time", "Total function time", "total_cycle_count"), 
	TOTAL_FUNCTION_TIME_PERCENT_COL("<html>Total Function<br>Time (%)", "Total function time (%)", ""), 
	TOTAL_FUNCTION_DESCENDANTS_TIME_COL("<html>Total Function +<br>Descendants Time", 
			"Total function and descendants time", "total_cycle_count", true), 
	TOTAL_FUNCTION_DESCENDANTS_TIME_PERCENT_COL("<html>Total Function +<br>Descendants Time (%)", 
			"Total function and descendants time (%)", ""), 
	
	MIN_FUNCTION_TIME_COL("<html>Min Function<br>Time", "Minimum function time", "minimum_cycle_count"), 
	AVG_FUNCTION_TIME_COL("<html>Avg Function<br>Time", 
			"Average function time", "average_cycle_count"), 
	MAX_FUNCTION_TIME_COL("<html>Max Function<br>Time", 
			"Maximum function time", "maximum_cycle_count"), 
	MIN_FUNCTION_DESCENDANTS_TIME_COL("<html>Min Function +<br>Descendants Time", 
			"Minimum function and descendants time", "minimum_cycle_count", true), 
	AVG_FUNCTION_DESCENDANTS_TIME_COL("<html>Avg Function +<br>Descendants Time", 
			"Average function and descendants time", "average_cycle_count", true), 
	MAX_FUNCTION_DESCENDANTS_TIME_COL("<html>Max Function +<br>Descendants Time", 
			"Maximum function and descendants time", "maximum_cycle_count", true),
			
	LOW_PC_COL("<html>Low PC", "Low PC", "low_pc"), 
	HIGH_PC_COL("<html>Hig PC", "High PC", "high_pc");
	
	private String m_title;
	private String tooltip;
	private String statKey;
	/**
	 * Left false by the three-argument constructor; only the four constants built with the fourth
	 * argument true report that their time includes descendants.
	 */
	private boolean includesDescendants;
	
	/**
	 * Matches the constant identifier, such as "ID_COL", not the title; Enum.valueOf throws
	 * IllegalArgumentException for an unknown name.
	 */
	public static ProfileColumn byName(String name)
	{
		return Enum.valueOf(ProfileColumn.class, name);
	}
	
	ProfileColumn(String title, String tooltip, String statKey) 
	{
		m_title = title;
		this.tooltip = tooltip;
		this.statKey = statKey;
	}
	
	ProfileColumn(String title, String tooltip, String statKey, boolean includesDescendants) 
	{
		m_title = title;
		this.tooltip = tooltip;
		this.statKey = statKey;
		this.includesDescendants = includesDescendants;
	}

	/**
	 * The name handed out through Named is the HTML title, markup and line break included.
	 */
	@Override
	public String getName() {
		return getTitle();
	}

	public String getTitle() {
		return m_title;
	}
	
	public String getTooltip() {
		return tooltip;
	}

	public String getStatKey() {
		return statKey;
	}
	
	public boolean getIncludesDescendants() {
		return includesDescendants;
	}
	
	/**
	 * Index 0 is ID_COL and 14 is HIGH_PC_COL; an index of 15 or more is rejected here with
	 * IllegalArgumentException.
	 */
	public static ProfileColumn byIndex(int index)
	{
		if (index >= ProfileColumn.values().length) {
			throw new IllegalArgumentException("no column with index: " + index);
		}
		return ProfileColumn.values()[index];
	}
}

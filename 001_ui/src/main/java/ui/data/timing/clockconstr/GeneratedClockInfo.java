/*
 * Read view of a generated-clock rename command's fields, with shared separator, brace and
 * argument-count constants.
 */
package ui.data.timing.clockconstr;

public interface GeneratedClockInfo {
	public final String SEPARATOR = " ";
	public final String openBrace = "{";
	public final String closeBrace = "}";
	
	public int ARG_COUNT = 3;
	
	public String getClockName();
	
	public String getMasterSource();
	
	public String getMasterClock();
	
	public String getSourceClocks();
	
	public String getOptions();
	
	public boolean isAutoRename();
}

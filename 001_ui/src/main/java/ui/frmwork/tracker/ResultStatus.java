/*
 * Lists the possible outcomes of a test run, each with a display label, an integer rank and colors
 * for both Swing tables and Apache POI spreadsheet cells. fromText maps displayed text, plain or
 * HTML-wrapped, back to a constant, while fromName maps a constant name. toString returns the
 * label, so the label is what tables show and what fromText compares against.
 */
package ui.frmwork.tracker;

import java.awt.Color;

import org.apache.poi.hssf.util.HSSFColor;

import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;

// The results of a test run.
enum ResultStatus {
	
	/**
	 * Arguments are label, rank, POI palette indices for background and foreground, then Swing
	 * background and foreground; the ranks are distinct and run from 2 to 10.
	 */
	PASS    ("Pass",    4, HSSFColor.LIGHT_GREEN.index, HSSFColor.BLACK.index, new Color(102, 255, 102), Color.BLACK),
	CRASH   ("Crash",  10, HSSFColor.RED.index,         HSSFColor.WHITE.index, new Color(255, 0, 0), Color.WHITE),
	IE      ("IE",      9, HSSFColor.LIGHT_ORANGE.index, HSSFColor.WHITE.index, new Color(255, 162, 0), Color.WHITE),
	TCL     ("Tcl",     8, HSSFColor.PINK.index,         HSSFColor.WHITE.index, new Color(255, 0, 255).darker(), Color.WHITE),
	SDX     ("SDx",     2, HSSFColor.DARK_BLUE.index,    HSSFColor.WHITE.index, Color.BLUE, Color.WHITE),
	ROBOT   ("Robot",   5, HSSFColor.SKY_BLUE.index,     HSSFColor.BLACK.index, Color.CYAN, Color.BLACK),
	RDI     ("RDI",     7, HSSFColor.ROSE.index,         HSSFColor.BLACK.index, Color.PINK, Color.BLACK),
	TIMEOUT ("Timeout", 6, HSSFColor.YELLOW.index,       HSSFColor.BLACK.index, new Color(255, 255, 0), Color.BLACK),
	UNKNOWN ("Unknown", 3, HSSFColor.BLACK.index,        HSSFColor.WHITE.index, Color.BLACK, Color.WHITE);

	// Rank, table colors, spreadsheet colors and display label.
	public  Integer rank;
	public  Color   background, foreground;
	public  Short   excelBackground, excelForeground;
	private String  label;

	//-----------------------------------------------------------------------------------------
	// Static methods
	//-----------------------------------------------------------------------------------------
	
	// Pre:  name is the name of a constant.
	// Post: Returns the status for the given constant name.
	static public ResultStatus fromName(String name) {
		// Enum.valueOf matches the constant name exactly, so "PASS" works but the label "Pass"
		// throws IllegalArgumentException; a null name throws NullPointerException.
		return Enum.valueOf(ResultStatus.class, name);
	}

	//-----------------------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------------------
	
	ResultStatus(String plabel, int pRank, short exbg, short exfg, Color bg, Color fg) {
		label           = plabel;
		rank            = pRank;
		excelBackground = exbg;
		excelForeground = exfg;
		background      = bg;
		foreground      = fg;
	}
	
	//-----------------------------------------------------------------------------------------
	// Public methods
	//-----------------------------------------------------------------------------------------
	
	// Pre:  None.
	// Post: Returns a status, given a string
	public static ResultStatus fromText(String s) {
		
		// A null s throws here. Only HTML text is stripped, normalized and trimmed; plain text is
		// compared as given, so " Pass" with a leading space yields UNKNOWN.
		if ( s.contains("<html>") ) {
			s = StringUtils2.normalize(TextUtils2.stripHtml(s)).trim();
		}
		for (ResultStatus rs : ResultStatus.values()) {
			// Case-sensitive label match where the first hit wins: "Timeout" gives TIMEOUT, while
			// "timeout" falls through to UNKNOWN.
			if ( rs.label.equals(s) ) return rs;
		}
		return UNKNOWN;
	}

	// Prints the status as a pretty string.
	@Override
	public String toString() {
		return label;
	}
}

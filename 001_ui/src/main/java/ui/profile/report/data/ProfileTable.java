/*
 * Builds the rows of a function profile table for one profile section from its XML profile file.
 * The constructor locates the file through ProfileReportUtils, loads its tree and walks every
 * function entry. Each entry becomes a fixed array of fifteen ProfileCell objects, and its two
 * total times are added into running sums. Callers then read the rows directly, or query one
 * column across all rows for its maximum or for a per-row value map. Rows are built only once, in
 * the constructor.
 */
package ui.profile.report.data;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.report.aie.AieProfileReport;
import app.report.aie.profile.ProfileReportUtils;
import app.report.aie.profile.ProfileSection;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.swing.xmltree.XmlNode;
import ui.utils.swing.xmltree.XmlTreeModel;

public class ProfileTable 
{
	/**
	 * Every array holds its cells in the order built in buildRows, starting with the ID cell. A
	 * missing profile file or an empty function list leaves this list empty.
	 */
	private List<ProfileCell[]> rows = new  ArrayList<ProfileCell[]>();
	private ProfileSection node;
	private String profileName;
	/**
	 * Sums of the parsed total function time and of total function plus descendants time over
	 * every row, filled during construction.
	 */
	public int totalTimeSum = 0;
	public int totalDescendantsTimeSum = 0;
	
	public ProfileTable(ProfileSection node, String profileName, AieProfileReport aieReport)
	{
		this.node = node;
		this.profileName = profileName;
		buildRows(aieReport);
	}

	public List<ProfileCell[]> getRowData() {
		return rows;
	}

	/**
	 * Scans every row for the first cell of the given column and keeps the largest integer value.
	 * The result starts at 0, so an empty table, or a column whose cells all read as -1, yields 0;
	 * values 5, -1 and 12 give 12.
	 */
	public Integer getMaxColumnValue(ProfileColumn column)
	{
		int max = 0;
		Iterator<ProfileCell[]> rowIter = rows.iterator();
		
		while (rowIter.hasNext()) {
			ProfileCell[] row = rowIter.next();
			for (ProfileCell cell : row) {
				if (cell.getColumn() == column) {
					int value = cell.getIntValue();
					max = Math.max(max, value);
					break;
				}
			}
		}
		return max;
	}
	
	/**
	 * Keys each entry by the text of the row's ID cell, which is the row counter as a string such
	 * as "3", not the function name. The key is picked up only if the ID cell comes before the
	 * requested column in the row. A row without the column adds nothing.
	 */
	public Map<String,Integer> getColumnValueMap(ProfileColumn column)
	{
		Map<String,Integer> result = new HashMap<String,Integer>(); 
		
		for(ProfileCell[] row : rows) {
			String functionName = null;
			int value = -1;
	
			for (ProfileCell cell : row) {
				// get row id
				if (cell.getColumn() == ProfileColumn.ID_COL) {
					functionName = cell.getStringValue();
				}
				// get column value
				else if (cell.getColumn() == column) {
					value = cell.getIntValue();
					result.put(functionName, value);
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * Stops quietly when no profile file is found for this section and profile name, or when the
	 * file yields no function entries. The section's user object is cast and passed as the column
	 * that selects the function entries.
	 */
	private void buildRows(AieProfileReport report)
	{
		File file = ProfileReportUtils.findProfileFile(report, node, profileName, report.getFiles());
		if (file == null) {
			return;
		}
		
		// load document
		XmlTreeModel document = ProfileReportUtils.loadTree(report, file);
				
		// collect function entries
		List<XmlNode> functions = ProfileReportUtils.getFunctionEntries(report, file, (ProfileColumn)node.getUserObject());
		
		if (!CollectionUtils.isNotEmpty(functions)) {
			return;
		}
		
		// create rows
		int id = 0;
		for(XmlNode entry : functions) {
			// Row IDs are 1-based and follow the order of the function entries.
			id++;
						
			// extract function name, number of calls, and low/high PC information
			String funName = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.FUNCTION_NAME_COL);
			String numCalls = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.NUM_CALLS_COL);
			String lowPc = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.LOW_PC_COL);
			String highPc = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.HIGH_PC_COL);
			
			String totalFunctionTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.TOTAL_FUNCTION_TIME_COL);
			// Each total is parsed and added to its sum as soon as it is read, so the sums cover
			// exactly the entries turned into rows below.
			totalTimeSum +=  Integer.parseInt(totalFunctionTime);
			String totalFunctionDescendantsTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.TOTAL_FUNCTION_DESCENDANTS_TIME_COL);
			totalDescendantsTimeSum += Integer.parseInt(totalFunctionDescendantsTime);
			
			String minFunctionTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.MIN_FUNCTION_TIME_COL);
			String minFunctionDescendantsTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.MIN_FUNCTION_DESCENDANTS_TIME_COL);
			
			String avgFunctionTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.AVG_FUNCTION_TIME_COL);
			String avgFunctionDescendantsTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.AVG_FUNCTION_DESCENDANTS_TIME_COL);
			
			String maxFunctionTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.MAX_FUNCTION_TIME_COL);
			String maxFunctionDescendantsTime = ProfileReportUtils.getColumnText(document, entry, ProfileColumn.MAX_FUNCTION_DESCENDANTS_TIME_COL);
			
			rows.add(
					new ProfileCell[] { new ProfileCell(ProfileColumn.ID_COL, StringUtils2.toString(id)), 
							new ProfileCell(ProfileColumn.FUNCTION_NAME_COL, funName), 
							new ProfileCell(ProfileColumn.NUM_CALLS_COL, numCalls),
							
							new ProfileCell(ProfileColumn.TOTAL_FUNCTION_TIME_COL, totalFunctionTime), 
							new ProfileCell(ProfileColumn.TOTAL_FUNCTION_TIME_PERCENT_COL, "TBD"),
							new ProfileCell(ProfileColumn.TOTAL_FUNCTION_DESCENDANTS_TIME_COL, totalFunctionDescendantsTime),
							new ProfileCell(ProfileColumn.TOTAL_FUNCTION_DESCENDANTS_TIME_PERCENT_COL, "TBD"),
							
							new ProfileCell(ProfileColumn.MIN_FUNCTION_TIME_COL, minFunctionTime),
							new ProfileCell(ProfileColumn.AVG_FUNCTION_TIME_COL, avgFunctionTime),
							new ProfileCell(ProfileColumn.MAX_FUNCTION_TIME_COL, maxFunctionTime),
							
							new ProfileCell(ProfileColumn.MIN_FUNCTION_DESCENDANTS_TIME_COL, minFunctionDescendantsTime),
							new ProfileCell(ProfileColumn.AVG_FUNCTION_DESCENDANTS_TIME_COL, avgFunctionDescendantsTime),
							new ProfileCell(ProfileColumn.MAX_FUNCTION_DESCENDANTS_TIME_COL, maxFunctionDescendantsTime),
							
							new ProfileCell(ProfileColumn.LOW_PC_COL, lowPc), 
							new ProfileCell(ProfileColumn.HIGH_PC_COL, highPc) });
		}
	}
}

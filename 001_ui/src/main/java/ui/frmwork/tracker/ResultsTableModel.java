package ui.frmwork.tracker;

import javax.swing.table.DefaultTableModel;

import com.jidesoft.grid.HeaderLineWrapModel;

/**
 * The results table: one row per filtered test, with its name, owner, type, tags and level, then
 * one column per filtered build holding the result of the test in that build.
 */
class ResultsTableModel extends DefaultTableModel implements HeaderLineWrapModel
{
	/** The columns before the first build column. */
	static final int FIXED_COLUMNS = 5;

	ResultsTableModel(TestTracker tracker)
	{
		super();

		this.tracker = tracker;
	}

	public int getColumnCount()
	{
		// Five fixed columns come first, then one per filtered build; with 3 builds there are 8
		// columns.
		return FIXED_COLUMNS + tracker.filterBuilds.size();
	}

	public int getRowCount()
	{
		// The superclass constructor asks before the tracker is set.
		return (tracker == null) ? 0 : tracker.filterTestNames.size();
	}

	/**
	 * The fixed columns give the test's details; a build column gives the status of its result,
	 * marked as the spreadsheet marks it, or null when the test has no result in that build.
	 */
	public Object getValueAt(int row, int column)
	{
		switch (column)
		{
			case 0:
				return tracker.filterTestNames.get(row);
			case 1:
				return tracker.getOwnerAt(row);
			case 2:
				return tracker.getType(row);
			case 3:
				return tracker.getTagsAt(row);
			case 4:
				return tracker.getLevelAt(row);
			default:
				break;
		}
		// A build column maps to a build index: with five fixed columns, column 7 is build 2.
		int build = column - FIXED_COLUMNS;
		// The dates can be fewer than the builds that set the column count; a column with no date
		// shows an empty cell.
		if (build >= tracker.filterDates.size())
		{
			return null;
		}
		// Results are keyed by the test name followed by the build's date in parentheses, as "name
		// (date)".
		TestResult result = tracker.filterTests.get(tracker.filterTestNames.get(row) + " ("
				+ tracker.filterDates.get(build).toString() + ")");
		if (result == null)
		{
			return null;
		}
		// The first flag that holds decides the text, so a result that is both resource-missing
		// and flaky shows "(RM)", not "Hang".
		if (result.resourceMissing)
		{
			return result.status.toString() + " (RM)";
		}
		if (result.expectedFail)
		{
			return result.status.toString() + " (EXFL)";
		}
		// A flaky result shows "Hang" alone, without its status.
		if (result.flaky)
		{
			return "Hang";
		}
		if (result.ignored)
		{
			return result.status.toString() + " (Pass)";
		}
		return result.status.toString();
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return "Test";
			case 1:
				return "Owner";
			case 2:
				return "Type";
			case 3:
				return "Tags";
			case 4:
				return "Level";
			default:
				int build = column - FIXED_COLUMNS;
				// A header past the last build is empty rather than an error.
				return (build < tracker.filterBuilds.size()) ? tracker.filterBuilds.get(build) : "";
		}
	}

	public Class<?> getColumnClass(int column)
	{
		// Only the Level column is declared Integer; every other column, the build columns
		// included, is String.
		return (column == 4) ? Integer.class : String.class;
	}

	public int getMaximumRows(int column)
	{
		// A build header shows its label and its test count on two lines.
		return 3;
	}

	public int getMinimumRows(int column)
	{
		return -1;
	}

	public int getPreferredWidth(int column)
	{
		return -1;
	}

	public int getPreferredRows(int column)
	{
		return -1;
	}

	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
}

package ui.frmwork.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.utils.table.TableModelBase;

/**
 * The resources coverage tree: under the "Classes" root, one node per group of resource keys
 * (a class of texts, the commands, the dialogs), each with a node per key, and per node how often
 * the robot tests use it, who owns it and where it is defined. See ResultNode for the cells.
 */
class CoverageTableModel extends TableModelBase<ResultNode>
{
	/**
	 * The order of these names fixes the column indices that the ResultNode cells must follow.
	 */
	private static final String[] COLUMN_NAMES = { "Name", "Usage", "Coverage", "Used", "Total", "Project",
			"Description", "Owner", "Component", "Package" };

	CoverageTableModel(TestTracker tracker, List<ResultNode> rows)
	{
		super(rows);

		// Set after super(rows), so the superclass constructor cannot see the tracker.
		this.tracker = tracker;
	}

	/** Builds the tree from the resource groups that the tracker collected, in name order. */
	void init()
	{
		// Group names are sorted so the tree lists them in name order; all groups hang under this
		// one root row.
		ArrayList<String> groups = new ArrayList<String>(tracker.resourceGroups.keySet());
		Collections.sort(groups);
		addRow(new ResultNode(tracker, groups, true));
	}

	@Override
	public int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column)
	{
		// A column outside 0..9 throws.
		return COLUMN_NAMES[column];
	}

	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
}

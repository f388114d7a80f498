package ui.frmwork.tracker;

import javax.swing.table.DefaultTableModel;

/**
 * The resource keys that the coverage found, in name order, each with the number of robot sources
 * that use it (an output that shows it counts once).
 */
class ResourcesModel extends DefaultTableModel
{
	ResourcesModel(TestTracker tracker)
	{
		super();

		this.tracker = tracker;
	}

	public int getColumnCount()
	{
		// Always two columns, resource and usage; values come from tracker.coverageRows, not from
		// the superclass's data.
		return 2;
	}

	public int getRowCount()
	{
		// The superclass constructor asks before the tracker is set.
		return (tracker == null) ? 0 : tracker.coverageRows.size();
	}

	public Object getValueAt(int row, int column)
	{
		// Column 0 is the key, and every other column is its usage count.
		return (column == 0) ? tracker.coverageRows.get(row).getFirst() : tracker.coverageRows.get(row).getSecond();
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public String getColumnName(int column)
	{
		return (column == 0) ? "Resource" : "Usage";
	}

	public Class<?> getColumnClass(int column)
	{
		// Integer makes a sorter order the usage counts by number, not as text.
		return (column == 0) ? String.class : Integer.class;
	}

	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
}

package ui.frmwork.tracker;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Changelist table read straight from tracker.changeLists, so it always reflects that list's
 * current contents.
 */
class ChangelistTableModel extends DefaultTableModel implements HeaderLineWrapModel
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	// 				

	/// <summary>
	/// Makes the changelist table model.
	/// </summary>
	ChangelistTableModel(TestTracker tracker)
	{
		// changeLists must not be empty, because next() on an empty list throws. The getRowCount
		// and getColumnCount overrides, not these constructor sizes, decide what is shown.
		super(tracker.changeLists.size() + 1, ((List) tracker.changeLists.iterator().next()).size() + 1);

		this.tracker = tracker;
	}


	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// Overridden to return the number of columns in this model.
	/// </summary>
	public int getColumnCount()
	{
		// Unlike the build table, there is no generated number column. The width comes from the
		// first entry.
		return ((List) tracker.changeLists.iterator().next()).size();
	}


	/// <summary>
	/// Overridden to return the number of rows in this table model.
	/// </summary>
	public int getRowCount()
	{
		// The superclass constructor asks for the row count before tracker is assigned.
		if (tracker == null)
			return 0;
		return tracker.changeLists.size();
	}


	/// <summary>
	/// Overridden to return the value at the specified cell.
	/// </summary>
	public Object getValueAt(int row, int column)
	{
		String result;

		// Every cell must hold a String, or the cast throws.
		result = (String) ((List) tracker.changeLists.get(row)).get(column);
		switch (column)
		{
			case 1:
				// The first five characters are dropped, so "abcdeXYZ" shows as "XYZ". A value
				// shorter than five characters throws StringIndexOutOfBoundsException.
				return result.substring(5);
			default:
				break;
		}
		return result;
	}


	/// <summary>
	/// Overridden to indicate that no cells in this table model are editable.
	/// </summary>
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}


	/// <summary>
	/// Overridden to return the column names.
	/// </summary>
	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return "Changelist";
			case 1:
				return "Date";
			case 2:
				return "User";
			case 3:
				return "Description";
			default:
				return "";
		}
	}


	/// <summary>
	/// Overridden to return the class of the objects in the specified column.
	/// </summary>
	public Class<?> getColumnClass(int column)
	{
		return String.class;
	}


	//
	//-----------------------------------------------------------------------------
	// Interface Implementations: HeaderLineWrapModel
	//-----------------------------------------------------------------------------
	//

	public int getMaximumRows(int column)
	{
		return 2;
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


	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
}

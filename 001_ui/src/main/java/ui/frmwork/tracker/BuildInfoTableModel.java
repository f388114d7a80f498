package ui.frmwork.tracker;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import ui.utils.files.FileUtils2;

/**
 * Build history table. Column 0 is a 1-based row number and later columns show the list elements
 * shifted by one.
 */
class BuildInfoTableModel extends DefaultTableModel implements HeaderLineWrapModel
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// Makes the build history table model.
	/// </summary>
	BuildInfoTableModel(TestTracker tracker, List list)
	{
		// The list must not be empty, because next() on an empty list throws. The column count
		// comes from the first row plus the number column.
		super(list.size() + 1, ((List) list.iterator().next()).size() + 1);

		this.tracker = tracker;
		rows		 = list;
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
		if (rows == null)
		{
			return 0;
		}
		// Every row is assumed to be as wide as the first one.
		return ((List) rows.iterator().next()).size() + 1;
	}


	/// <summary>
	/// Overridden to return the number of rows in this table model.
	/// </summary>
	public int getRowCount()
	{
		if (rows == null)
		{
			return 0;
		}
		return rows.size();
	}


	/// <summary>
	/// Overridden to return the value at the specified cell.
	/// </summary>
	public Object getValueAt(int row, int column)
	{
		Object result;

		if (column == 0)
		{
			return row + 1;
		}
		// Table columns are one ahead of list indices because column 0 is generated.
		result = ((List) rows.get(row)).get(column - 1);
		if (column == 8)
		{
			// The Path column shows only the parent of the stored path.
			return FileUtils2.getParentPath((String) result);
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
				return "#";
			case 1:
				return "User";
			case 2:
				return "Build Date";
			case 3:
				return "Build";
			case 4:
				return "Timezone";
			case 5:
				return "Version";
			case 6:
				return "OS";
			case 7:
				return "Preview";
			case 8:
				return "Path";
			default:
				return "";
		}
	}


	/// <summary>
	/// Overridden to return the class of the objects in the specified column.
	/// </summary>
	public Class<?> getColumnClass(int column)
	{
		if (column == 0)
		{
			return Integer.class;
		}
		if (column == 2)
		{
			// Declaring Date lets the table use its date renderer and sorting for this column.
			return Date.class;
		}
		return String.class;
	}


	//
	//-----------------------------------------------------------------------------
	// Interface Implementations: HeaderLineWrapModel
	//-----------------------------------------------------------------------------
	//

	public int getMaximumRows(int column)
	{
		// Header text may wrap onto at most two lines.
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
	// Data members
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;

	/// <summary>
	/// List of rows.
	/// </summary>
	private List<List<Object>> rows = null;
}

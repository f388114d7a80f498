/*
 * Holds the memory chips shown by MemoryTable and maps each chip to six column values. The
 * constructor loads the devices of the table's platform data at once; later setRows calls replace
 * the whole list and fire a data-changed event so views refresh. Cell values are read from the
 * chip on each getValueAt call.
 */
package app.galmevel;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.fpga.memory.MemoryChip;
import ui.data.prefs.DataObject;
import ui.utils.StringUtils2;

/**
 * Six-column model over MemoryChip rows; the column order matches the constants in MemoryTable.
 */
class MemoryTableModel extends AbstractTableModel
{
	/**
	 * Package-visible so MemoryTable.getItemAt can index it directly.
	 */
	ArrayList<MemoryChip> rows = new ArrayList<>();
	final MemoryTable table;

	MemoryTableModel(MemoryTable table)
	{
		this.table = table;
		// Requires table.memory and its platform data to be non-null; MemoryTable builds this
		// model only after checking the platform data.
		setRows(table.memory.getPlatformData().getDevices().iterator());
	}

	public void setRows(Iterator iterator)
	{
		// Clearing first means an empty iterator leaves zero rows.
		this.rows.clear();
		while (iterator.hasNext())
		{
			// A non-MemoryChip element throws ClassCastException partway through, leaving rows
			// partly filled and no change event fired.
			MemoryChip item = (MemoryChip) (DataObject) iterator.next();
			this.rows.add(item);
		}
		fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return 6;
	}

	@Override
	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return "Name";
			case 1:
				return "Type";
			case 2:
				return "Used";
			case 3:
				return "Size (kB)";
			case 4:
				return "Base Address";
			case 5:
				return "SLR";

		}
		// Other indexes fall back to AbstractTableModel's spreadsheet-style names, such as A, B,
		// C.
		return super.getColumnName(column);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		MemoryChip row = rows.get(rowIndex);
		switch (columnIndex)
		{
			case 0:
				return row.getName();
			case 1:
				return  row.getTypeLabel();
			case 2:
				// A Boolean, matching the Boolean column class reported for column 2.
				return row.isUsed();
			case 3:
				return  row.getSize();
			case 4:
				// The raw base address is turned into display text by StringUtils2.formatAddress.
				return  StringUtils2.formatAddress(row.getBaseAddress());
			case 5:
				return row.getSlr();
			default:
				// Column indexes outside 0 to 5 show the text <Error> instead of throwing.
				return "<Error>";
		}
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			case 2:
				return Boolean.class;
			case 0:
			case 1:
			case 3:
			case 4:
			case 5:
				return String.class;
		}
		// Every column but Used reports String, as do unknown indexes.
		return String.class;
	}
}

/*
 * Serves as the Swing table model for the stall table. It answers each value, type, title and
 * tooltip on demand from the compute unit entries in the owning StallExecTable's profile summary,
 * and maps column indices through StallExecColumn.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.profile.ComputeUnitEntry;

class StallExecTableModel
		extends AbstractTableModel
		implements ToolTipSupport {

	final StallExecTable parentTable;

	StallExecTableModel(StallExecTable table) {
		super();
		parentTable = table;
	}

	// Tell listeners that every row may have changed; the iterator is not used
	public void setData(Iterator it) {
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return StallExecColumn.values().length;
	}

	@Override
	public int getRowCount() {
		// Needs the table's profileData2 to be set. An empty summary gives zero rows, and isEmpty
		// then returns true.
		return parentTable.profileData2.getEntriesCount();
	}

	public boolean isEmpty() {
		return getRowCount() <= 0;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		StallExecColumn col = StallExecColumn.fromIndex(columnIndex);
		// The execution count is an Integer and the unit name a String; the run time and the three
		// stall columns fall to Float, which matches the floats getValueAt returns.
		switch (col) {

			case EXEC_COUNT_COL:
				return Integer.class;

			case COMPUTE_UNIT_COL:
				return String.class;

			default:
				return Float.class;
		}

	}

	@Override
	public String getColumnName(int columnIndex) {
		return StallExecColumn.fromIndex(columnIndex).getTitle();
	}

	@Override
	public Object getValueAt(int row, int col) {

		// Look up the item in the array list
		ComputeUnitEntry entry = parentTable.profileData2.getEntry(row);

		// Dispatch according to the specified column index
		StallExecColumn dcol = StallExecColumn.fromIndex(col);
		// The time columns return the unformatted float behind each entry's value object, so
		// StallExecRenderers' NumberRenderer decides how many significant digits to show.
		switch (dcol) {
			
			case EXEC_COUNT_COL:   
				return entry.getExecCount();
			case RUN_TIME_COL:
				return entry.getRunTime().getValue();
			case KERNEL_DATAFLOW_STALLS:
				return entry.getDataflowStalls().getValue();
			case EXTERNAL_MEM_STALLS:
				return entry.getExternalMemStalls().getValue();
			case KERNEL_PIPE_STALLS:
				return entry.getPipeStalls().getValue();

			case COMPUTE_UNIT_COL:
				return entry.getInfo().getName();

			default:
				// Any column index without a case gives an empty cell.
				return null;
		}
	}

	//------------------------------------------------------------------
	// ToolTips
	//------------------------------------------------------------------

	@Override
	public String getToolTipText(int col) {
		return StallExecColumn.fromIndex(col).getTooltip();
	}

}

/*
 * Read-only model over the owning table's functionStalls, where each row is the entry at that
 * index. Each column maps to a FunctionStallColumn through fromIndex, and values are fetched on
 * every call.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.ComputeUnitInfo;
import ui.data.model.device.FunctionStall;

class FunctionStallTableModel extends AbstractTableModel implements ToolTipSupport {
	FunctionStallTableModel(FunctionStallTable stallTable) {
		super();
		table = stallTable;
	}

	public void refresh(Iterator triggerIt) {
	}

	@Override
	public int getColumnCount() {
		// Column order and count follow the FunctionStallColumn constants.
		return FunctionStallColumn.values().length;
	}

	@Override
	public int getRowCount() {
		return table.functionStalls.getEntriesCount();
	}

	public boolean isEmpty() {
		return getRowCount() <= 0;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Compute unit and function columns are text, and every other column is Float;
		// FunctionStallRenderers gives the numeric stall columns a NumberRenderer.
		FunctionStallColumn selectedCol = FunctionStallColumn.fromIndex(columnIndex);
		switch (selectedCol) {
		case COMPUTE_UNIT_COL:
		case FUNCTION_COL:
			return String.class;
		default: // all other columns are floats
			break;
		}

		return Float.class;
	}

	@Override
	public String getColumnName(int col) {
		FunctionStallColumn selectedcol = FunctionStallColumn.fromIndex(col);
		return selectedcol.getTitle();
	}

	@Override
	public Object getValueAt(int rowIdx, int colIdx) {
		FunctionStall entry = table.functionStalls.getEntry(rowIdx);
		FunctionStallColumn selectedCol = FunctionStallColumn.fromIndex(colIdx);
		switch (selectedCol) {
		case RUN_TIME_COL:
			// Run time is a wrapped value and is unwrapped here, while the stall values are
			// returned as stored.
			return entry.getRunTime().getValue();
		case KERNEL_DATAFLOW_STALLS:
			return entry.getKernelDataflowStalls();
		case EXTERNAL_MEM_STALLS:
			return entry.getExternalMemStalls();
		case KERNEL_PIPE_STALLS:
			return entry.getKernelPipeStalls();
		case COMPUTE_UNIT_COL: {
			ComputeUnitInfo cui = entry.getComputeUnit();
			// The same name keys the summary map in FunctionStallTable.
			return cui.getName();
		}
		case FUNCTION_COL: {
			return entry.getFunction();
		}
		default:
			break;
		}

		// A column without a case here yields null.
		return null;
	}

	@Override
	public String getToolTipText(int col) {
		// Header tooltips come from the column constant.
		FunctionStallColumn selectedcol = FunctionStallColumn.fromIndex(col);
		return selectedcol.getTooltip();
	}

	final FunctionStallTable table;
}

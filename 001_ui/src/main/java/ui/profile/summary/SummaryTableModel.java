/*
 * Table model over a ComputeUnitTable's report, with one row per ComputeEntry and one column per
 * ReportColumn constant. Cell values are read from the entry on each call. refresh fires a full
 * data change so the table re-reads every cell.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.ComputeEntry;
import ui.data.device.ComputeUnitInfo;
import ui.analyzer.config.AppContext2;

class SummaryTableModel extends AbstractTableModel implements ToolTipSupport {
	SummaryTableModel(ComputeUnitTable cuTable) {
		owner = cuTable;

	}

	public void refresh(Iterator triggerIt) {
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return owner.report.getEntriesCount();
	}

	@Override
	public int getColumnCount() {
		return ReportColumn.values().length;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		// Call counts are Integer, name and flag columns are String, and all remaining columns are
		// Float, including maximum parallel and utilization.
		ReportColumn colSelect = ReportColumn.fromIndex(columnIndex);
		switch (colSelect) {
		case CALLS_COL:
			return Integer.class;
		case COMPUTE_UNIT_COL:
		case DATAFLOW_EXE_COL:
		case KERNEL_COL:
		case DEVICE_COL:
		case DATAFLOW_ACC_COL:
			return String.class;
		default:
			break;
		}
		return Float.class;
	}

	@Override
	public String getColumnName(int col) {
		ReportColumn rptCol = ReportColumn.fromIndex(col);
		return rptCol.getTitle();
	}

	@Override
	public Object getValueAt(int row, int col) {
		ComputeEntry entry = owner.report.getEntry(row);
		// A null entry gives a null cell.
		if (entry == null) {
			return null;
		}

		ReportColumn rptCol = ReportColumn.fromIndex(col);

		switch (rptCol) {
		case CALLS_COL:
			return entry.getCalls();
		case MAX_PARALLEL_COL:
			return entry.getMaxParallel();
		case CLOCK_FREQ_COL:
			// Time and frequency values are wrapped, so they are unwrapped here.
			return entry.getClockFreq().getValue();
		case TOTAL_TIME_COL:
			return entry.getTotalTime().getValue();
		case MIN_TIME_COL:
			return entry.getMinTime().getValue();
		case AVG_TIME_COL:
			return entry.getAvgTime().getValue();
		case MAX_TIME_COL:
			return entry.getMaxTime().getValue();
		case COMPUTE_UNIT_COL:
			ComputeUnitInfo cui = entry.getComputeUnit();
			return cui.getName();
		case DATAFLOW_EXE_COL: {
			// The flag is shown as Yes or No text.
			return entry.isDataflowExe() ? "Yes" : "No";
		}
		case KERNEL_COL: {
			return entry.getComputeUnit().getKernel().getName();
		}
		case DEVICE_COL:
			return entry.getDevice().getName();
		case DATAFLOW_ACC_COL:
			return entry.getDataflowAcc();
		case UTILIZATION_COL: {
			// Utilization sets the entry's total time against its device's total from
			// ProfileSummaryReport.getDeviceTime, using AppContext2.computePercent.
			return AppContext2.computePercent(entry.getTotalTime().getValue(),
					ProfileSummaryReport.getDeviceTime(owner.getProfileData(), entry.getDevice()));
		}
		default:
			break;
		}

		// Reached only for a ReportColumn that has no case here.
		return "<Error>";
	}

	@Override
	public String getToolTipText(int col) {
		ReportColumn rptCol = ReportColumn.fromIndex(col);
		return rptCol.getTooltip();
	}

	final ComputeUnitTable owner;
}

/*
 * Four-column table model of resource name, used amount, available amount and utilization percent,
 * with two storage modes. The ResourceData constructor keeps the data plus the indexes of
 * qualifying rows and computes each cell on request. The UtilizationSource and ResourceStore
 * constructors copy qualifying resources into m_values up front. getRowCount and getValueAt choose
 * the mode by whether m_values is null.
 */
package ui.views.utilization;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.common.ResourceData;
import ui.data.device.part.Part;
import ui.utils.collections.tuples.ValueRecord;
import ui.views.gadgetpane.utilization.summary.proto.UtilizationSource;
import ui.views.ratio.UtilizationMath;
import ui.views.utilization2.ResourceEntry;
import ui.views.utilization2.ResourceStore;

public class UtilizationTableModel extends AbstractTableModel {

	private static final int COLUMN_COUNT = 4;
	private String columnNames[] = new String[COLUMN_COUNT];
	private ResourceData data;
	private Part device;
	/**
	 * Set only by the UtilizationSource and ResourceStore constructors; when it is non-null the
	 * precomputed mode is used, even if the list is empty.
	 */
	private ArrayList<ValueRecord<String, Float, Float, Float>> m_values;
	/**
	 * Indexes into the ResourceData whose used and capacity are both positive; set only in
	 * ResourceData mode.
	 */
	private ArrayList<Integer> validRows;

	public UtilizationTableModel(ResourceData data, Part device, String title) {
		columnNames[0] = "Resource";

		// Only the exact title "Implemented Utilization" names the second column "Utilization";
		// any other title gives "Estimation".
		String sectionName = title.equals("Implemented Utilization") ? "Utilization" : "Estimation";
		columnNames[1] = sectionName;
		columnNames[2] = "Available";
		columnNames[3] = "Utilization %";
		this.data = data;
		this.device = device;

		validRows = new ArrayList<Integer>();
		for (int i = 0; i < this.data.getResourceCount(); i++) {
			// Rows with zero or negative used or capacity are hidden, so table row 0 can map to a
			// later resource index such as 3.
			if (this.data.getUsed(i) > 0 && this.data.getCapacity(device, i) > 0) {
				validRows.add(i);
			}
		}

	}

	public UtilizationTableModel(final UtilizationSource _src, final boolean title) {
		UtilizationSource source = _src;
		columnNames[0] = "Resource";

		// true names the second column "Utilization", false names it "Estimation".
		String sectionName = title ? "Utilization" : "Estimation";
		columnNames[1] = sectionName;
		columnNames[2] = "Available";
		columnNames[3] = "Utilization %";

		m_values = new ArrayList<ValueRecord<String, Float, Float, Float>>(8);
		// Implemented used and available values are taken when the source has them and estimated
		// ones otherwise; the percent is the source's utilization value.
		addValue("LUT", source.hasLutUsed() ? source.getLutUsedImpl() : source.getLutUsedEst(), source.hasLutAvailable() ? source.getLutAvailableImpl() : source.getLutAvailableEst(), source.getLutUtilization());
		addValue("LUTRAM", source.hasLutRamUsed() ? source.getLutRamUsedImpl() : source.getLutRamUsedEst(), source.hasLutRamAvailable() ? source.getLutRamAvailableImpl() : source.getLutRamAvailableEst(), source.getLutRamUtilization());
		addValue("FF", source.hasFfUsed() ? source.getFfUsedImpl() : source.getFfUsedEst(), source.hasFfAvailable() ? source.getFfAvailableImpl() : source.getFfAvailableEst(), source.getFfUtilization());
		addValue("BRAM", source.hasBramUsed() ? source.getBramUsedImpl() : source.getBramUsedEst(), source.hasBramAvailable() ? source.getBramAvailableImpl() : source.getBramAvailableEst(), source.getBramUtilization());
		addValue("URAM", source.hasUramUsed() ? source.getUramUsedImpl() : source.getUramUsedEst(), source.hasUramAvailable() ? source.getUramAvailableImpl() : source.getUramAvailableEst(), source.getUramUtilization());
		addValue("DSP", source.hasDspUsed() ? source.getDspUsedImpl() : source.getDspUsedEst(), source.hasDspAvailable() ? source.getDspAvailableImpl() : source.getDspAvailableEst(), source.getDspUtilization());
		addValue("IO", source.hasIoUsed() ? source.getIoUsedImpl() : source.getIoUsedEst(), source.hasIoAvailable() ? source.getIoAvailableImpl() : source.getIoAvailableEst(), source.getIoUtilization());
		addValue("GT", source.hasGtUsed() ? source.getGtUsedImpl() : source.getGtUsedEst(), source.hasGtAvailable() ? source.getGtAvailableImpl() : source.getGtAvailableEst(), source.getGtUtilization());
		addValue("BUFG", source.hasBufgUsed() ? source.getBufgUsedImpl() : source.getBufgUsedEst(), source.hasBufgAvailable() ? source.getBufgAvailableImpl() : source.getBufgAvailableEst(), source.getBufgUtilization());
		addValue("MMCM", source.hasMmcmUsed() ? source.getMmcmUsedImpl() : source.getMmcmUsedEst(), source.hasMmcmAvailable() ? source.getMmcmAvailableImpl() : source.getMmcmAvailableEst(), source.getMmcmUtilization());
		addValue("PLL", source.hasPllUsed() ? source.getPllUsedImpl() : source.getPllUsedEst(), source.hasPllAvailable() ? source.getPllAvailableImpl() : source.getPllAvailableEst(), source.getPllUtilization());
		addValue("PCIe", source.hasPcieUsed() ? source.getPcieUsedImpl() : source.getPcieUsedEst(), source.hasPcieAvailable() ? source.getPcieAvailableImpl() : source.getPcieAvailableEst(), source.getPcieUtilization());
	}

	public UtilizationTableModel(final ResourceStore resourceStore) {
		columnNames[0] = "Resource";
		columnNames[1] = "Utilization";
		columnNames[2] = "Available";
		columnNames[3] = "Utilization %";

		final ArrayList<String> resourceNames = resourceStore.getResourceNames();

		m_values = new ArrayList<ValueRecord<String, Float, Float, Float>>(resourceNames.size());
		for (String description : resourceNames) {
			ResourceEntry resourceEntry = resourceStore.getResource(description, description);
			// A missing entry or one with a used amount of zero or less gets no row. The ratio is
			// scaled to a percent, so 0.452 is stored as about 45.2.
			if (resourceEntry != null && resourceEntry.getUsed() > 0) {
				addValue(description, resourceEntry.getUsed(), resourceEntry.getAvailable(), resourceEntry.getUtilizationRatio() * 100.0F);
			}
		}
	}

	private void addValue(final String name, final float used, final float available, final float percentReal) {
		// A resource with a zero used or available amount gets no row, and the stored percent is
		// the unconverted value.
		if (used != 0 && available != 0) {
			int percentInt = UtilizationMath.toDisplayInt(percentReal, false);
			percentInt = (percentInt == 0) ? 1 : percentInt;

			m_values.add(new ValueRecord<String, Float, Float, Float>(name, used, available, percentReal));
		}
	}

	@Override
	public String getColumnName(final int column) {
		return columnNames[column];
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public int getRowCount() {
		return m_values != null ? m_values.size() : validRows.size();
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		if (m_values != null) {
			switch (columnIndex) {
			case 0:
				return m_values.get(rowIndex).getName();
			case 1:
				// whole numbers are shown as integers
				final float USED = m_values.get(rowIndex).getUsed();
				// A fractional part above 0.001 keeps the Float and anything smaller yields an
				// Integer, so 12.5 stays 12.5 while 12.0 and 12.0005 both show as 12.
				return (USED - (int) USED > 0.001) ? (Object) m_values.get(rowIndex).getUsed() : m_values.get(rowIndex).getUsed().intValue();
			case 2:
				final float AVAILABLE = m_values.get(rowIndex).getAvailable();
				return (AVAILABLE - (int) AVAILABLE > 0.001) ? (Object) m_values.get(rowIndex).getAvailable() : m_values.get(rowIndex).getAvailable().intValue();
			case 3:
				// Unlike ResourceData mode, no "%" text is added to this column.
				return m_values.get(rowIndex).getPercent();
			}
		} else {
			// validRows maps the table row to the resource index, and all values are recomputed on
			// each call.
			int row = validRows.get(rowIndex);
			final int USED = data.getUsed(row);
			final int AVAILABLE = data.getCapacity(device, row);
			final int PERCENT = UtilizationReportView.computePercent(USED, AVAILABLE, data.getLimitLow(), data.getLimitHigh());
			
			switch (columnIndex) {
			case 0:
				return data.getResourceName(row);
			case 1:
				return USED;
			case 2:
				return AVAILABLE;
			case 3:
				// For example, a computed percent of 45 is shown as "45%".
				return PERCENT + "%";
			}
		}
		// Column indexes outside 0 to 3 yield null.
		return null;
	}
}

package ui.metricbin;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.table.AbstractTableModel;

import ui.data.metrics.Metric;
import ui.data.metrics.MetricBin;

/**
 * The bins of the panel's metric, one a row: whether the bin is shown, its range (from, to) and its
 * color. The rows are the metric's own bins; edits go to the bins at once, and the state of the bins
 * as last applied is kept so that isModified tells when the panel must apply and broadcast them.
 */
class MetricBinTableModel extends AbstractTableModel {

	/** Column kinds: the show check box, the lower and upper bounds and the color. */
	static final int SHOW_COLUMN = 0;
	static final int FROM_COLUMN = 1;
	static final int TO_COLUMN = 2;
	static final int COLOR_COLUMN = 3;

	private static final String[] COLUMN_NAMES = { "Show", "From", "To", "Color" };

	final MetricBinTablePanel owner;

	/** The bins shown, in the metric's order */
	private final List<MetricBin> bins = new ArrayList<MetricBin>();

	/** The state of each bin (show, from, to, color) when the bins were last read or applied */
	private final List<Object[]> appliedState = new ArrayList<Object[]>();

	/** True when bins were added or removed since the last apply */
	private boolean binsChanged;

	MetricBinTableModel(MetricBinTablePanel owner) {
		this.owner = owner;
	}

	/**
	 * Reads the bins of the panel's metric again.
	 */
	void initTable() {
		bins.clear();
		Metric metric = owner.metric;
		if (metric != null) {
			bins.addAll(metric.getBins());
		}
		// A fresh read is the new baseline, so the panel reports nothing modified right after it.
		takeSnapshot();
	}

	private void takeSnapshot() {
		appliedState.clear();
		for (MetricBin bin : bins) {
			appliedState.add(stateOf(bin));
		}
		binsChanged = false;
	}

	private static Object[] stateOf(MetricBin bin) {
		// The order must match the column kinds (show, from, to, color), since isModified compares
		// the two arrays slot by slot.
		return new Object[] { bin.getShow(), bin.getFrom(), bin.getTo(), bin.getColor() };
	}

	/**
	 * @return true when a bin was added, removed or edited since the bins were last applied
	 */
	boolean isModified() {
		// binsChanged stays true after an add and a later remove, even though the counts match
		// again. Only a snapshot clears it.
		if (binsChanged || appliedState.size() != bins.size()) {
			return true;
		}
		for (int i = 0; i < bins.size(); i++) {
			Object[] state = stateOf(bins.get(i));
			Object[] applied = appliedState.get(i);
			for (int j = 0; j < state.length; j++) {
				// Objects.equals tolerates a null color and compares the boxed floats by value.
				// For Float, 0.0 and -0.0 differ, and NaN equals NaN.
				if (!Objects.equals(state[j], applied[j])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The bins hold the edits already; what they hold now becomes the applied state.
	 */
	void applyChanges() {
		// setValueAt has already written each edit into the bins, so applying only moves the
		// baseline.
		takeSnapshot();
	}

	MetricBin getBin(int row) {
		return bins.get(row);
	}

	/**
	 * Adds a bin of the range and color to the metric and to the table.
	 */
	void addBin(float from, float to, Color color) {
		// The panel must have a metric here. initTable tolerates a null metric, but this call does
		// not.
		MetricBin bin = owner.metric.addBin(from, to, color);
		bins.add(bin);
		binsChanged = true;
		fireTableDataChanged();
	}

	/**
	 * Removes the bin from the metric and from the table.
	 */
	void removeBin(MetricBin bin) {
		owner.metric.removeBin(bin);
		// List.remove takes out the first bin equal to this one.
		bins.remove(bin);
		binsChanged = true;
		fireTableDataChanged();
	}

	/**
	 * @return the kind of the column: SHOW_COLUMN (0), FROM_COLUMN, TO_COLUMN or COLOR_COLUMN
	 */
	int getColumnKind(int column) {
		// The model's column index is its kind: 0 is show, 1 from, 2 to and 3 color.
		return column;
	}

	@Override
	public int getRowCount() {
		return bins.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		switch (column) {
		case SHOW_COLUMN:
			return Boolean.class;
		case FROM_COLUMN:
		case TO_COLUMN:
			return Float.class;
		default:
			return Color.class;
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	@Override
	public Object getValueAt(int row, int column) {
		MetricBin bin = bins.get(row);
		switch (column) {
		case SHOW_COLUMN:
			return bin.getShow();
		case FROM_COLUMN:
			return bin.getFrom();
		case TO_COLUMN:
			return bin.getTo();
		default:
			return bin.getColor();
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		MetricBin bin = bins.get(row);
		switch (column) {
		case SHOW_COLUMN:
			// A null or non-Boolean value hides the bin.
			bin.setShow(Boolean.TRUE.equals(value));
			break;
		case FROM_COLUMN:
			// The value must be a Number. A null value throws before the bin changes.
			bin.setFrom(((Number) value).floatValue());
			break;
		case TO_COLUMN:
			bin.setTo(((Number) value).floatValue());
			break;
		default:
			bin.setColor((Color) value);
			break;
		}
		fireTableCellUpdated(row, column);
		// This runs after the bin is changed, so the buttons see the new isModified.
		owner.updateButtons();
	}
}

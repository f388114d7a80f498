/*
 * Shows the executive's list of description and color pairs as a two-column table for the colors
 * tab. Row count and cell values are read live from that shared list. Only the color column can be
 * edited, and each edit writes into the shared pair and then saves every color preference through
 * the owning options view.
 */
package ui.views.waveform;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import ui.utils.collections.tuples.Pair;

class ColorTableModel extends AbstractTableModel {

	static final int COLUMN_DESCRIPTION = 0;
	static final int COLUMN_COLOR = 1;
	static final int COLUMN_EXTRA = 2;
	final WaveformOptionsView view;

	private final String[] columnNames = { "Description", "Color" };

	public ColorTableModel(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public int getColumnCount() {
		// Fixed at two, matching the two entries of columnNames.
		return 2;
	}

	@Override
	public int getRowCount() {
		return view.waveform.executive.colorEntries.size();
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col) {
		// "none" is returned for any column other than the two handled below.
		Object value = "none";
		Pair<String, Color> pair = view.waveform.executive.colorEntries
				.get(row);

		switch (col) {
		case COLUMN_DESCRIPTION:
			value = pair.getFirst();
			break;
		case COLUMN_COLOR:
			value = pair.getSecond();
			break;
		}
		return value;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// A null value leaves the pair unchanged and skips the save.
		if (value == null) {
			return;
		}

		Pair<String, Color> pair = view.waveform.executive.colorEntries
				.get(row);

		switch (col) {
		case COLUMN_COLOR:
			pair.setSecond((Color) value);
			break;
		}

		// The save re-encodes every entry, not just the edited row.
		view.saveColorPrefs();
	}
	


	@Override
	public Class getColumnClass(int i) {
		switch (i) {
		case COLUMN_DESCRIPTION:
			return String.class;
		case COLUMN_COLOR:
			return Color.class;
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == COLUMN_COLOR;
		
	}

}

package ui.settings.pages;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.ColorKey;
import ui.frmwork.ElementStyle;
import ui.frmwork.Preferences;

/**
 * The rows of the bundle nets table: each kind of bundle net that the views draw, whether it is
 * shown and its color. The values are those of the stored preferences; an edit changes them at
 * once and is an edit of the page.
 */
class ComputeUnitTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Column indexes are fixed: 0 is the name, 1 whether the kind is shown, 2 its color.
	 * getColumnClass, getValueAt and setValueAt all rely on this order.
	 */
	static final String[] COLUMNS = {"Name", "Visible", "Color"};

	/** The kinds of bundle nets, one row each. */
	static final ColorKey[] KEYS = {ColorKey.BUNDLE_NET};

	final BundleNetsPage owner;

	ComputeUnitTableModel(BundleNetsPage owner) {
		this.owner = owner;
	}

	/** The stored style of the row's kind; null when the preferences hold none. */
	private ElementStyle getStyle(int row) {
		return Preferences.getInstance().getStyle2(KEYS[row]);
	}

	@Override
	public int getRowCount() {
		return KEYS.length;
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		switch (column) {
		case 1:
			return Boolean.class;
		case 2:
			return Color.class;
		default:
			return String.class;
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// The name column is never editable. A kind with no stored style has nothing to write to,
		// so all its cells stay read-only.
		return column != 0 && getStyle(row) != null;
	}

	@Override
	public Object getValueAt(int row, int column) {
		ElementStyle style = getStyle(row);
		switch (column) {
		case 1:
			// With no stored style, the row shows as hidden and with no color.
			return style != null && style.visible;
		case 2:
			return style != null ? style.foreground : null;
		default:
			return KEYS[row].getName();
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		ElementStyle style = getStyle(row);
		if (style == null) {
			return;
		}
		// A value of another type, or an edit of the name column, leaves the style untouched and
		// fires nothing.
		if (column == 1 && value instanceof Boolean) {
			style.visible = (Boolean) value;
		} else if (column == 2 && value instanceof Color) {
			style.foreground = (Color) value;
		} else {
			return;
		}
		// The table redraws the cell before the page hears of the edit.
		fireTableCellUpdated(row, column);
		owner.onTableChanged();
	}
}

package ui.utils.setup.table;

import java.util.Arrays;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableHeaderPopupMenuCustomizer;

import ui.panel.selection.CellRenderContext;

/**
 * The column items of the menu of a table header: a check box for each column of the table's
 * model that shows or hides it. Fixed columns stay in the table (their boxes are checked and
 * disabled); hidden columns stay out of it (they get no box at all).
 */
public class ColumnCustomizer implements TableHeaderPopupMenuCustomizer {

	private final CellRenderContext owner;
	/** By view index, as the table had them when they were set. */
	private int[] fixedColumns;
	/** By model index. */
	private int[] hiddenColumns;

	/**
	 * @param owner
	 *            the panel whose table this customizes
	 * @param fixedColumns
	 *            the columns, by view index, that the user cannot hide; null for none
	 */
	public ColumnCustomizer(CellRenderContext owner, int[] fixedColumns) {
		this.owner = owner;
		setFixedColumns(fixedColumns);
	}

	/** The columns, by view index, that the user cannot hide; null for none. */
	public void setFixedColumns(int[] fixedColumns) {
		// A copy, so later changes to the caller's array have no effect here; null gives an empty
		// array.
		this.fixedColumns = fixedColumns != null ? fixedColumns.clone() : new int[0];
	}

	/**
	 * The columns, by model index, that are always hidden: they are taken out of the table now,
	 * and the user cannot show them.
	 */
	public void setHiddenColumns(int[] hiddenColumns) {
		// A copy, as for the fixed columns.
		this.hiddenColumns = hiddenColumns != null ? hiddenColumns.clone() : new int[0];
		JTable table = owner.getTable();
		// With no table yet, nothing is taken out now. The columns still get no boxes in the menu.
		if (table != null && this.hiddenColumns.length > 0) {
			TableColumnChooser.hideColumns(table, this.hiddenColumns);
		}
	}

	@Override
	public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int column) {
		final JTable table = header.getTable();
		if (table == null) {
			return;
		}
		int count = table.getModel().getColumnCount();
		if (count == 0) {
			return;
		}
		// A separator only when other items are already in the menu.
		if (popup.getComponentCount() > 0) {
			popup.addSeparator();
		}
		for (int modelIndex = 0; modelIndex < count; modelIndex++) {
			if (isHidden(modelIndex)) {
				continue;
			}
			final int index = modelIndex;
			boolean visible = TableColumnChooser.isVisibleColumn(table, index);
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(table.getModel().getColumnName(index), visible);
			// A box is disabled only when its column is both shown and fixed. A fixed column that
			// is hidden can still be shown.
			item.setEnabled(!visible || !isFixed(table, index));
			item.addActionListener(e -> {
				if (item.isSelected()) {
					TableColumnChooser.showColumn(table, index, -1);
				} else if (table.getColumnCount() > 1) {
					TableColumnChooser.hideColumn(table, index);
				}
			});
			popup.add(item);
		}
	}

	private boolean isHidden(int modelIndex) {
		// Null until setHiddenColumns is first called.
		return hiddenColumns != null && Arrays.stream(hiddenColumns).anyMatch(hidden -> hidden == modelIndex);
	}

	/** True when the column, shown now, is one of the fixed ones. */
	private boolean isFixed(JTable table, int modelIndex) {
		// The model index is turned into the current view index, which is -1 when the column is
		// hidden. So if fixed is {0} and the user drags model column 3 to the front, column 3
		// becomes the fixed one.
		int viewIndex = table.convertColumnIndexToView(modelIndex);
		return viewIndex >= 0 && Arrays.stream(fixedColumns).anyMatch(fixed -> fixed == viewIndex);
	}
}

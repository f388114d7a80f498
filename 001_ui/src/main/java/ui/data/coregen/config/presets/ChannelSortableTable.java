package ui.data.coregen.config.presets;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resources.Resource;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableSuspendHandle;
import ui.utils.view.table.tree.ColumnTreeTable;

/**
 * The channel table of the transceiver wizard: a tree table whose control cells (a channel's enable
 * and clock combo boxes) are edited by the controls themselves. Sorting may be switched off, and a
 * layout of the columns asked for while the table is suspended is applied afterwards.
 */
public class ChannelSortableTable extends TreeTable implements ColumnTreeTable {

	private final NetlistModel model;
	private final Resource resource;
	private boolean sortingEnabled = true;
	private boolean pendingLayout;
	private TableSuspendHandle suspendHandle;

	public ChannelSortableTable(NetlistModel model, Resource resource) {
		this.model = model;
		this.resource = resource;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Rows are at least 24 pixels high; a larger default is kept.
		setRowHeight(Math.max(getRowHeight(), 24));
	}

	public Resource getResource() {
		return resource;
	}

	/** The handle that suspends the updates of the table while it is rebuilt. */
	public TableSuspendHandle getSuspendHandle() {
		// Created on first use, then reused for the life of the table.
		if (suspendHandle == null) {
			suspendHandle = new TableSuspendHandle(this);
		}
		return suspendHandle;
	}

	public boolean isSortingEnabled() {
		return sortingEnabled;
	}

	public void setSortingEnabled(boolean sortingEnabled) {
		this.sortingEnabled = sortingEnabled;
		// Switching sorting off also drops the current sort order. Switching it on does not sort
		// again.
		if (!sortingEnabled) {
			unsort();
		}
	}

	/** Whether a layout of the columns waits to be applied. */
	public boolean hasPendingLayout() {
		return pendingLayout;
	}

	/** Asks for the columns to be laid out again. */
	public void requestLayout() {
		// Only marks the layout as wanted; applyPendingLayout does the work.
		pendingLayout = true;
	}

	/** Lays out the columns as asked. */
	public void applyPendingLayout() {
		pendingLayout = false;
		doLayout();
		repaint();
	}

	/** Expands the parents of the row and scrolls to it. */
	public void revealRow(ExpandableTableRow row) {
		expandTo(row);
		int index = getRowIndex(row);
		// A negative index means the row is not among the rows shown, so nothing is scrolled.
		if (index >= 0) {
			scrollRectToVisible(getCellRect(index, 0, true));
		}
	}

	/** Selects the row. */
	public void setSelectedRow(Row row) {
		int index = getRowIndex(row);
		// When the row is not shown, the selection is left as it was.
		if (index >= 0) {
			getSelectionModel().setSelectionInterval(index, index);
		}
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		Object value = getValueAt(row, column);
		// Each control cell gets a new editor that hands out the control itself, so a click
		// reaches the real check box or combo box.
		if (value instanceof JComponent) {
			return new ControlEditor((JComponent) value);
		}
		return super.getCellEditor(row, column);
	}

	/** Shows a control as the editor of its cell; the control sends its own commands. */
	static class ControlEditor extends AbstractCellEditor implements TableCellEditor {

		private final JComponent control;

		ControlEditor(JComponent control) {
			this.control = control;
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
				int column) {
			return control;
		}

		@Override
		public Object getCellEditorValue() {
			// No value is written back through the table; the change reaches the model through the
			// control's own command.
			return null;
		}

		@Override
		public boolean isCellEditable(EventObject event) {
			// A disabled control cannot be edited, so the cell never opens an editor.
			return control.isEnabled();
		}
	}
}

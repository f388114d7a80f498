/*
 * Adapts a JTable's ListSelectionModel to a CellSelection of DataObjects held by a
 * CellRenderContext. Row indexes are turned into items through panel.itemAt, and queries scan the
 * table's rows against the CellSelection. Changes are written to the CellSelection before
 * listeners are notified and the panel is refreshed. Anchor and lead are kept here only for events
 * and getters. The table is held through a WeakReference; once it is gone, every query reports
 * nothing selected.
 */
package ui.panel.selection;

import java.awt.Cursor;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;
import ui.utils.table.DataTable;
import com.jidesoft.grid.TreeTable;

public class TableSelectionModel implements ListSelectionModel {
	protected final EventListenerList listeners;
	protected final WeakReference<JTable> tableRef;
	protected int anchorIndex;
	protected int leadIndex;
	protected boolean adjusting;
	private int selectionMode;
	final CellRenderContext panel;

	public TableSelectionModel(CellRenderContext selPanel, JTable table) {
		this.panel = selPanel;
		this.listeners = new EventListenerList();
		this.anchorIndex = -1;
		this.leadIndex = -1;
		this.adjusting = false;
		// Mode 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION; only setSelectionModeValue
		// changes it.
		this.selectionMode = 2;
		// Only BaseTable, DataTable or TreeTable instances are accepted; any other table throws
		// IllegalArgumentException.
		if (!(table instanceof BaseTable) && !(table instanceof DataTable) && !(table instanceof TreeTable)) {
			throw new IllegalArgumentException("The table AbstractSelectableTablePanel.SelectionModel must be HTable or HTreeTable");
		} else {
			this.tableRef = new WeakReference<>(table);
		}
	}

	@Override
	public void addListSelectionListener(ListSelectionListener listener) {
		this.listeners.add(ListSelectionListener.class, listener);
	}

	@Override
	public void removeListSelectionListener(ListSelectionListener listener) {
		this.listeners.remove(ListSelectionListener.class, listener);
	}

	@Override
	public boolean isSelectedIndex(int index) {
		CellSelection selections = this.panel.getSelectionState();
		if(selections == null) {
			return false;
		} else {
			JTable table = this.tableRef.get();
			if(table != null && index >= 0 && index < table.getRowCount()) {
				DataObject dos = this.panel.itemAt(index);
				// In extended mode an item that is only marked also counts as selected. Rows with
				// no item are never selected.
				return dos == null?false:(selections.isSelected(dos)?true:this.panel.extendedMode && selections.isMarked(dos));
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean isSelectionEmpty() {
		CellSelection selections = this.panel.getSelectionState();
		JTable table = this.tableRef.get();
		if(table != null && selections != null) {
			for(int m = 0; m < table.getRowCount(); ++m) {
				DataObject dos = this.panel.itemAt(m);
				// A missing CellSelection is reported as an empty selection.
				if(dos != null && selections.isSelected(dos)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public void clearSelection() {
		// applySelection overwrites anchor and lead with -1, so they are saved here and restored.
		// Listeners are then notified a second time with the restored values.
		int beginIdx = this.anchorIndex;
		int endIdx = this.leadIndex;
		this.setSelectionInterval(-1, -1);
		this.anchorIndex = beginIdx;
		this.leadIndex = endIdx;
		this.fireValueChanged();
	}

	@Override
	public void setSelectionInterval(int startIndex, int endIndex) {
		// Mode 0 is SINGLE_SELECTION, so the range collapses to the end index.
		if(this.selectionMode == 0) {
			startIndex = endIndex;
		}

		final int beginIdx = startIndex; // copy to effectively final to use in lambda

		// Spans over 5 need confirmation: rows 2 to 10 give a span of 8 and ask
		// confirmLargeSelection, while 0 to 5 gives 5 and is applied at once. A refusal changes
		// nothing and notifies no listener. An accepted span is applied later on the event thread
		// under a busy cursor, and the cursor is then restored.
		if(Math.abs(endIndex - startIndex) > 5) {
			if(!this.panel.confirmLargeSelection(Math.abs(endIndex - startIndex))) {
				return;
			}

			final Cursor currentCursor = this.panel.getCursor();
			this.panel.setCursor(SwingUtils.busyCursor);
			SwingUtilities.invokeLater(() -> {
                TableSelectionModel.this.applySelection(beginIdx, endIndex);
                TableSelectionModel.this.panel.setCursor(currentCursor);
            });
		} else {
			this.applySelection(startIndex, endIndex);
		}

	}

	private void applySelection(int startIndex, int endIndex) {
		CellSelection selections = this.panel.getSelectionState();
		JTable table = this.tableRef.get();
		// Without a table, a CellSelection or enabled selection, listeners are still notified but
		// nothing changes.
		if(table == null || selections == null || !this.panel.isSelectionEnabled()) {
			this.fireValueChanged();
			return;
		}

		DataObject lastDos = null;
		this.anchorIndex = startIndex;
		this.leadIndex = endIndex;
		int min = Math.min(startIndex, endIndex);
		int max = Math.max(startIndex, endIndex);
		// Batch mode passes the items of rows max(0, min) through max to selectItems in one call.
		if(AppEnvironment.isBatchSelectionMode()) {
			ArrayList dosList = new ArrayList(max - min + 1);

			for(int row = Math.max(0, min); row <= max; ++row) {
				DataObject tld = this.panel.itemAt(row);
				if(tld != null) {
					dosList.add(tld);
				}
			}

			selections.selectItems(dosList, table);
			this.fireValueChanged();
			this.panel.refresh();
		} else {
			selections.clearSelection();
			int keyMask = this.getModifierKeys(table);
			// The modifier bits come from the table's client property; 128 is read as ctrl and 64
			// as shift.
			boolean ctrl = (keyMask & 128) == 128;
			boolean shift = (keyMask & 64) == 64;
			if(!ctrl && !shift) {
				selections.resetSelection(table);
			}

			// Every row is visited. Rows inside the range that are not yet selected get selected,
			// and selected rows outside it are deselected only with shift. Example: with a range
			// of 3 to 4 and row 7 selected before, shift drops row 7 and ctrl keeps it.
			for(int i1 = 0; i1 < table.getRowCount(); ++i1) {
				boolean wasSelected = i1 >= min && i1 <= max;
				DataObject dos1 = this.panel.itemAt(i1);
				if(dos1 != null && selections.isSelected(dos1) != wasSelected) {
					if(wasSelected) {
						lastDos = dos1;
						selections.selectItem(dos1, table, true);
					} else if(shift) {
						selections.deselectItem(dos1, table, true);
					}
				}
			}

			this.fireValueChanged();
			// lastDos is the last row newly selected, or null when the range added nothing.
			selections.setAnchor(table, lastDos);
			this.panel.refresh();
		}
	}

	@Override
	public void addSelectionInterval(int startIndex, int endIndex) {
		// Ignored in single selection mode or when the panel disallows selection.
		if(this.selectionMode != 0 && this.panel.isSelectionEnabled()) {
			CellSelection selections = this.panel.getSelectionState();
			JTable table = this.tableRef.get();
			int totalRows = table != null?table.getRowCount():0;
			int min = Math.min(startIndex, endIndex);
			int max = Math.max(startIndex, endIndex);

			// The whole range must lie inside the table; otherwise only the panel is refreshed.
			if(table != null && min >= 0 && max < totalRows) {
				this.anchorIndex = startIndex;
				this.leadIndex = endIndex;

				ArrayList toBeSelected = new ArrayList();

				for(int row = min; row <= max; ++row) {
					DataObject dos = this.panel.itemAt(row);
					if(dos != null && !selections.isSelected(dos)) {
						toBeSelected.add(dos);
					}
				}

				if(!toBeSelected.isEmpty()) {
					selections.addItems(toBeSelected.iterator(), table);
					this.fireValueChanged();
				}
			}

			this.panel.refresh();
		}
	}

	@Override
	public void removeSelectionInterval(int startIndex, int endIndex) {
		CellSelection selections;
		if(!this.panel.isSelectionEnabled()) {
			return;
		}

		selections = this.panel.getSelectionState();
		JTable table = this.tableRef.get();
		int onlyRow = table != null?table.getRowCount():0;
		int min = Math.min(startIndex, endIndex);
		int max = Math.max(startIndex, endIndex);
		// Selected items in the range are deselected between clearSelection and finishSelection on
		// the CellSelection. An out-of-range span skips this but still notifies listeners and
		// refreshes the panel.
		if(table != null && min >= 0 && max < onlyRow) {
			this.anchorIndex = startIndex;
			this.leadIndex = endIndex;
			selections.clearSelection();

			for(int row = min; row <= max; ++row) {
				DataObject dos = this.panel.itemAt(row);
				if(dos != null && selections.isSelected(dos)) {
					selections.deselectItem(dos, table, true);
				}
			}

			selections.finishSelection(table);
		}

		this.fireValueChanged();
		this.panel.refresh();
	}

	/**
	 * Row insertions and removals are not tracked here, because the selection is held per item
	 * rather than per index.
	 */
	@Override
	public void insertIndexInterval(int index, int length, boolean before) {
	}

	@Override
	public void removeIndexInterval(int index0, int index1) {
	}

	@Override
	public int getAnchorSelectionIndex() {
		return this.anchorIndex;
	}

	@Override
	public void setAnchorSelectionIndex(int index) {
	}

	@Override
	public int getLeadSelectionIndex() {
		return this.leadIndex;
	}

	@Override
	public void setLeadSelectionIndex(int index) {
	}

	@Override
	public int getSelectionMode() {
		return this.selectionMode;
	}

	@Override
	public void setSelectionMode(int selectionMode) {
	}

	/**
	 * Sets the mode read by getSelectionMode and setSelectionInterval; setSelectionMode leaves it
	 * unchanged.
	 */
	public void setSelectionModeValue(int selectionMode) {
		this.selectionMode = selectionMode;
	}

	@Override
	public boolean getValueIsAdjusting() {
		return this.adjusting;
	}

	@Override
	public void setValueIsAdjusting(boolean b) {
		if(b != this.adjusting) {
			this.adjusting = b;
			this.fireValueChanged();
		}

	}

	@Override
	public int getMinSelectionIndex() {
		// Scans from the top and returns the first selected row, or -1 if none;
		// getMaxSelectionIndex scans from the bottom instead.
		CellSelection selections = this.panel.getSelectionState();
		JTable table = this.tableRef.get();
		if(table != null && selections != null) {
			for(int m = 0; m < table.getRowCount(); ++m) {
				DataObject dos = this.panel.itemAt(m);
				if(dos != null && selections.isSelected(dos)) {
					return m;
				}
			}
		}

		return -1;
	}

	@Override
	public int getMaxSelectionIndex() {
		CellSelection selections = this.panel.getSelectionState();
		JTable table = this.tableRef.get();
		if(table != null && selections != null) {
			for(int m = table.getRowCount() - 1; m >= 0; --m) {
				DataObject dos = this.panel.itemAt(m);
				if(dos != null && selections.isSelected(dos)) {
					return m;
				}
			}
		}

		return -1;
	}

	protected void fireValueChanged() {
		this.fireValueChanged(this.anchorIndex, this.leadIndex, this.adjusting);
	}

	protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
		Object[] listeners = this.listeners.getListenerList();
		ListSelectionEvent e = null;

		// The listener list stores class and listener in pairs, so it is walked two entries at a
		// time from the end. One event is created lazily and shared by all listeners.
		for(int listenerIndex = listeners.length - 2; listenerIndex >= 0; listenerIndex -= 2) {
			if(listeners[listenerIndex] == ListSelectionListener.class) {
				if(e == null) {
					e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
				}

				((ListSelectionListener)listeners[listenerIndex + 1]).valueChanged(e);
			}
		}

	}

	protected int getModifierKeys(JTable table) {
		int keyMask;
		try {
			// A missing property, or a value that is not an integer, gives 0, meaning no modifier.
			// For example, the string 192 sets both the 128 and 64 bits.
			Object e = table != null?table.getClientProperty("PlanAhead.inputModifierKeys"):null;
			keyMask = e != null?Integer.parseInt(e.toString()):0;
		} catch (NumberFormatException ex) {
			keyMask = 0;
		}

		return keyMask;
	}
}

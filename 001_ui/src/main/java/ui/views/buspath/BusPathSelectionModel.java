/*
 * Maps a JTable's row selection onto the project's shared cell selection instead of storing
 * selected indices. A row counts as selected when any of its cells converts, through
 * ReportTableFactory.toDataObject, to a data object the selection holds, so each query and change
 * scans the table's cells. Changes are wrapped in beginUpdate and endUpdate on that selection, and
 * the owner's stored modifier bits decide whether a new range replaces or extends it. Anchor and
 * lead are the only indices kept locally, and each change ends by notifying listeners with them.
 */
package ui.views.buspath;

import java.awt.event.InputEvent;
import java.lang.ref.WeakReference;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;

class BusPathSelectionModel implements ListSelectionModel {

    final EventListenerList listeners;
    /**
     * Held weakly so this model does not keep the table alive; once it is collected, queries
     * report nothing selected and changes only fire events.
     */
    private final WeakReference<JTable> tableRef;
    /**
     * Both start at -1, meaning no anchor or lead yet, and move only through the interval methods.
     */
    private int anchorIndex;
    private int leadIndex;
    private boolean valueIsAdjusting;
    /**
     * Supplies the modifier bits read by setSelectionInterval and the parent view whose data model
     * holds the selection.
     */
    final ReportTableFactory owner;

    public BusPathSelectionModel(ReportTableFactory owner, JTable table) {
        this.owner = owner;
        this.listeners = new EventListenerList();
        this.anchorIndex = -1;
        this.leadIndex = -1;
        this.valueIsAdjusting = false;
        this.tableRef = new WeakReference<JTable>(table);
    }

    @Override
    public void addListSelectionListener(ListSelectionListener lsl) {
        this.listeners.add(ListSelectionListener.class, lsl);

    }

    @Override
    public void removeListSelectionListener(ListSelectionListener lsl) {
        this.listeners.remove(ListSelectionListener.class, lsl);

    }

    @Override
    public boolean isSelectedIndex(int index) {
        CellSelection selModel = getSelectionData();
        JTable table = this.tableRef.get();
        // Indices outside the table's rows report unselected rather than throwing.
        if (table != null && index >= 0 && index < table.getRowCount()) {
            for (int c = 0; c < table.getColumnCount(); ++c) {
                Object o = table.getValueAt(index, c);
                DataObject dobj = ReportTableFactory.toDataObject(o);
                if (dobj != null && selModel.isSelected(dobj)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSelectionEmpty() {
        CellSelection selModel = getSelectionData();
        JTable table = this.tableRef.get();

        if (table != null) {
            // Scans every cell, so the cost grows with rows times columns.
            for (int r = 0; r < table.getRowCount(); ++r) {
                for (int c = 0; c < table.getColumnCount(); ++c) {
                    Object o = table.getValueAt(r, c);
                    DataObject dobj = ReportTableFactory.toDataObject(o);
                    if (dobj != null && selModel.isSelected(dobj)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void clearSelection() {
        // Anchor and lead are saved and restored around the clear so the event still carries the
        // last range.
        int prevAnchor = this.anchorIndex;
        int prevLead = this.leadIndex;
        JTable table = this.tableRef.get();
        if (table != null) {
            CellSelection selModel = getSelectionData();
            selModel.beginUpdate();
            selModel.clear(table);
            selModel.endUpdate(table);
        }
        this.anchorIndex = prevAnchor;
        this.leadIndex = prevLead;
        fireValueChanged();
    }

    @Override
    public void setSelectionInterval(int index0, int index1) {
        CellSelection selModel = getSelectionData();
        JTable table = tableRef.get();

        // Without a table nothing changes, anchor and lead included, but listeners are still
        // notified.
        if (table != null) {
            this.anchorIndex = index0;
            this.leadIndex = index1;
            // The order is normalized, so (5, 2) and (2, 5) both cover rows 2 to 5.
            int start = Math.min(index0, index1);
            int end = Math.max(index0, index1);
            selModel.beginUpdate();
            boolean ctrlDown = (this.owner.modifiers & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK;
            boolean shiftDown = (this.owner.modifiers & InputEvent.SHIFT_DOWN_MASK) == InputEvent.SHIFT_DOWN_MASK;

            // With neither Ctrl nor Shift held, the existing selection is dropped first so the
            // range replaces it.
            if (!ctrlDown && !shiftDown) {
                selModel.clear(table);
            }

            // Every row is walked, not just the range, because with Shift held the selected
            // objects outside the range are deselected; for rows 0 to 5 with 1 and 4 selected, (2,
            // 3) with Shift leaves 2 and 3, with Ctrl leaves 1 to 4, and with neither leaves 2 and
            // 3 after the clear.
            for (int row = 0; row < table.getRowCount(); ++row) {
                boolean selectObject = (row >= start && row <= end);
                for (int c = 0; c < table.getColumnCount(); ++c) {
                    Object o = table.getValueAt(row, c);
                    DataObject dobj = ReportTableFactory.toDataObject(o);
                    // Only objects whose state differs are touched, so cells already in the right
                    // state cause no select or deselect call.
                    if (dobj != null && selModel.isSelected(dobj) != selectObject) {
                        if (selectObject) {
                            selModel.select(dobj, table);
                        } else if (shiftDown) {
                            selModel.deselect(dobj, table);
                        }
                    }
                }
            }
            selModel.endUpdate(table);
        }
        fireValueChanged();
    }

    @Override
    public void addSelectionInterval(int index0, int index1) {
        CellSelection selModel = getSelectionData();
        JTable table = this.tableRef.get();
        int maxIndex = table != null ? table.getRowCount() : 0;
        int start = Math.min(index0, index1);
        int end = Math.max(index0, index1);

        // A negative interval, or one reaching past the last row, changes nothing but still fires
        // an event.
        if (table != null && start >= 0 && end < maxIndex) {
            this.anchorIndex = index0;
            this.leadIndex = index1;
            selModel.beginUpdate();

            for (int row = start; row <= end; ++row) {
                for (int c = 0; c < table.getColumnCount(); ++c) {
                    Object o = table.getValueAt(row, c);
                    DataObject dobj = ReportTableFactory.toDataObject(o);
                    if (dobj != null && !selModel.isSelected(dobj)) {
                        selModel.select(dobj, table);
                    }
                }
            }
            selModel.endUpdate(table);
        }
        fireValueChanged();
    }

    @Override
    public void removeSelectionInterval(int index0, int index1) {
        CellSelection selModel = getSelectionData();
        JTable table = this.tableRef.get();
        int maxIndex = table != null ? table.getRowCount() : 0;
        int start = Math.min(index0, index1);
        int end = Math.max(index0, index1);
        // Same bounds rule as addSelectionInterval; only the objects in the range that are
        // currently selected are deselected.
        if (table != null && start >= 0 && end < maxIndex) {
            this.anchorIndex = index0;
            this.leadIndex = index1;
            selModel.beginUpdate();
            for (int row = start; row <= end; ++row) {
                for (int c = 0; c < table.getColumnCount(); ++c) {
                    Object o = table.getValueAt(row, c);
                    DataObject dobj = ReportTableFactory.toDataObject(o);
                    if (dobj != null && selModel.isSelected(dobj)) {
                        selModel.deselect(dobj, table);
                    }
                }
            }
            selModel.endUpdate(table);
        }
        fireValueChanged();
    }

    /**
     * Selection is kept per data object, not per row position, so inserted or removed rows need no
     * index shifting.
     */
    @Override
    public void insertIndexInterval(int index, int length, boolean before) {
        // Do nothing
    }

    @Override
    public void removeIndexInterval(int index0, int index1) {
        // Do nothing
    }

    @Override
    public int getAnchorSelectionIndex() {
        return this.anchorIndex;
    }

    /**
     * Anchor and lead move only through the interval methods.
     */
    @Override
    public void setAnchorSelectionIndex(int index) {
        // Do nothing
    }

    @Override
    public int getLeadSelectionIndex() {
        return this.leadIndex;
    }

    @Override
    public void setLeadSelectionIndex(int index) {
        // Do nothing
    }

    @Override
    public int getSelectionMode() {
        return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    }

    @Override
    public void setSelectionMode(int selectionMode) {
        // Do nothing
    }

    @Override
    public boolean getValueIsAdjusting() {
        return this.valueIsAdjusting;
    }

    @Override
    public void setValueIsAdjusting(boolean valueIsAdjusting) {
        // Fires only when the flag actually changes.
        if (valueIsAdjusting != this.valueIsAdjusting) {
            this.valueIsAdjusting = valueIsAdjusting;
            fireValueChanged();
        }
    }

    /**
     * Always -1, while getMaxSelectionIndex returns the row count, or -1 without a table, whatever
     * is selected.
     */
    @Override
    public int getMinSelectionIndex() {
        return -1;
    }

    @Override
    public int getMaxSelectionIndex() {
        JTable table = this.tableRef.get();
        int maxIndex = table != null ? table.getRowCount() : -1;
        return maxIndex;
    }

    // Notifies all listeners
    void fireValueChanged() {
        // Reports the stored anchor and lead as the changed range.
        fireValueChanged(this.anchorIndex, this.leadIndex, this.valueIsAdjusting);
    }

    // Notifies all listeners that have registered interest for
    // notification on the event type
    void fireValueChanged(int firstIndex, int lastIndex,
                          boolean isAdjusting) {
        Object[] listeners = this.listeners.getListenerList();
        ListSelectionEvent e = null;

        // Process the listeners last to first, notifying those
        // that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ListSelectionListener.class) {
                // Lazily create the event
                if (e == null) {
                    // One event object is built and shared by all interested listeners.
                    e = new ListSelectionEvent(this, firstIndex,
                            lastIndex, isAdjusting);
                }
                ((ListSelectionListener) listeners[i + 1]).valueChanged(e);
            }
        }
    }

    final CellSelection getSelectionData() {
        ProjectView pv = this.owner.getParentView();
        final DataModel dataModel = pv != null ? pv.getDataModel() : null;
        // The data model serves as the CellSelection; with assertions off, a missing view yields
        // null and callers fail on first use.
        assert dataModel != null;
        return dataModel;
    }
}

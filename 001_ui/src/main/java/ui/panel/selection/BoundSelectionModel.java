/*
 * A Swing ListSelectionModel that keeps no selection of its own: each query resolves view rows to
 * items through the owner panel and asks the owner's CellSelection handler, and each change edits
 * that handler. Only anchor, lead and the adjusting flag are stored here, and listeners get an
 * event after each change. The list is held weakly; once it is gone, queries report nothing
 * selected and changes only fire events. Index insertion, index removal and the mode, anchor and
 * lead setters are ignored, and the mode is always multiple-interval.
 */
package ui.panel.selection;

import java.lang.ref.WeakReference;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.utils.swing.filterlist.FilterList;
import ui.utils.swing.filterlist.FilterableList;

public class BoundSelectionModel implements ListSelectionModel {
    final AbstractSelectableListPanel owner;
    protected final EventListenerList                     listeners;
    /**
     * Weak so this model does not keep the list alive; each method checks for a cleared reference.
     */
    protected final WeakReference<JList>                  selectionList;
    protected
        int                      anchorIndex     = -1;
    protected
        int                      leadIndex       = -1;
    protected
        boolean                  valueAdjusting  = false;

    public BoundSelectionModel(AbstractSelectableListPanel owner, JList list) {
        this.owner = owner;
        listeners = new EventListenerList();
        // Only the two filterable list types are accepted; any other list throws at construction.
        if (!(list instanceof FilterList) && !(list instanceof FilterableList)) {
            throw new IllegalArgumentException("The list AbstractSelectableListPanel.SelectionModel must be HXList or HList");
        }
        selectionList = new WeakReference<JList>(list);
    }

    public void addListSelectionListener(ListSelectionListener l) {
        listeners.add(ListSelectionListener.class, l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        listeners.remove(ListSelectionListener.class, l);
    }

    public boolean isSelectedIndex(int index) {
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();
        boolean isSelected = false;
        if (glasspaneList != null && index >= 0 && index < glasspaneList.getModel().getSize()) {
            DataObject item = owner.resolveItem(glasspaneList.getModel(), index);
            if (item != null) {
                // In multi-select panels an item awaiting selection in the handler also shows as
                // selected.
                isSelected = (model.isSelected(item) || (owner.multiSelect && model.isPendingSelection(item)));
            }
        }

        return isSelected;
    }

    public boolean isSelectionEmpty() {
        boolean isEmpty = true;
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();
        if (glasspaneList != null) {
            // Simplify by examining the model.
            for (int i = 0; i < glasspaneList.getModel().getSize(); ++i) {
                // Stops at the first selected item; unlike isSelectedIndex, pending selections do
                // not count here.
                DataObject item = owner.resolveItem(glasspaneList.getModel(), i);
                if (item != null && model.isSelected(item)) {
                    isEmpty = false;
                    break;
                }
            }
        }

        return isEmpty;
    }

    // Change the selection to be the empty set without changing the
    // AnchorSelectionIndex and LeadSelectionIndex properties.
    public void clearSelection() {
        // The bounds -1, -1 put no row in range; anchor and lead are saved and restored around the
        // call, and listeners are notified twice, once by setSelectionInterval and once here.
        int ai = anchorIndex;
        int li = leadIndex;

        setSelectionInterval(-1, -1);

        this.anchorIndex = ai;
        this.leadIndex = li;

        fireValueChanged();
    }

    public void setSelectionInterval(int index0, int index1) {
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();

        if (glasspaneList != null) {
            this.anchorIndex = index0;
            this.leadIndex = index1;

            // Begin Update.
            int min = Math.min(index0, index1);
            // For (5, 2) the range is rows 2 to 5 while anchor stays 5 and lead 2.
            int max = Math.max(index0, index1);

            model.clear();
            // Modifier keys come from a client property on the list, not from the current AWT
            // event.
            int inputModifiers = getInputModifiers(glasspaneList);
            // Bits match InputEvent.CTRL_DOWN_MASK and InputEvent.SHIFT_DOWN_MASK
            boolean isControlDown = (inputModifiers & 0x80) == 0x80;
            boolean isShiftDown = (inputModifiers & 0x40) == 0x40;
            // Only a plain change, with neither Ctrl nor Shift held, opens an update batch here,
            // while endUpdate below runs in every case.
            if (!isControlDown && !isShiftDown) {
                model.beginUpdate(glasspaneList);
            }

            for (int i = 0; i < glasspaneList.getModel().getSize(); ++i) {
                // Rows in range whose item is not yet selected are added; rows outside are removed
                // only with Shift held, so with Ctrl the earlier selection outside the range
                // stays.
                boolean shouldBeSelected = (i >= min && i <= max);
                DataObject item = owner.resolveItem(glasspaneList.getModel(), i);
                if (item != null && model.isSelected(item) != shouldBeSelected) {
                    if (shouldBeSelected) {
                        model.add(item, glasspaneList);
                    } else {
                        // Items outside the range are only removed while shift is down.
                        if (!isShiftDown) {
                            continue;
                        }
                        model.remove(item, glasspaneList);
                    }
                }
            }

            model.endUpdate(glasspaneList);
        }

        fireValueChanged();
    }

    public void addSelectionInterval(int index0, int index1) {
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();

        // An interval reaching outside 0..size-1 changes nothing but still fires an event: in a
        // 10-row list, (8, 12) selects no row.
        int modelSize = (glasspaneList != null ? glasspaneList.getModel().getSize() : 0);
        int min = Math.min(index0, index1);
        int max = Math.max(index0, index1);
        if (glasspaneList != null && min >= 0 && max < modelSize) {
            this.anchorIndex = index0;
            this.leadIndex = index1;

            model.clear();
            for (int i = min; i <= max; ++i) {
                DataObject item = owner.resolveItem(glasspaneList.getModel(), i);
                if (item != null && !model.isSelected(item)) {
                    model.add(item, glasspaneList);
                }
            }
            model.endUpdate(glasspaneList);
        }

        fireValueChanged();
    }

    public void removeSelectionInterval(int index0, int index1) {
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();
        // Same bounds rule as addSelectionInterval; each selected item in range is removed from
        // the handler.
        int modelSize = (glasspaneList != null ? glasspaneList.getModel().getSize() : 0);
        int min = Math.min(index0, index1);
        int max = Math.max(index0, index1);
        if (glasspaneList != null && min >= 0 && max < modelSize) {
            this.anchorIndex = index0;
            this.leadIndex = index1;

            model.clear();
            for (int i = min; i <= max; ++i) {
                DataObject item = owner.resolveItem(glasspaneList.getModel(), i);
                if (item != null && model.isSelected(item)) {
                    model.remove(item, glasspaneList);
                }
            }

            model.endUpdate(glasspaneList);
        }

        fireValueChanged();
    }

    /**
     * Row insertion and removal need no index shifting here, because selection is held per item in
     * the handler, not per row.
     */
    public void insertIndexInterval(int index, int length, boolean before) {
    }

    public void removeIndexInterval(int index0, int index1) {
    }

    public int getAnchorSelectionIndex() {
        return anchorIndex;
    }

    /**
     * Anchor and lead change only through the interval methods; these direct setters are ignored.
     */
    public void setAnchorSelectionIndex(int index) {
    }

    public int getLeadSelectionIndex() {
        return leadIndex;
    }

    public void setLeadSelectionIndex(int index) {
    }

    public int getSelectionMode() {
        return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    }

    public void setSelectionMode(int selectionMode) {
    }

    public boolean getValueIsAdjusting() {
        return valueAdjusting;
    }

    public void setValueIsAdjusting(boolean valueAdjusting) {
        // Fires only when the flag actually changes.
        if (valueAdjusting != this.valueAdjusting) {
            this.valueAdjusting = valueAdjusting;
            fireValueChanged();
        }
    }

    public int getMinSelectionIndex() {
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();
        if (glasspaneList != null && model != null) {
            // Scans from the first row; -1 when nothing is selected, the list is gone or there is
            // no handler.
            for (int i = 0; i < glasspaneList.getModel().getSize(); ++i) {
                DataObject item = owner.resolveItem(glasspaneList.getModel(), i);
                if (item != null && model.isSelected(item)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getMaxSelectionIndex() {
        CellSelection model = owner.getSelectionHandler();
        JList glasspaneList = selectionList.get();
        if (glasspaneList != null && model != null) {
            // Scans from the last row down, with the same -1 cases as getMinSelectionIndex.
            for (int i = glasspaneList.getModel().getSize() - 1; i >= 0; --i) {
                DataObject item = owner.resolveItem(glasspaneList.getModel(), i);
                if (item != null && model.isSelected(item)) {
                    return i;
                }
            }
        }

        return -1;
    }

    protected void fireValueChanged() {
        // The event carries the stored anchor and lead, not the bounds of the rows that changed.
        fireValueChanged(anchorIndex, leadIndex, valueAdjusting);
    }

    /**
     * @see EventListenerList
     */
    protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
        Object[] listenerList = listeners.getListenerList();
        ListSelectionEvent e = null;
        // EventListenerList stores type and listener in pairs, so the array is walked backwards
        // two at a time, and the event is built only once a matching listener is found.
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
            if (listenerList[i] == ListSelectionListener.class) {
                if (e == null) {
                    e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
                }
                ((ListSelectionListener) listenerList[i + 1]).valueChanged(e);
            }
        }
    }

    protected int getInputModifiers(JList list) {
        int inputModifiers = 0;
        try {
            // A missing property or one that is not an integer gives 0, meaning no modifiers.
            Object o = (list != null ? list.getClientProperty("PlanAhead.inputModifierKeys") : null);
            inputModifiers = (o != null ? Integer.parseInt(o.toString()) : 0);
        } catch (NumberFormatException err) {
        }

        return inputModifiers;
    }

}

/*
 * List model that serves the names of a SelectableItem list instead of DefaultListModel's own
 * storage. isSelectedAt exposes each item's selection flag.
 */
package ui.design.dialogs;

import java.util.AbstractList;

import javax.swing.DefaultListModel;

import ui.views.schematic.SelectableItem;

class SelectableListModel extends DefaultListModel {

    protected AbstractList<SelectableItem> items;

    /**
     * Constructs an empty model.
     */
    public SelectableListModel() {
    }

    /**
     * Stores the reference it is given, with no copy and no change event.
     */
    public void setItems(AbstractList<SelectableItem> items) {

        this.items = items;
    }

    @Override
    public int getSize() {

        // The model reports size 0 until setItems is called.
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return items.get(index).getName();
    }

    public boolean isSelectedAt(int index) {
        return items.get(index).getSelected();
    }
}

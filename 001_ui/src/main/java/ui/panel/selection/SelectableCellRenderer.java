/*
 * List renderer that keeps the styled rendering of each cell but sets its icon from the owner for
 * the item at that view row, which is null when the row cannot be resolved.
 */
package ui.panel.selection;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.prefs.DataObject;

class SelectableCellRenderer extends StyledListCellRenderer {
    final AbstractSelectableListPanel owner;

    SelectableCellRenderer(AbstractSelectableListPanel owner) {
        this.owner = owner;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        DataObject item = owner.getVisibleItem(index);
        setIcon(owner.getItemIcon(item));
        return this;
    }
}

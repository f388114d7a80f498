/*
 * Selection model installed during a drag: beyond the handler's selection, it reports the row
 * under the mouse as selected when that row holds the owner's current drop item.
 */
package ui.panel.selection;

import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;

public class HoverSelectionModel extends BoundSelectionModel {
    final AbstractSelectableListPanel owner;

    public HoverSelectionModel(AbstractSelectableListPanel owner, JList glasspaneList) {
        super(owner, glasspaneList);
        this.owner = owner;
    }

    @Override
    public boolean isSelectedIndex(int index) {
        return (isHovered(index) || super.isSelectedIndex(index));
    }

    private boolean isHovered(int index) {
        boolean isHoverd = false;
        JList glasspaneList = selectionList.get();
        if (glasspaneList != null) {
            if (owner.data != null) {
                /*
                 * Compare the index with the list index under the mouse position.
                 */
                Point p = MouseInfo.getPointerInfo().getLocation();
                // isSelectedIndex gets no event, so the pointer is read from the screen at paint
                // time and converted to list coordinates.
                SwingUtilities.convertPointFromScreen(p, glasspaneList);
                int ai = glasspaneList.locationToIndex(p);
                if (ai == index) {
                    DataObject dataObject = owner.getItemAtIndex(ai);
                    // The row must both lie under the pointer and hold an item equal to the
                    // recorded drop item.
                    isHoverd = owner.data.equals(dataObject);
                }
            }
        }

        return isHoverd;
    }
}

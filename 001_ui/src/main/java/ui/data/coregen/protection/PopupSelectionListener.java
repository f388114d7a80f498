/*
 * Action behind Enter or a click in the partition list popup, which gathers the name and payload
 * of every popup item that has a payload and hands them to the panel.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import ui.data.prefs.DataObject;

class PopupSelectionListener implements ActionListener {

    final ListPopup popup;
    final SegmentTreePanel owner;

    PopupSelectionListener(SegmentTreePanel segmentTreePanel, ListPopup popup2) {

        this.owner = segmentTreePanel;
        this.popup = popup2;

    }
    
    @Override
    public void actionPerformed(ActionEvent e) {

        Object selection;
        ArrayList items = popup.getContent().getItems();
        Vector names = new Vector();
        Vector desc = new Vector();

        // Handle any selections
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            selection = (DataObject) iterator.next();

            // Items without a payload are skipped, and the first payload kept becomes the panel's
            // pending name in addAndSelect.
            if (selection != null && selection instanceof PopupItem
                    && ((PopupItem) selection).getPayload() != null) {
                popup.hidePopupImmediately(false);

                names.add(((PopupItem) selection).getName());
                desc.add(((PopupItem) selection).getPayload());
            }
        }

        // An empty names vector makes addAndSelect do nothing, so the model is untouched when no
        // item qualified.
        owner.addAndSelect(names, desc);

    }
}

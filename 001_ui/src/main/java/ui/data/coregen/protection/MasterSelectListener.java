/*
 * Reads the names of every item in a candidate popup and, if there is at least one, hides the
 * popup and has the owner's segment model assign them to the folder.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Adds the names chosen in the candidate popup to the subsystem of the folder as segments.
 */
class MasterSelectListener implements ActionListener {

    final SegmentTreePanel owner;
    final ListPopup popup;
    final String folderName;

    MasterSelectListener(SegmentTreePanel owner, ListPopup popup, String folderName) {
        this.owner = owner;
        this.popup = popup;
        this.folderName = folderName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Vector<String> names = new Vector<String>();
        for (PopupItem item : popup.getContent().getItems()) {
            names.add(item.getName());
        }
        // With no items the popup stays open and nothing is assigned.
        if (names.isEmpty()) {
            return;
        }
        popup.hidePopupImmediately(false);
        // Set before assignSelected runs, so the owner already holds the folder name during that
        // call.
        owner.pendingName = folderName;
        owner.segmentModel.assignSelected(names, folderName);
    }
}

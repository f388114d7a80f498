package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for the Interface checkbox in the PinConnectionDialog.
 */
class CheckBoxActionListener implements ActionListener {
    
	final PinConnectionDialog dialog;

    CheckBoxActionListener(final PinConnectionDialog box) {
    	dialog = box;
    }
    
    /**<p>
     * Stores the check box selection in the dialog and then refreshes the tree.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
    	// The flag must be stored before refreshTree so that the rebuilt tree uses the new
    	// setting.
    	dialog.hideInterfacePins = dialog.hideInterfacesBox.isSelected();
    	dialog.refreshTree();
    }
}

/*
 * Tree selection listener that refreshes the replace button and the dialog's selection each time
 * the results selection changes.
 */
package ui.views.editor.actions;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final ReplaceDialog owner;

	TreeSelectionHandler(ReplaceDialog replaceDialog) {
		owner=replaceDialog;
	}

	public void valueChanged(TreeSelectionEvent e) {
    	// The button is touched only in replace mode; it is enabled when canReplace allows it.
    	if(owner.replaceModel.isReplace())
    		owner.replaceButton.setEnabled(owner.canReplace());
    	owner.updateSelection(false);
	}
}

/*
 * Mouse listener that asks the owning ReplaceDialog to update its selection, with true, on a
 * double press.
 */
package ui.views.editor.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter {
	final ReplaceDialog owner;

	MouseClickHandler(ReplaceDialog replaceDialog) {
		owner=replaceDialog;
	}

	public void mousePressed(MouseEvent e) {
        // Only a count of exactly 2 acts, so a third rapid press does nothing.
        if (e.getClickCount()==2) 
        	owner.updateSelection(true);
	}
}

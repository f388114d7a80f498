/*
 * Key listener that asks the owning ReplaceDialog to update its selection, with true, when the
 * find shortcut is pressed.
 */
package ui.views.editor.actions;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class KeyPressHandler extends KeyAdapter {
	final ReplaceDialog owner;

	KeyPressHandler(ReplaceDialog replaceDialog) {
		owner=replaceDialog;
	}

	public void keyPressed(KeyEvent e) {
	    if (SwingUtils.isFindShortcut(e)) {
	    	owner.updateSelection(true);
	    }
	}
}

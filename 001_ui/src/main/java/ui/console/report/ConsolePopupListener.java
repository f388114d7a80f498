/*
 * Fills the editor's popup menu with its entries just before the menu becomes visible; hiding or
 * cancelling the menu does nothing.
 */
package ui.console.report;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.actions3.PopupMenu;

class ConsolePopupListener implements PopupMenuListener {

	final ConsoleEditor editor;

	ConsolePopupListener(ConsoleEditor editor) {
		this.editor = editor;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		Object src = e.getSource();
		// Events whose source is not a PopupMenu are ignored.
		PopupMenu pm = src instanceof PopupMenu ? (PopupMenu) src : null;
		if ( pm != null )
			editor.populatePopupMenu(pm);
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {  }

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {   }

}

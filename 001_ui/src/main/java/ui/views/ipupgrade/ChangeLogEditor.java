/*
 * Code editor used for showing a change log. It renders text in a monospaced font and builds its
 * own context menu that offers only copy, find and select all.
 */
package ui.views.ipupgrade;

import java.awt.Font;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.strings.CommandStrings;
import ui.help.HelpStrings;
import ui.utils.lnf.BorderProvider;
import ui.views.ContentView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorActions;

/**
 * Editor for the Change Log dialog.
 */
class ChangeLogEditor extends CodeEditorBase {
	/**
	 * @param parentView
	 * @param visible
	 * @param fileResource
	 */
	ChangeLogEditor(ContentView parentView, boolean visible, Resource fileResource) {
		super(parentView, visible, fileResource);
	}

	@Override
	public Font getFont() {
		// Derives the font through BorderProvider from the monospaced family instead of using the
		// inherited editor font.
		return BorderProvider.deriveFont("Monospaced");
	}

	 @Override
	 public JPopupMenu getComponentPopupMenu() {
		// When popups are disabled, no menu is shown at all.
		if (! popupEnabled) { return null; }

	 	// A fresh menu is built on every call, with copy, find and select all separated by
	 	// dividers, each bound to an action the editor already has.
	 	JPopupMenu popupMenu = new PopupMenu();
 		MenuItem mi;

 			    
 		mi = new MenuItem(getAction(EditorActions.COPY), 
 			    CommandStrings.RDICommands_COPY);
 		 popupMenu.add(mi);
 	     popupMenu.addSeparator();
 	     
 		mi = new MenuItem(getAction(EditorActions.FIND), 
 			    CommandStrings.RDICommands_FIND);
 		 popupMenu.add(mi);
 	     popupMenu.addSeparator();
 	     
 		mi = new MenuItem(getAction(EditorActions.SELECT_ALL), 
 			    HelpStrings.HInputHandler_SELECT_ALL);
 		 popupMenu.add(mi);
	 	return popupMenu;
	 }
	
}

/*
 * Swing action that opens an export dialog for the tree table of the error view given at
 * construction. Its command key and short description share one label, its long description is
 * cleared, and its icon comes from the icon set.
 */
package ui.utils.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.boards.widgets.ExportDialog;
import ui.icons.IconSet;

class ExportToSpreadsheetAction extends AbstractAction {
	
	final ErrorView view;
	
	ExportToSpreadsheetAction(ErrorView view) {
		
		super();
		this.view = view;
		putValue(Action.ACTION_COMMAND_KEY, "Export to Spreadsheet");
		putValue(Action.SHORT_DESCRIPTION, "Export to Spreadsheet");
		putValue(Action.LONG_DESCRIPTION, null);
		putValue(Action.SMALL_ICON, IconSet.EXPORT_TO_XLS.getIcon());
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		new ExportDialog(view.ownerWindow, view.getTreeView().getTreeTable()).showDialog();
	}
}

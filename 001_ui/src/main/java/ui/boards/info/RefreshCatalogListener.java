/*
 * Starts a catalog refresh. Each press builds a new CatalogUpdater for the dialog frame's
 * workspace and runs it through a TaskRunner owned by the dialog.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.TaskRunner;

@SuppressWarnings("serial")
class RefreshCatalogListener implements ActionListener {
	final StoreDialog owner;
	
	RefreshCatalogListener(StoreDialog storeDialog) {
		this.owner = storeDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		CatalogUpdater updater = new CatalogUpdater(owner, owner.frame.getWorkspace());
		TaskRunner refreshTask = new TaskRunner(owner, updater, false, false); 
		refreshTask.execute();
	}
}

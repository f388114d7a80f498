/*
 * Opens a support web page from the store dialog. It uses the selected catalog's support page when
 * a catalog tab is active, and the Tcl store's page otherwise.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;
import ui.data.tclapp.TclAppData;
import ui.utils.StringUtils2;

class OpenSupportPageListener implements ActionListener {
	final StoreDialog owner;
	
	OpenSupportPageListener(StoreDialog storeDialog) {
		this.owner = storeDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		// selectedCatalog is null while the Tcl Apps tab is showing, because TabChangeListener
		// clears it there. If StringUtils2.isValid rejects the URL, no page opens.
		if(owner.selectedCatalog != null) {
			String url = owner.selectedCatalog.getSupportPage();
			if(StringUtils2.isValid(url))
				AppContext2.getInstance().openUrl(owner, url);
		}
		else {
			String tclUrl = TclAppData.getTclStoreSupportPage();
			if(StringUtils2.isValid(tclUrl))
				AppContext2.getInstance().openUrl(owner, tclUrl);			
		}
	}
}

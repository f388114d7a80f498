/*
 * Refreshes the catalog of AppUtils.boardStoreRepo, then downloads the items of
 * AppUtils.exampleProjectRepo, both through xhubcmdi; the project is unused.
 */
package ui.utils;

import ui.frmwork.xhubcmdi;
import ui.project.Project2;

class RefreshAndDownloadTask implements ProjectFunction<Void,Void> {
	public Void apply(Project2 challenge, Void args) {
		xhubcmdi.HSCTcXHubCommands_refreshCatalog(AppUtils.boardStoreRepo);
		xhubcmdi.HSCTcXHubCommands_downloadItems(AppUtils.exampleProjectRepo);
		return null;
	}
}

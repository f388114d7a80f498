/*
 * Downloads the items of AppUtils.boardStoreRepo through xhubcmdi; the project and the argument
 * are ignored.
 */
package ui.utils;

import ui.frmwork.xhubcmdi;
import ui.project.Project2;

class DownloadItemsTask implements ProjectFunction<Void,Void> {
	public Void apply(Project2 challenge, Void args) {
		xhubcmdi.HSCTcXHubCommands_downloadItems(AppUtils.boardStoreRepo);
		return null;
	}
}

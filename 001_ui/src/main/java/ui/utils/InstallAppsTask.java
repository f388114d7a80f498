/*
 * Progress task titled Install that works on a list of repository items. execute begins Tcl
 * console sourcing, runs the base task and passes each item to AppUtils.isItemInstallable. It then
 * puts the repository's download directory at the front of the repository path list when the
 * directory is missing, and saves the list through a dialog. setProgress ends the sourcing and
 * fires a framework event.
 */
package ui.utils;

import java.util.ArrayList;
import java.util.List;

import ui.TclConsole;
import ui.data.common.collections.StringList;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.xhub.ItemCriteria;
import ui.frmwork.xhub.ItemTarget;
import ui.frmwork.xhub.Item;
import ui.views.workspace.DialogOwner;

public class InstallAppsTask extends DialogProgressTask {
	private final ArrayList<Item> items;

	public InstallAppsTask(DialogOwner owner, ArrayList<Item> items) {
		super(owner);
		this.items = items;
	}

	@Override
	public String getTitle() {
		return "Install";
	}

	@Override
	public String getMessage() {
		return "<html>Installing Applications...</html>";
	}

	@Override
	public void execute() {
		TclConsole.getInstance().beginSourcing();
		super.execute();

		// items must not be empty: the repository name comes from the first item, so an empty list
		// throws IndexOutOfBoundsException.
		String repoName = items.get(0).getRepoName();

		for (Item aItem : items) {
			AppUtils.isItemInstallable(aItem, new ItemCriteria("Install"), new ItemTarget());
		}

		new StringList();
		List<String> currentDirList = AppUtils.getRepoPathList(repoName);

		// Put the download directory first on the repository path if it is missing
		String downloadLoc = AppUtils.getDownloadDir(repoName);
		if (currentDirList == null || !currentDirList.contains(downloadLoc)) {
			if (currentDirList == null) {
				currentDirList = new ArrayList<String>();
			}
			currentDirList.add(0, downloadLoc);
			AppUtils.setRepoPathsWithDialog(owner.getFrame(), owner.getProject(), repoName, currentDirList);
		}
	}

	@Override
	public void setProgress(int progress) {
		// This closes the console sourcing that execute began, then announces event 295 with the
		// items through Preferences.
		TclConsole.getInstance().endSourcing();
		super.setProgress(progress);
		FrameworkEvent ev = new FrameworkEvent(295, this, items);
		Preferences.getInstance().fireEvent(ev);
	}
}

package ui.utils;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.Preferences;
import ui.frmwork.xhub.Item;
import ui.frmwork.xhub.XHubException;
import ui.frmwork.xhub.XHubSwigIntf;
import ui.views.workspace.DialogOwner;

/**
 * Removes installed apps of the store; those that are not installed are passed over.
 */
public class UninstallItemsTask extends DialogProgressTask {
	private final ArrayList<Item> items;

	public UninstallItemsTask(DialogOwner owner, ArrayList<Item> items) {
		super(owner);
		this.items = items;
	}

	@Override
	public String getTitle() {
		return "Uninstall";
	}

	@Override
	public String getMessage() {
		return "<html>Uninstalling Applications...</html>";
	}

	@Override
	public void execute() {
		// The base work runs first, before any item is removed.
		super.execute();
		for (Item item : items) {
			// Items that are not installed are skipped, so the list may hold any items.
			if (AppUtils.isItemInstalled(item)) {
				// Each item gets its own status, named after the item.
				XHubSwigIntf.uninstall(item, new TaskStatus("Uninstalling " + item.getDisplayName()), new XHubException());
			}
		}
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
		// The listeners of the app list hear of the removed items.
		if (isFinished()) {
			Preferences.getInstance().fireEvent(new FrameworkEvent(295, this, items));
		}
	}
}

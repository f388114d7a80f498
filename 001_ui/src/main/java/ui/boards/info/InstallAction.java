/*
 * Action labelled "Install..." with the target's icon. It passes the model's selected items to
 * AppUtils.updateItems with the target as owner, and does nothing when no item is selected.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;
import ui.views.workspace.DialogOwner;
import ui.views.packager.common.actions.ActionBase;

/** Custom action that installs the selected apps. */

class InstallAction extends ActionBase {
	final CatalogPanel model;

	/**
	 * Dialog owner handed to the update call.
	 */
	private DialogOwner target;

	InstallAction(CatalogPanel h, final DialogOwner target)
	{
		super("Install...", target.getIcon(), null);

		this.model = h;
		this.target = target;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		ArrayList<Item> items = model.getSelectedItems();

		if (items.size() > 0) {
			AppUtils.updateItems(target, items);
		}
	}
}

/*
 * Toolbar Uninstall handler: it passes the selected items, the owner component and the model's
 * target name and title to AppUtils.uninstallItems, then refreshes the button states. An empty
 * selection does nothing.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;

class UninstallListener implements ActionListener {

	final FilterMenu owner;

	UninstallListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {

		ArrayList<Item> s = owner.container.model.getSelectedItems();

		if (s.size() > 0) {
			AppUtils.uninstallItems(owner.container.model.host.getOwnerComponent(), s,
					owner.container.model.getTargetName(), owner.container.model.getTargetTitle());
			owner.container.model.updateButtonStates();
		}
	}
}

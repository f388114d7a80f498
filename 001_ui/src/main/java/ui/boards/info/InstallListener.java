/*
 * Toolbar Install handler: it sends the selected items to AppUtils.updateItems under the host's
 * owner component, then refreshes the button states. An empty selection does nothing.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;

class InstallListener implements ActionListener {
	final FilterMenu owner;

	InstallListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		ArrayList<Item> s = owner.container.model.getSelectedItems();
		if (s.size() > 0) {
			AppUtils.updateItems(owner.container.model.host.getOwnerComponent(), s);
			owner.container.model.updateButtonStates();
		}
	}
}

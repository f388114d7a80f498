package ui.views.svf.chain;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The chain toolbar's own buttons: "add_part" opens the add menu under the button. The buttons
 * are refreshed after every command.
 */
class ToolBarListener implements ActionListener {

	final SvfDeviceChainPanel owner;

	ToolBarListener(SvfDeviceChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("add_part".equals(e.getActionCommand())) {
			// The panel's own add-part button is preferred as anchor, so the menu opens under it
			// whichever button fired.
			Component anchor = owner.addPartButton != null ? owner.addPartButton
					: (e.getSource() instanceof Component ? (Component) e.getSource() : owner);
			owner.showAddMenu(anchor);
		}
		// Runs for every action, including commands this listener does not handle.
		owner.layoutToolBar();
	}
}

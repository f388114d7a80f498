package ui.views.svf.chain;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Add Part" button of the empty-chain overlay: opens the add menu under the button.
 */
class AddPartListener implements ActionListener {

	final SvfDeviceChainPanel owner;

	AddPartListener(SvfDeviceChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// The event source anchors the menu only when it is a component; otherwise the panel
		// itself does.
		owner.showAddMenu(source instanceof Component ? (Component) source : owner);
	}
}

package ui.views.svf.chain;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Mouse on the chain view outside the galmevel (the empty-chain overlay): the popup trigger
 * opens the chain's context menu.
 */
class ChainMouseListener extends MouseAdapter {

	final SvfDeviceChainPanel owner;

	ChainMouseListener(SvfDeviceChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		maybeShowPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		maybeShowPopup(e);
	}

	/**
	 * Press and release are both checked because, depending on the platform, the popup trigger
	 * comes with one or the other.
	 */
	private void maybeShowPopup(MouseEvent e) {
		if (SwingUtils.isPopupTrigger(e)) {
			owner.showPopup(e);
		}
	}
}

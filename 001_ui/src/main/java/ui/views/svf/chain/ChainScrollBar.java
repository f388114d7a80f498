/*
 * A scroll bar for the chain panel that names itself after its owning panel.
 */
package ui.views.svf.chain;

import javax.swing.JScrollBar;

@SuppressWarnings("serial")
class ChainScrollBar extends JScrollBar {

	final SvfDeviceChainPanel owner;

	ChainScrollBar(SvfDeviceChainPanel owner, int orientation, int current, int range, int min, int max) {
		super(orientation, current, range, min, max);
		this.owner = owner;
	}

	@Override
	public String getName() {
		// Built on each call, so it follows any later change to the panel's name.
		return owner.getName() + "_vscrollBar";
	}

}

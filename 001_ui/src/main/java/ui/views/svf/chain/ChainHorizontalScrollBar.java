/*
 * A horizontal scroll bar for the device chain panel, built from the usual JScrollBar arguments,
 * whose name is derived from its owning panel.
 */
package ui.views.svf.chain;

import javax.swing.JScrollBar;

@SuppressWarnings("serial")
class ChainHorizontalScrollBar extends JScrollBar {

	/**
	 * Read on every getName call, so renaming the panel also renames the bar.
	 */
	final SvfDeviceChainPanel owner;

	ChainHorizontalScrollBar(SvfDeviceChainPanel owner, int orientation, int current, int range, int min, int max) {
		super(orientation, current, range, min, max);
		this.owner = owner;
	}

	/**
	 * Follows the owning panel's name: "chain" gives "chain_hscrollBar".
	 */
	@Override
	public String getName() {
		return owner.getName() + "_hscrollBar";
	}

}

package ui.views.svf.chain;

import javax.swing.JComponent;

import ui.utils.setup.ComponentWrapper;

/**
 * The chain diagram with the overlay that is shown while the chain is empty.
 */
@SuppressWarnings("serial")
class ChainView extends ComponentWrapper {

	final SvfDeviceChainPanel owner;

	/**
	 * The diagram goes to the wrapper; the owner is kept only to derive the name.
	 */
	ChainView(SvfDeviceChainPanel owner, JComponent diagram) {
		super(diagram);
		this.owner = owner;
	}

	/** Follows the owning panel's name: "chain" gives "chain_view". */
	@Override
	public String getName() {
		return owner.getName() + "_view";
	}
}

package ui.views.svf.chain;

import java.awt.LayoutManager;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import ui.data.labtools.HwTarget;

/**
 * What holds a device chain panel: the panel of the chain's target, which gives the chain the
 * panel shows and the chain-specific actions of its context menu.
 */
public abstract class ChainOwner extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The layout is passed straight to JPanel, so each subclass chooses its own.
	 */
	protected ChainOwner(LayoutManager layout) {
		super(layout);
	}

	/** The JTAG chain shown by the panel. */
	public abstract HwTarget getDeviceChain();

	/** The actions on a chain's devices and configuration memories. */
	public abstract ChainActions getChainActions();

	/**
	 * Menu items for the selected chain element.
	 */
	interface ChainActions {

		/** The item acting on the selected vendor device. */
		JMenuItem createDeviceItem();

		/** The item acting on the selected configuration memory. */
		JMenuItem createConfigMemoryItem();
	}
}

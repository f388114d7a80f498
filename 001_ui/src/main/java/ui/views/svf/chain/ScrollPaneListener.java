package ui.views.svf.chain;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.utils.swing.config.ComponentHost;
import ui.views.HardwareDebugView;

/**
 * The side part of the chain's host. It takes no room; it follows the host's size so that a
 * non-empty chain is fitted again into the view whenever the view is resized.
 */
@SuppressWarnings("serial")
class ScrollPaneListener extends JComponent {

	private final ComponentHost host;
	private final HardwareDebugView context;
	private final ChainOwner owner;

	ScrollPaneListener(ComponentHost host, HardwareDebugView context, ChainOwner owner) {
		this.host = host;
		this.context = context;
		this.owner = owner;
		// The listener is added to the host, not to this component, because this one never gets a
		// size of its own to change.
		host.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				refit();
			}
		});
	}

	@Override
	public Dimension getPreferredSize() {
		// Zero size keeps this part from taking any room in the host's side area.
		return new Dimension(0, 0);
	}

	/** Fits the chain to the new size; an empty chain (overlay shown) is left as it is. */
	void refit() {
		// The panel is found by walking up from the host, so refit does nothing until the host
		// sits inside a chain panel and its galmevel commands exist.
		SvfDeviceChainPanel panel = (SvfDeviceChainPanel) SwingUtilities.getAncestorOfClass(SvfDeviceChainPanel.class,
				host);
		if (panel == null || panel.getGalmevelCommands() == null) {
			return;
		}
		// An empty chain keeps its overlay; canZoomFit also refuses an empty diagram.
		if (owner.getDeviceChain() != null && owner.getDeviceChain().getDeviceCount() > 0
				&& panel.getGalmevelCommands().canZoomFit()) {
			panel.getGalmevelCommands().zoomFit();
			panel.layoutToolBar();
		}
	}

	public HardwareDebugView getContext() {
		return context;
	}
}

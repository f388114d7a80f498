/*
 * Collapsible pane that keeps its owner and one pane UI instance; updateUI reinstalls that same
 * instance on every look-and-feel update.
 */
package ui.data.coregen.config;

import com.jidesoft.pane.CollapsiblePane;

import com.jidesoft.plaf.CollapsiblePaneUI;

class CollapsibleUIPane extends CollapsiblePane  {
	final ParamCollapsePane owner;
	final CollapsiblePaneUI paneUI;

	CollapsibleUIPane(ParamCollapsePane owner, CollapsiblePaneUI paneUI) {
		super();
		this.owner =owner;
		this.paneUI = paneUI; 
	}


	@Override
	public void updateUI() {
		// always keeps the custom pane UI
		setUI(paneUI);
	}

}

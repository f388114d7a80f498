package ui.data.coregen.axinoc.qos;

import com.jidesoft.pane.event.CollapsiblePaneAdapter;
import com.jidesoft.pane.event.CollapsiblePaneEvent;

/**
 * Keeps QosPanelList.expandedSections in step with the pane, so rebuild() restores each section's
 * collapsed state.
 */
class CollapsedStateListener extends CollapsiblePaneAdapter {
	final NocParamSet bifData;
	final QosPanelList qosPanelList;
	
	CollapsedStateListener(QosPanelList qosPanelList, NocParamSet bifData) {
		super();
		this.qosPanelList = qosPanelList;
		this.bifData = bifData;
	}

	@Override
	public void paneExpanded(CollapsiblePaneEvent event) {
		super.paneExpanded(event);
		// the list holds the names of the collapsed sections
		qosPanelList.expandedSections.remove(bifData.getName());
	}

	@Override
	public void paneCollapsed(CollapsiblePaneEvent event) {
		super.paneCollapsed(event);
		// the list holds the names of the collapsed sections
		qosPanelList.expandedSections.add(bifData.getName());
	}
}

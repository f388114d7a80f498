/*
 * Listener for a parameter pane's expand and collapse events: after the adapter's default
 * handling, it asks the owning pane to revalidate the clock tree editors found under the model's
 * root panel.
 */
package ui.data.coregen.config;

import com.jidesoft.pane.event.CollapsiblePaneAdapter;
import com.jidesoft.pane.event.CollapsiblePaneEvent;

import ui.customizerjni.HACGCJModel;

class ExpandCollapseListener extends CollapsiblePaneAdapter {
	final HACGCJModel model;
	final ParamCollapsePane owner;

	ExpandCollapseListener(ParamCollapsePane owner, HACGCJModel model) {
		super();
		this.owner = owner;
		this.model =model;
	}

	@Override
	public void paneExpanded(CollapsiblePaneEvent event) {
		super.paneExpanded(event);
		owner.revalidateEditors(model);
	}

	@Override
	public void paneCollapsed(CollapsiblePaneEvent event) {
		super.paneCollapsed(event);
		owner.revalidateEditors(model);
	}
}

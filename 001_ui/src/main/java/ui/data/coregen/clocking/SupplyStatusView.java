package ui.data.coregen.clocking;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.panels.protection.ParamPanel;

/**
 * The view of the supply monitor page: the parameters of its widget, else those of the group
 * "SupplyMonitorPage".
 */
class SupplyStatusView extends SupplyMonitorView {

	private final ParamPanel group;

	SupplyStatusView(SupplyMonitorPage page, HACGCJModel model) {
		super(page, model);
		// The group reads the page's parameter cache and custom widget, so it is built only after
		// the base view is set up.
		group = ClockParamFactory.getInstance(model).createGroup("SupplyMonitorPage", //$NON-NLS-1$
				page.paramCache, page.getCustomWidget());
		// Placed in the center, so the group takes whatever space the rest of the view leaves.
		add(group, BorderLayout.CENTER);
	}

	public ParamPanel getGroup() {
		return group;
	}
}

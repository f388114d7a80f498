package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The page of the on-chip supply monitor (the OcSupplyMonitorPage widget): the supply monitor view
 * of the SupplyMonitorPage.
 */
public class OcSupplyMonitorPage extends SupplyMonitorPage {

	public OcSupplyMonitorPage(HACGCJModel model, HACGCGuiCustomWidget widget, ClockNodeRegistry registry) {
		// The title "SupplyMonitorPage" is passed rather than this widget's own name, so both
		// pages show the same group.
		super("SupplyMonitorPage", model, widget, registry); //$NON-NLS-1$
	}
}

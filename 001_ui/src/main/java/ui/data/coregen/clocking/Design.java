package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The page of the tamper settings of the processing system (the TamperWidget widget). It shows the
 * parameters of its widget, else those of the group "TamperWidget".
 */
public class Design extends ParamGroupPage {

	public Design(HACGCJModel model, HACGCGuiCustomWidget widget, ClockNodeRegistry registry) {
		// The title selects the descriptions' category, and the GUI group used when the widget
		// names none.
		super("TamperWidget", model, widget, registry); //$NON-NLS-1$
	}
}

package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The page of the input and output configuration of the processing system (the IOConfigPage
 * widget). It shows the parameters of its widget, else those of the group "IOConfigPage".
 */
public class ComputeUnitTableModel extends ParamGroupPage {

	public ComputeUnitTableModel(HACGCJModel model, HACGCGuiCustomWidget widget, ClockNodeRegistry registry) {
		// The title is matched to the descriptions' categories and to the GUI group when the
		// widget names no parameters.
		super("IOConfigPage", model, widget, registry); //$NON-NLS-1$
	}
}

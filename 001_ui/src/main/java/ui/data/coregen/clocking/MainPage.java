package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The main page of the processing system: its general settings. It shows the parameters of its
 * widget, else those of the group "MainPage".
 */
public class MainPage extends ParamGroupPage {

	public MainPage(HACGCJModel model, HACGCGuiCustomWidget widget, ClockNodeRegistry registry) {
		// The title selects the category and the GUI group used when the widget names none.
		super("MainPage", model, widget, registry); //$NON-NLS-1$
	}
}

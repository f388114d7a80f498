package ui.data.coregen.customizer.widgets.clockingwizard;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The outputs of the clocking wizard (the custom widget "Clocking_Wizard_Widget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class ClockingWizardWidget extends CustomWidgetPanel {

    public ClockingWizardWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

package ui.data.coregen.customizer.widgets.clock;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The parameters of a clock of the core (frequency, phase, source) (the custom widget "ClockParam"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class ClockParamWidget extends CustomWidgetPanel {

    public ClockParamWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

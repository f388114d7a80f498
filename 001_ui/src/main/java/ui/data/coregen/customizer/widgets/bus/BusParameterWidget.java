package ui.data.coregen.customizer.widgets.bus;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The parameters of a bus interface of the core (the custom widget "BusParameterWidget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class BusParameterWidget extends CustomWidgetPanel {

    public BusParameterWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

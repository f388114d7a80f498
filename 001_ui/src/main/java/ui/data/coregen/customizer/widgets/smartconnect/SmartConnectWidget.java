package ui.data.coregen.customizer.widgets.smartconnect;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The settings of the AXI SmartConnect (the custom widget "SmartConnect"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class SmartConnectWidget extends CustomWidgetPanel {

    public SmartConnectWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

package ui.data.coregen.customizer.widgets.noc;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The settings of the network on chip (the custom widget "NOCWidget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class NocWidget extends CustomWidgetPanel {

    public NocWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

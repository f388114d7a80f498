package ui.data.coregen.customizer.widgets.mrmac;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The settings of the multirate Ethernet MAC (the custom widget "MRMAC Widget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class MrmacWidget extends CustomWidgetPanel {

    public MrmacWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

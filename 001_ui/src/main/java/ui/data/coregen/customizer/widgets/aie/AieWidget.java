package ui.data.coregen.customizer.widgets.aie;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The settings of the AI Engine (the custom widget "AIEWidget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class AieWidget extends CustomWidgetPanel {

    public AieWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

package ui.data.coregen.customizer.widgets.aiengine;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The settings of the AI Engine array (the custom widget "AIEngineWidget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class AiEngineWidget extends CustomWidgetPanel {

    public AiEngineWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

package ui.data.coregen.customizer.widgets.nonparam;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The items of a customizer that set no parameter (texts, images and the like) (the custom widget "NonParameterWidgets"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class NonParameterPanel extends CustomWidgetPanel {

    public NonParameterPanel(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

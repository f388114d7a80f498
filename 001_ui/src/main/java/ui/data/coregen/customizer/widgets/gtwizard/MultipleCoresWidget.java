package ui.data.coregen.customizer.widgets.gtwizard;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The settings of several transceiver cores configured together (the custom widget "GtWizardConfigureMultipleCores"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class MultipleCoresWidget extends CustomWidgetPanel {

    public MultipleCoresWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

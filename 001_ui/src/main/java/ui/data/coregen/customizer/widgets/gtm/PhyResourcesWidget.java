package ui.data.coregen.customizer.widgets.gtm;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The physical resources of the GTM transceivers (the custom widget "GTM_Phy_Resources"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class PhyResourcesWidget extends CustomWidgetPanel {

    public PhyResourcesWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

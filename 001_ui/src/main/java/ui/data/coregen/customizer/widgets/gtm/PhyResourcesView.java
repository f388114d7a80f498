package ui.data.coregen.customizer.widgets.gtm;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.ResourceItem;

/**
 * The physical resources of the GTM transceivers that the core uses, in a table of names and
 * values (the custom widget "GTM_Phy_Resources_View"; see ResourceItem).
 */
public class PhyResourcesView extends ResourceItem {

    public PhyResourcesView(HACGCJModel model, HACGCGuiCustomWidget item) {
        // The table and its size all come from ResourceItem; nothing is added here.
        super(model, item);
    }
}

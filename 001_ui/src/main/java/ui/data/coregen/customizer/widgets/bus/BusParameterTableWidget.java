package ui.data.coregen.customizer.widgets.bus;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.ResourceItem;

/**
 * The parameters of the bus interfaces of the core in a table of names and values (the custom
 * widget "BusParameterTableWidget"; see ResourceItem).
 */
public class BusParameterTableWidget extends ResourceItem {

    public BusParameterTableWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // The table and its size all come from ResourceItem; nothing is added here.
        super(model, item);
    }
}

package ui.data.coregen.customizer.widgets.rxcomma;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The comma detection settings of a transceiver receiver (the custom widget "RxCommaPreset"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class RxCommaPresetWidget extends CustomWidgetPanel {

    public RxCommaPresetWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

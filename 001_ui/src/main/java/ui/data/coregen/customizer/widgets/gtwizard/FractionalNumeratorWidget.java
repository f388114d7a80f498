package ui.data.coregen.customizer.widgets.gtwizard;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The fractional part of a transceiver PLL's feedback divider (the custom widget "CalculateFractionalNumerator"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class FractionalNumeratorWidget extends CustomWidgetPanel {

    public FractionalNumeratorWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

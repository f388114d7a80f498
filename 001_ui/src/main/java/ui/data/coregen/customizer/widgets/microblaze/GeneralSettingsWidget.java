package ui.data.coregen.customizer.widgets.microblaze;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The general settings of the soft processor's configuration wizard (the custom widget "Microblaze_Wizard_General_Settings"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class GeneralSettingsWidget extends CustomWidgetPanel {

    public GeneralSettingsWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        // Layout, title and refresh all come from CustomWidgetPanel; nothing is added here.
        super(model, item);
    }
}

package ui.data.coregen.customizer.widgets.team;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;

/**
 * The sources of a block design shared by a team (the custom widget "TeamBDSourcesWidget"): the items that the spec gives the widget, laid out as a
 * group (see CustomWidgetPanel).
 */
public class TeamSourcesWidget extends CustomWidgetPanel {

    public TeamSourcesWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
    }
}

/*
 * IP tree used inside AddIpPopup; it keeps a back reference to the popup and stores its column
 * layout under a separate preference key in each mode.
 */
package ui.compatibility.popup;

import java.util.function.Predicate;

import ui.data.common.AppMode;
import ui.views.ProjectView;
import ui.views.catalog.Command;
import ui.views.catalog.IpTreePanel;

class AddIpTree extends IpTreePanel {

    final AddIpPopup popup;
    AddIpTree(AddIpPopup popup, ProjectView view, Command command, boolean showDimmed, Predicate filter) {
        super(view, command, showDimmed, filter);
        this.popup = popup;
    }

    @Override
    protected String getPreferenceKey() {
        // System builder mode uses its own key, so the layouts saved in the two modes stay apart.
        if (AppMode.isSystemBuilderMode()) {
            return "ADD_IP_POPUP_SINGLE_COL";
        }
        return "ADD_IP_POPUP_COLUMNS";
    }
}

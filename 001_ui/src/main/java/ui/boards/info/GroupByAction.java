/*
 * Toolbar action that opens the group-by popup next to the filter toolbar. Its small icon is a
 * scaled copy of the group-by icon. Its tooltip wording depends on the container model: "design
 * type" when the model is in example-design mode, "device family" otherwise.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.resources.ResourceHelper;

class GroupByAction extends AbstractAction {
    final FilterMenu owner;
    private String description;

    public GroupByAction(FilterMenu filterMenu, String description) {
        super();
        this.owner = filterMenu;
        this.description = description;
        putValue(SMALL_ICON, IconSet.scaleIcon(IconSet.GROUP_BY_TYPE.getIcon()));
        putValue(LONG_DESCRIPTION, buildTooltip());
        // The mode is read once, here, so the tooltip does not change if the model's mode changes
        // later.
        putValue(SHORT_DESCRIPTION, filterMenu.container.model.isExampleDesign() ? "Group by vendor or design type" : "Group by vendor or device family");

    }

    private String buildTooltip() {
        String descriptionText =  owner.container.model.isExampleDesign() ? "Group by vendor or design type" : "Group by vendor or device family";
        String description = ResourceHelper.getResourceDescription(null);
        return description;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Shows the group-by choices beside the toolbar's menu button.
        owner.showGroupByPopup(owner.toolbar);
    }
}

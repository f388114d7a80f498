/*
 * Toolbar action that turns the run table's percentage display on or off, following the state of
 * the Show Percentage check box.
 */
package ui.views.exploreahead;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.utils.swing.button.ParamWidget;

class ShowPercentAction extends AbstractAction {

    final ExploreAheadPanel panel;
    
    ShowPercentAction(ExploreAheadPanel p) {
        panel = p;
        this.putValue(Action.ACTION_COMMAND_KEY, "Percent");
        this.putValue(Action.SHORT_DESCRIPTION, "Show Percentage");
        this.putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ElfStrings.ExploreAheadView_SHOW_PERCENTAGE));
        this.putValue(Action.SMALL_ICON, IconSet.PERCENT.getIcon());
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The check box is looked up under "Percent", the action command set in the constructor,
        // and its state is copied to the table before repainting.
        ParamWidget percentCheckBox = (ParamWidget) panel.toolbar.getItem("Percent");
        boolean percentSelected = percentCheckBox.isSelected();
        panel.exploreView.setShowPercent(percentSelected);
        panel.exploreView.repaint();
    }
    
}

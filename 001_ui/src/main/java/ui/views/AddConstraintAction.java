/*
 * Describes the add-constraint toolbar button: its command key, tooltip, resource description and
 * icon; clicks reach the view through listeners added to the button.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.resources.AppEnvironment_Strings2;
import ui.resources.ResourceHelper;

class AddConstraintAction extends AbstractAction {

  /**
   * Constructor.
   */
  AddConstraintAction() {
    // Must equal the view's ADD key, which finds this button and checks the selected type's
    // action.
    putValue(AbstractAction.ACTION_COMMAND_KEY, "DeviceConstraintsView.add");
    putValue(AbstractAction.SHORT_DESCRIPTION, "Add Constraint");
    putValue(
        AbstractAction.LONG_DESCRIPTION,
          ResourceHelper.getResourceDescription(AppEnvironment_Strings2.DeviceConstraintsView_ADD_CONSTRAINT));
    putValue(AbstractAction.SMALL_ICON, IconSet.ADD.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent aEvent) {
  }
}

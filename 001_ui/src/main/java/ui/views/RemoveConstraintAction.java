/*
 * Action carrying the remove command key, a description and the remove-row icon. Its command
 * string is the one InternalVrefView dispatches to RemoveVrefAction.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;

class RemoveConstraintAction extends AbstractAction {
  RemoveConstraintAction() {
    putValue("ActionCommandKey", "DeviceConstraintsView.remove");
    putValue("ShortDescription", "Remove Constraint");
    putValue(
        "LongDescription",
        ResourceHelper.getResourceDescription(
            Strings2.DeviceConstraintsView_REMOVE_CONSTRAINT));
    putValue("SmallIcon", IconSet.REMOVE_ROW.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
  }
}

/*
 * Popup-menu Remove action that copies the icon and enabled state of the list panel's Remove
 * button once, at construction. When used, it runs onRemove and then refreshes the buttons.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

class RemoveAction extends AbstractAction {

  final RunConfigListPanel panel;

  RemoveAction(RunConfigListPanel panel) {
    this.panel = panel;
    putValue(Action.NAME, "Remove");
    putValue(Action.SHORT_DESCRIPTION, "Remove");
    putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(panel.getRemoveDescription()));
    putValue(Action.SMALL_ICON, panel.getRemoveButton().getIcon());
    setEnabled(panel.getRemoveButton().isEnabled());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.onRemove();
    panel.updateButtons();
  }

}

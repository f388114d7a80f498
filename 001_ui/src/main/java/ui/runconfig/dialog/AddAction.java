/*
 * Popup-menu Add action that copies the icon and enabled state of the list panel's Add button
 * once, at construction. When used, it appends a default-named configuration through onAdd and
 * then refreshes the buttons.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

class AddAction extends AbstractAction {

  final RunConfigListPanel panel;

  AddAction(RunConfigListPanel panel) {
    this.panel = panel;
    putValue(Action.NAME, "Add");
    putValue(Action.SHORT_DESCRIPTION, "Add");
    putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(panel.getAddDescription()));
    putValue(Action.SMALL_ICON, panel.getAddButton().getIcon());
    setEnabled(panel.getAddButton().isEnabled());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.onAdd();
    panel.updateButtons();
  }

}

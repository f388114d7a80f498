/*
 * Popup-menu Copy action that takes its enabled state from the copy button at construction. When
 * used, it duplicates the selected configuration and then refreshes the buttons.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;

class CopyAction extends AbstractAction {

  final RunConfigListPanel panel;

  CopyAction(RunConfigListPanel panel) {
    this.panel = panel;
    putValue(Action.NAME, "Copy");
    putValue(Action.SHORT_DESCRIPTION, "Copy");
    putValue(Action.LONG_DESCRIPTION, "Copy configuration");
    putValue(Action.SMALL_ICON, IconSet.COPY.getIcon());
    setEnabled(panel.copyButton.isEnabled());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.copySelected();
    panel.updateButtons();
  }

}

package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Validates all of the constraints, so that the invalid ones show as such before they are applied.
 * The panel then refreshes its tables, counts and actions.
 */
class ValidateAllAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  ValidateAllAction(TimingConstraintsPanel panel, String label, Icon icon) {
    super(label, icon);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.getDesignData().getConstraintManager().validateAll();
    // Tables and counts are refreshed before the action states, so enabled actions match the
    // validation results.
    panel.refreshAfterCommit();
    panel.updateActionStates();
  }
}

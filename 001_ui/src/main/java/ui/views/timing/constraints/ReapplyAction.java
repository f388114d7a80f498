package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies the invalid constraints again, as the manager can when they may have become valid. The
 * panel then refreshes its tables, counts and actions.
 */
class ReapplyAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  ReapplyAction(TimingConstraintsPanel panel, String label) {
    super(label);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.getDesignData().getConstraintManager().reapplyInvalid();
    // Tables and counts are refreshed before the action states, so the states follow the
    // constraints as reapplied.
    panel.refreshAfterCommit();
    panel.updateActionStates();
  }
}

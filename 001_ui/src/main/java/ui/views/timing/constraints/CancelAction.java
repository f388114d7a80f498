package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Discards the uncommitted changes of the constraints. The panel then refreshes its tables, counts
 * and actions.
 */
class CancelAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  CancelAction(TimingConstraintsPanel panel, String label) {
    super(label);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The changes are discarded, then the panel refreshes the same way as after a commit.
    panel.getDesignData().getConstraintManager().discardChanges();
    panel.refreshAfterCommit();
    panel.updateActionStates();
  }
}

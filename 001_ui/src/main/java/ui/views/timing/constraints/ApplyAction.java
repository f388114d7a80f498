package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies (commits) the uncommitted changes of the constraints to the design. The panel then
 * refreshes its tables, counts and actions.
 */
class ApplyAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  ApplyAction(TimingConstraintsPanel panel, String label) {
    super(label);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The changes are committed before the panel refreshes, so the tables show the committed
    // state.
    panel.getDesignData().getConstraintManager().commitChanges();
    panel.refreshAfterCommit();
    // Action states are updated last, once the tables reflect the commit.
    panel.updateActionStates();
  }
}

package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Removes the constraints selected in the table from the constraint set; the removal is
 * uncommitted until Apply.
 */
class RemoveConstraintAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  RemoveConstraintAction(TimingConstraintsPanel panel, String label, Icon icon) {
    super(label, icon);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ConstraintSelection selection = panel.constraintsPanel.getSelection();
    // Needs at least one selected constraint, all of them editable. Otherwise nothing is removed.
    if (selection == null || !selection.getSelectionState().canRemove()) {
      return;
    }
    // The manager gets the selection's read-only list of the chosen constraints.
    panel.getDesignData().getConstraintManager().deleteConstraints(selection.getConstraints());
    panel.updateActionStates();
  }
}

package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

/**
 * Edits the constraint selected in the table: the command of its type opens its editor on the
 * selection. The apply action keeps the entry under "currEditor" while the editor is open, so the
 * view can close it when the edit ends.
 */
class EditConstraintAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  EditConstraintAction(TimingConstraintsPanel panel, String label, Icon icon) {
    super(label, icon);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ConstraintSelection selection = panel.constraintsPanel.getSelection();
    // Exactly one editable constraint must be selected. The selection is null before any entry is
    // shown.
    if (selection == null || !selection.getSelectionState().canEdit()) {
      return;
    }
    ConstraintEntry entry = selection.getEntry();
    if (!(entry instanceof CommandType)) {
      return;
    }
    CommandId commandId = ConstraintsView.getCommandId((CommandType) entry);
    ActionHandler handler = commandId != null ? panel.getProjectView().getAction(commandId) : null;
    if (handler != null && handler.isEnabled()) {
      // The entry and the editing flag are set before execute, so they are already in place while
      // the command opens its editor.
      panel.applyAction().putValue("currEditor", entry);
      panel.getParentView().setEditing(true);
      handler.execute();
    }
  }
}

package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

/**
 * Creates a constraint of the type selected in the tree: it runs the command that creates
 * constraints of that type (which asks for its values).
 */
class CreateConstraintAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  CreateConstraintAction(TimingConstraintsPanel panel, String label, Icon icon) {
    super(label, icon);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ConstraintEntry entry = panel.getSelectedEntry();
    // A category or no selection does nothing, because only a constraint type has a create
    // command.
    if (!(entry instanceof CommandType)) {
      return;
    }
    CommandId commandId = ConstraintsView.getCommandId((CommandType) entry);
    // A type with no command, such as UNSUPPORTED, or a disabled handler leaves the click without
    // effect.
    ActionHandler handler = commandId != null ? panel.getProjectView().getAction(commandId) : null;
    if (handler != null && handler.isEnabled()) {
      handler.execute();
    }
  }
}

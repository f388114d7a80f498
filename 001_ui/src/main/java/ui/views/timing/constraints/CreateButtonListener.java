package ui.views.timing.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.ProjectView;

/**
 * The create button of the constraint toolbar: it offers the constraints that can be created for
 * the entry selected in the tree (a type, or the types of a category) in a menu under the button;
 * with nothing to offer it runs the create command of the view.
 */
class CreateButtonListener extends ResourceJideButton implements ActionListener {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;
  final ProjectView projectView;
  final CommandId command;

  CreateButtonListener(TimingConstraintsPanel panel, ProjectView projectView, CommandId command) {
    super(command, command.getDisplayName(), false);
    this.panel = panel;
    this.projectView = projectView;
    this.command = command;
    addActionListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    JPopupMenu menu = new JPopupMenu();
    // Built like the tree's context menu for the entry selected in the tree, always with true as
    // the last argument.
    panel.populateMenu(menu, panel.getSelectedEntry(), true);
    if (menu.getComponentCount() > 0) {
      // Opens just below the button.
      menu.show(this, 0, getHeight());
      return;
    }
    ActionHandler handler = projectView.getAction(command);
    // With an empty menu, the button's own command runs only when its handler exists and is
    // enabled. Otherwise the click does nothing.
    if (handler != null && handler.isEnabled()) {
      handler.execute();
    }
  }
}

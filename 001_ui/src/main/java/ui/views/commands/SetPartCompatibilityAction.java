package ui.views.commands;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Makes the I/O plan of the open design compatible with other parts: the user lists the parts,
 * and the pins that those parts cannot use are prohibited in the design.
 */
public class SetPartCompatibilityAction extends ViewAction {

  public SetPartCompatibilityAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    String parts = CustomOptionPane.promptText(view.getFrame(), "Compatible parts (separated by spaces):",
        (Resource) null, "Set Part Compatibility", JOptionPane.QUESTION_MESSAGE);
    // Cancel (null) or blank input leaves the property unchanged. The trimmed list goes in braces
    // as one Tcl word, so "  a b " is sent as {a b}.
    if (parts != null && !parts.trim().isEmpty()) {
      runTclCommand("set_property COMPATIBLE_PARTS {" + parts.trim() + "} [current_design]");
    }
  }

  @Override
  protected String getCommandName() {
    return "SetPartCompatibility";
  }
}

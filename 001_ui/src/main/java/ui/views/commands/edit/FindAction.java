package ui.views.commands.edit;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Finds the objects of the open design whose names match a pattern that the user gives (with *
 * and ? as wildcards) and lists them in the find results window.
 */
public class FindAction extends ViewAction {

  /** The number of the last find of this session, which names its results. */
  private static int findNumber = 0;

  public FindAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isDesignLoaded() && !isBusy();
  }

  /** Brings the find results window of the view to the front. */
  public void activateFind() {
    view.activateFindView();
  }

  /** The Tcl expression of the objects that match the pattern. */
  protected String findObjects(String pattern) {
    // Only cells are matched here, at every level of the hierarchy; subclasses return a wider
    // expression.
    return "[get_cells -hierarchical {" + pattern + "}]";
  }

  @Override
  protected void run() {
    String pattern = CustomOptionPane.promptText(view.getFrame(), "Find objects named:", (Resource) null, "Find",
        JOptionPane.QUESTION_MESSAGE);
    // Cancel (null) or a blank pattern stops here, before a find number is used up.
    if (pattern == null || pattern.trim().isEmpty()) {
      return;
    }
    // Each find takes the next number (find_1, find_2, ...), so earlier results keep their own
    // names; the window comes forward only when the command returns 0.
    if (runTclCommand("show_objects -name {find_" + (++findNumber) + "} " + findObjects(pattern.trim())) == 0) {
      activateFind();
    }
  }

  @Override
  protected String getCommandName() {
    return "Find";
  }
}

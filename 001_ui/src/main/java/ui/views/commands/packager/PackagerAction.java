package ui.views.commands.packager;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands of the IP packager: they edit the IP core that the packager has open (the
 * current core) through the packager's Tcl commands.
 */
public abstract class PackagerAction extends ViewAction {

  /** The Tcl expression of the core that the packager has open. */
  protected static final String CURRENT_CORE = "[ipx::current_core]";

  protected PackagerAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Every packager command needs an open project and no running task.
    return isProjectOpen() && !isBusy();
  }

  /** Asks the user for a text; answers it trimmed, or null when the user gave none. */
  protected String prompt(String title, String label) {
    String text = CustomOptionPane.promptText(view.getFrame(), label, (Resource) null, title, JOptionPane.QUESTION_MESSAGE);
    // A blank answer counts as a cancel: "  " gives null, and " x " gives "x".
    return (text == null || text.trim().isEmpty()) ? null : text.trim();
  }

  /** The path with forward slashes, braced for Tcl. */
  protected static String tclPath(String path) {
    // For example, C:\ip\my core becomes {C:/ip/my core}. The braces keep the spaces inside one
    // Tcl word.
    return "{" + path.replace('\\', '/') + "}";
  }
}

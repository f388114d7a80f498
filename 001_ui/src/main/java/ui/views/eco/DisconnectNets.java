/*
 * Disconnects the selected nets, pins, ports and cells of an ECO design. run validates the
 * selection through the design and, only if it passes, starts a DisconnectNetTask with the
 * selection on a TaskRunner; otherwise one dialog reports the problem.
 */
package ui.views.eco;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Disconnect Nets ECO Handler
 * 
 * 
 */
public class DisconnectNets extends AbstractViewCommand {

  /**
   * Construnctor
   * @param view
   */
  public DisconnectNets(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  /*
   * (non-Javadoc)
   * @see ui.views.commands.AbstractViewCommand#getActionName()
   */
  @Override
  public String getActionName() {
    return "DisconnectNets";
  }

  @Override
  protected void run() {
    if (validateSelection()) {
      // The task receives the raw selection list, while validateSelection checks the result of
      // design.filterSelection.
      List<?> selectedObjects = view.getSelection().getSelectionList();
      DisconnectNetTask task = new DisconnectNetTask(this, view, selectedObjects);
      new TaskRunner(task).startTask();
    }
  }

  private boolean validateSelection() {
    boolean valid = true;
    Design design = view.getDesign();
    List<?> selection = design.filterSelection(view.getSelection().getSelectionList());
    ArrayList<String> errors = new ArrayList<String>();

    // collectErrors returning false means it found problems, which are shown one per line. The
    // empty check runs only when there are no errors, so an empty, erroneous selection shows the
    // errors instead.
    if (!design.collectErrors(selection, errors)) {
      reportError(StringUtils2.join(errors, "\n"));
      valid = false;
    } else {
      if (selection.isEmpty()) {
        reportError("Select nets, pins, ports, and cells to disconnect");
        valid = false;
      }
    }

    return valid;
  }

  /**
   * Reports an error
   * 
   * @param message message
   */
  protected void reportError(String message) {
    CustomOptionPane.showTextDialog(view.getOwnerWindow(), message, "Disconnect Net", JOptionPane.INFORMATION_MESSAGE);
  }
}

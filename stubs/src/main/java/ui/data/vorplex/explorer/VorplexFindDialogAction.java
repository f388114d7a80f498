package ui.data.vorplex.explorer;

import javax.swing.JOptionPane;

import ui.frmwork.ActionHandler;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Stands in for the Vorplex add-on's Find command (see VorplexViewLoader): asks for a name and
 * selects the first object of the explorer's window whose name holds it.
 */
public class VorplexFindDialogAction extends ActionHandler {

  public VorplexFindDialogAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    ProjectView view = (ProjectView) getView();
    String name = CustomOptionPane.promptText(view.getFrame(), "Name:", (Resource) null, "Vorplex Find", JOptionPane.QUESTION_MESSAGE);
    if (name == null || name.trim().isEmpty()) {
      return;
    }
    VorplexWindow window = VorplexViewLoader.getVorplexApiSharedInstance().windowOf(view);
    window.showWindow();
    if (!window.select(name.trim(), true)) {
      CustomOptionPane.showTextDialog(window, "No object named '" + name.trim() + "' in the device.", "Vorplex Find",
          JOptionPane.INFORMATION_MESSAGE);
    }
  }

  @Override
  public String getHandlerId() {
    return "VorplexFindDialog";
  }
}

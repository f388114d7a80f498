package ui.views.commands.view.highlight;

import ui.data.prefs.HighlightManager;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Takes the highlights off all objects of the project.
 */
public class UnhighlightAllAction extends ViewAction {

  public UnhighlightAllAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Enabled only while a highlight is shown and no command is running.
    return view.hasHighlight() && !isBusy();
  }

  @Override
  protected void run() {
    HighlightManager highlights = view.getHighlightManager();
    // Without a manager the command does nothing.
    if (highlights != null) {
      // The result is not checked. The views are cleared after the database in every case.
      highlights.unhighlightAll(view.getProjectHolder());
      // the database shows no highlights of its own (see highlightObjects): the views take them off
      highlights.removeAll();
    }
  }

  @Override
  protected String getCommandName() {
    return "UnhighlightAll";
  }
}

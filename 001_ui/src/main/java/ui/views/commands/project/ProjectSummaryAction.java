/*
 * Shows the project summary window: the scratch-pad base gets the PROJECT_SUMMARY view type, and
 * this class adds only its command name.
 */
package ui.views.commands.project;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the project summary window.
 */
public class ProjectSummaryAction extends ScratchPadBase {

  public ProjectSummaryAction(ProjectView view) {
    super(view, ViewType.PROJECT_SUMMARY);
  }

  @Override
  protected String getCommandName() {
    return "ProjectSummary";
  }
}

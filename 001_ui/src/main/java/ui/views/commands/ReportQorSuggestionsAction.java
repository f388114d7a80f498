package ui.views.commands;

import ui.reports.qor.QorSuggestionsDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports suggestions for the quality of results of the open design.
 */
public class ReportQorSuggestionsAction extends ViewAction {

  public ReportQorSuggestionsAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // run passes floorplanView to the dialog unchecked, so it needs a view with a design and an
    // idle project.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new QorSuggestionsDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportQorSuggestions";
  }
}

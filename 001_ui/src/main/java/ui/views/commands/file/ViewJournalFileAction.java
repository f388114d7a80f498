package ui.views.commands.file;

import ui.utils.AppEnvironment;
import ui.views.ProjectView;

/**
 * Opens the journal of this session of the tool, the Tcl commands that it ran, in the text
 * editor.
 */
public class ViewJournalFileAction extends ViewLogFileAction {

  public ViewJournalFileAction(ProjectView view) {
    super(view);
  }

  @Override
  protected String getPath() {
    // Only the path differs from the log command; its enabling check and its run are inherited.
    return AppEnvironment.getJournalPath();
  }

  @Override
  protected String getCommandName() {
    return "ViewJournalFile";
  }
}

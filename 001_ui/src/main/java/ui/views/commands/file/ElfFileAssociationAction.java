package ui.views.commands.file;

import ui.design.dialogs.ElfFileAssociationDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that associates ELF files with the processors of the design.
 */
public class ElfFileAssociationAction extends ViewAction {

  public ElfFileAssociationAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // The dialog edits the design's processors, so it needs an open project, and it stays off
    // while the tool is busy.
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new ElfFileAssociationDialog(view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ElfFileAssociation";
  }
}

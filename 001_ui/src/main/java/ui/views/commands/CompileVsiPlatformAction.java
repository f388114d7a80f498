/*
 * A view action whose run opens the compile dialog, owned by the view's frame, with the view
 * passed in.
 */
package ui.views.commands;

import ui.views.schematic.CompilePlatformDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that compiles the platform of the system design.
 */
public class CompileVsiPlatformAction extends ViewAction {

  public CompileVsiPlatformAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Enabled only with a project loaded and no busy task.
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new CompilePlatformDialog(view.getFrame(), view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "CompileVsiPlatform";
  }
}

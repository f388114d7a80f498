/*
 * Command that opens sources through a new SourceOpener on each call, enabled by that opener's own
 * check, and returning false from isReadOnlyMode.
 */
package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.opensource.SourceOpener;

public class OpenSrcAction extends ViewAction {

  public OpenSrcAction(ProjectView view) {
    super(view);
  }

  protected boolean isEnabledCheck() {
    return new SourceOpener(projectView).isEnabled();
  }

  protected void run() {
    new SourceOpener(projectView).openSources();
  }

  
  public String getCommandName() {
    return "OpenSrc";
  }

  @Override
  public boolean isReadOnlyMode() {
    return false;
  }
}

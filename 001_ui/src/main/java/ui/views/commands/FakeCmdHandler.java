/*
 * Placeholder handler whose run does nothing; its enabled state comes from the base class's stored
 * state, which is refreshed on a view change only when needsUpdate reports it is due.
 */
package ui.views.commands;

import ui.frmwork.ActionKey;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.commands.base.ViewAction;

public class FakeCmdHandler extends ViewAction {
  public FakeCmdHandler(ProjectView host_) { super(host_); }

  @Override public boolean isEnabledCheck() { return getEnabledState(); }

  @Override protected void run() {}

  @Override public void onViewChanged(ActionKey ak, DesignStage stage) {
    if (needsUpdate()) {
      updateState();
    }
  }

  @Override public String getCommandName() { return "FakeCmdHandler"; }
}

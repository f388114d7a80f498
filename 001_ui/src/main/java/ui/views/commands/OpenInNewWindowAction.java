package ui.views.commands;

import java.util.HashMap;
import java.util.Map;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

//
// Opens the view of the given stage in a new project window and restores
// the stage shown in every window that was already open.
//
public class OpenInNewWindowAction extends ViewTaskCommand {

  public OpenInNewWindowAction(DialogOwner host, DesignStage taskId) {
    super(host, taskId);
  }

  @Override
  protected void run() {
    // Each open window's current stage is recorded before the new frame opens, so every window can
    // be put back on its stage afterwards.
    HashMap<DialogOwner, DesignStage> msp = new HashMap<DialogOwner, DesignStage>();
    for (ProjectWindow window : PlanAhead.getInstance().getWindows()) {
      msp.put(window.getViews(), window.getViews().getCurrentStage());
    }
    ProjectWindow cur = PlanAhead.getInstance().openFrame(host.getProjectRef());
    cur.getViews().showStage(taskId);
    // The stages are restored after the new window has shown taskId.
    for (Map.Entry<DialogOwner,DesignStage> me : msp.entrySet()) {
      me.getKey().showStage(me.getValue());
    }
  }

  @Override
  public String getCommandName() {
    // Spaces and slashes are removed from the caption, e.g. "A B/C" gives "OpenInNewWindowABC".
    return "OpenInNewWindow" + this.taskId.getCaption().replace(" ", "").replace("/", "");
  }
}

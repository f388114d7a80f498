package ui.views.commands.project;

import ui.PlanAheadBaseTab;
import ui.actions.ProjectActions;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Closes the project of the view (File > Close Project, which the window's close listener runs).
 */
public class CloseProjectAction extends ViewAction {

  public CloseProjectAction(ProjectView view) {
    super(view);
  }

  @Override public boolean isEnabled() { boolean r = super.isEnabled(); try { java.lang.reflect.Field f = ui.frmwork.BackgroundTask.class.getDeclaredField("running"); f.setAccessible(true); for (Object t : (java.util.Set<?>) f.get(null)) { java.lang.reflect.Field th = ui.frmwork.BackgroundTask.class.getDeclaredField("thread"); th.setAccessible(true); Thread x = (Thread) th.get(t); System.err.println("DBGWIN task " + t.getClass().getName() + " thread=" + x + " alive=" + (x == null ? null : x.isAlive() + " " + x.getState()) + " cmd=" + (t instanceof ui.boards.widgets.BackgroundTaskWorker ? t.toString() : null)); } } catch (Exception e) { e.printStackTrace(); } System.err.println("DBGWIN close enabled=" + r + " avail=" + isAvailable() + " busy=" + isBusy() + " projBusy=" + (project == null ? null : project.isTaskRunning() + "/" + (project.getDesignMgr() != null && project.getDesignMgr().isBusy()) + "/" + project.hasIpMgrActive())); return r; } // DBGWIN
  @Override
  protected boolean canRun() {
    return view.hasOpenProject() && !isBusy();
  }

  /** Asks first (a running task is named), then closes the project; the window shows its start page. */
  @Override
  protected void run() {
    if (PlanAheadBaseTab.confirmCloseOpenProject("Close Project", parentWindow, project) == 0) {
      ProjectActions.closeProject(project, true);
    }
  }

  @Override
  protected String getCommandName() {
    return "CloseProject";
  }
}

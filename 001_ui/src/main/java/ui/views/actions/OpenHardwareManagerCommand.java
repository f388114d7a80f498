/*
 * Command that brings up the Hardware Manager, either by showing the existing program-and-debug
 * stage or by running an OpenHardwareManagerTask. Visibility and stage applicability depend on the
 * current view's project not being read-only, pending close or owned by a shutting-down window. In
 * educational mode, visibility depends instead on the current view not already being a
 * HardwareDebugView. run and stageChanged share one opening path, after which the current view is
 * fetched again and its program-and-debug stage, if present, is shown.
 */
package ui.views.actions;

import javax.swing.JOptionPane;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.boards.widgets.TaskRunner;
import ui.data.labtools.LabToolsUtils;
import ui.frmwork.ActionKey;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.views.HardwareDebugView;
import ui.views.ProjectView;
import ui.views.commands.ReportView;
import ui.views.workspace.DesignStage;
import ui.views.crossprobe.MessagePanel;

/**
 * Opens the Hardware Manager
 */
public class OpenHardwareManagerCommand extends ReportView {

  public OpenHardwareManagerCommand(PlanAheadBaseTab tab) {
    super(tab);
  }

  @Override
  public boolean canRun() {
    return isAllowed();
  }

  @Override
  public boolean isShown() {
    if (AppEnvironment.isEducational()) {
      return !(currentView() instanceof HardwareDebugView);
    }
    return isProjectReady() && !isBusy();
  }

  /**
   * Return the current view of the active window, or the default view if there is no window
   */
  private ProjectView currentView() {
    ProjectWindow window = UiActions.getStatusBar();
    // With no status-bar window this falls back to the default view, which may also be null.
    return window != null ? window.getCurrentView() : getDefaultView();
  }

  private boolean isProjectReady() {
    // A null view or a view without a project counts as ready; only a known project that is
    // read-only, pending close or in a shutting-down owner blocks.
    ProjectView p = currentView();
    Project2 project = p != null ? p.getProject() : null;

    // if project is not null check for some possible states of inactivity and keep hardware tab disabled.
    return p == null || project == null || !(p.getOwner().isShuttingDown() ||  project.isReadOnly() ||
                                             project.isClosePending());
  }

  @Override
  public boolean appliesToStage(DesignStage stage) {
    return isProjectReady() && isAllowed();
  }

  @Override
  public void stageChanged(ActionKey key, DesignStage currentStage) {
    if (isEnabled()) {
      openHardwareManager();
    }
  }

  @Override
  public void run() {
    openHardwareManager();
  }

  private void openHardwareManager() {
    // The tab-active and pending-review checks apply only when the owner already has a
    // program-and-debug stage.
    if (parentWindow.getOwner().getStage(DesignStage.PROGRAM_DEBUG) != null) {
      if (!currentTab.isActive()) {
        return;
      }
      if (parentWindow.getOwner().getReviewTracker().hasPendingReviews()) { // check for pending review items
        return;
      }
    }

    if (!AppEnvironment.loadHardwareProbes()) {
      //if hardware not enabled, don't allow access to Hardware
      String text= "Labtools feature is not available.";
      CustomOptionPane.showTextDialog(parentWindow, text, "Labtools", JOptionPane.WARNING_MESSAGE);
      return;
    }

    ProjectView currView = currentView();
    boolean hwViewIsOpen= currView != null && currView.getOwner().hasStage(DesignStage.PROGRAM_DEBUG);
    if (hwViewIsOpen) {
      LabToolsUtils.showHardwareManager();
    } else {
      OpenHardwareManagerTask task= new OpenHardwareManagerTask(this);
      TaskRunner runner= new TaskRunner(parentWindow, task, true, false);
      runner.start();
    }

    // The view is read again because the branch above may have changed which view is current.
    currView = currentView();
    hwViewIsOpen= currView != null && currView.getOwner().hasStage(DesignStage.PROGRAM_DEBUG);
    if (hwViewIsOpen) {
      currView.getOwner().showStage(DesignStage.PROGRAM_DEBUG);
      if (AppEnvironment.isEducational()) {
        MessagePanel im= currView.getOwner().getMessagePanel();
        if (im != null) {
          im.setOptions(true, true, false, false, false, false);
        }
      }
    }
  }

  @Override
  public String getActionName() {
    return "OpenHardwareManager";
  }
}

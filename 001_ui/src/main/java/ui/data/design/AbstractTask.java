package ui.data.design;

import java.awt.Component;
import java.awt.Window;

import ui.frmwork.BackgroundTask;

/**
 * The base of the program's worker tasks that open, reload or import designs and refresh the IP
 * repositories (OpenDesignJob, DesignReloadTask, ReloadDesignTask, ResultsImportTask,
 * CreateProjectTask, RefreshRepositoryTask, ...): a background task, handed to a TaskRunner, that
 * keeps whether it runs, whether it blocks its window while it runs, and whether it was completed,
 * and gives the window that started it its focus and view back when it ends.
 */
public abstract class AbstractTask extends BackgroundTask {

  /**
   * Volatile, so a write on one thread is seen by a read on another without a lock.
   */
  private volatile boolean blocking;
  private volatile boolean running;
  private volatile boolean completed;

  protected AbstractTask() {
    super();
  }

  //======================================================================
  // State
  //======================================================================
  /** Whether the window is blocked until the task ends: set by the task, else as a background task. */
  @Override
  public boolean isBlocking() {
    // Blocking holds when either this flag or the base class's rule says so.
    return blocking || super.isBlocking();
  }

  public void setBlocking(boolean blocking) {
    this.blocking = blocking;
  }

  /** Whether the task's work is under way. */
  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  /** Whether the task was completed (see completeTask). */
  public boolean isCompleted() {
    return completed;
  }

  /** The task is no longer busy (the window's busy cursor goes). */
  public void clearBusy() {
    setBusy(false);
  }

  /** The progress of the task ends: it is neither busy nor running. */
  public void closeProgress() {
    setBusy(false);
    setRunning(false);
  }

  /** The task's work is done: its progress ends and it counts as completed. */
  public void completeTask() {
    closeProgress();
    // Running is cleared before completed is set, so a thread that reads completed as true also
    // reads running as false.
    completed = true;
  }

  /** The task's work ended (see completeTask). */
  public void finishTask() {
    completeTask();
  }

  /** Back to the state before the task ran: not busy, not running, not completed. */
  public void resetState() {
    closeProgress();
    completed = false;
  }

  //======================================================================
  // The window that started the task
  //======================================================================
  private ui.views.workspace.DialogOwner views;

  /** The window whose views the task works for (see getViews): they show its state anew. */
  public void setViews(ui.views.workspace.DialogOwner views) {
    this.views = views;
    // A null window or one that is not a component is stored but not refreshed.
    refreshView(views);
  }

  public ui.views.workspace.DialogOwner getViews() {
    return views;
  }

  /** The task is completed, and the window that started it is told (see notifyOwner). */
  public void onComplete(ui.views.workspace.DialogOwner owner) {
    completeTask();
    notifyOwner(owner);
  }

  /** Tells the window (a component) that the task ended: it lays out and paints itself anew. */
  public void notifyOwner(Object window) {
    refreshView(window);
  }

  /** The window of the design shows the design anew (see refreshView). */
  public void refreshOwner(Object designWindow) {
    refreshView(designWindow);
  }

  /** The view (a component) lays out and paints itself anew; other objects are left. */
  public void refreshView(Object workspace) {
    // Null, or an object that is not a component, is left as it is.
    if (workspace instanceof Component) {
      Component component = (Component) workspace;
      component.revalidate();
      component.repaint();
    }
  }

  /** The window (a component) gets the focus back: a window comes to the front. */
  public void restoreFocus(Object window) {
    // A Window is also a Component, so a window both comes to the front and requests the focus.
    if (window instanceof Window) {
      ((Window) window).toFront();
    }
    if (window instanceof Component) {
      ((Component) window).requestFocus();
    }
  }
}

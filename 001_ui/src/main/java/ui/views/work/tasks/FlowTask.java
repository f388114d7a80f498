package ui.views.work.tasks;

import ui.frmwork.BackgroundTask;

/**
 * A step of a design flow that runs in the background (generating an IP, say): the message it
 * shows while it runs, and whether it needs the project's device (the task is not run without
 * one).
 */
public abstract class FlowTask extends BackgroundTask {

  protected FlowTask() {
    super();
  }

  /** The message shown while the task runs. */
  public String getRunningMessage() {
    // For a title "Generate IP" the message is "Generate IP...".
    return getTitle() + "...";
  }

  @Override
  public String getMessage() {
    return getRunningMessage();
  }

  /** Whether the task needs the project's device. */
  public boolean requiresDevice() {
    // False here; a task that needs the device overrides it.
    return false;
  }
}

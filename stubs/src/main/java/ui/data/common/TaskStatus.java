package ui.data.common;

import ui.data.containers.NativeObjectTable;

/**
 * Stand-in for the native design database's task status: the progress record of a running task
 * that the program and the native modules share. It keeps in Java what it is given; the native
 * modules reach it through its handle (a key of NativeObjectTable) and set its state and message.
 */
public class TaskStatus {

  //======================================================================
  // States
  //======================================================================
  public static final int NONE = 0;
  public static final int RUNNING = 1;
  public static final int DONE = 2;
  /** The end of a task that ran through: the same state as DONE. */
  public static final int COMPLETED = DONE;
  public static final int FAILED = 3;
  public static final int ERROR = 4;
  public static final int CANCELLED = 5;
  public static final int ABORTED = 6;
  public static final int UNDO = 7;
  public static final int REDO = 8;

  private final String name;
  private long handle;
  private int state = NONE;
  private String message = "";
  private double progress;
  private boolean determinate = true;
  private boolean finished;
  private boolean backgroundMode;
  private boolean showingProgress;
  private boolean logging;
  private boolean recorded = true;

  public TaskStatus(String name) {
    this.name = name;
  }

  //======================================================================
  // Handles
  //======================================================================
  /**
   * The handle that the native modules know this status by; made on first use.
   */
  public synchronized long getHandle() {
    if (handle == 0) {
      handle = NativeObjectTable.weakHandleOf(this);
    }
    return handle;
  }

  public static long getHandle(TaskStatus status) {
    return (status == null) ? 0 : status.getHandle();
  }

  public static long getCPtr(TaskStatus status) {
    return getHandle(status);
  }

  //======================================================================
  // State
  //======================================================================
  public synchronized int getState() {
    return state;
  }

  /**
   * A state other than NONE and RUNNING ends the task.
   */
  public synchronized void setState(int state) {
    this.state = state;
    this.finished = state != RUNNING && state != NONE;
  }

  public synchronized boolean isCanceled() {
    return state == CANCELLED;
  }

  public synchronized void setFinished(boolean finished) {
    this.finished = finished;
  }

  public synchronized String getMessage() {
    return message;
  }

  public synchronized void setMessage(String message) {
    this.message = message;
  }

  /**
   * The status text is the message that the task shows.
   */
  public synchronized void setStatusText(String statusText) {
    this.message = statusText;
  }

  //======================================================================
  // Progress
  //======================================================================
  /**
   * Progress in percent, 0 to 100.
   */
  public synchronized void setProgress(double progress) {
    this.progress = progress;
  }

  public synchronized void setPercent(double percent) {
    this.progress = percent;
  }

  public synchronized void setDeterminate(boolean determinate) {
    this.determinate = determinate;
  }

  public synchronized boolean isShowingProgress() {
    return showingProgress;
  }

  public synchronized void setShowingProgress(boolean showingProgress) {
    this.showingProgress = showingProgress;
  }

  //======================================================================
  // Modes
  //======================================================================
  public synchronized boolean isBackgroundMode() {
    return backgroundMode;
  }

  public synchronized void setBackgroundMode(boolean backgroundMode) {
    this.backgroundMode = backgroundMode;
  }

  public synchronized boolean isLogging() {
    return logging;
  }

  public synchronized void setLogging(boolean logging) {
    this.logging = logging;
  }

  /**
   * Whether the task is recorded in the undo history.
   */
  public synchronized void record(boolean recorded) {
    this.recorded = recorded;
  }

  @Override
  public String toString() {
    return name + ": " + message;
  }

  /** Progress in percent, 0 to 100 (see setProgress). */
  public synchronized void setFraction(double percent) {
    this.progress = percent;
  }

  public synchronized void setFraction(int percent) {
    this.progress = percent;
  }

  public synchronized double getProgress() {
    return progress;
  }

  public synchronized void setIndeterminate(boolean indeterminate) {
    this.determinate = !indeterminate;
  }

  /** Whether the task's progress bar shows (see setShowingProgress). */
  public synchronized void setProgressVisible(boolean visible) {
    this.showingProgress = visible;
  }

  public synchronized void setVisible(boolean visible) {
    this.showingProgress = visible;
  }

  /** Copies the state, the message and the progress into the run's status. */
  public synchronized void copyTo(ui.data.status.RunStatus target) {
    target.set(state, message, progress);
  }
}

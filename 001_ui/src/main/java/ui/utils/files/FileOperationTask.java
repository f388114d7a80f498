/*
 * Task that fills a caller-supplied destination list with files gathered from source files by
 * FileUtils2.collectFilesFromList using the given patterns. When asked, the constructor hands the
 * task straight to a TaskRunner on the status bar. setProgress forwards to an optional
 * TaskEventListener on the Swing event thread.
 */
package ui.utils.files;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.boards.widgets.CancelListener;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.utils.UiActions;
import ui.utils.events.TaskEventListener;

public class FileOperationTask implements CancelListener, Task {

  private           String   m_title;
  private           String   message;
  private           TaskEventListener m_callBackClass;
  private           List<File> sources;
  private           String     patterns[];
  /**
   * This is the caller's destinations list itself, filled in place by execute.
   */
  List<File> results;
  private           boolean      canceled = false;

  public FileOperationTask(String title, String message, List<File> sources, String patterns[], List<File> destinations, boolean runInBackground, TaskEventListener callBackClass) {

    m_title = title;
    this.message = message;
    m_callBackClass = callBackClass;
    this.sources = sources;
    this.patterns = patterns;
    this.results = destinations;

    // Launching from the constructor means the runner may use the task before the constructor
    // returns, so every field is assigned above first.
    if (runInBackground) {
      new TaskRunner(UiActions.getStatusBar(), this).launch();
    }
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public void cancelPerformed() {
    canceled = true;
  }

  @Override
  public void setProgress(int progress) {
    if (m_callBackClass == null) {
      return;
    }

    // The progress value is not passed on; the listener receives this task, and invokeLater runs
    // it on the event thread whatever thread called. A null listener means nothing happens.
    SwingUtilities.invokeLater(() -> {
      m_callBackClass.handleEvent(this);
    });
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getTitle() {
    return m_title;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public void execute() {

    FileUtils2.collectFilesFromList(sources, results, patterns);

  }

  @Override
  public boolean isFinished() {
    return true;
  }
}

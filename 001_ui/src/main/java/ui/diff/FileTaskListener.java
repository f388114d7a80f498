/*
 * Progress task used when a selector changes. execute recomputes the diff of the compare panel's
 * pane, and each progress update refreshes the window title from the current selections.
 */
package ui.diff;

import ui.frmwork.Task;

class FileTaskListener implements Task {
  final FileComparePanel fileCompare;

  FileTaskListener(FileComparePanel fileCompare) {
    this.fileCompare = fileCompare;
  }

  @Override
  public String getTitle() {
    return "File Diff";
  }

  @Override
  public String getMessage() {
    return "Diffing selecting files...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    fileCompare.diffView.diff();
  }

  @Override
  public void setProgress(int p) {
    fileCompare.updateTitle();
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }
}

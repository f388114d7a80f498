/*
 * Progress task that opens a DiffFrame. execute computes the diff of the frame's panel, and
 * setProgress makes the frame visible only when progress reaches TaskStatus.DONE, so the window
 * appears after its first diff.
 */
package ui.diff;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class FrameTaskListener implements Task {
  final DiffFrame frame;

  FrameTaskListener(DiffFrame frame) {
    this.frame = frame;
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
    frame.comparePanel.diff();
  }

  @Override
  public void setProgress(int p) {
    if ( p != TaskStatus.DONE ) return;
    frame.setVisible(true);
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

package ui.views.checkpoints;

import java.io.File;

/**
 * The checkpoint file that a browse dialog chose: the dialog sets it when the user confirms, and
 * its caller reads it once the dialog's task is done. No file is chosen until then.
 */
public class CheckpointFileSelection {

  private File file;

  /** The chosen checkpoint file, or null when none was chosen. */
  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    // Passing null resets the selection to no file, and hasFile then returns false.
    this.file = file;
  }

  public boolean hasFile() {
    return file != null;
  }
}

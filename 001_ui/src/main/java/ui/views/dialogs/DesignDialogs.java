package ui.views.dialogs;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.frmwork.Task;
import ui.views.opensource.DesignOpener;
import ui.views.workspace.DialogOwner;

/**
 * The dialogs of opening the sources and designs that a cross-probe or a link points at: the
 * message that a file cannot be opened, and opening a block design before a task runs in it.
 */
public final class DesignDialogs {

  private DesignDialogs() {
  }

  /**
   * Tells the user why the file cannot be opened: it does not exist (and whether it could be made
   * there), or it cannot be read.
   *
   * @param parent        the window the message is shown over
   * @param fileName      the name of the file
   * @param exists        whether the file exists
   * @param canCreate     whether the file could be created in its folder
   * @param offerCreate   whether to mention that the file can be created
   * @param showFolder    whether to name the folder that was looked in
   * @param canRead       whether the file can be read
   * @param folder        the folder of the file
   */
  public static void showFileNotFound(Component parent, String fileName, boolean exists, boolean canCreate,
      boolean offerCreate, boolean showFolder, boolean canRead, File folder) {
    StringBuilder message = new StringBuilder();
    // A missing file is reported first. A file that exists is reported as unreadable, or else as
    // not openable.
    if (!exists) {
      message.append("The file '").append(fileName).append("' does not exist");
      if (showFolder && folder != null) {
        message.append(" in\n").append(folder.getPath());
      }
      message.append('.');
      // Creation is mentioned only when it is both offered and possible. An unwritable folder is
      // reported whether or not creation was offered.
      if (offerCreate && canCreate) {
        message.append("\nIt can be created in that folder.");
      } else if (!canCreate) {
        message.append("\nIts folder cannot be written to.");
      }
    } else if (!canRead) {
      message.append("The file '").append(fileName).append("' cannot be read.");
    } else {
      message.append("The file '").append(fileName).append("' cannot be opened.");
    }
    JOptionPane.showMessageDialog(parent, message.toString(), "File Not Found", JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Opens the block design in the window's project, then runs the task (the selection of the
   * cross-probed objects, say) once the design is open.
   */
  public static void openBlockDesign(DialogOwner owner, BlockDesign design, Task task) {
    // Without an owner or a design, nothing opens and the task does not run.
    if (owner == null || design == null) {
      return;
    }
    DesignOpener.open(owner.getProject(), design);
    // The task runs only while the owner is not busy. The design is opened either way.
    if (task != null && !owner.isBusy()) {
      new TaskRunner(owner.getFrame(), task).start();
    }
  }
}

package ui.views.commands.editor;

import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.codeview.SourceEditor;
import ui.views.workspace.DialogOwner;

/**
 * Opens files in the source editors of a project view: at a line, or at the top; a file that is
 * missing or cannot be read is reported instead.
 */
public class FileOpener {

  /** The view whose editors the files open in. */
  private final ProjectView view;

  public FileOpener(ProjectView view) {
    this.view = view;
  }

  /** Opens the file at its first line. */
  public void open(String path) {
    open(view, path);
  }

  /** Opens the file at its first line in a source editor of the view. */
  public static void open(ProjectView view, String path) {
    // A null view or path is ignored without a message.
    if (view != null && path != null) {
      openFile(view.getDialogOwner(), new File(path), 1);
    }
  }

  /** Opens the file at the line (the first line for a line less than 1) in the window's current view. */
  public static void openFile(ProjectWindow window, File file, int line) {
    if (window != null) {
      openFile(window.getViews(), file, line);
    }
  }

  private static void openFile(DialogOwner owner, File file, int line) {
    // Only a readable regular file opens; otherwise the user is told why, with no parent window,
    // no path and no offer to create it.
    if (!file.isFile() || !file.canRead()) {
      showFileDialog(null, file.getName(), file.exists(), false, file.isDirectory(), false, file.canRead(), file);
    } else {
      SourceEditor.openFile(owner, file, line, false);
    }
  }

  /**
   * Tells the user why a file cannot be opened: it is missing (and whether it could be created
   * where it was expected), it is a directory, or it cannot be read.
   */
  public static void showFileDialog(Window owner, String name, boolean exists, boolean canCreate, boolean isDirectory,
      boolean showPath, boolean canRead, File file) {
    String message;
    // Checked in order: missing, then directory, then unreadable; a file that passes all three
    // gets the general message.
    if (!exists) {
      message = "File '" + name + "' was not found." + (canCreate ? " It can be created in its directory." : "");
    } else if (isDirectory) {
      message = "'" + name + "' is a directory, not a file.";
    } else if (!canRead) {
      message = "File '" + name + "' cannot be read.";
    } else {
      message = "File '" + name + "' cannot be opened.";
    }
    // The full path goes on its own line, only when asked for and when a file is given.
    if (showPath && file != null) {
      message += "\n" + file.getAbsolutePath();
    }
    CustomOptionPane.showTextDialog(owner, message, "Open File", JOptionPane.WARNING_MESSAGE);
  }
}

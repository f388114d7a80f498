/*
 * A view command that asks for a path in a save-style chooser limited to text and source
 * extensions. It makes an empty file there if none exists, reports any failure in an error dialog,
 * and then opens the path in the view's editor.
 */
package ui.views.commands.file;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import ui.filechooser.FileDialogs;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Creates a new, empty text file where the user names it and opens it in the text editor.
 */
public class NewFileAction extends ViewAction {

  public NewFileAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // The command needs only a live view, not an open project.
    return !view.isDead();
  }

  @Override
  protected void run() {
    String path = FileDialogs.chooseFile(view.getFrame(), "New File", new String[] {"v", "sv", "vhd", "xdc", "tcl", "txt"},
        "Text Files", true);
    if (path == null) {
      return;
    }
    File file = new File(path);
    try {
      // An existing file is opened unchanged. When createNewFile returns false, an IOException is
      // thrown so both kinds of failure share one message.
      if (!file.exists() && !file.createNewFile()) {
        throw new IOException("The file could not be created");
      }
    } catch (IOException e) {
      CustomOptionPane.showTextDialog(view.getFrame(), "Can't create file '" + file.getName() + "': " + e.getMessage(),
          "New File", JOptionPane.ERROR_MESSAGE);
      return;
    }
    view.openFile(file.getPath());
  }

  @Override
  protected String getCommandName() {
    return "NewFile";
  }
}

package app.xpp.handler;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import ui.PlanAheadBaseTab;
import ui.filechooser.FileDialogs;
import ui.frmwork.ActionHandler;
import ui.k.xppview.XppProject;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.ContentView;
import ui.views.workspace.DialogOwner;

/**
 * Base for XPP commands: visible and available only while the application runs in XPP mode.
 */
public abstract class XppCommandHandler extends ActionHandler {
  public XppCommandHandler(ContentView parent) {
    super(parent);
  }

  @Override
  public boolean isVisible() {
    return AppEnvironment.isXppMode();
  }

  @Override
  public boolean isAvailable() {
    // Subclasses overriding this should keep the XPP-mode check.
    return AppEnvironment.isXppMode();
  }

  /** The window's views that the command works in: its own, or those of the view's window. */
  protected DialogOwner getDialogOwner() {
    ContentView view = getView();
    return view instanceof DialogOwner ? (DialogOwner) view : ((PlanAheadBaseTab) view).getParentWindow().getViews();
  }

  /** The power estimate open in the window, or null. */
  protected XppProject getProject() {
    return XppProject.of(getDialogOwner());
  }

  /** A file that the user chooses (to open, or to save to) among those of the extension; null when cancelled. */
  protected File chooseFile(String title, String extension, String description, boolean save) {
    String path = FileDialogs.chooseFile(getDialogOwner().getFrame(), title, new String[] {extension}, description, save);
    if (path == null) {
      return null;
    }
    File file = new File(path);
    return save && !file.getName().endsWith("." + extension) ? new File(path + "." + extension) : file;
  }

  /** Tells the user that the file could not be read or written. */
  protected void showError(String title, IOException error) {
    CustomOptionPane.showTextDialog(getDialogOwner().getFrame(), String.valueOf(error.getMessage()), title, JOptionPane.ERROR_MESSAGE);
  }
}

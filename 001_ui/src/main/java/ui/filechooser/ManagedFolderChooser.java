package ui.filechooser;

import java.io.File;

import com.jidesoft.swing.FolderChooser;

import ui.chooser.helpers.ChooserNavigator;

/**
 * The folder chooser of the program's file dialogs: it opens in the directory given, and a
 * folder the user approves joins the recent directories.
 */
class ManagedFolderChooser extends FolderChooser {

  ManagedFolderChooser(String currentDirectoryPath) {
    super(currentDirectoryPath);
  }

  @Override
  public void approveSelection() {
    File folder = getSelectedFolder();
    if (folder != null) {
      ChooserNavigator.addRecentDirectory(folder, true);
    }
    super.approveSelection();
  }
}

package ui.filechooser;

import java.io.File;

import com.jidesoft.swing.FolderChooser;

import ui.chooser.helpers.ChooserNavigator;
import ui.chooser.helpers.FolderChooserSupport;

/**
 * The folder chooser of the program's file dialogs: it opens in the directory given, and a
 * folder the user approves joins the recent directories.
 */
class ManagedFolderChooser extends FolderChooser {

  ManagedFolderChooser(String currentDirectoryPath) {
    super(currentDirectoryPath);
  }

  /** A refresh builds the chooser's UI anew: the program's parts of it are installed on it again. */
  @Override
  public void updateUI() {
    super.updateUI();
    // The program's parts are installed again only once FolderChooserSupport has been set up. The
    // superclass constructor calls updateUI too, and that call installs nothing.
    if (FolderChooserSupport.initialized) {
      FolderChooserSupport.initialize();
    }
  }

  @Override
  public void approveSelection() {
    File folder = getSelectedFolder();
    // With no folder selected nothing is recorded, but the approval still goes through.
    if (folder != null) {
      ChooserNavigator.addRecentDirectory(folder, true);
    }
    super.approveSelection();
  }
}

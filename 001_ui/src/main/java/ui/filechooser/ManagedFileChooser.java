package ui.filechooser;

import java.io.File;

import javax.swing.JFileChooser;

import ui.chooser.helpers.ChooserNavigator;

/**
 * The file chooser of the program's file dialogs: it opens in the directory given, and the
 * directory of a file the user approves joins the recent directories, so the next dialog can
 * offer it.
 */
class ManagedFileChooser extends JFileChooser {

  ManagedFileChooser(String currentDirectoryPath) {
    super(currentDirectoryPath);
  }

  @Override
  public void approveSelection() {
    File file = getSelectedFile();
    // An approved directory is recorded itself and an approved file gives its parent. With nothing
    // selected, the directory being shown is recorded.
    File directory = (file != null) ? (file.isDirectory() ? file : file.getParentFile()) : getCurrentDirectory();
    if (directory != null) {
      ChooserNavigator.addRecentDirectory(directory, true);
    }
    super.approveSelection();
  }
}

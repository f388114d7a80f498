/*
 * Saves the loaded classes to a new temporary ".txt" file and shows that file, without asking the
 * user for a name.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.utils.EventDispatcher;
import ui.utils.diagnostics.classes.ClassDump;
import ui.utils.files.FileUtils2;

/**
 * 导出到临时文件*/
class SaveLoadedClassesListener implements ActionListener {

  final ProjectWindow owner;

  SaveLoadedClassesListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          File tempFile = null;
          // If the temporary file cannot be created, the action ends quietly and nothing is saved
          // or shown.
          try {
            tempFile = FileUtils2.createNamedTempFile(null, ".txt", true);
          } catch (Exception exp) {
            return;
          }
          // The save and the display both use the same normalized absolute path.
          ClassDump.saveLoadedClasses(FileUtils2.getAbsolutePathNormalized(tempFile));
          EventDispatcher.showFile(FileUtils2.getAbsolutePathNormalized(tempFile));
        });
  }
}

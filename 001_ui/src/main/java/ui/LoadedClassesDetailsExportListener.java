/*
 * On the Swing event thread, asks the user for a text file name, starting in the working
 * directory. It then writes the details of the loaded classes to that file with ClassDump and
 * shows the file.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.diagnostics.classes.ClassDump;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.ProjectFileView;

/**
 * 在系统中导出已加载的类详情*/
class LoadedClassesDetailsExportListener implements ActionListener {

  final ProjectWindow owner;

  LoadedClassesDetailsExportListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          ExtensionFileFilter categoryFilter = ProjectFileView.textCategory();
          String fileName =
              FileDialogs.openFile(
                  owner.frame,
                  "Loaded Classes Details",
                  Arrays.asList(categoryFilter),
                  AppEnvironment.getWorkingDirectoryPath());
          // A cancelled or invalid choice ends the action without writing anything.
          if (!StringUtils2.isValid(fileName)) {
            return;
          }
          // Any name not ending in "txt", checked case-insensitively, gets ".txt" appended, so
          // "dump" becomes "dump.txt" and "dump.log" becomes "dump.log.txt".
          if (!fileName.toLowerCase().endsWith("txt")) {
            fileName += ".txt";
          }
          ClassDump.dumpLoadedClassDetails(fileName);
          EventDispatcher.showFile(fileName);
        });
  }
}

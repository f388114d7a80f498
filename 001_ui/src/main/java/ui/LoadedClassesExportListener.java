/*
 * Same flow as the details export, but writes only the list of loaded classes. The user picks a
 * text file starting in the working directory, ClassDump writes it, and the file is then shown.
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
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;

/**
 * 在系统中导出已加载的类*/
class LoadedClassesExportListener implements ActionListener {

  final ProjectWindow owner;

  LoadedClassesExportListener(ProjectWindow owner) {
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
                  "Loaded Classes",
                  Arrays.asList(categoryFilter),
                  AppEnvironment.getWorkingDirectoryPath());
          // A cancelled or invalid name stops here, before any file is written.
          if (!StringUtils2.isValid(fileName)) {
            return;
          }
          // Names not ending in "txt", in any case, are handed to FileUtils2.withExtension with
          // "txt", whereas the details export appends ".txt" outright.
          if (!fileName.toLowerCase().endsWith("txt")) {
            fileName = FileUtils2.withExtension(fileName, "txt");
          }
          ClassDump.dumpLoadedClasses(fileName);
          EventDispatcher.showFile(fileName);
        });
  }
}

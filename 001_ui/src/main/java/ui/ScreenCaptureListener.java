/*
 * Saves a PNG screenshot of the active window to a file the user picks, starting in the home
 * directory. All steps run on the Swing event thread.
 */
package ui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;

class ScreenCaptureListener implements ActionListener {

  final ProjectWindow owner;

  ScreenCaptureListener(ProjectWindow owner) {
    this.owner = owner;
  }

  /**
   * 截图
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          ExtensionFileFilter categoryFilter = ProjectFileView.pngCategory();
          String fileName =
              FileDialogs.openFile(
                  owner.frame,
                  "Screen Capture",
                  Arrays.asList(categoryFilter),
                  AppEnvironment.getHomePath());
          // A cancelled or invalid name ends the action.
          if (!StringUtils2.isValid(fileName)) {
            return;
          }
          // Names not ending in "png", in any case, are handed to FileUtils2.withExtension with
          // "png".
          if (!fileName.toLowerCase().endsWith("png")) fileName = FileUtils2.withExtension(fileName, "png");
          // The active window is looked up once the file dialog call returns; if there is none, no
          // screenshot is taken.
          Window activeWindow = AppEnvironment.getActiveWindow();
          if (activeWindow != null) {
            SwingUtils.saveScreenshot(activeWindow, fileName);
          }
        });
  }
}

package ui.views.ipupgrade.actions;

import java.io.File;

import ui.frmwork.resources.Resource;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ipupgrade.ShowVersionInfoAction;

/**
 * Shows the change log of an IP: the file "doc/<name>_changelog.txt" of the IP's source folder (or
 * the first change log file found there), in the change log dialog of the view's window.
 */
public final class ChangeLogLauncher {

  private ChangeLogLauncher() {
  }

  /**
   * @param view       the view the dialog belongs to
   * @param identifier the IP's identifier (vendor:library:name:version)
   * @param sourcePath the IP's source file or folder
   * @param resource   the resource that names the dialog's editor
   */
  public static void show(ContentView view, String identifier, String sourcePath, Resource resource) {
    File log = findChangeLog(identifier, sourcePath);
    if (log == null) {
      return;
    }
    // Any other view falls back to the current view of its project window. With neither, a found
    // log is not shown.
    ProjectView projectView = (view instanceof ProjectView) ? (ProjectView) view : null;
    if (projectView == null && view != null && view.getParentWindow() instanceof ui.ProjectWindow) {
      projectView = ((ui.ProjectWindow) view.getParentWindow()).getCurrentView();
    }
    if (projectView != null) {
      ShowVersionInfoAction.showChangeLog(projectView, nameOf(identifier), log.getPath(), resource);
    }
  }

  /** The IP's name: the third part of its identifier, or the identifier itself. */
  static String nameOf(String identifier) {
    if (identifier == null) {
      return "";
    }
    String[] parts = identifier.split(":");
    // For example, "vendor:lib:fifo:1.0" gives "fifo", and "fifo" alone gives "fifo".
    return parts.length >= 3 ? parts[2] : identifier;
  }

  /** The change log file of the IP, or null when its folder has none. */
  static File findChangeLog(String identifier, String sourcePath) {
    if (sourcePath == null || sourcePath.isEmpty()) {
      return null;
    }
    File source = new File(sourcePath);
    // For a file, the folder is its parent. A bare file name with no parent gives null.
    File folder = source.isDirectory() ? source : source.getParentFile();
    if (folder == null) {
      return null;
    }
    // The exact name "doc/<name>_changelog.txt" wins over any other match.
    File named = new File(new File(folder, "doc"), nameOf(identifier) + "_changelog.txt");
    if (named.isFile()) {
      return named;
    }
    // The IP folder is searched before its doc folder. File.listFiles has no fixed order, so with
    // several matches the one picked is not fixed.
    for (File dir : new File[] {folder, new File(folder, "doc")}) {
      File[] files = dir.listFiles();
      // listFiles gives null when the folder is missing or cannot be read.
      if (files == null) {
        continue;
      }
      for (File file : files) {
        if (file.isFile() && file.getName().toLowerCase().contains("changelog")) {
          return file;
        }
      }
    }
    return null;
  }
}

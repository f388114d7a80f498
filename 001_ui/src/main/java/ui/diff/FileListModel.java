/*
 * Combo box model that holds one FileItem per file of a log report, in the report's order, with
 * the first one added becoming selected.
 */
package ui.diff;

import java.io.File;

import javax.swing.DefaultComboBoxModel;

import ui.findbar.LogReport;

class FileListModel extends DefaultComboBoxModel {

  FileListModel(LogReport holder) {
    loadFiles(holder);
  }

  private void loadFiles(LogReport holder) {
    for (File log: holder.getFiles()) {
      FileItem fileItem = new FileItem(log);
      addElement(fileItem);
    }
  }

}

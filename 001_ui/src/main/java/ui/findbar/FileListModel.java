/*
 * Builds the combo model once, at construction, with one FileSearchEntry for each file of the
 * owner's log report, kept in the report's order.
 */
package ui.findbar;

import java.io.File;

import javax.swing.DefaultComboBoxModel;

import ui.utils.files.FileUtils2;

class FileListModel extends DefaultComboBoxModel {

  final LogReportView owner;

  FileListModel(LogReportView owner) {
    super();
    this.owner = owner;
    loadFiles();
  }

  private void loadFiles() {
    for (File file : owner.logReport.getFiles()) {

      // An invalid file is skipped unless the report is an archive; archive entries are always
      // kept.
      if (!FileUtils2.isValidFile(file)) {

        if (!owner.getReport().isArchive()) {
          continue;
        }
      }

      addElement(new FileSearchEntry(owner, file));
    }
  }
}

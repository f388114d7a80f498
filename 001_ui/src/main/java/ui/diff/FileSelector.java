/*
 * Combo box of a log report's files for one side of a FileComparePanel.
 */
package ui.diff;

import javax.swing.SwingUtilities;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class FileSelector extends BlockDesignComboBoxBase {
  final FileComparePanel owner;

  FileSelector(FileComparePanel owner, FileListModel fileListModel, boolean leftSelector) {
    super((Resource) null);
    this.owner = owner;
    setModel(fileListModel);
    // Unless the flag is set, each action event defers loading the chosen file into this side of
    // the pane and rerunning the diff. The flag is then cleared, so a single set of the flag skips
    // exactly one event.
    addActionListener(ae -> {
      if (!owner.suppressEvents) {
        SwingUtilities.invokeLater(() -> {
          if (leftSelector) {
            owner.diffView.openFromFile(((FileItem) getSelectedItem()).getFile());
          } else {
            owner.diffView.openToFile(((FileItem) getSelectedItem()).getFile());
          }
          owner.showProgress();
        });
      }
      if (owner.suppressEvents) owner.suppressEvents = false;
    });
    setRenderer(new FileCellRenderer(this));
  }
}

/*
 * Combo box over the shared log model. SearchRefreshListener reacts to selection changes, and
 * FileCellRenderer draws each entry.
 */
package ui.findbar;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class LogSelector extends BlockDesignComboBoxBase {
  final LogReportView view;

  LogSelector(LogReportView view, FileListModel model) {
    super((Resource) null);
    this.view = view;
    setModel(model);
    addActionListener(new SearchRefreshListener(this, view));
    setRenderer(new FileCellRenderer(this));
  }
}

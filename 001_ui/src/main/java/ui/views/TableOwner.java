package ui.views;

import ui.ProjectWindow;
import ui.utils.table.BaseTable;

/**
 * A view's table of files or objects, with the window that the table's commands (open a file,
 * copy the selection) act in.
 */
class TableOwner {

  final ProjectWindow projectWindow;
  final BaseTable table;

  TableOwner(ProjectWindow projectWindow, BaseTable table) {
    this.projectWindow = projectWindow;
    this.table = table;
    // The listener gets this owner, so the table's commands can reach the project window.
    table.addMouseListener(new TableCopyMouseListener(this, table));
  }
}

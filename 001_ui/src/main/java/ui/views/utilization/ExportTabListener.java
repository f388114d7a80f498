/*
 * Handles the view's export button: it takes the content of the selected tab, searches it for a
 * BaseTable, and opens an ExportDialog on that table. It does nothing when there are no tabs, no
 * selected content or no table.
 */
package ui.views.utilization;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.ExportDialog;
import ui.utils.swing.ComponentFinder;
import ui.utils.table.BaseTable;

/**
 * The export button of the view: exports the table of the selected tab (table view only).
 */
class ExportTabListener implements ActionListener {
   final UtilizationReportView owner;

   ExportTabListener(UtilizationReportView _inst) {
      this.owner = _inst;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // With no tabs there is nothing to export.
      if (owner.tabs == null) {
         return;
      }
      Component content = owner.tabs.getSelectedContent();
      BaseTable table = content == null ? null
            : (BaseTable) ComponentFinder.findDescendantOfClass(content, BaseTable.class);
      if (table != null) {
         new ExportDialog(owner, table).showDialog();
      }
   }
}

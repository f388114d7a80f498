/*
 * Read-only calibration table whose right-click popup has a single item that exports this table to
 * a spreadsheet, using the host frame of the panel's chart view.
 */
package ui.views.status;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.SwingUtils;

class CalibrationTable extends BaseTable {
    final CalibrationPanel calibrationPanel;

    CalibrationTable(CalibrationPanel calibrationPanel, TableModel model, Resource resource) {
        super(model, resource);
        this.calibrationPanel = calibrationPanel;
    }

    @Override
    protected void showPopupMenu(MouseEvent evt) {
        JPopupMenu popup = new PopupMenu();
        String msg = "Export to Spreadsheet...";
        // Reads the panel's context on every popup, so it needs a live context and cannot run once
        // the panel's cleanup has set context to null.
        popup.add(new MenuItem(TableHelper.createExportAction(this.calibrationPanel.context.getHost().getFrame(), this.calibrationPanel.table), (Resource)null));
        SwingUtils.showPopup(popup, evt);
    }
}

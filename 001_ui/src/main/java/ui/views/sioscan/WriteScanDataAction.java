/*
 * Action behind the popup's write-scan-data item. It creates a write handler for the view's frame
 * and current scan, and calls execute only when prepare returns true, so a prepare step that fails
 * or is declined stops the write.
 */
package ui.views.sioscan;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionHandler;
import ui.views.dialogs.hardware.sioscan.WriteScanDataHandler;

class WriteScanDataAction extends AbstractAction {
    final SioScanPlotsView view;

    WriteScanDataAction(SioScanPlotsView view, String name) {
        super(name);
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        ActionHandler exp = new WriteScanDataHandler(this.view.frame, this.view.getScan());
        if (exp.prepare()) {
            exp.execute();
        }
    }
}

/*
 * On each tab switch in the datasheet dialog, sizes the tabbed pane to the selected tab's
 * component through SwingUtils.fitToContent.
 */
package ui.boards.reports;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final ui.utils.swing.tabs.TabbedPane tabbedPane;
    final DatasheetDialog dialog;

    TabChangeListener(DatasheetDialog datasheetDialog, ui.utils.swing.tabs.TabbedPane tabbedPane) {
        this.dialog = datasheetDialog;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ui.utils.swing.SwingUtils.fitToContent(tabbedPane.getSelectedComponent());
    }
}

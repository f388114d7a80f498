/*
 * Places the calibration panel's table in a borderless scroll pane and gives that same table to
 * the list-panel base as its filterable list.
 */
package ui.views.status;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;

class CalibrationTableHolder extends ListPanelBase {
    final CalibrationPanel calibrationPanel;

    CalibrationTableHolder(CalibrationPanel calibrationPanel, Resource resource) {
        super(resource);
        this.calibrationPanel = calibrationPanel;
        // Reads the table from the panel, so the panel must have created it before this runs.
        ScrollPaneFactory scroll = new ScrollPaneFactory(calibrationPanel.table);
        scroll.setBorder(SwingUtils.createEmptyBorder());
        this.add(scroll);
    }

    @Override
    public FilterableList getFilterableList() {
        return this.calibrationPanel.table;
    }
}

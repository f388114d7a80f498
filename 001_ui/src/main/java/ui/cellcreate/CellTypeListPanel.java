/*
 * Wraps the dialog's cell type list in a scrolling, filterable panel and routes the list through
 * its quick filter, so typed text narrows the types shown.
 */
package ui.cellcreate;

import ui.boards.widgets.SelectionList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;

class CellTypeListPanel extends ListPanelBase {
    final CreateCellDialog dialog;

    @Override
    public SelectionList getFilterableList() {
        return dialog.cellTypeList;
    }

    CellTypeListPanel(CreateCellDialog dialog, Resource resource) {
        super(resource);
        this.dialog = dialog;
        // Show the list through its quick filter's display model
        dialog.cellTypeList.getQuickFilterField().setListModel(dialog.cellTypeList.getModel());
        dialog.cellTypeList.setModel(dialog.cellTypeList.getQuickFilterField().getDisplayListModel());
        add(new ScrollPaneFactory(dialog.cellTypeList));

        // Preselects the first type when any exist. The selection listener is attached later in
        // createContent, so this selection does not reach it.
        if (!dialog.cellTypeList.getElements().isEmpty()) {
            dialog.cellTypeList.setSelectedIndex(0);
        }
    }
}

/*
 * List panel that holds the popup's scroll pane and offers the popup's tree as its filterable
 * list, so filtering acts on the hierarchy tree.
 */
package ui.views.schematic;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;

class HierarchyToolPanel extends  ListPanelBase {

    final HierarchyPopup popup;

    HierarchyToolPanel(HierarchyPopup popup, Resource title) {
        super(title);
        this.popup = popup;
    	add(popup.scrollPane);
    }

    @Override
	public FilterableList getFilterableList() {
		return popup.tree;
	}

}

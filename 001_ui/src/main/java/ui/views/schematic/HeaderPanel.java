/*
 * Shows the dialog's pin tree in a scroll pane under a resource-supplied header, and gives that
 * same tree as the panel's filterable list.
 */
package ui.views.schematic;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;

class HeaderPanel extends ListPanelBase {

    final PinConnectionDialog dialog;
    
	HeaderPanel(final PinConnectionDialog caller, final Resource pic) {
		super(pic);
		dialog = caller;
		add(new ScrollPaneFactory(dialog.pinTree));
	}
	
	@Override
	public FilterableList getFilterableList() {
		return dialog.pinTree;
	}

}

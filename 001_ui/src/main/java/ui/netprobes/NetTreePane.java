/*
 * Hosts ChooseNetsDialog's net tree in a scroll pane inside a ListPanelBase and exposes that tree
 * as the panel's filterable list.
 */
package ui.netprobes;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;

@SuppressWarnings( "unchecked" )
class NetTreePane
	extends ListPanelBase
{
	final ChooseNetsDialog dialog;
	NetTreePane
	(
		ChooseNetsDialog dialog,
		Resource title
	)
	{
		super(title);
		this.dialog = dialog;

        // The tree's own model goes to the helper before the tree is switched to the helper's
        // display model. Swapping the two lines would hand the helper the display model instead.
        dialog.netTree.getModelHelper().setTreeModel( dialog.netTree.getModel() );
        dialog.netTree.setModel( dialog.netTree.getModelHelper().getDisplayTreeModel() );

        add( new ScrollPaneFactory( dialog.netTree ) );
    }

    public FilterableList getFilterableList()
    {
        return dialog.netTree;
    }
}

/*
 * Check-tree selection model for the board tree. A row counts as selected only when its part
 * passes the panel's filter. Clear and remove requests are ignored unless the panel has set
 * suppressRefresh, so selections survive ordinary refreshes.
 */
package ui.views.schematic;

import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;
import ui.utils.swing.tree.BaseCheckTree;

class ConnectionSelectionModel
extends ui.utils.swing.tree.check.CheckTreeSelection
{
    final BoardTreePanel panel;

    public 
    ConnectionSelectionModel(BoardTreePanel panel, BaseCheckTree bt) 
    {
        super(bt);
        this.panel = panel;
    }
    
    @Override
    public boolean
    isRowSelected( int row) 
    {
        // When the tree reference yields null, or the row has no path, the row reports unselected.
        BaseCheckTree bt = treeRef.get();
        if( bt != null) {
            TreePath tp = bt.getPathForRow( row);
            if( tp == null)
                return false;

            DataObject bo = this.panel.getPartAt( tp);
            return this.panel.filter.isSelectable( bo);
        }
        return false;
    }

    @Override
    public void 
    clearSelection()
    {
        if( this.panel.suppressRefresh)
            super.clearSelection();
    }

    @Override
    public void
    removeSelectionPaths(TreePath[] paths) 
    {
        if( this.panel.suppressRefresh)
            super.removeSelectionPaths( paths);
    }
}

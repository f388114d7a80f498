package ui.views.schematic;

import com.jidesoft.grid.TreeTableCellRenderer;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

/**
 * Sub-class of the {@link DataTable} in order to override getCellRenderer() and create our own renderers.
 */
class ConnectionTreeTable extends DataTable {
	
	final ConnectionTreePanel owner;
	
	ConnectionTreeTable( ConnectionTreePanel owner, TableModel model, Resource name ) {
		super( model, name );
		this.owner = owner;
	}
	 
	@Override
	public TableCellRenderer getCellRenderer( int row, int column ) {
		TableCellRenderer renderer = super.getCellRenderer( row, column );
		if( column == 0 ) {
			// Column 0 always gets a new icon renderer, replacing the default for names.
			renderer = new TreeIconCellRenderer( this );
		}

		// Instead of the actual renderer, use a tree table renderer that delegates to it.
		// A fresh renderer is created every time this method is called.
		if( column == getExpandableColumnViewIndex() ) {
			// The cast assumes createCellRenderer returns a TreeTableCellRenderer.
			TableCellRenderer delegatingRenderer = createCellRenderer();
			((TreeTableCellRenderer)delegatingRenderer).setActualCellRenderer( renderer );
			renderer = delegatingRenderer;
		}
		
		return( renderer );
	}

}

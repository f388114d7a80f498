package ui.views.schematic;

import java.util.List;

import ui.utils.table.TableModelBase;

/**
 * Table model of the connection tree.
 */
 class ConnectionTreeModel extends TableModelBase {
	
	// Data Members...

	final private ConnectionTreePanel owner;

	/** Column names for the connection tree table. */
	private final String[] columnNames = {
		"Name",
		"Base Address",
		"Range",
		"High Address"
	};
	
	public ConnectionTreeModel( ConnectionTreePanel owner, List rows ) {
        super( rows );
        this.owner = owner;
	}

	
	// Overrides...
	
	@Override
	public int getColumnCount() {
		return( columnNames.length );
	}

	@Override
	public String getColumnName( final int columnIndex ) {
		// Indexes outside 0 to 3 throw ArrayIndexOutOfBoundsException.
		return( columnNames[columnIndex] );
	}

	@Override
	public boolean isColumnDraggable( final int columnIndex ) {
		// Columns are fixed in place so their order stays aligned with
		// ConnectionTreeNode.getCellValue.
		return( false );
	}
}

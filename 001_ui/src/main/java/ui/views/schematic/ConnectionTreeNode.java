package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.addrmap.Aperture;
import ui.data.addrmap.ConnectionLink;
import ui.utils.table.ExpandableTableRow;

/**
 * Row of the connection tree table.
 */
class ConnectionTreeNode extends ExpandableTableRow {
	
	// Data Members...
	
	final private ConnectionTreePanel owner;

	/** Current value being shown on the line. */
	private Object value;
	
	
	// Construction...
	
	public ConnectionTreeNode( ConnectionTreePanel owner, Object value ) {
		super();
		this.owner = owner;
		this.value = value;
	}


	
	// Overrides...
	
	@Override
	public String getLabel( boolean alwaysBrief ) {
		// Throws if the value is null, although getCellValue allows a null value.
		return( value.toString() );
	}

	/**
	 * Values for the name, base address, range and high address columns.
	 */
	@Override
	public Object getCellValue( final int cellNumber ) {
		switch( cellNumber ) {
		case 0:
			if( value instanceof Aperture ) {
				// Aperture rows leave the name blank and fill the address columns instead.
				return( "" );
			}
			if( value instanceof ConnectionLink ) {
				return( ((ConnectionLink)value).getBlock().getFullName() );  
			}
			return( value == null  ? "" : value.toString() );  // Value is the name itself.
		// Cases 1 and 2 fall through for non-aperture values, which reach the break in case 3 and
		// return null.
		case 1:
			if( value instanceof Aperture ) {
				return( ((Aperture)value).getBaseAddress().toDisplayString() );
			}
		case 2:
			if( value instanceof Aperture ) {
				// The range shows as a size string, while base and high show as addresses.
				return( ((Aperture)value).getRange().toSizeString() );
			}
		case 3:
			if( value instanceof Aperture ) {
				return( ((Aperture)value).getHighAddress().toDisplayString() );
			}
			break;
		}

		return( null );
	}


	/** Return the shown value if it is a data object. */
	@Override
	public DataObject getSourceRow() {
		// Plain labels such as "Source" yield null, as they are not data objects.
		return( value instanceof DataObject ? (DataObject)value : null );
	}
	
	public Object getObject() {
		return( value );
	}

}

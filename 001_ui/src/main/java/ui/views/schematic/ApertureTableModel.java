/*
 * Table model that gives one row per mapped range of a connection, with its base, range and high
 * address. reload rebuilds the rows from the connection and resizes the model to match.
 */
package ui.views.schematic;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.data.addrmap.AddrMapping;
import ui.data.addr.Connection2;
import ui.data.addrmap.MappedRange;

/**
 * Table model listing the address ranges of a connection's mappings.
 */
class ApertureTableModel extends DefaultTableModel {

	// Data Members...
	
	final private ConnectionPropertiesPanel owner;

	private final int columnCount = 3;
	
	private final String columnNames[] = {
			"Base Address",
			"Range",
			"High Address"
	};
	
	private ArrayList<MappedRange> rows = new ArrayList<MappedRange>();
	
	public ApertureTableModel( ConnectionPropertiesPanel owner, Connection2 c ) {
		super();
		this.owner = owner;

		reload( c );
	}
	
	public void reload( Connection2 c ) {
		// Mappings with no mapped range are skipped, so three mappings with one missing range give
		// two rows; c must not be null.
		rows.clear();
		ArrayList<AddrMapping> mappings = c.getMappings();
		if( mappings != null && mappings.size() > 0 ) {
			for( AddrMapping mapping : mappings) {
				MappedRange aperture = mapping.getMappedRange();
				if( aperture != null ) {
					rows.add( aperture );
				}
			}
		}
		// Keeps the DefaultTableModel row count equal to the list size, so the table asks only for
		// rows that exist.
		setRowCount( rows.size() );		
	}

	@Override
	public int getColumnCount() {
		return( columnCount );
	}


	@Override
	public String getColumnName( int colIndex ) {
		return( columnNames.length > colIndex ? columnNames[colIndex] : "") ;
	}


	@Override
	public Object getValueAt( int rowIndex, int colIndex ) {
		// Rows past the list, or columns past 2, give null.
		if( rows.size() > rowIndex ) {
			MappedRange aperture = rows.get( rowIndex );
			switch( colIndex ) {
			case 0:
				return( aperture.getBaseAddress().toDisplayString() );
				
			case 1:
				return( aperture.getRange().toDisplayString() );
				
			case 2:
				return( aperture.getHighAddress().toDisplayString() );
				
			default:
				break;
			}
		}
		
		return( null );
	}


}

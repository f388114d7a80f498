package ui.views.schematic;

import static ui.resources.Resources.RSBBlockTablePanel_CELLS_TABLE;

/**
 * Table of all block cells.
 */

public class CellsTablePanel extends TablePanelBase {

	private static final int VIEW_LIST = 1;
	
	private static final int VIEW_TREE = 2;
	
	
	// Construction...

	public CellsTablePanel( SessionContext sb ) {
		super( sb, RSBBlockTablePanel_CELLS_TABLE );
		String name = "Cells table";
		columnCount = 3;
		// The model is built here, after the superclass constructor has run, because createModel
		// reads columnCount set just above.
		model = createModel();
		setModel( model );
	}
	

	// Overrides...

	/**
	 * Create model to use to show list of block cells.
	 */
	@Override
	protected BlockTableModel createModel() {
		return( new CellsTableModel( columnCount ) );
	}
	
	
	// TablePanelBase Methods...

	/** Construct unique name to use for the columns preference. */
	@Override
	protected String getColumnsResourceKey() {
		// A fixed key, so every instance of this panel shares one stored column layout.
		return( "RSBBlockTable_Columns" );
	}
	
}

/*
 * Supplies cell renderers and editors for the clock domain crossings table. Each lookup maps the
 * view column to a column id through the owning panel's constraintModel, so that model must be set
 * before cells are drawn. The five count columns get a new CountCellRenderer, and the two prepare
 * methods grey out any count that reads "0".
 */
package ui.constraints;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;

/** Lazy table for use with ClockDomainCrossingsTableModel
 * 
 */
@SuppressWarnings( "serial" )
class ClockDomainCrossingsTable extends ConstraintsTableBase
{
	/**
	 * The panel whose constraintModel every renderer and editor lookup below reads.
	 */
	final ClockDomainCrossingsTablePanel owner;
	
	ClockDomainCrossingsTable( ClockDomainCrossingsTablePanel owner, AbstractConstraintsPanel constraintsPanel, Resource resource )
	{
		super( constraintsPanel, resource );
		this.owner = owner;
	}
	
    /** Get renderer for the given column
     * @param column column of cell to render
     * @return the renderer
     */
	@Override
    public TableCellRenderer getCellRenderer( final int column )
    {
		// The cases compare column ids, not view indices, so the constants from
		// ClockDomainCrossingsTableModel apply here.
		int cid = owner.constraintModel.getColumnId( column );
		switch ( cid ) {
			case ClockDomainCrossingsTableModel.ENDPOINTS_COLUMN:
			case ClockDomainCrossingsTableModel.SAFE_COLUMN:
			case ClockDomainCrossingsTableModel.UNSAFE_UNKNOWN_COLUMN:
			case ClockDomainCrossingsTableModel.NO_ASYNC_REG_COLUMN:
			case ClockDomainCrossingsTableModel.MAX_DELAY_DATAPATH_ONLY_COLUMN:
				return new CountCellRenderer( owner, owner.constraintModel );
		}
		
		return super.getCellRenderer( column );
    }
	
	/** Get editor for the given column
	 * @param column the cell's column
     * @return editor for the given cell
     */
	@Override
    public TableCellEditor getCellEditor( final int column )
    {
		int cid = owner.constraintModel.getColumnId( column );
		switch ( cid ) {
			case ClockDomainCrossingsTableModel.ENDPOINTS_COLUMN:
			case ClockDomainCrossingsTableModel.SAFE_COLUMN:
			case ClockDomainCrossingsTableModel.UNSAFE_UNKNOWN_COLUMN:
			case ClockDomainCrossingsTableModel.NO_ASYNC_REG_COLUMN:
			case ClockDomainCrossingsTableModel.MAX_DELAY_DATAPATH_ONLY_COLUMN:
				// Count cells are edited with the same CountCellRenderer class that draws them,
				// and a new instance is built on each call.
				return new CountCellRenderer( owner, owner.constraintModel );
		}

		return super.getCellEditor( column );
    }
	
	@Override
	public Component prepareEditor( TableCellEditor editor, int row, int column )
	{
		Component component = super.prepareEditor( editor, row, column );
		if ( component instanceof CountComponent )
		{
			CountComponent countComponent = (CountComponent) component;
			// The cell is enabled only when its count text is not "0". For example, a Safe count
			// of 0 is shown disabled and a count of 3 is enabled. This runs after super, so its
			// setting is the one that stays.
			countComponent.setEnabled( !countComponent.getText().equals( "0" ) ); //$NON-NLS-1$
		}
		return component;
	}

	@Override
	public Component prepareRenderer( TableCellRenderer renderer, int row, int column )
	{
		Component component = super.prepareRenderer( renderer, row, column );
		if ( component instanceof CountComponent )
		{
			CountComponent countComponent = (CountComponent) component;
			// This uses the same rule as prepareEditor, so a drawn cell and its editor share one
			// enabled state.
			countComponent.setEnabled( !countComponent.getText().equals( "0" ) ); //$NON-NLS-1$
		}
		return component;
	}
}

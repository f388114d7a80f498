/*
 * Chooses cell renderers for a TransferDataPanel's port columns: numeric columns get a
 * NumberRenderer with the view's significant digits, the compute-unit port column a
 * ComputeUnitPortTable using the owner as render context, and other columns the parent's choice.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

class ProfileTableRenderer extends ProfileTableView
{
	final TransferDataPanel owner;

	ProfileTableRenderer( TransferDataPanel owner, Resource resource )
	{
		super( resource );
		this.owner = owner;
	}

	@Override
	public TableCellRenderer getColumnRenderer( int index )
	{
		PortColumn column = PortColumn.fromIndex( index );
		switch (column)
		{
			case NUM_TRANSFERS_COL:
			case TRANSFER_RATE_COL:
			case TRANSFER_UTIL_COL:
			case TRANSFER_SIZE_COL:
			case LATENCY_COL:
				return new NumberRenderer( false, getSignificantDigits() );
			case COMPUTE_UNIT_PORT_COL:
				return new ComputeUnitPortTable( this, this.owner );
			default:
				return super.getColumnRenderer( index );
		}
	}

	@Override
	protected ReportType getTableType()
	{
		// The table type is delegated to the owner.
		return this.owner.getTableType();
	}
}

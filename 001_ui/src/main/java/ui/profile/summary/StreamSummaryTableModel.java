/*
 * Serves a StreamTransferTable's rows: StreamColumn fixes the columns in index order, and each
 * cell fetches the owner's record for its row and turns it into a number or a display string.
 * Column titles, types and tooltips are all looked up through StreamColumn.fromIndex.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.StreamTransferRecord;

/**
 * Table model over the owner's profileData; rows and cells are read live on each call.
 */
class StreamSummaryTableModel extends AbstractTableModel implements ToolTipSupport
{

	final StreamTransferTable owner;

	StreamSummaryTableModel(StreamTransferTable owner)
	{
		super();
		this.owner = owner;
	}

	public void refresh( Iterator instanceIds )
    {
    }

    @Override
    public int getColumnCount()
    {
        // There is one column per StreamColumn constant, so fromIndex must accept every index from
        // zero up to this count minus one.
        return StreamColumn.values().length;
    }

    @Override
    public int getRowCount()
    {
        // With no data yet, the table shows zero rows instead of failing.
        if ( this.owner.profileData == null )
        {
            return 0;
        }
        return this.owner.profileData.getEntriesCount();
    }

    public boolean isEmpty()
    {
        return getRowCount() <= 0;
    }

     @Override
    public Class< ? > getColumnClass( int columnIndex )
    {
        StreamColumn column = StreamColumn.fromIndex(columnIndex);
        // Constants not listed here, such as AVG_SIZE_COL, UTILIZATION_COL, STARVE_COL and
        // STALL_COL, are typed Float.
        switch ( column )
        {
        	case NUM_TRANSFERS_COL:
        		return Long.class;
            case TRANSFER_RATE_COL:
            case MASTER_PORT_COL:
            case MASTER_ARGS_COL:
            case SLAVE_PORT_COL:
            case SLAVE_ARGS_COL:
            case DEVICE_COL:
            	return String.class;
            default:
            	return Float.class;
        }
    }

    @Override
    public String getColumnName( int columnIndex )
    {
        StreamColumn column = StreamColumn.fromIndex( columnIndex );
        return column.getTitle();
    }

    @Override
    public Object getValueAt( int rowIndex, int columnIndex )
    {

        // The record is read per cell, so rowIndex must lie below getEntriesCount().
        StreamTransferRecord record = this.owner.profileData.getRecord( rowIndex );
        StreamColumn column = StreamColumn.fromIndex( columnIndex );
        switch ( column )
        {
        	case NUM_TRANSFERS_COL:
        		return record.getNumTransfers();
            case TRANSFER_RATE_COL:
            	// Rate and average size are unwrapped to their plain values.
            	return record.getTransferRate().getValue();
            case AVG_SIZE_COL:
        		return record.getAverageSize().getValue();
        	case UTILIZATION_COL:
        		return record.getUtilization();
        	case STARVE_COL:
        		return record.getStarve();
        	case STALL_COL:
        		return record.getStall();
        	case MASTER_PORT_COL:
        		// Ports and the device are shown by name.
        		return record.getMasterPort().getName();
        	case MASTER_ARGS_COL:
        		return record.getMasterArgs();
        	case SLAVE_PORT_COL:
        		return record.getSlavePort().getName();
        	case SLAVE_ARGS_COL:
        		return record.getSlaveArgs();
        	case DEVICE_COL:
                return record.getDevice().getName();
            default:
                return null;
        }
    }

	/**
	 * Returns the tooltip for a column index, taken from the same StreamColumn constant as its
	 * title.
	 */
	public String getToolTipText( int index )
    {
        return StreamColumn.fromIndex( index ).getTooltip();
    }
}

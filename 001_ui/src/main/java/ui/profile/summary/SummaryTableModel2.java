/*
 * Serves a TransferDataPanel's port transfer rows: PortColumn fixes the columns, each cell reads
 * the owner's record for its row, and refresh makes every listening table reread the row count and
 * cells. The compute-unit port cell is the key built by ProfileTablePanel.buildRowKey, and memory
 * resources are joined into one string.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.KernelTransferRecord;
import ui.data.device.MemResource;

/**
 * Table model over the owner's entries; rows are read live, so the owner must set
 * entries before the table asks for rows.
 */
class SummaryTableModel2 extends AbstractTableModel implements ToolTipSupport
{
	final TransferDataPanel owner;
	
    SummaryTableModel2( TransferDataPanel owner )
	{
		this.owner = owner;
	}

    /**
     * The iterator is ignored; the model only tells listeners that all data changed and then
     * rereads entries.
     */
    public void refresh( Iterator iterator )
    {
    	fireTableDataChanged();
    }
    
    @Override
     public int getRowCount()
    {
        return this.owner.entries.getEntriesCount();
    }

    @Override
    public int getColumnCount()
    {
        // There is one column per PortColumn constant; fromIndex maps each index to the matching
        // constant.
        return PortColumn.values().length;
    }

    @Override
    public Class<?> getColumnClass( int columnIndex )
    {
        PortColumn column = PortColumn.fromIndex( columnIndex );
        switch ( column )
        {
        	// Counts are Long and name-like columns String; all other constants, such as the rate,
        	// utilisation, size and latency columns, are Float.
        	case NUM_TRANSFERS_COL:
         		return Long.class;
        	case COMPUTE_UNIT_PORT_COL:
        	case DEVICE_COL:
        	case TRANSFER_TYPE_COL:
        	case MEM_RESOURCE_COL:
        	case KERNEL_ARGS_COL:
        		return String.class;
        	default:
        		return Float.class;
        }
    }

    @Override
    public String getColumnName( int columnIndex )
    {
        PortColumn column = PortColumn.fromIndex( columnIndex );
        return column.getTitle();
    }

    @Override
    public Object getValueAt( int rowIndex, int columnIndex )
    {

    	// The record is fetched per cell from the live entries, so the row count and the records
    	// must agree.
    	KernelTransferRecord record = this.owner.entries.getRecord( rowIndex );
        PortColumn column = PortColumn.fromIndex( columnIndex );
        switch ( column )
        {
        	case NUM_TRANSFERS_COL:
        		return record.getNumTransfers();
             case TRANSFER_RATE_COL:
        		return record.getTransferRate().getValue();
        	case TRANSFER_UTIL_COL:
        		// Utilisation is returned as is, while rate, size and latency are unwrapped with
        		// getValue.
        		return record.getTransferUtilization();
        	case TRANSFER_SIZE_COL:
        		return record.getAverageSize().getValue();
            case LATENCY_COL:
                return record.getLatency().getValue();
        	case COMPUTE_UNIT_PORT_COL:
        		// The key joins compute unit and port through the shared ProfileTablePanel helper.
        		return ProfileTablePanel.buildRowKey( record.getComputeUnit(), record.getPort() );
            case DEVICE_COL:
                return record.getDevice().getName();
        	case TRANSFER_TYPE_COL:
        		return record.getTransferType();
        	case MEM_RESOURCE_COL:
        	{
        		// Names are joined with a comma and a space: resources A and B give "A, B", and a
        		// record without resources gives an empty string.
        		StringBuilder builder = new StringBuilder();
        		for (MemResource memResource : record.getMemoryResources() )
        		{
        			if (builder.length() > 0) builder.append( ", " );
        			builder.append(memResource.getName());
        		}
            	return builder.toString();
        	}
        	case KERNEL_ARGS_COL:
        		return record.getKernelArgs();
            default:
                return null;
        }
    }

    public String getToolTipText( int index )
    {
    	// The header tooltip comes from the PortColumn constant for that index.
    	PortColumn column = PortColumn.fromIndex( index );
        return column.getTooltip();
    }

}

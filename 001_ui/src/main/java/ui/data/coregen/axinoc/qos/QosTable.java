/*
 * Chooses a renderer and an editor for each column of the QoS tree table by looking up the column
 * index in QosColumn's declaration order. It also supplies header tooltips for four columns.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.views.cells.ComboBoxCellRenderer;
import ui.views.cells.TextFieldCellEditor;

/**
 * Sets up custom rendering and editing for the columns in the table.
 */
class QosTable extends DataTable {

    QosTable(QosPanel qos, Resource resource) {
        super(resource);
        this.owner = qos;
    }

    final QosPanel owner;

    @Override
    public TableCellRenderer getColumnRenderer(int column) {
            // The index picks the enum constant by declaration order, so column 1 is
            // R_TRAFFIC_CLASS; an index past the last constant makes List.get throw.
            QosColumn c = QosColumn.getColumns().get(column);
            switch (c) {
                case DESCRIPTION:
                    return super.getColumnRenderer(column);
                case R_TRAFFIC_CLASS:
                case W_TRAFFIC_CLASS:
                case DATA_WIDTH:
                    // Traffic class and data width cells show a combo box, and their editor is a
                    // StrategyCellEditor built on the owning panel.
                    return new ComboBoxCellRenderer();
                case OWNS_PATH: 
                case RBW:
                case WBW:
                case R_AVG_BURST:
                case W_AVG_BURST:
                case EXGROUP:
                case SEPARATE_GROUP:
                case TDATA_NUM_BYTES:
                case TDEST_WIDTH:
                case R_RATE_LIMITER:
                case W_RATE_LIMITER:
                case R_MAX_BURST_LENGTH:
                case W_MAX_BURST_LENGTH:
                	// Every other data column, OWNS_PATH included, is drawn through
                	// OwnershipCellRenderer, so the row's ownership value colors its text.
                	return new OwnershipCellRenderer(owner);
                default:
                    return null;
            }
    }

    @Override
    public TableCellEditor getColumnEditor(int column) {
            QosColumn c = QosColumn.getColumns().get(column);
            switch (c) {
                case DESCRIPTION:
                    // OWNS_PATH is absent from this switch and falls to the default branch, so it
                    // gets null like DESCRIPTION.
                    return null;
                case R_TRAFFIC_CLASS:
                case W_TRAFFIC_CLASS:
                case DATA_WIDTH:
                    return new StrategyCellEditor(owner);
                case RBW:
                case WBW:
                case R_AVG_BURST:
                case W_AVG_BURST:
                case EXGROUP:
                case SEPARATE_GROUP:
                case TDATA_NUM_BYTES:
                case TDEST_WIDTH:
                case R_RATE_LIMITER:
                case W_RATE_LIMITER:
                case R_MAX_BURST_LENGTH:
                case W_MAX_BURST_LENGTH:
                    // Numeric and group columns are edited as plain text, with a fresh editor on
                    // each call.
                    return new TextFieldCellEditor();
                default:
                    return null;
            }
    }
    
    /**
     * The view column is compared against the enum's column indexes. Only the ownership,
     * average-burst and group headers have text; any other column gets null.
     */
    public String getTableHeaderToolTipText(int viewColumn)
    {
    		String result = "";	    	
	    	if(viewColumn==QosColumn.OWNS_PATH.getColumnIndex()) {
	    		result= "<html>A NoC path may go through multiple NoC instances using INI.<br>QoS settings are taken from the NoC instance that owns the QoS and Path.<br>QoS is ignored when a NoC does not own the path.<br>Ownership is at the transition from an NMU or strategy=Driver to an NSU, MC, or strategy=Load.<br><br>A value of 'pending' means the ownership will be calculated during validate, or by clicking the 'Run NoC DRCs' button above.<br>For a value of 'error', validate or click the 'Run NoC DRCs' button above to see error details in the TCL console and messages window.<br></html>"; 
	    	} else if(viewColumn==QosColumn.R_AVG_BURST.getColumnIndex() || viewColumn==QosColumn.W_AVG_BURST.getColumnIndex()) {
	    		// Worked limit: a 128-bit master data width gives 128/8 = 16 bytes per beat, so
	    		// the average burst can be at most 4096/16 = 256 beats.
	    		result= "<html>Average burst length in beats<br>Lower Limit: 1<br>Upper Limit: average_burst_length  * master_data_width/8  <= 4096 (4KB data limit)</html>"; 
	    	} else if(viewColumn==QosColumn.EXGROUP.getColumnIndex()) {
	    		result= "<html>Exclusive-Routing Group.<br>Paths outside this group will not sharing routing with this group.<br>Paths in the group may share routing with each other.</html>";
	    	} else if(viewColumn==QosColumn.SEPARATE_GROUP.getColumnIndex()) {
	    		result= "<html>Separate-Routing Group.<br>Paths in the group will have separate routing, and will not be routed using the same physical channel and virtual channel together.<br>Paths outside this group may share routing with the group.</html>";
	    	} else {
				 result= null;
	    	}
	    	return result;
    }
}

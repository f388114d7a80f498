package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of the AXI NoC quality of service table.
 */
public enum QosColumn {

    DESCRIPTION(""), 
    R_TRAFFIC_CLASS("<html><center>Read Traffic<br>Class"), 
    W_TRAFFIC_CLASS("<html><center>Write Traffic<br>Class"), 
    OWNS_PATH("<html><center>Owns QoS<br>and Path"), 
    RBW("<html><center>Bandwidth<br>Read (MB/s)"), 
    WBW("<html><center>Bandwidth<br>Write (MB/s)"),
    R_AVG_BURST("<html><center>Read Ave<br>Burst Length"), 
    W_AVG_BURST("<html><center>Write Ave<br>Burst Length"),
    EXGROUP("<html><center>Exclusive-Routing<br>Group"), 
    SEPARATE_GROUP("<html><center>Separate-Routing<br>Group"),
    DATA_WIDTH("<html><center>Data<br>Width"),  
    TDATA_NUM_BYTES("TDATA_NUM_BYTES"),  
    TDEST_WIDTH("TDEST_WIDTH"),
    R_RATE_LIMITER("<html><center>Read Rate<br>Limiter"),
	W_RATE_LIMITER("<html><center>Write Rate<br>Limiter"),
	R_MAX_BURST_LENGTH("<html><center>Read Max<br>Burst Length"),
	W_MAX_BURST_LENGTH("<html><center>Write Max<br>Burst Length");

    /**
     * 
     * @param aName valid name of a column type 
     * @return QosColumn representing aName
     * @see {@link Enum}
     */
    public static QosColumn fromName(String aName) {
        return Enum.valueOf(QosColumn.class, aName);
    }

    /**
     * 
     * @return List of the columns
     */
    public static List<QosColumn> getColumns() {
        return columns;
    }

    /** list of the columns */
        private static final List<QosColumn> columns;
    
        /**
         * Set to the ordinal position by the static block; it stays -1 only before that block has
         * run.
         */
        int columnIndex = -1;

    /**
     * The index follows declaration order, so reordering the constants moves the table columns.
     */
    static 
    {
        List<QosColumn> list = new ArrayList<QosColumn>();
        int i = 0;
        
        for (QosColumn c : QosColumn.values()) {
            list.add(c);
            c.columnIndex = i++;
        }

        columns = list;
    }

    /**
     * 
     * @return the name
     */
    public String getName() {
        return m_name;
    }

    public int getColumnIndex() 
    {
        return columnIndex;
    }
    

    /**
     * 
     * @param name the name to set
     */
    private QosColumn(String name) {
        m_name = name;
    }

    /**
     * 
     * @return true if this column is valid, false otherwise
     */
    public boolean isValid()
    {
    	return getColumnIndex() != -1;
    }

    private String m_name;
}

/*
 * Tree row for one buffer seen at a port. The label is the port's display name, and columns 1 to 8
 * show the buffer's name, type, connection, column, row, bank, offset and size, in the header
 * order of TreeTableModel2. Its source row is the buffer, which NetLinkRenderer depends on.
 */
package app.aie.buffer.tree;

import app.connection.AieBuffer;
import app.connection.BufferEndpoint;
import app.connection.MemoryKind;
import ui.data.prefs.DataObject;

class PortTreeRow extends TreeRow {
    private AieBuffer net;
    private MemoryKind target;
    private BufferEndpoint port;

    public PortTreeRow(BufferTablePanel2 bufferTablePanel, AieBuffer net, BufferEndpoint port) {
        super(bufferTablePanel);
        this.net = net;
        this.port = port;
    }

    @Override
    public String getLabel(boolean expanded) {
        return port.getDisplayName();
    }

    @Override
    public Object getCellValue(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return this;
            case 1:
                return net.getName();
            case 2:
                return net.getType();
            case 3:
                // The Net cell holds the connection object itself for the hyperlink renderer. It
                // is an empty string when there is no connection.
                if (net.getConnection() != null) return net.getConnection();
                return "";
            case 4:
                return net.getColumn();
            case 5:
                return net.getRow();
            case 6:
                return net.getBank();
            case 7:
                return net.getOffset();
            case 8:
                return net.getSize();
        }
        return "";
    }

    @Override
    public DataObject getSourceRow() {
        return net;
    }

    @Override
    public boolean isCellEditable(int columnIndex) {
        // Only the Net column is editable, and only when a connection exists, so the hyperlink
        // editor activates only where there is a net to select.
        if(columnIndex == 3) return net.getConnection() != null;
        return false;
    }
}

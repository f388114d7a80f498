/*
 * Wraps a stream connection as a DataObject. It derives its name from the source and target ends
 * and leaves identity to the connection itself.
 */
package ui.core.device.items;

import fpga.aie.ArrayElementType;
import ui.data.device.info.StreamConnection;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A stream between two compute unit ports that a report links to ("srcCu/srcPort-dstCu/dstPort").
 */
public class StreamItem implements DataObject {

    private final StreamConnection connection;

    public StreamItem(StreamConnection connection) {
        this.connection = connection;
    }

    public StreamConnection getConnection() {
        return connection;
    }

    /**
     * Source end, a dash, then target end, e.g. source cu1/out to target cu2/in gives
     * "cu1/out-cu2/in".
     */
    @Override
    public String getName() {
        return connection.getSource().getComputeUnit().getName() + "/" + connection.getSource().getPort() + "-"
                + connection.getTarget().getComputeUnit().getName() + "/" + connection.getTarget().getPort();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_SYSTEM_CONNECTION;
    }

    /**
     * Equality and hashing delegate to the connection, so two items match exactly when their
     * connections do.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof StreamItem && connection.equals(((StreamItem) other).connection);
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}

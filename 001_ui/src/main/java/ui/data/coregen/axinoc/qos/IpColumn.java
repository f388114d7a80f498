package ui.data.coregen.axinoc.qos;

import java.util.HashMap;

import ui.utils.table.ExpandableTableRow;

/**
 * A row of the QoS table of an AXI NoC (see QosPanel): a master, or under it one of the slaves or
 * address frames it connects to. A master row shows the QoS parameters of the master; a child row
 * shows the ownership of the path and the parameters of the connection (mode and bandwidths).
 */
public class IpColumn extends ExpandableTableRow {

    final QosPanel owner;
    /** The interface of the row; null for an address frame. */
    final NocInterface nocInterface;
    private final boolean master;
    private final String name;
    private final String label;
    /** Who owns the QoS and path of a child row's connection ("yes", "no", "pending", ...). */
    String ownership = "";

    /** A row of a master (master set) or of a slave that a master connects to. */
    public IpColumn(QosPanel owner, NocInterface nocInterface, boolean master) {
        super();
        this.owner = owner;
        this.nocInterface = nocInterface;
        this.master = master;
        // Name and label are read once here, when the row is built.
        this.name = nocInterface.getName();
        this.label = nocInterface.getDisplayName();
    }

    /** A row of an address frame that a master connects to. */
    public IpColumn(QosPanel owner, String addressFrame, String label) {
        super();
        this.owner = owner;
        this.nocInterface = null;
        this.master = false;
        this.name = addressFrame;
        this.label = label;
    }

    /** The interface of the row; null for an address frame. */
    public NocInterface getInterface() {
        return nocInterface;
    }

    public boolean isMaster() {
        return master;
    }

    @Override
    public String getName() {
        return name;
    }

    public void addChild(IpColumn child) {
        // The child is added after the existing children.
        addChildRow(getChildren().size(), child);
    }

    public void removeAllChildren() {
        clearChildren();
    }

    /** The connection of the row's master to the row's destination; null for a master row. */
    private HashMap<String, String> connection() {
        // Only a child row under a master row has a connection.
        if (master || !(getParent() instanceof IpColumn)) {
            return null;
        }
        // The connection is looked up in the model on every call, so changes made there show in
        // this row.
        HashMap<String, HashMap<String, String>> outputs = owner.model.getConnections(((IpColumn) getParent()).getName());
        return outputs == null ? null : outputs.get(name);
    }

    @Override
    public Object getCellValue(int column) {
        QosColumn c = QosColumn.getColumns().get(column);
        if (c == QosColumn.DESCRIPTION) {
            return label;
        }
        if (c == QosColumn.OWNS_PATH) {
            // Master rows leave the ownership cell empty.
            return master ? "" : ownership;
        }
        HashMap<String, String> connection = connection();
        // The column's text (e.g. RBW, WBW) is the key, so a connection value wins over an
        // interface parameter of the same name.
        if (connection != null && connection.containsKey(c.toString())) {
            return connection.get(c.toString());
        }
        // Only master rows fall back to the interface's parameters; every other cell is empty.
        if (master && nocInterface != null) {
            String value = nocInterface.getFirstValue(c.toString());
            return value == null ? "" : value;
        }
        return "";
    }

    @Override
    public void setValueAt(Object value, int column) {
        QosColumn c = QosColumn.getColumns().get(column);
        HashMap<String, String> connection = connection();
        // A child row's bandwidths go into the connection, and the master's CONNECTIONS setting is
        // rewritten from the map.
        if (connection != null && (c == QosColumn.RBW || c == QosColumn.WBW)) {
            connection.put(c.toString(), String.valueOf(value));
            owner.model.formatConnections(((IpColumn) getParent()).getName());
        } else if (nocInterface != null && value != null) {
            nocInterface.setFirstValue(c.toString(), value.toString());
        }
    }

    @Override
    public boolean isCellEditable(int column) {
        QosColumn c = QosColumn.getColumns().get(column);
        // Master rows may edit any QoS column, but child rows only their bandwidths.
        return c != QosColumn.DESCRIPTION && c != QosColumn.OWNS_PATH && (master || c == QosColumn.RBW || c == QosColumn.WBW);
    }

    @Override
    public String getLabel(boolean fullName) {
        return label;
    }
}

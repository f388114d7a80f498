/*
 * Table model behind the bus-path tree that turns each row's BusPathNode into cell values and
 * writes edits back. A column number is resolved through BusPathColumn.getColumns(), so the
 * descriptors built here must follow the enum's order. Read/write mode and the two bandwidths live
 * in the panel model's connection map, keyed by bus name and then port name. Other values live on
 * the row's own port under the enum constant's name and are saved through saveParam.
 */
package ui.data.coregen.axinoc.qos;

import java.util.HashMap;

import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;
import ui.utils.table.TableModelBase;

class BusPathTableModel extends TableModelBase {

    private ColumnModel columns;
    final BusPathTreePanel panel;

	BusPathTableModel(BusPathTreePanel panel)
    {
		super(null);
		this.panel = panel;
        initColumns();
    }

	/**
     * Initialize the column model.
     */
    private void initColumns()
    {
        // Column numbers run from 0 to 12 in BusPathColumn order; the last descriptor takes index
        // without incrementing since no column follows.
        int index = 0;
        columns = new ColumnModel();
        columns.add(new ColumnDescriptor(index++, String.class,  BusPathColumn.DESCRIPTION.getName()));
        columns.add(new ColumnDescriptor(index++, String.class,  BusPathColumn.READ_WRITE_MODE.getName()));
        columns.add(new ColumnDescriptor(index++, String.class,  BusPathColumn.R_TRAFFIC_CLASS.getName()));
        columns.add(new ColumnDescriptor(index++, String.class,  BusPathColumn.W_TRAFFIC_CLASS.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.R_LATENCY.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.RBW.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.WRW.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.NUM_READ_OUTSTANDING.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.NUM_WRITE_OUTSTANDING.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.R_MAX_BURST_LENGTH.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.W_MAX_BURST_LENGTH.getName()));
        columns.add(new ColumnDescriptor(index++, long.class,  BusPathColumn.R_RATE_LIMITER.getName()));
        columns.add(new ColumnDescriptor(index,   String.class,  BusPathColumn.WRITE_BUFFER_SIZE.getName()));
    }

    @Override
    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return columns.getColumnName(column);
    }
    @Override
    public Object getValueAt(int row, int column)   {
		final BusPathNode n = (BusPathNode) getRow(row);
		if (n == null || n.getPort() == null) {
			return null;
		}
		final BusPathColumn cn = BusPathColumn.getColumns().get(column);
		switch (cn)
		{
		case DESCRIPTION:
			return n.getPort().getName();
		case READ_WRITE_MODE:{
			// Slave ports keep their mode on themselves; other rows read it from the connection
			// map entry for the parent bus and this port, and show "READ_WRITE" when the bus map
			// has no entry for the port.
			if (n.getPort().isSlave()) {
				return n.getPort().getFirstValue(cn.toString());
			}
			final BusPathNode p = (BusPathNode) n.getParent(); // master
			if (p != null) {
				// For example, with map {B0: {P1: {READ_WRITE_MODE: READ_ONLY}}}, row P1 under bus
				// B0 shows READ_ONLY.
				final HashMap<String, HashMap<String, String>> map = panel.model.getConnectionMap().get(p.getName());
				final HashMap<String, String> portMap = map.get(n.getName());
				if (portMap != null) {
					return portMap.get("READ_WRITE_MODE");
				}
			}
			return "READ_WRITE";
		}
		case RBW : {
			// Slave ports show no bandwidth; other rows read the connection map and show "5" when
			// the port has no entry.
			if (n.getPort().isSlave()) {
				return null;
			}
			final BusPathNode p = (BusPathNode) n.getParent(); // master
			if (p != null) {
				final HashMap<String, HashMap<String, String>> map = panel.model.getConnectionMap().get(p.getName());
				final HashMap<String, String> portMap = map.get(n.getName());
				if (portMap != null) {
					return portMap.get("RBW");
				}
			}
			return "5";
		}
		case WRW : {
			if (n.getPort().isSlave()) {
				return null;
			}
			final BusPathNode p = (BusPathNode) n.getParent(); // master
			if (p != null) {
				final HashMap<String, HashMap<String, String>> map = panel.model.getConnectionMap().get(p.getName());
				final HashMap<String, String> portMap = map.get(n.getName());
				if (portMap != null) {
					// Write bandwidth is stored in the connection map under "WBW", not under the
					// constant name WRW.
					return portMap.get("WBW");
				}
			}
			return "5";
		}
		default:
			// Other columns read the port's value under the constant name, e.g. "R_LATENCY".
			return n.getPort().getFirstValue(cn.toString());
		}
	}
	@Override
	public void setValueAt(Object value, int row, int column)   {
		final BusPathNode n = (BusPathNode) getRow(row);
		// A null value is ignored, so a cell cannot be cleared through this method.
		if (n == null || n.getPort() == null || null == value) {
			return ;
		}
		final BusPathColumn cn = BusPathColumn.getColumns().get(column);
		switch (cn)
		{
		case READ_WRITE_MODE: {
			if (n.getPort().isSlave()) {
				return;
			}
			final BusPathNode p = (BusPathNode) n.getParent(); // master
			if (p != null) {
				// Nothing is rebuilt when the new mode equals the value stored on the port under
				// the column's header text.
				if (!value.toString().equals(n.getPort().getFirstValue(BusPathColumn.READ_WRITE_MODE.getName()))) {
					// The string built from bus name, port name, key and value replaces the bus
					// port's CONNECTIONS value; the child port itself is not changed.
					final String connect = panel.model.buildConnections(p.getName(), n.getName(), "READ_WRITE_MODE", value.toString());
					p.getPort().setFirstValue("CONNECTIONS", connect);
					// Choosing a one-way mode zeroes the other bandwidth by calling this method
					// again: READ_ONLY sets WRW to "0", and any other value but READ_WRITE sets
					// RBW to "0". That call runs through the RBW or WRW case below and rebuilds
					// CONNECTIONS again.
					if (!value.toString().equals("READ_WRITE")) {
						/* if the read write only mode, other attributes have no sense */
						setValueAt("0", row, 
								value.toString().equals("READ_ONLY")
								? BusPathColumn.WRW.getIndex()
								: BusPathColumn.RBW.getIndex()
								);
					}
				}
			}
			return;
		}
		case RBW: {
			if (n.getPort().isSlave()) {
				return;
			}
			final BusPathNode p = (BusPathNode) n.getParent(); // master
			if (p != null) {
				if (!value.toString().equals(n.getPort().getFirstValue(BusPathColumn.RBW.getName()))) {
					final String connect = panel.model.buildConnections(p.getName(), n.getName(), "RBW", value.toString());
					p.getPort().setFirstValue("CONNECTIONS", connect);
				}
			}
			return;
		}
		case WRW: {
			if (n.getPort().isSlave()) {
				return;
			}
			final BusPathNode p = (BusPathNode) n.getParent(); // master
			if (p != null) {
				if (!value.toString().equals(n.getPort().getFirstValue(BusPathColumn.WRW.getName()))) {
					final String connect = panel.model.buildConnections(p.getName(), n.getName(), "WBW", value.toString());
					p.getPort().setFirstValue("CONNECTIONS", connect);
				}
			}
			return;
		}
		default:
			// Every column not handled above, DESCRIPTION included, is set on the row's port under
			// the constant name and saved for that port's name.
			n.getPort().setFirstValue(cn.toString(), value.toString());
			panel.model.saveParam(n.getName(), cn.toString(), value.toString());
			return;
		}
	}
	@Override
	public boolean isCellEditable(int row, int column)  {
		final BusPathNode n = (BusPathNode) getRow(row);
		if (n == null || n.getPort() == null) {
			return false;
		}
		final BusPathColumn cn = BusPathColumn.getColumns().get(column);
		// Root rows are buses and child rows are their connected ports. Mode, RBW and WRW are
		// editable only on child rows, most other settings only on root rows, and read or write
		// settings also need the matching access on the port.
		switch (cn) {
		case DESCRIPTION:
			return false;
		case R_TRAFFIC_CLASS:
		case R_MAX_BURST_LENGTH:
			return (n.isRoot() && n.isReadable());
		case W_TRAFFIC_CLASS:
		case W_MAX_BURST_LENGTH:
		case WRITE_BUFFER_SIZE:
			return (n.isRoot() && n.isWritable());
		case READ_WRITE_MODE:
			return (!n.isRoot());
		case R_LATENCY: {
			// Not editable if the port has no R_TRAFFIC_CLASS value.
			return (n.isRoot() && "ISOCHRONOUS".equals(n.getPort().getFirstValue("R_TRAFFIC_CLASS")));
		}
		case NUM_READ_OUTSTANDING:
			// Outstanding counts are also locked on streaming ports.
			return ( n.isReadable()  && n.isRoot() && !n.getPort().isStreaming());
		case NUM_WRITE_OUTSTANDING:
			return ( n.isWritable() && n.isRoot() && !n.getPort().isStreaming());
		case RBW:
			return ( !n.isRoot() && n.isReadable());
		case WRW:
			return ( !n.isRoot() && n.isWritable());
		default:
			// R_RATE_LIMITER falls here, so it is editable on every root row.
			return (n.isRoot());
		}
	}
 
}

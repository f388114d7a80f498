package ui.data.route.proto;

/**
 * A port of a route through the array: the tile (its row, -1 for a shim tile, and column), the
 * kind of port and its channel, and whether it drives the stream.
 */
public final class PortSpec {

	private final int row;
	private final int column;
	private final PortType type;
	private final int channel;
	private final boolean isMaster;

	/**
	 * Fields are taken as given; row may be -1 for a shim tile, as the class comment says.
	 */
	public PortSpec(int row, int column, PortType type, int channel, boolean isMaster) {
		this.row = row;
		this.column = column;
		this.type = type;
		this.channel = channel;
		this.isMaster = isMaster;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public PortType getType() {
		return type;
	}

	public int getChannel() {
		return channel;
	}

	/**
	 * Named after the field; true means the port drives the stream.
	 */
	public boolean getIsMaster() {
		return isMaster;
	}
}

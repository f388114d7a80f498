package ui.data.route.proto;

/**
 * A connection of a route through the array, from one port to the next.
 */
public final class RouteConnection implements RouteConnectionOrBuilder {

	private final PortSpec source;
	private final PortSpec dest;

	/**
	 * Both ports are kept as given, and neither is checked for null.
	 */
	public RouteConnection(PortSpec source, PortSpec dest) {
		this.source = source;
		this.dest = dest;
	}

	@Override
	public PortSpec getSource() {
		return source;
	}

	@Override
	public PortSpec getDest() {
		return dest;
	}
}

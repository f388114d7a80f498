package ui.data.route.proto;

/**
 * An endpoint of a connection of a route: its address, its label, the node of its port and the
 * route that it belongs to.
 */
public final class ValueCache {

	private final long address;
	private final String label;
	private final AddrSpaceCollection port;
	private final RouteMessage route;

	/**
	 * Keeps the four values as given. None of them is checked for null.
	 */
	public ValueCache(long address, String label, AddrSpaceCollection port, RouteMessage route) {
		this.address = address;
		this.label = label;
		this.port = port;
		this.route = route;
	}

	public long getAddress() {
		return address;
	}

	public String getLabel() {
		return label;
	}

	public AddrSpaceCollection getPort() {
		return port;
	}

	public RouteMessage getRoute() {
		return route;
	}
}

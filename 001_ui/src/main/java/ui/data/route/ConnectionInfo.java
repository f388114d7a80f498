package ui.data.route;

import ui.data.route.proto.PortSpec;

/**
 * A connection of a route between two ports, with the name that the route gives it
 * (route name, then its index).
 */
public class ConnectionInfo {

	private final PortEndpoint source;
	private final PortEndpoint destination;
	private final String name;

	public ConnectionInfo(PortSpec source, PortSpec destination, String name) {
		// Each end is wrapped in its own new PortEndpoint when the info is built.
		this.source = new PortEndpoint(source);
		this.destination = new PortEndpoint(destination);
		this.name = name;
	}

	public PortEndpoint getSource() {
		return source;
	}

	public PortEndpoint getDestination() {
		return destination;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// Prints as "name: source -> destination", using the names of the two endpoints.
		return name + ": " + source.getName() + " -> " + destination.getName();
	}
}

package ui.data.route.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A route through the array: its name and its connections, in order from its source to its
 * destination.
 */
public final class RouteMessage {

	private final String name;
	private final List<RouteConnection> connections;

	public RouteMessage(String name, List<RouteConnection> connections) {
		this.name = name;
		// Copies the list, then wraps it read-only, so later changes to the caller's list never
		// show and callers cannot change it.
		this.connections = Collections.unmodifiableList(new ArrayList<RouteConnection>(connections));
	}

	public String getName() {
		return name;
	}

	public List<RouteConnection> getConnectionList() {
		return connections;
	}

	public RouteConnection getConnections(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
		return connections.get(index);
	}

	public int getConnectionsCount() {
		return connections.size();
	}
}

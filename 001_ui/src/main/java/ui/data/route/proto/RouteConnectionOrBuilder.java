package ui.data.route.proto;

/**
 * The read view of a connection of a route: the port it leaves and the port it reaches.
 */
public interface RouteConnectionOrBuilder {

	/**
	 * The port the connection leaves; RouteConnection returns the one it was built with.
	 */
	PortSpec getSource();

	PortSpec getDest();
}

package ui.utils.graph.ports;

/**
 * The tag of a port of a graph that tells the layout how to treat the end of an edge at the port.
 */
public interface PortTag {

	/**
	 * True when the end of an edge at this port is held where the port is (the end that leaves a
	 * node, at an output); false when the layout may bring the edge in as it likes.
	 */
	boolean isBlocked();
}

package ui.data.route;

import ui.data.route.proto.PortSpec;

/**
 * A reference to a port of a route, as the views list it beside the port itself (see
 * PortEndpoint): it names the same port.
 */
public class PortRef extends PortEndpoint {

	public PortRef(PortSpec data) {
		// Adds nothing to PortEndpoint; only its class tells the two apart.
		super(data);
	}
}

/*
 * Wraps a core instance handle together with the design item that owns it.
 */
package ui.data.addr;

import ui.data.coregen.CoreInstance;

public class ConnectionRef extends CoreInstance {

	private DesignItem owner;
	
	public ConnectionRef(long handle, DesignItem owner) {
		super(handle, false);
		this.owner = owner;
	}

	public DesignItem getOwner() { return owner; }
}

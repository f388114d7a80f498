package ui.data.route.proto;

/**
 * A node of the array that a module of a route names: its address, its label and its function.
 */
public final class NodeMessage implements IpStatusPanel {

	private final long address;
	private final String label;
	private final String function;

	/**
	 * Stores the values as given, unchecked; the fields are final and have no setters.
	 */
	public NodeMessage(long address, String label, String function) {
		this.address = address;
		this.label = label;
		this.function = function;
	}

	@Override
	public long getAddress() {
		return address;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getFunction() {
		return function;
	}
}

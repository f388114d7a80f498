package ui.data.route.proto;

/**
 * A node of the array as an endpoint of a route reaches it: its address, its label and its
 * function.
 */
public final class AddrSpaceCollection {

	private final long address;
	private final String label;
	private final String function;

	/**
	 * All three values are stored as given, unchecked; the address is a long, not an int.
	 */
	public AddrSpaceCollection(long address, String label, String function) {
		this.address = address;
		this.label = label;
		this.function = function;
	}

	public long getAddress() {
		return address;
	}

	public String getLabel() {
		return label;
	}

	public String getFunction() {
		return function;
	}
}

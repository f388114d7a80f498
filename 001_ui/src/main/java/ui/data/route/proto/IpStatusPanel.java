package ui.data.route.proto;

/**
 * The read view of a node of the array as a module names it (see NodeMessage): its address, its
 * label and its function.
 */
public interface IpStatusPanel {

	/**
	 * The address of the node, a long; NodeMessage returns it as stored.
	 */
	long getAddress();

	String getLabel();

	String getFunction();
}

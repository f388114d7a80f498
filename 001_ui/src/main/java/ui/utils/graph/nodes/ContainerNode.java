package ui.utils.graph.nodes;

import java.util.ArrayList;

import ui.data.prefs.DataObject;
import ui.utils.graphtree.PortedGroupNode;

/**
 * A node that holds other nodes inside its frame and has ports of its own (see
 * {@link PortNode}) for the connections that leave it.
 */
public class ContainerNode extends PortedGroupNode implements ItemTag {

	public void addItem(DataObject item) {
		// The items are the node's links: what addItem adds, getItems returns to the tooltip and
		// the selection.
		addLink(item);
	}

	@Override
	public ArrayList<DataObject> getItems() {
		return getLinks();
	}

	/** The number of input ports so far: the slot of the next input port. */
	public int getInputCount() {
		return getInCount();
	}

	/** The number of output (and both-way) ports so far: the slot of the next such port. */
	public int getOutputCount() {
		return getOutCount();
	}
}

package ui.utils.graph.nodes;

import java.util.ArrayList;

import com.yworks.yfiles.graph.styles.NodeStylePortStyleAdapter;

import ui.data.prefs.DataObject;
import ui.utils.graphtree.ChildNode;
import ui.utils.graphtree.Port;
import ui.utils.graphtree.PortDirection;
import ui.utils.graph.ports.PortTag;

/**
 * A port of a node, at the side that its direction gives (inputs at the left, outputs at the
 * right) and in the slot that it is given among the ports of that side.
 */
public class PortNode extends Port implements ItemTag, PortTag {

	public PortNode(ChildNode owner, PortDirection direction) {
		super(owner, direction);
	}

	/** The slot of the port among the ports of its side, counted from 0 at the top. */
	public void setSlotCount(int slot) {
		// Slot 0 is at the top of the port's side. The owner's input or output count gives the
		// next free slot.
		setIndex(slot);
	}

	public void setStyle(NodeStylePortStyleAdapter style) {
		setPortStyle(style);
	}

	public void addItem(DataObject item) {
		addLink(item);
	}

	@Override
	public ArrayList<DataObject> getItems() {
		return getLinks();
	}

	/** The edges leave an output (or both-way) port where it is; they come into an input port freely. */
	@Override
	public boolean isBlocked() {
		// Only input ports let the layout move the edge end; output and both-way ports hold it.
		return !isIn();
	}
}

package ui.utils.graph.nodes;

import java.util.ArrayList;

import com.yworks.yfiles.graph.INode;

import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.utils.diagram.GraphEditor;
import ui.utils.graphtree.LargeIconNode;

/**
 * A node drawn as the large icon of its type, with ports (see {@link PortNode}) for the ends of
 * the connections of the objects it stands for.
 */
public abstract class GroupNode extends LargeIconNode implements ItemTag {

	/** The icon of the node's type. */
	public abstract IconSet getNodeType();

	@Override
	public IconSet getIconPaint() {
		// The painted icon is always the node's type, so subclasses change it through getNodeType.
		return getNodeType();
	}

	public void addItem(DataObject item) {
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

	@Override
	protected void addLabel(GraphEditor editor, INode node) {
		// Routed through addLabels so that subclasses override that hook and can still reach the
		// inherited labelling.
		addLabels(editor, node);
	}

	/** Adds the labels of the node: its label text above it, unless a subclass labels it otherwise. */
	protected void addLabels(GraphEditor editor, INode node) {
		// Calls the inherited addLabel directly, because calling addLabel here would loop back
		// into addLabels.
		super.addLabel(editor, node);
	}
}

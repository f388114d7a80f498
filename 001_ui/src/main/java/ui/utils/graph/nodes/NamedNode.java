package ui.utils.graph.nodes;

import java.util.ArrayList;

import com.yworks.yfiles.graph.styles.DefaultLabelStyle;

import ui.data.prefs.DataObject;
import ui.utils.graphtree.GroupNode;

/**
 * A node that holds other nodes inside a frame headed by its name.
 */
public class NamedNode extends GroupNode implements ItemTag {

	public void addItem(DataObject item) {
		addLink(item);
	}

	@Override
	public ArrayList<DataObject> getItems() {
		return getLinks();
	}

	@Override
	protected void adjustLabelStyle(DefaultLabelStyle style) {
		// Routed through styleLabel so subclasses override that instead. Its default calls the
		// inherited method, not adjustLabelStyle, which would loop.
		styleLabel(style);
	}

	/** Styles the name of the node; it is larger than the text of the nodes inside, unless told otherwise. */
	protected void styleLabel(DefaultLabelStyle style) {
		super.adjustLabelStyle(style);
	}
}

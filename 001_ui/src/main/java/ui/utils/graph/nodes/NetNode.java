package ui.utils.graph.nodes;

import java.util.ArrayList;

import ui.data.prefs.DataObject;
import ui.utils.graphtree.EdgeItem;

/**
 * An edge of the graph that stands for nets of the design, from the port that drives them to a
 * port that they reach.
 */
public class NetNode extends EdgeItem implements ItemTag {

	public void addItem(DataObject item) {
		// The nets the edge stands for; getItems hands them on to the tooltip and the selection.
		addLink(item);
	}

	@Override
	public ArrayList<DataObject> getItems() {
		return getLinks();
	}
}

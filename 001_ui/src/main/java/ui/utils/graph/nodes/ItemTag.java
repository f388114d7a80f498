package ui.utils.graph.nodes;

import java.util.ArrayList;

import ui.data.prefs.DataObject;

/**
 * The tag of an item of a graph (node, edge or port) that stands for objects of the design: the
 * tooltip and the selection of the item go to these objects.
 */
public interface ItemTag {

	/** The objects of the design that the item stands for. */
	ArrayList<DataObject> getItems();
}

/*
 * Named node for an array tile, labelled with its column and row.
 */
package ui.aiegraph.view.node;

import app.connection.ArrayTile;
import ui.utils.graph.nodes.NamedNode;

public class TileNode extends NamedNode {
	
	public TileNode(ArrayTile tile) {
		addItem(tile);
		// Example: column 3, row 1 gives "Tile [3,1]".
		setLabelText("Tile [" + tile.getCol() + "," + tile.getRow() + "]");
	}

}

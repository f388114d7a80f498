package ui.utils.graph.highlight;

import java.awt.Color;

/**
 * An object of a graph shown highlighted, in its color (a node of a state graph, say). A view keeps
 * each highlighted object once.
 */
public interface HighlightItem {

	/** The color the object is highlighted in. */
	Color getColor();
}

package ui.utils.graph.editor.colors;

import java.awt.Color;

import ui.utils.diagram.style.NamedNodeStyle;

/**
 * The fill colors of the frames of the nodes of a graph: nested frames get darker shades of blue
 * the deeper they lie.
 */
public class NodeColors {

	/** The fill of a frame that has no color of its own. */
	public static final Color DEFAULT_FILL = NamedNodeStyle.DEFAULT_FILL;

	/** The fill of a frame at each depth, from the outermost. */
	public static final Color[] DEPTH_FILLS = NamedNodeStyle.PALETTE.clone();

	/** The fill of the frame of a partition (component) of the design. */
	public static final Color COMPONENT_FILL = NamedNodeStyle.LIGHT_BLUE;

	/** The fill of the frame of the programmable logic. */
	public static final Color PL_FILL = NamedNodeStyle.LAVENDER;

	/**
	 * DEPTH_FILLS is a copy of the array, so changing its entries leaves NamedNodeStyle's palette
	 * as it is. The colors themselves cannot change.
	 */
	private NodeColors() {
	}
}

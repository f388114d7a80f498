/*
 * Named node for a subgraph whose label font and fill color change with its nesting depth.
 */
package ui.aiegraph.view.node;

import com.yworks.yfiles.graph.styles.DefaultLabelStyle;

import java.awt.Color;

import app.connection.Subgraph;
import ui.utils.graph.editor.colors.NodeColors;
import ui.utils.graph.nodes.NamedNode;

public class HierarchyNode extends NamedNode {
	
	public HierarchyNode(Subgraph subgraph) {
		addItem(subgraph);
		setLabelText(subgraph.getName());
	}

	// Deeper subgraphs get a smaller font increase, never below 2 points.
	@Override
	protected void styleLabel(DefaultLabelStyle style) {
		int depth = getDepth();
		int increase = 10;
		// Example: depth 0 adds 10 points, depth 1 adds 7, depth 2 adds 4, depth 3 and deeper add
		// 2.
		if (depth > 0) 
			increase = Math.max(2, increase - (3 * depth));
		style.setFont(style.getFont().deriveFont((float) (style.getFont().getSize() + increase)));
	}

	@Override
	protected Color getFillColor() {
		int depth = getDepth();
		// Depths past the end of the color table fall back to the default fill.
		if (NodeColors.DEPTH_FILLS.length > depth) {
			return NodeColors.DEPTH_FILLS[depth];	
		}
		return NodeColors.DEFAULT_FILL;
	}
	
}

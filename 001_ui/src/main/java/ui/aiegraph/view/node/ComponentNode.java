/*
 * Named graph node for an AIE partition, labelled with its name and drawn with the component fill
 * color.
 */
package ui.aiegraph.view.node;

import java.awt.Color;

import app.connection.AiePartition;
import ui.utils.graph.editor.colors.NodeColors;
import ui.utils.graph.nodes.NamedNode;

public class ComponentNode extends NamedNode {
	
	public ComponentNode(AiePartition partition) {
		addItem(partition);
		// The label is copied once here and is not updated if the partition is renamed.
		setLabelText(partition.getName());
	}

	@Override
	protected Color getFillColor() {
		return NodeColors.COMPONENT_FILL;
	}

}

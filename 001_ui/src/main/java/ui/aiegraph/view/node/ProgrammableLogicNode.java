/*
 * Container node for the programmable logic, with a fixed label and fill color. Its ports come
 * from buffer endpoints that a caller passes to addItems after construction.
 */
package ui.aiegraph.view.node;

import java.awt.Color;
import java.util.ArrayList;

import app.connection.BlockInstance;
import app.connection.BufferEndpoint;
import app.connection.ElementUtils;
import ui.utils.graph.editor.colors.NodeColors;
import ui.utils.graph.nodes.ContainerNode;
import ui.utils.graph.nodes.PortNode;
import ui.utils.graph.helpers.ConsoleLog;

public class ProgrammableLogicNode extends ContainerNode {

	public ProgrammableLogicNode(BlockInstance block) {
		addItem(block);
		// The label is fixed and does not come from the block name.
		setLabelText("Programmable Logic");
	}
	
	/**
	 * Not called by the constructor; each call adds one port node for each endpoint in the list.
	 */
	public void addItems(ArrayList<BufferEndpoint> ports) {
		for (BufferEndpoint port:ports) {
			PortNode portNode = new PortNode(this, ElementUtils.getPortDirection(port));
			// Endpoints that are neither input nor output are slotted like outputs.
			if (port.isInput())
				portNode.setSlotCount(getInputCount());
			else if (port.isOutput())
				portNode.setSlotCount(getOutputCount());
			else
				portNode.setSlotCount(getOutputCount());
			portNode.addItem(port);
			portNode.setStyle(ConsoleLog.styleOf(ConsoleLog.PORT_STYLE));
			portNode.setLabelText(port.getName());
			// Styling and labelling come before addPort, as they do in KernelNode.
			addPort(portNode);
		}
	}

	@Override
	protected Color getFillColor() {
		return NodeColors.PL_FILL;
	}

}

/*
 * Group node for a kernel block, labelled with the block name. Each buffer endpoint passed in
 * becomes a port node with its own style and label.
 */
package ui.aiegraph.view.node;

import java.util.ArrayList;

import app.connection.BlockInstance;
import app.connection.BufferEndpoint;
import app.connection.ElementUtils;
import ui.icons.IconSet;
import ui.utils.graph.nodes.GroupNode;
import ui.utils.graph.nodes.PortNode;
import ui.utils.graph.helpers.ConsoleLog;

public class KernelNode extends GroupNode {

	public KernelNode(BlockInstance kernel) {
		setLabelText(kernel.getName());
		addItem(kernel);
	}
	
	public KernelNode(BlockInstance kernel, ArrayList<BufferEndpoint> ports) {
		this(kernel);
		addItems(ports);
	}

	@Override
	public IconSet getNodeType() {
		return IconSet.AIE_KERNEL;
	}
	
	private void addItems(ArrayList<BufferEndpoint> ports) {
		for (BufferEndpoint port:ports) {
			// Each port's direction comes from ElementUtils.
			PortNode portNode = new PortNode(this, ElementUtils.getPortDirection(port));
			// Ports that are neither input nor output get their slot count from the output count.
			if (port.isInput()) 
				portNode.setSlotCount(getInputCount());
			else if (port.isOutput())
				portNode.setSlotCount(getOutputCount());
			else
				portNode.setSlotCount(getOutputCount());
			portNode.addItem(port);
			portNode.setStyle(ConsoleLog.styleOf(ConsoleLog.PORT_STYLE));
			portNode.setLabelText(port.getName());
			// The port is added only after its slot, item, style and label are set.
			addPort(portNode);
		}
	}

}

/*
 * A GroupNode that also owns ports, keeping the same in and out counts as LargeIconNode so that
 * Port.createPort can space them. createNode builds the group first, then passes each port to
 * editor.addItem.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.graph.INode;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.utils.diagram.GraphEditor;

public class PortedGroupNode extends GroupNode implements PortHolder {
	private List<Port> ports = new ArrayList<>();
	private Color color;
	private int inCount;
	private int outCount;

	@Override
	public List<Port> getPorts() {
		return ports;
	}

	public PortedGroupNode() {
	}

	@Override
	public void addPort(Port port) {
		ports.add(port);
		// INOUT ports fall into outCount, since isIn is true only for IN.
		if(port.isIn()) inCount++; else outCount++;
	}

	@Override
	public void addPorts(List<Port> ports) {
		ports.forEach(p -> addPort(p));
	}

	@Override
	public void removePort(Port port) {
		if(port.isIn()) inCount--; else outCount--;
		ports.remove(port);
	}

	@Override
	public void clearPorts() {
		// Resets both counts along with the list so they keep matching the ports held.
		ports.clear();
		inCount = 0;
		outCount = 0;
	}

	@Override
	public INode createNode(GraphEditor editor) {
		INode groupNode = super.createNode(editor);
		createPorts(editor);
		return groupNode;
	}

	@Override
	public void createPorts(GraphEditor context) {
		for(Port p: ports) {
			context.addItem(p);
		}
	}

	@Override
	public Color getColor() {
	    return color;
	}

	@Override
	public void setColor(Color c) {
		this.color = c;
	}
	
	@Override
	public int getInCount() {
		return inCount;
	}

	@Override
	public int getOutCount() {
		return outCount;
	}

}

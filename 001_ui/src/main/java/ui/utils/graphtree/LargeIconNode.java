/*
 * An IconNode three times the base icon size that also holds ports. addPort and removePort keep
 * separate in and out counts, which Port.createPort reads to space the ports along each side.
 * createNode creates the node before handing each port to editor.addItem.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.graph.INode;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.utils.diagram.GraphEditor;
import ui.utils.swing.SwingUtils;

public abstract class LargeIconNode extends IconNode implements PortHolder {

	private final float iconScale = 3f;

	private List<Port> ports = new ArrayList<>();
	private Color color;
	private int inCount;
	private int outCount;

	@Override
	public List<Port> getPorts() {
		return ports;
	}

	@Override
	public void addPort(Port port) {
		ports.add(port);
		// Only IN ports count as in; OUT and INOUT both raise outCount.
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
	public void createPorts(GraphEditor editor) {
		for(Port p: ports) {
			editor.addItem(p);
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


	@Override
	protected int getIconWidth() {		
		// The base width is already scaled and is scaled again after tripling; with a scale factor
		// of 1, 16 becomes 48.
		return SwingUtils.scale(iconScale * super.getIconWidth());
	}

	@Override
	protected int getIconHeight() {
		return SwingUtils.scale(iconScale * super.getIconHeight());
	}




}

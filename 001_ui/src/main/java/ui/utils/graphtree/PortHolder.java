/*
 * Contract for nodes that own Ports: the port list, per-direction counts that Port.createPort uses
 * for spacing, port creation and a color.
 */
package ui.utils.graphtree;

import java.awt.Color;
import java.util.List;

import ui.utils.diagram.GraphEditor;

public interface PortHolder {

	List<Port> getPorts();

	void addPort(Port port);

	void addPorts(List<Port> ports);

	void removePort(Port port);

	void clearPorts();

	public void createPorts(GraphEditor context) ;

	public Color getColor();

	public void setColor(Color c);
	
	public int getInCount();
	
	public int getOutCount();
  
	
}

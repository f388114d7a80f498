/*
 * Net node that holds a single AIE net.
 */
package ui.aiegraph.view.node;

import app.connection.AieNet;
import ui.utils.graph.nodes.NetNode;

public class SourceNode extends NetNode {
	
	public SourceNode(AieNet net) {
		addItem(net);
	}

}

/*
 * Holds one parsed EDGE entry: its source and target state names, integer value and owning view.
 */
package ui.views.pcieStateTree;

@SuppressWarnings("restriction")
class StateEdge {
	String fromName, toName;
	int value;
	final PcieStateView owner;

	public StateEdge(PcieStateView owner, String from, String to, int value) {
		this.owner = owner;
		this.fromName = from;
		this.toName = to;
		this.value = value;
	}

}

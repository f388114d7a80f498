/*
 * Supplies per-row heights to the list layout from the owner's node array, so each row matches its
 * node's own height.
 */
package ui.views.waveform.list;

import javax.swing.plaf.basic.BasicListUI;

import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.shared.WaveformStyle;

class NodeListUI extends BasicListUI {
    final ValueTreeList owner;

    private NodeListUI(ValueTreeList owner) {
	super();
	this.owner = owner;
    }

    protected int getRowHeight(int i) {
	// An index past the end of the node array gets the default row height instead of throwing.
	if (i >= owner.nodes.length)
	    return WaveformStyle.defaultRowHeight;
	WVNameValue.WVValueNode node = owner.nodes[i];
        return node == null ? super.getRowHeight(i) : node.getNode().getRowHeight();
    }
}

/*
 * Paints each value-list row from the node stored at the same index in the owner's nodes array.
 * Selection, focus, colors and row height all come from that node rather than from the list's own
 * state or the renderer arguments.
 */
package ui.views.waveform.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.utils.swing.color.Colors;
import ui.views.waveform.executive.protobuf.WVNameValue.WVNode;
import ui.views.waveform.shared.WaveformHelper;

class NodeCellRenderer extends DefaultListCellRenderer {
    final ValueTreeList owner;
    
    NodeCellRenderer(ValueTreeList owner) {
	super();
	this.owner = owner;
    }

    public Component getListCellRendererComponent(JList jcomponent, Object obj, int i, boolean flag, boolean flag1) {
    	WVNode nNode = owner.nodes[i].getNode();	
    	// Node flags replace the list's selection and focus arguments, so highlighting follows the
    	// node and not the JList selection model.
    	Component component = super.getListCellRendererComponent(jcomponent, obj, i, nNode.getIsSelected(), nNode.getHasFocus());		
    	if (!nNode.getIsSelected()) {
    		Color color = WaveformHelper.getColor(nNode.getBgColor());
	    	// A node colored like the view background keeps the view's foreground. Any other color
	    	// gets a contrasting text color so the value stays readable.
	    	if (color.equals(owner.waveform.executive.backgroundColor)) {			
	    		component.setBackground(color);
				component.setForeground(owner.waveform.executive.foregroundColor);
	    	} else {
				component.setForeground(Colors.contrastColor(color));		
				component.setBackground(color);
	    	}
    	}  	
    	
    	Dimension d = component.getPreferredSize();
    	Dimension am = component.getMaximumSize();
    	d.height = nNode.getRowHeight(); 
    	// The row takes the height of its node and the component's maximum width, so it fills the
    	// list horizontally.
    	d.width = am.width;
    	component.setPreferredSize(d);
   		return component;
    }
}

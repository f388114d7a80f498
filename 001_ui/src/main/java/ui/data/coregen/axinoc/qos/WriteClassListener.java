/*
 * Forwards a write traffic-class choice from a QosPanelList combo box into both the port's
 * NocParamSet and the owner editor, writing the raw option name rather than its display label.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.coregen.config.ParamTreeNode;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class WriteClassListener implements ItemListener {
	final BlockDesignComboBoxBase writeClass;
	final NocParamSet bifData;
	final QosPanelList qosPanelList;

	WriteClassListener(QosPanelList qosPanelList, BlockDesignComboBoxBase writeClass, NocParamSet bifData)
	{
		this.qosPanelList = qosPanelList;
		this.writeClass = writeClass;
		this.bifData = bifData;
	}
	
	@Override
	public void itemStateChanged(ItemEvent aEvent) {
		// Only SELECTED events are handled; a selection change also fires DESELECTED for the old
		// item, and acting on both would write twice.
		if (aEvent.getStateChange() == ItemEvent.SELECTED) {
			String write_class_key = "W_TRAFFIC_CLASS";
			ParamTreeNode node = (ParamTreeNode) writeClass.getSelectedItem();
			bifData.setFirstValue(write_class_key, node.getParam().getName());
			qosPanelList.setTrafficClass(bifData.getName(), write_class_key, node.getParam().getName());
		}
	}
}

/*
 * Forwards a read traffic-class choice from a QosPanelList combo box into both the port's
 * NocParamSet and the owner editor, writing the raw option name rather than its display label.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.coregen.config.ParamTreeNode;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class ReadClassListener implements ItemListener {
	final BlockDesignComboBoxBase readClass;
	final NocParamSet bifData;
	final QosPanelList qosPanelList;
	
	ReadClassListener(QosPanelList qosPanelList, BlockDesignComboBoxBase readClass, NocParamSet bifData)
	{
		this.qosPanelList = qosPanelList;
		this.readClass = readClass;
		this.bifData = bifData;
	}
	@Override
	public void itemStateChanged(ItemEvent aEvent) {
		// Only SELECTED events are handled; a selection change also fires DESELECTED for the old
		// item, and acting on both would write twice.
		if (aEvent.getStateChange() == ItemEvent.SELECTED) {
			String read_class_key = "R_TRAFFIC_CLASS";
			ParamTreeNode node = (ParamTreeNode) readClass.getSelectedItem();
			
			bifData.setFirstValue(read_class_key, node.getParam().getName());
			qosPanelList.setTrafficClass(bifData.getName(), read_class_key, node.getParam().getName());
		}
	}
}

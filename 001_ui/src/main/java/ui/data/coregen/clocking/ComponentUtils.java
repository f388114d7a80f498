package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The system monitor page of the processing system (the SysmonPage widget): the sysmon tree of its
 * measurements (see SysmonPanel).
 */
public class ComponentUtils extends SysmonPanel {

	/**
	 * SysmonPanel builds the whole page; this class adds nothing to it.
	 */
	public ComponentUtils(HACGCJModel model, HACGCGuiCustomWidget widget, ClockNodeRegistry registry) {
		super(model, widget, registry);
	}
}

package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.panels.protection.ParamPanel;

/**
 * A page of the processing system that shows one parameter group: the parameters of its custom
 * widget's GUI items, else those of the group of its title (see ClockParamFactory).
 */
public class ParamGroupPage extends PushyWidget {

	protected final ParamPanel group;

	public ParamGroupPage(String title, HACGCJModel model, HACGCGuiCustomWidget widget,
			ClockNodeRegistry registry) {
		super(model, widget, registry);
		// The group is made after the widget is set up; when the widget names no parameters, the
		// title selects them.
		group = ClockParamFactory.getInstance(model).createGroup(title, registry, widget);
		addComponent(group);
	}

	public ParamPanel getGroup() {
		return group;
	}
}

package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ModeSwitchEditor;
import ui.utils.swing.label.ResourceLabel;

/**
 * Description of a parameter that switches a mode (widget "modeSwitch"): bound, it is edited by a
 * ModeSwitchEditor, one radio button per value, that warns before the mode changes.
 */
public class ModeParamWidget extends WidgetParam {

	ModeParamWidget(String id, String name, String widget, String desc) {
		super(id, name, widget, desc);
	}

	@Override
	public void bind(HACGCJModel model, HACGCGuiParam param) {
		// Binding happens only once; later calls keep the first editor and label.
		if (label != null || editor != null) {
			return;
		}
		guiParam = param;
		editor = new ModeSwitchEditor(model, param, null);
		enabled = param.getEnabled();
		// The label shows the description's "name" attribute.
		label = new ResourceLabel(getAttribute("name"), null); //$NON-NLS-1$
	}
}

/*
 * Customizer panel for one core of the multi-core dialog; its core-refresh hook does nothing, and
 * it keeps the dialog as its owner.
 */
package ui.data.coregen.config.presets;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.CorePanel;

class CorePresetPanel extends CorePanel {
	final CustomizeMultipleCoresDialog owner;

	CorePresetPanel(CustomizeMultipleCoresDialog dialog, HACGCJModel model, boolean isConnectionRef) {
		super(model, isConnectionRef);
		owner = dialog;
	}

	@Override
	protected void onCoreRefresh() {
	}
}

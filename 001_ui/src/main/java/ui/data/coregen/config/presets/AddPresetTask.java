package ui.data.coregen.config.presets;

import java.awt.Cursor;

/**
 * Adds a core to the list of the multi-core dialog: the next core of the dialog's names is
 * created as a new tab (see CreateConfigurationTask). When it has finished, another core may be
 * added again.
 */
public class AddPresetTask extends CreateConfigurationTask {

	public AddPresetTask(CustomizeMultipleCoresDialog dialog, PresetListPane protocolList) {
		super(dialog, protocolList);
	}

	@Override
	public String getName() {
		return "Adding Core";
	}

	@Override
	public void onFinished(int status) {
		try {
			// The size is read before super.onFinished runs, so a larger list afterwards shows
			// that a core was added.
			int size = protocolList.getListModel().getSize();
			super.onFinished(status);
			if (protocolList.getListModel().getSize() > size) {
				// The new core's index is the old size: with two cores listed, the third name,
				// coreNames[2], is recorded.
				owner.coreEntries.add(owner.coreNames[size]);
			}
		} finally {
			// Runs even when finishing throws, so another core can be added and the cursor is
			// restored.
			owner.addInProgress = false;
			owner.setCursor(Cursor.getDefaultCursor());
			protocolList.updateButtons();
		}
	}
}

/*
 * Modal, non-cancellable background task that applies either a named preset or a saved user
 * configuration to the selected core, then rebuilds that core's tab. execute runs in the
 * background: it commits the instance, applies the configuration, empties the dialog's core map
 * and runs the paired CreateConfigurationTask's execute. onFinished then runs that task's
 * onFinished to build the panel, restores OK's earlier state and shows any returned message in an
 * error dialog.
 */
package ui.data.coregen.config.presets;

import ui.compatibility.popup.ErrorDialog;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.config.ConfigurationApplier;
import ui.utils.AppEnvironment;
import ui.frmwork.BackgroundTask;

class ApplyConfigurationTask extends BackgroundTask {
	/**
	 * Holds the text returned by applyPreset or readPreset; while it stays empty there is nothing
	 * to report, so onFinished shows no dialog.
	 */
	private String resultMessage = "";
	final Boolean isPreset;
	final CoreInstance instance;
	final String presetName;
	final ConfigurationApplier saver;
	final CreateConfigurationTask creator;
	/**
	 * OK's enabled state, taken before the content was rebuilt and restored in onFinished.
	 */
	final boolean keepEnabled;
	final CustomizeMultipleCoresDialog owner;

	ApplyConfigurationTask(CustomizeMultipleCoresDialog dialog, Boolean isPreset, CoreInstance instance, String presetName, ConfigurationApplier saver,
			CreateConfigurationTask creator, boolean keepEnabled) {
		owner = dialog;
		this.isPreset = isPreset;
		this.instance = instance;
		this.presetName = presetName;
		this.saver = saver;
		this.creator = creator;
		this.keepEnabled = keepEnabled;
	}

	@Override
	public String getName() {
		return "Apply Configuration";
	}

	@Override
	public String getStatusMessage() {
		if (isPreset)
			return "Applying Preset Configuration on IP...";
		else
			return "Applying User Configuration on IP...";
	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public void execute() {
		StringList messages = owner.customizerModel.getMessages();
		if (isPreset) {
			// The primary parameter's value is read before the commit and written back after it,
			// so the preset is applied on top of that value.
			String paramName = instance.getParams().getPrimaryParamName();
			String paramValue = instance.getParams().getParamValue(paramName);
			instance.commit(messages, new TaskStatus("Applying Preset Configuration on IP..."));
			instance.getParams().getRegistry().getParam(paramName).setValue(paramValue);
			resultMessage = instance.getParams().applyPreset(presetName);
		} else {
			instance.commit(messages, new TaskStatus("Applying User Configuration on IP..."));
			resultMessage = saver.readPreset(instance);
		}
		// Cleared so that creator.execute fills the map afresh for the rebuilt tab.
		owner.configuredCores.clear();
		creator.execute();
	}

	@Override
	public void onFinished(int status) {
		creator.onFinished(0);
		owner.setOkEnabled(keepEnabled);
		if (keepEnabled && AppEnvironment.isTclBusy())
			AppEnvironment.setFlagZ(false);

		if (resultMessage.isEmpty())
			return;
		StringList list = new StringList();
		list.pushBack(resultMessage);
		ErrorDialog dialog = new ErrorDialog(owner, list, "applying a Preset " + presetName + " to ");
		dialog.setCancelVisible(false);
		dialog.showDialog();
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}
}

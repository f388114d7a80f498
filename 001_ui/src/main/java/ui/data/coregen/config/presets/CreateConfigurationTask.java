/*
 * Background task that creates core instances and, on finishing, builds a tab for each: a preset
 * toolbar above a customizer panel, shown as a card and listed by display name. In multi-core mode
 * execute creates the first core and every further core whose name has a valid value in the parent
 * model, keyed by name in insertion order. Otherwise it creates one instance for the core name
 * whose index equals the list's current entry count. onFinished turns those instances into cards,
 * records them in the dialog's configuredCores, applies stored parameter text, and releases the
 * dialog's busy state on every exit path.
 */
package ui.data.coregen.config.presets;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.data.coregen.CoreInstance;
import ui.data.coregen.config.CorePanel;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.frmwork.BackgroundTask;

public class CreateConfigurationTask extends BackgroundTask {
	PresetListPane protocolList;
	CoreInstance instance;
	boolean multiCore;
	String[] coreNames;
	/**
	 * Keeps the order of coreNames, so list entries are added in the order the cores appear in the
	 * spec.
	 */
	LinkedHashMap<String, CoreInstance> instancesByName;
	final CustomizeMultipleCoresDialog owner;

	public CreateConfigurationTask(CustomizeMultipleCoresDialog dialog, PresetListPane protocolList) {
		owner = dialog;
		this.protocolList = protocolList;
	}

	public CreateConfigurationTask(CustomizeMultipleCoresDialog dialog, PresetListPane protocolList, String[] coreNames, boolean multiCore) {
		owner = dialog;
		this.protocolList = protocolList;
		this.coreNames = coreNames;
		this.multiCore = multiCore;
		instancesByName = new LinkedHashMap<String, CoreInstance>();
	}

	public CreateConfigurationTask(CustomizeMultipleCoresDialog dialog, PresetListPane protocolList, String[] coreNames) {
		this(dialog, protocolList, coreNames, true);
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public String getName() {
		return "Creating Configuration";
	}

	@Override
	public String getStatusMessage() {
		return "Creating configuration...";
	}

	@Override
	public void execute() {
		if (multiCore) {
			// The first core is always created; a null instance marks the whole creation as failed
			// and stops at once.
			instance = owner.createInstance(0);
			if (instance == null) {
				owner.creationFailed = true;
				return;
			}
			instancesByName.put(coreNames[0], instance);
			for (int i = 1; i < coreNames.length; i++) {
				if (StringUtils2.isValid(owner.parentView.getModel().getParamValue(coreNames[i]))) {
					instance = owner.createInstance(i);
					if (instance == null) {
						owner.creationFailed = true;
						return;
					}
					instancesByName.put(coreNames[i], instance);
				}
			}
		} else {
			// With an empty list the index is 0 and the instance is for coreNames[0]; with two
			// entries it would be for coreNames[2].
			instance = owner.createInstance(protocolList.getListModel().getSize());
		}
		super.execute();
	}

	@Override
	public void onFinished(int status) {
		owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (multiCore) {
			if (owner.creationFailed) {
				owner.showCreateError();
				endApplying();
				super.onFinished(status);
				return;
			}
			for (Map.Entry entry : instancesByName.entrySet()) {
				CoreInstance value = (CoreInstance) entry.getValue();
				String name = entry.getKey().toString();
				CorePanel corePanel = owner.createCustomizerPanel(value);
				if (corePanel == null) {
					owner.creationFailed = true;
					endApplying();
					super.onFinished(status);
					return;
				}
				LayoutPanel container = new LayoutPanel(new BorderLayout());
				container.add(owner.createPresetBar(value), BorderLayout.NORTH);
				container.add(corePanel, BorderLayout.CENTER);
				owner.cardPanel.add(container, name);
				owner.configuredCores.put(name, value);
				protocolList.addElement(owner.displayNameOf(name));

				// The parent keeps each core's settings under its core name as name/value text, as
				// written by the dialog's onOk, so applying it restores what was saved.
				String paramValue = owner.parentView.getModel().getParamValue(name);
				owner.applyParameters(name, paramValue.trim());
			}
			protocolList.getList().setSelectedIndex(0);
		} else {
			if (instance == null) {
				owner.showCreateError();
				endApplying();
				super.onFinished(status);
				return;
			} else {
				Toolbar bar = owner.createPresetBar(instance);
				LayoutPanel container = new LayoutPanel(new BorderLayout());
				container.add(bar, BorderLayout.NORTH);
				CorePanel corePanel = owner.createCustomizerPanel(instance);
				if (corePanel == null) {
					owner.showCreateError();
					endApplying();
					super.onFinished(status);
					return;
				}
				container.add(corePanel, BorderLayout.CENTER);
				int size = protocolList.getListModel().getSize();
				String name = owner.coreNames[size];
				owner.cardPanel.add(container, name);
				owner.cardLayout.show(owner.cardPanel, name);
				owner.configuredCores.put(name, instance);
				protocolList.addElement(owner.displayNameOf(name));
				protocolList.getList().setSelectedIndex(size);

				// For a title such as "Rx Path" the key is default_GTSubcoreValues_RxPath; if the
				// parent's defaults hold that key, its value is applied to the new core.
				String defaultKey = "default_GTSubcoreValues_" + owner.getTitle().replaceAll("\\s+", "");
				if (owner.parentView.getModel().getParams().getDefaults().contains(defaultKey)) {
					String defaultValue = owner.parentView.getModel().getParams().getDefaultValue(defaultKey);
					owner.applyParameters(name, defaultValue.trim());
				}
			}
		}

		endApplying();
		super.onFinished(status);
	}

	/**
	 * Called on each exit path of onFinished, success or failure, so the dialog leaves the
	 * applying state and the add button is usable again.
	 */
	private void endApplying() {
		SwingUtils.endBusy(owner);
		owner.applying = false;
		protocolList.getAddButton().setEnabled(true);
	}
}

/*
 * Single-line field that previews the selected run configuration's ini file and opens it in a
 * ConfigFileDialog for editing. Its text is the file contents with newlines turned into spaces,
 * reloaded after each edit and by refreshState.
 */
package ui.runconfig.dialog;

import java.awt.Component;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.boards.widgets.ChangeEvent2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;

class ConfigFileField extends ChangeEvent2 {

	final RunConfigFormPanel host;


	   ConfigFileField(RunConfigFormPanel host, Component parent) {
		super(parent, null, false);

		this.host = host;
		reloadText();
		// Enabled only when a configuration is selected and it resolves to a valid ini path.
		setEnabled(host.panel.owner.getSelectedConfig() != null && StringUtils2.isValid(host.panel.owner.getSelectedConfig().locateIniFile()));
	}

	@Override
	protected boolean editValue() {
		var path = host.panel.owner.getSelectedConfig().locateIniFile();
		if(!StringUtils2.isValid(path))
			return false;

		var dialog = new ConfigFileDialog(host.panel.owner, new File(path));
		dialog.showDialog();
		// Reloaded after the current event finishes, so the preview shows what the dialog saved.
		SwingUtilities.invokeLater(this::reloadText);
		return dialog.isOK();
	}

	@Override
	protected String getObjectName() {
		return null;
	}
	
	private void reloadText() {
		var value = "";
		var config = host.panel.owner.getSelectedConfig();
		if(config != null) {
			var path = config.locateIniFile();
			if(StringUtils2.isValid(path)) {
				value = StringUtils2.replaceNewlines(FileUtils2.readFile(path), " ");
			}
		}
		setText(value);
	}

	final void refreshState() {
		// Reads the selected configuration without a null check, so callers must ensure one is
		// selected.
		setEnabled(StringUtils2.isValid(host.panel.owner.getSelectedConfig().locateIniFile()));
		reloadText();
	}
}

/*
 * Field that shows the selected run configuration's environment as text, with a dots button that
 * opens an EnvVarsDialog for it. The text is refreshed once the dialog has closed.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

import ui.boards.widgets.ChangeEvent2;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.DotsButton;

class EnvVarsField extends ChangeEvent2 {

	final RunConfigFormPanel host;

	   EnvVarsField(RunConfigFormPanel host, Component parent) {
		super(parent, null, false);
		this.host = host;
		reloadValue();
	}

	@Override
	protected void buildComponents(Resource resource, boolean isDisplay) {

		setLayout(new BorderLayout(2 ,6));

		valueField = createField(resource);
		valueField.setText(getObjectName());
		// Width is capped at 200 scaled pixels while the height stays at the field's own maximum.
		var size = new Dimension(SwingUtils.scaled(200.0F), valueField.getMaximumSize().height);
		valueField.setMaximumSize(size);
		valueField.setBorderVisible(false);
		add(valueField, BorderLayout.CENTER);

		browseButton = new DotsButton(resource);
		// The button is a square whose side is the field's preferred height.
		var dim = valueField.getPreferredSize().height;
		var buttonSize = new Dimension(dim, dim);
		browseButton.setPreferredSize(buttonSize);
		browseButton.setActionCommand("open");
		browseButton.addActionListener(this);
		add(browseButton, BorderLayout.EAST);

		setEditable(isDisplay);
	}

	@Override
	protected boolean editValue() {
		// Expects a selected configuration, since the dialog's table model reads its environment
		// while it is being built.
		var dialog = new EnvVarsDialog(host.panel.owner, host.panel.owner.getSelectedConfig());
		dialog.showDialog();
		SwingUtilities.invokeLater(this::reloadValue);
		return dialog.isOK();
	}

	@Override
	protected String getObjectName() {
		return null;
	}
	
	final void reloadValue() {
		var config = host.panel.owner.getSelectedConfig();
		// With nothing selected the field is cleared rather than left showing the previous
		// configuration.
		if(config == null)
			setText("");
		else
			setText(config.getEnvironmentString());
	}
}

/*
 * Collects the host and port of an XVC server, prefilled with localhost and DEFAULT_PORT. It
 * passes OK on only when both values validate, and callers read the trimmed values through getHost
 * and getPort.
 */
package ui.boards.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Asks for the virtual cable (XVC) server to add as a hardware target: its host name and port.
 */
public class XvcServerDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** The port XVC servers listen on unless set otherwise. */
	public static final String DEFAULT_PORT = "2542";

	private final ProjectView view;
	private JTextField hostField;
	private JTextField portField;

	public XvcServerDialog(Component parent, ProjectView view) {
		super(parent, "Add Virtual Cable (XVC)");
		this.view = view;
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 6);
		c.anchor = GridBagConstraints.WEST;
		// Two rows of label and field: labels keep their width in column 0, while fields in column
		// 1 take the extra width (weightx 1, horizontal fill). Fill and weight are reset before
		// each label.
		c.gridy = 0;
		panel.add(new JLabel("Host name:"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		hostField = new JTextField("localhost", 24);
		panel.add(hostField, c);
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		panel.add(new JLabel("Port:"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		portField = new JTextField(DEFAULT_PORT, 8);
		panel.add(portField, c);
		return panel;
	}

	public String getHost() {
		return hostField.getText().trim();
	}

	public String getPort() {
		return portField.getText().trim();
	}

	/** A host name and a port number from 1 to 65535 are needed. */
	@Override
	protected void onOk() {
		// The host is checked first and only one message is shown. For the port, text that isn't
		// an integer ("abc") and integers out of range ("0", "70000") get the same message; "2542"
		// passes.
		String message = null;
		if (getHost().isEmpty()) {
			message = "Please enter the host name of the XVC server.";
		} else {
			try {
				int port = Integer.parseInt(getPort());
				if (port < 1 || port > 65535) {
					message = "The port must be a number from 1 to 65535.";
				}
			} catch (NumberFormatException e) {
				message = "The port must be a number from 1 to 65535.";
			}
		}
		if (message != null) {
			JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only when message is still null, that is, when both the host and the port are
		// valid.
		super.onOk();
	}

	public ProjectView getView() {
		return view;
	}
}

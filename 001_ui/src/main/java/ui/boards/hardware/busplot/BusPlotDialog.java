package ui.boards.hardware.busplot;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Chooses what the ILA bus plot shows: the bus and the ILA data file (CSV) it is read from. The
 * choice is kept in the bus plot settings (bus name, then data file), so the dialog opens with it
 * the next time and the plot task reads the bus from them.
 */
public class BusPlotDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final List<String> settings;
	private JTextField busField;
	private JTextField fileField;

	public BusPlotDialog(ProjectView view, List<String> settings) {
		super(view != null ? view.getDialogParent() : null, "Show Bus Plot");
		this.settings = settings;
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 6);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 0;
		panel.add(new JLabel("Bus name:"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		// Setting 0 is the bus name and setting 1 is the data file, the same order onOk writes.
		busField = new JTextField(setting(0), 30);
		panel.add(busField, c);

		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		panel.add(new JLabel("ILA data file:"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		JPanel fileRow = new JPanel(new BorderLayout(2, 0));
		fileField = new JTextField(setting(1), 30);
		JButton browse = new JButton("...");
		browse.addActionListener(e -> chooseFile());
		fileRow.add(fileField, BorderLayout.CENTER);
		fileRow.add(browse, BorderLayout.EAST);
		panel.add(fileRow, c);
		return panel;
	}

	private String setting(int index) {
		// A missing or null entry shows as empty: a list with only a bus name gives an empty file
		// field.
		return settings != null && settings.size() > index && settings.get(index) != null ? settings.get(index) : "";
	}

	private void chooseFile() {
		// The chooser opens in the folder of the typed file. An empty field, or a bare name
		// without a folder, opens the chooser's default folder.
		JFileChooser chooser = new JFileChooser(fileField.getText().trim().isEmpty() ? null
				: new File(fileField.getText().trim()).getParentFile());
		chooser.setFileFilter(new FileNameExtensionFilter("ILA data files (*.csv, *.ila)", "csv", "ila"));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			fileField.setText(chooser.getSelectedFile().getPath());
		}
	}

	/**
	 * Null clears the field.
	 */
	public void setBusName(String name) {
		busField.setText(name != null ? name : "");
	}

	public String getBusName() {
		return busField.getText().trim();
	}

	public String getDataFileName() {
		return fileField.getText().trim();
	}

	/** A data file that exists is needed; the choice is kept in the settings. */
	@Override
	protected void onOk() {
		// Returning before super.onOk keeps the dialog open until an existing file is given. An
		// empty bus name is accepted.
		if (getDataFileName().isEmpty() || !new File(getDataFileName()).isFile()) {
			JOptionPane.showMessageDialog(this, "Please choose an existing ILA data file.", getTitle(),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (settings != null) {
			// The caller's list is refilled in place, bus name first and then file, so whoever
			// holds that list sees the new choice.
			settings.clear();
			settings.add(getBusName());
			settings.add(getDataFileName());
		}
		super.onOk();
	}
}

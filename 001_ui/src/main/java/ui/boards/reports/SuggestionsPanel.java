package ui.boards.reports;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.widgets.FileChooserField;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ProjectView;

/**
 * The "write the report to a file" part of the report dialogs: a check box, the file, and whether
 * the file is overwritten or appended to. The power report adds a second file, for its RPX data.
 * The file fields and options are enabled only while their check box is selected.
 */
public class SuggestionsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ResourceCheckBox exportCheckBox;
	private final FileChooserField fileChooser;
	private final JPanel optionsPanel;
	private final ResourceRadioButton overwriteButton;
	private final ResourceRadioButton appendButton;
	private final ResourceRadioButton formatButton;
	/**
	 * The RPX check box and file field stay null unless the panel is made with withRpx. Every use
	 * of them checks for null first.
	 */
	private ResourceCheckBox rpxCheckBox;
	private FileChooserField rpxFileChooser;

	public SuggestionsPanel(ProjectView view) {
		this(view, false);
	}

	/**
	 * @param view the view the report is made for: the parent of the file choosers
	 * @param withRpx whether the panel also offers an RPX file
	 */
	public SuggestionsPanel(ProjectView view, boolean withRpx) {
		super(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		// There are 2 px above and below each cell and 5 px to its right. There is no left inset,
		// so the check boxes line up with the panel edge.
		gbc.insets = new Insets(2, 0, 2, 5);

		exportCheckBox = new ResourceCheckBox("Write results to file:", false, null);
		// A null view gives the chooser no parent frame.
		fileChooser = new FileChooserField(view != null ? view.getFrame() : null, "Choose Output File", null, true,
				(String) null, false);
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(exportCheckBox, gbc);
		gbc.gridx = 1;
		// Only the file fields take spare width. The options row below resets weightx and fill so
		// it keeps its own size.
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(fileChooser, gbc);

		ButtonGroup modeGroup = new ButtonGroup();
		overwriteButton = new ResourceRadioButton("Overwrite", modeGroup, true, null);
		appendButton = new ResourceRadioButton("Append", modeGroup, false, null);
		// The format button is not in modeGroup, so it toggles apart from Overwrite and Append.
		formatButton = new ResourceRadioButton("Text", true, null);
		optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		optionsPanel.add(overwriteButton);
		optionsPanel.add(appendButton);
		optionsPanel.add(formatButton);
		gbc.gridx = 1;
		gbc.gridy = 1;
		// gbc is reused, so the width settings of the file field have to be undone here.
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		add(optionsPanel, gbc);

		// The listener is added only after all the export controls exist, because updateEnabled
		// touches every one of them.
		exportCheckBox.addItemListener(e -> updateEnabled());

		if (withRpx) {
			rpxCheckBox = new ResourceCheckBox("Write RPX file:", false, null);
			rpxFileChooser = new FileChooserField(view != null ? view.getFrame() : null, "Choose RPX File", null, true,
					(String) null, false);
			gbc.gridx = 0;
			gbc.gridy = 2;
			add(rpxCheckBox, gbc);
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			add(rpxFileChooser, gbc);
			rpxCheckBox.addItemListener(e -> updateEnabled());
		}
		// Both check boxes start unselected, so this first call disables every file field and
		// option.
		updateEnabled();
	}

	private void updateEnabled() {
		boolean export = exportCheckBox.isSelected();
		fileChooser.setEnabled(export);
		overwriteButton.setEnabled(export);
		appendButton.setEnabled(export);
		formatButton.setEnabled(export);
		// The RPX field follows only its own check box. The export check box never changes it.
		if (rpxFileChooser != null)
			rpxFileChooser.setEnabled(rpxCheckBox.isSelected());
	}

	public ResourceCheckBox getExportCheckBox() {
		return exportCheckBox;
	}

	public FileChooserField getFileChooser() {
		return fileChooser;
	}

	/** The file the report is written to, as typed. */
	public String getFileName() {
		return fileChooser.getFileName();
	}

	public JPanel getOptionsPanel() {
		return optionsPanel;
	}

	public ResourceRadioButton getOverwriteButton() {
		return overwriteButton;
	}

	public ResourceRadioButton getAppendButton() {
		return appendButton;
	}

	public ResourceRadioButton getFormatButton() {
		return formatButton;
	}

	/** The RPX check box; null unless the panel was made with one. */
	public ResourceCheckBox getRpxCheckBox() {
		return rpxCheckBox;
	}

	/** The RPX file field; null unless the panel was made with one. */
	public FileChooserField getRpxFileChooser() {
		return rpxFileChooser;
	}
}

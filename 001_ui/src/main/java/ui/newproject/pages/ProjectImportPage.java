/*
 * Wizard page for choosing a project file to import. A single radio group picks one of three file
 * kinds, each paired with a file field that has its own extensions, and a check box chooses
 * whether to copy sources into the project. ProjectImportSelectionListener keeps enabled only the
 * file field whose radio is selected. The check box starts from the wizard preference
 * COPY_IMPORTED_SOURCES_INTO_PROJECT and is written back there on each click. The Next action
 * calls validateProjectFile, which takes the path from the selected radio's field and requires it
 * to exist before the summary page is shown.
 */
package ui.newproject.pages;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.radio.ResourceRadioButton;

class ProjectImportPage extends WizardPage2
{
	private static final String TITLE = "Import Project";
	private static final String DESCRIPTION = "Import sources and settings from a Synplify, XST, or ISE project file.";

	/**
	 * These fields are null until createWizardContent runs; the getters below dereference them
	 * without a check, so they need the content to be built first.
	 */
	ResourceRadioButton				synplifyRadio;
	ResourceRadioButton				xstRadio;
	ResourceRadioButton				iseRadio;
	ResourceCheckBox					copySourcesCheck;
	FileChooserField				synplifyFileChooser;
	FileChooserField				xstFileChooser;
	FileChooserField				iseFileChooser;

	/**
	 * Parent wizard, used for its preferences, its Next action slot and the summary page it jumps
	 * to.
	 */
	final AbstractWizard wizard;


	public ProjectImportPage(AbstractWizard wizard)
	{
		super(TITLE, DESCRIPTION, MainMenuMgr.NewProjectWizard_IMPORT_SOURCES_AND_SETTINGS_FROM_SYNPLIFY);
		this.wizard = wizard;
	}


	/**
	 * Builds the form: each radio goes in column 0 and its file field in column 1 of the same row.
	 * iseRadio uses row 0, synplifyRadio row 1 and xstRadio row 2, and the check box sits under
	 * the form on the wrapping panel.
	 */
	public JComponent createWizardContent()
	{
		JPanel panel = new JPanel(new FlowLayoutWrap(FlowLayout.LEFT));

		FormBuilder builder = SwingUtils.createSection("Project File", new Insets(0, 0, 8, 0)); //$NON-NLS-1$
		ButtonGroup group = new ButtonGroup();
		String desc = "Import sources and settings from an ISE project file";
		iseRadio = new ResourceRadioButton("ISE: ", true, MainMenuMgr.NewProjectWizard_IMPORT_SOURCES_AND_SETTINGS_FROM_AN);
		iseRadio.setMnemonic('I');

		ResourceHelper.lastPath = "Import sources and settings from a Synplify project file";
		synplifyRadio = new ResourceRadioButton("Synplify: ", MainMenuMgr.NewProjectWizard_IMPORT_SYNPLIFY);
		synplifyRadio.setMnemonic('S');

		desc = "Import sources and settings from an XST (Ellarel Synthesis Technology) project file";
		xstRadio = new ResourceRadioButton("XST: ", MainMenuMgr.NewProjectWizard_IMPORT_SOURCES_AND_SETTINGS_FROM_XST_ELLAREL);
		xstRadio.setMnemonic('X');

		// All three radios share one ButtonGroup, so selecting one clears the others.
		group.add(iseRadio);
		group.add(synplifyRadio);
		group.add(xstRadio);

		String[] exts = ProjectFileView.iseExts();
		iseFileChooser = new FileChooserField(this, "Specify ISE file", "ISE Files", false, 
				MainMenuMgr.NewProjectWizard_SPECIFY_ISE_FILE, exts); //$NON-NLS-1$ //$NON-NLS-2$

		exts = ProjectFileView.prjListExts();
		synplifyFileChooser = new FileChooserField(this, "Specify Synplify file", "Synplify Files", false, 
				MainMenuMgr.NewProjectWizard_SPECIFY_SYNPLIFY_FILE, exts); //$NON-NLS-1$ //$NON-NLS-2$

		exts = ProjectFileView.xstExts();
		xstFileChooser = new FileChooserField(this, "Specify XST file", "XST Files", false, 
				MainMenuMgr.NewProjectWizard_SPECIFY_XST_FILE, exts); //$NON-NLS-1$ //$NON-NLS-2$

		ProjectImportSelectionListener sl = new ProjectImportSelectionListener(this);
		// One listener serves all three radios, because it resets every field from the current
		// selection instead of from the event source.
		iseRadio.addActionListener(sl);
		xstRadio.addActionListener(sl);
		synplifyRadio.addActionListener(sl);

		// Matches the fields to the starting selection, because the listener only runs on later
		// clicks.
		iseFileChooser.setEnabled(iseRadio.isSelected());
		xstFileChooser.setEnabled(xstRadio.isSelected());
		synplifyFileChooser.setEnabled(synplifyRadio.isSelected());

		// row is advanced after each file field, so a radio and its field share a row; the last
		// pair stays on row 2 with no increment.
		int row = 0;
		builder.add(0, row, iseRadio, false);
		builder.add(1, row++, iseFileChooser, true);
		builder.add(0, row, synplifyRadio, false);
		builder.add(1, row++, synplifyFileChooser, true);
		builder.add(0, row, xstRadio, false);
		builder.add(1, row, xstFileChooser, true);

		panel.add(builder);

		// The check box starts from the saved preference, or false when none is stored, and
		// ProjectImportCopyListener writes each toggle back to the same key.
		boolean toProject = wizard.preferences.getPreferenceBool("COPY_IMPORTED_SOURCES_INTO_PROJECT", false);
		ResourceHelper.lastPath = "Copy the source files into your new project directory";
		copySourcesCheck = new ResourceCheckBox("Copy sources into project", toProject, MainMenuMgr.NewProjectWizard_COPY_SOURCES_INTO_PROJECT);
		copySourcesCheck.setEnabled(true);
		copySourcesCheck.setMnemonic('C');
		copySourcesCheck.addActionListener(new ProjectImportCopyListener(this));
		panel.add(copySourcesCheck);

		return panel;
	}


	@Override
	public void setupWizardButtons()
	{
		// The base buttons are set up first, then configureNextAction replaces the wizard's Next
		// action with this page's.
		super.setupWizardButtons();
		configureNextAction();
	}


	private void configureNextAction()
	{
		wizard.setNextAction(new ProjectImportNextAction(this, "Next >"));
	}


	/**
	 * Returns true when the selected path passes StringUtils2.isValid and File.exists. That check
	 * also accepts a directory. Otherwise it shows one error dialog and returns false. For
	 * example, a blank field leaves f null, and a typed path to a missing file fails exists();
	 * both lead to the same message.
	 */
	final boolean validateProjectFile()
	{
		// get the path and validate it
		String path = getProjectFilePath();
		File f = (StringUtils2.isValid(path)) ? new File(path) : null;
		if (f != null && f.exists())
		{
			return true;
		}

		CustomOptionPane.showTextDialog(this, 
				"The project file is missing or invalid. Please specify a valid project file to import.", "The Project File",
				JOptionPane.ERROR_MESSAGE);

		return false;
	}


	/**
	 * Checks synplifyRadio and then xstRadio, and in every other case returns iseFileChooser's
	 * path, so that field is also used when no radio is selected.
	 */
	public String getProjectFilePath()
	{
		if (synplifyRadio.isSelected())
		{
			return synplifyFileChooser.getPath(false);
		}
		else if (xstRadio.isSelected())
		{
			return xstFileChooser.getPath(false);
		}
		else
		{
			return iseFileChooser.getPath(false);
		}
	}


	public boolean isSynplifySelected()
	{
		return synplifyRadio.isSelected();
	}


	public boolean isXstSelected()
	{
		return xstRadio.isSelected();
	}


	public boolean isIseSelected()
	{
		return iseRadio.isSelected();
	}


	/**
	 * Reads the check box directly; after each click the stored preference holds the same value.
	 */
	public boolean isCopySourcesSelected()
	{
		return copySourcesCheck.isSelected();
	}
}

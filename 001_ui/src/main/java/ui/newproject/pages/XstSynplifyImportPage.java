/*
 * Import page that offers three choices in one radio group: import from the file in
 * xstFileChooser, import from the file in synplifyFileChooser, or no import. It also has a
 * copy-sources check box, which starts from the wizard preference
 * COPY_IMPORTED_SOURCES_INTO_PROJECT and is saved back there. XstSynplifySelectionListener enables
 * each file field only while its radio is selected, and disables the check box for no import. The
 * Next action calls validateSourceFile and then goes to the no-import page or the summary page.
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

class XstSynplifyImportPage extends WizardPage2
{
	private static final String TITLE = "Import Settings and Sources from XST or Synplify Project";
	private static final String DESCRIPTION = "Specify an XST (Ellarel Synthesis Technology) or Synplify project file.";

	FileChooserField					xstFileChooser;
	ResourceRadioButton					xstRadio;
	ResourceCheckBox						copySourcesCheck;
	ResourceRadioButton					synplifyRadio;
	ResourceRadioButton					noImportRadio;
	FileChooserField					synplifyFileChooser;
	private String						topModuleName;

	final AbstractWizard wizard;


	public XstSynplifyImportPage(AbstractWizard wizard)
	{
		super(TITLE, DESCRIPTION, MainMenuMgr.NewProjectWizard_SPECIFY_XST);
		this.wizard = wizard;
	}


	/**
	 * Builds the form: the xstRadio and synplifyRadio rows each hold their file field in column 1,
	 * row 2 holds noImportRadio alone, and the check box sits below on the wrapping panel.
	 */
	public JComponent createWizardContent()
	{
		JPanel panel = new JPanel(new FlowLayoutWrap(FlowLayout.LEFT));

		FormBuilder builder = SwingUtils.createSection("Import", new Insets(0, 0, 8, 0)); //$NON-NLS-1$
		ButtonGroup group = new ButtonGroup();
		ResourceHelper.lastPath = "Import settings and sources from XST (Ellarel Synthesis Technology) project file";
		xstRadio = new ResourceRadioButton("Import XST: ", true, MainMenuMgr.NewProjectWizard_IMPORT_XST);
		xstRadio.setMnemonic('X');

		ResourceHelper.lastPath = "Import settings from Synplify project file";
		synplifyRadio = new ResourceRadioButton("Import Synplify: ", MainMenuMgr.NewProjectWizard_IMPORT_SYNPLIFY);
		synplifyRadio.setMnemonic('S');
		
		ResourceHelper.lastPath = "Do not import settings and sources from XST or Synplify project files at this time.";
		noImportRadio = new ResourceRadioButton("Do not import settings at this time", MainMenuMgr.NewProjectWizard_DO_NOT_IMPORT_SETTINGS_AT_THIS_TIME);
		noImportRadio.setMnemonic('D');

		// One ButtonGroup keeps at most one of the three choices selected.
		group.add(xstRadio);
		group.add(synplifyRadio);
		group.add(noImportRadio);

		String[] exts = ProjectFileView.xstExts();
		xstFileChooser = new FileChooserField(this, "Specify XST file", "XST Files", false, 
				MainMenuMgr.NewProjectWizard_SPECIFY_XST_FILE, exts); //$NON-NLS-1$ //$NON-NLS-2$

		exts = ProjectFileView.prjListExts();
		synplifyFileChooser = new FileChooserField(this, "Specify Synplify file", "Synplify Files", false, 
				MainMenuMgr.NewProjectWizard_SPECIFY_SYNPLIFY_FILE, exts); //$NON-NLS-1$ //$NON-NLS-2$

		XstSynplifySelectionListener sl = new XstSynplifySelectionListener(this);
		// One listener serves all three radios, because it resets the fields and check box from
		// the current selection.
		xstRadio.addActionListener(sl);
		synplifyRadio.addActionListener(sl);
		noImportRadio.addActionListener(sl);

		// Matches the fields to the starting selection, because the listener only runs on later
		// clicks.
		xstFileChooser.setEnabled(xstRadio.isSelected());
		synplifyFileChooser.setEnabled(synplifyRadio.isSelected());

		int row = 0;
		builder.add(0, row, xstRadio, false);
		builder.add(1, row++, xstFileChooser, true);
		builder.add(0, row, synplifyRadio, false);
		builder.add(1, row++, synplifyFileChooser, true);
		builder.add(0, row, noImportRadio, true);

		panel.add(builder);

		// Starts from the saved preference, or false when none is stored, and
		// XstSynplifyCopyListener writes each toggle back to the same key.
		boolean toProject = wizard.preferences.getPreferenceBool("COPY_IMPORTED_SOURCES_INTO_PROJECT", false);
		ResourceHelper.lastPath = "Copy the source files into your new project directory";
		copySourcesCheck = new ResourceCheckBox("Copy sources into project", toProject, MainMenuMgr.NewProjectWizard_COPY_SOURCES_INTO_PROJECT);
		copySourcesCheck.setEnabled(true);
		copySourcesCheck.setMnemonic('C');
		copySourcesCheck.addActionListener(new XstSynplifyCopyListener(this));
		panel.add(copySourcesCheck);

		return panel;
	}


	public boolean isXstSelected()
	{
		// The null checks make these queries return false before createWizardContent has built the
		// radios.
		return (xstRadio != null) && xstRadio.isSelected();
	}


	public boolean isXstWithCopySources()
	{
		// True only when xstRadio is selected and the box is ticked. copySourcesCheck is built in
		// the same method as xstRadio, so it exists once xstRadio does.
		return (xstRadio != null) && xstRadio.isSelected() && copySourcesCheck.isSelected();
	}


	public boolean isSynplifySelected()
	{
		return (synplifyRadio != null) && synplifyRadio.isSelected();
	}
	
	public boolean isNone()
	{
		return (noImportRadio != null) && noImportRadio.isSelected();
	}


	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		configureNextAction();
	}


	private void configureNextAction()
	{
		wizard.setNextAction(new XstSynplifyNextAction(this, "Next >"));
	}


	/**
	 * The no-import choice needs no file and passes at once. Otherwise, an empty path and a
	 * missing file each show their own dialog naming the chosen technology and return false. For
	 * example, a deleted file with xstRadio selected gives a dialog quoting that path.
	 */
	final boolean validateSourceFile()
	{
		if (isNone())
		{
			return true;
		}
		// get the path and validate it
		String path = (isXstSelected()) ? getXstFilePath() : getSynplifyFilePath();
		String technology = (isXstSelected()) ? "XST" : "Synplify";
		if (!StringUtils2.isValid(path))
		{
			CustomOptionPane.showTextDialog(this, 
					"Please specify a " + technology + " file name.", "Invalid File Name",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		File f = new File(path);
		if (!f.exists())
		{
			CustomOptionPane.showTextDialog(this, 
					technology + " file '" + path + "' does not exist. Please specify a valid file.", "New Project",
					JOptionPane.ERROR_MESSAGE);

			return false;
		}
		return true;
	}


	public String getXstFilePath()
	{
		return xstFileChooser.getPath(false);
	}


	public String getSynplifyFilePath()
	{
		return synplifyFileChooser.getPath(false);
	}


	public String getTopModuleName()
	{
		return topModuleName;
	}

}

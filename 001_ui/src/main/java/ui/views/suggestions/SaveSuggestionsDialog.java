/*
 * Dialog for choosing the .rqs file that the selected suggestions are saved to. For projects that
 * are not managed it also offers copying sources into the project. It proposes a default path in
 * the project or source directory, using the first file name not yet taken. Apply with a non-empty
 * name starts SaveSuggestionsTask, which reads this dialog's fields directly and writes
 * designInfo.
 */
package ui.views.suggestions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JLabel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.data.design.BlockBif;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.FloorplanView;

/**
 * Dialog to save suggestions to file.
 */
public class SaveSuggestionsDialog extends BaseDialog {
	/**
	 * These fields are package-visible because SaveSuggestionsTask reads them; designInfo is
	 * filled by the task, not by the dialog.
	 */
	FileChooserField fileChooser;
	FloorplanView context;
	Project2 project;
	ResourceCheckBox copySourcesBox;
	StringList suggestionsData;
	BlockBif designInfo;

	public SaveSuggestionsDialog(FloorplanView context, String title, StringList suggestionsData) {
		super(context.getFrame(), title);
		this.context = context;
		project = this.context.getProjectRef();
		this.suggestionsData = suggestionsData;
		// init runs only after context, project and data are stored.
		init();
	}

	@Override
	protected String getDescription() {
		return "Save selected suggestions to project.";
	}

	@Override
	protected Resource getHelpTopic() {
		String helpUrl = "Save suggestions";
		return null;
	}

	@Override
	protected Component createContentPanel() {
		LayoutPanel contentPanel = new LayoutPanel(new BorderLayout());
		FormBuilder formBuilder = new FormBuilder();
		int row = 0;

		// First try to get directory name from project
		String directoryName = context.getProjectRef().getDirectoryName();
		// For a project that is not managed, the primary source's directory, or else the secondary
		// source's, replaces the project directory when it is a valid string.
		if(!context.getProjectRef().isManagedProject()) {
			String fileName = "";
			if (context.getProjectRef().getPrimarySource() != null) {
				fileName = context.getProjectRef().getPrimarySource().getDirectory();
			} else if (context.getProjectRef().getSecondarySource() != null) {
				fileName = context.getProjectRef().getSecondarySource().getDirectory();
			}
			directoryName = StringUtils2.isValid(fileName) ? fileName : directoryName;

		}

		//check if a file of the same name already exists, if so increment base name
		String title = "Choose rqs file";
		String baseName = "rqs_report";
		int index = 1;
		// If rqs_report.rqs and rqs_report1.rqs exist, the loop moves to rqs_report1 with index 2,
		// then to rqs_report2 with index 3, and stops there, so the default is rqs_report2.rqs.
		File file = new File(FileUtils2.withTrailingSeparator(directoryName) + baseName + ".rqs");
		while (file.exists()) {
			baseName = "rqs_report" + index;
			file = new File(FileUtils2.withTrailingSeparator(directoryName) + baseName + ".rqs");
			index++;
		}
		String defaultFile = FileUtils2.withTrailingSeparator(directoryName) + baseName + ".rqs";

		fileChooser = new FileChooserField(context.getFrame(), title, defaultFile, "Rqs files", true, (Resource) null, ProjectFileView.getRqsExts());
		// Fixes the chooser width at 300 while keeping its own preferred height.
		fileChooser.setPreferredSize(SwingUtils.dimension(300, fileChooser.getPreferredSize().height));
		formBuilder.addComponentRow(0, row, new ResourceLabel("Save suggestions as: ", (Resource) null), false);
		// row is incremented after the chooser row, so the checkbox panel lands on row 1.
		formBuilder.addComponentRow(1, row++, fileChooser, true);
		copySourcesBox = new ResourceCheckBox("Copy sources to project", (Resource) null);
		LayoutPanel jpn = new LayoutPanel(new FlowLayout());
		jpn.add(new JLabel(" "));
		jpn.add(copySourcesBox);
		formBuilder.addComponentRow(0, row++, jpn, false);

		// Visible only for projects that are not managed; the task uses this visibility to decide
		// whether to add the file to the constraint set at all.
		copySourcesBox.setVisible(!context.getProjectRef().isManagedProject());

		contentPanel.add(formBuilder, BorderLayout.NORTH);
		return contentPanel;
	}

	@Override
	public void onApply() {
		// An empty name does nothing, leaving the dialog open. Otherwise the save task is started
		// before super.onApply runs.
		if (isFileNameValid()) {
			SaveSuggestionsTask task = new SaveSuggestionsTask(this);
			new TaskRunner(context.getFrame(), task).startTask();
			super.onApply();
		}
	}


	private boolean isFileNameValid() {
		if (!StringUtils2.isValid(fileChooser.getFileName())) {
			return false;
		}
		return true;
	}
}

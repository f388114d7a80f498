/*
 * Dialog that asks for a target RQS file and, on apply, exports the given suggestions to it in the
 * background. The constructor stores the view and suggestion list before init builds the contents,
 * and ExportSuggestionsTask later reads both package-private fields from the dialog. The file
 * field's default path is derived from the project directory or one of its run directories.
 */
package ui.views.suggestions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.FloorplanView;

public class RqsExportDialog extends BaseDialog {

	private FileChooserField rqsFileChooser;

	FloorplanView view;
	private RqsData rqsData;
	StringList suggestions;

	public RqsExportDialog(FloorplanView view, String string, RqsData rqsData, StringList suggestions) {
		super(view.getFrame(), string);
		this.view = view;
		this.rqsData = rqsData;
		this.suggestions = suggestions;
		// init runs only after the fields are assigned because createContentPanel reads view to
		// pick the default directory.
		init();
	}

	@Override
	protected String getDescription() {
		return "Export selected suggestions to RQS object file.";
	}

	@Override
	protected Resource getHelpTopic() {
		String helpId = "Export suggestions";
		return null;
	}

	// builds the dialog contents:
	@Override
	protected Component createContentPanel() {
		LayoutPanel prePanel = new LayoutPanel(new BorderLayout());

		FormBuilder wrapper = new FormBuilder();

		int row = 0;
		rqsFileChooser = new FileChooserField(view.getFrame(), "Choose rqs file", "Rqs files", true, null,
				ProjectFileView.getRqsExts());
		// Default directory: the project directory, unless the project does not use one; then the
		// active run's directory, else the default run's; with neither run the project directory
		// stays.
		String dirName = view.getProject().getDirectoryName();
		if (!view.getProject().usesProjectDirectory()) {
			if (view.getProject().getActiveRun() != null) {
				dirName = view.getProject().getActiveRun().getRunDirectory();
			} else if (view.getProject().getDefaultRun() != null) {
				dirName = view.getProject().getDefaultRun().getRunDirectory();
			}
		}

		// The default name rqs_report.rqs is appended to the chosen directory.
		rqsFileChooser.setPath(FileUtils2.withTrailingSeparator(dirName) + "rqs_report.rqs");
		wrapper.addComponent(0, row, new ResourceLabel("Export to file: ", null), false);
		wrapper.addComponent(1, row++, rqsFileChooser, true);
		prePanel.add(wrapper, BorderLayout.NORTH);
		return prePanel;
	}

	@Override
	public void onApply() {
		File file = rqsFileChooser.getFile();
		// With no file chosen nothing happens and the dialog stays open; an invalid file name
		// shows a message and returns before any export starts.
		boolean lbOk = file != null;
		if (lbOk) {
			if (!StringUtils2.isValidFileName(file.getName())) {
				CustomOptionPane.showTextDialog(this, "Please enter a valid file name.", "Invalid Entry",
						JOptionPane.YES_NO_OPTION);
				return;
			}
			// The export task is started on a TaskRunner first, and only then does the base apply
			// handling run.
			ExportSuggestionsTask task = new ExportSuggestionsTask(this, file);
			new TaskRunner(view.getFrame(), task).start();
			super.onApply();
		}
	}

}

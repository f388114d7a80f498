package ui.reports.io;

import ui.TclSession;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;
import ui.MainMenuBar;
import ui.views.tabs.ViewTab;
import ui.frmwork.BackgroundTask;

/**
 * Task to generate the I/O report
 * 
 */
class IoReportTask extends BackgroundTask {

	private ViewTab savedView = null;
	final IoReportDialog dialog;

	/**
	 * Makes the results name unique on the UI thread, before execute runs.
	 */
	IoReportTask(IoReportDialog dialog) {
		this.dialog = dialog;

		boolean rememberResultSelection = Preferences.getInstance().getBoolean(dialog.getPreferenceKey(), true);
		boolean forceAutonameResults = !rememberResultSelection;
		String userResultName = dialog.nameField.getText();

		// If user entered results name that we already have then try modifying it to unique
		if (isNameTaken(userResultName)) {
			String uniqueResultName = userResultName;
			if (!forceAutonameResults) {
				int nameExtension = 1;
				// With remember on, a taken name gets a counter: io_1 becomes io_1(1), then
				// io_1(2) if that is taken too.
				while (isNameTaken(uniqueResultName)) {
					uniqueResultName = userResultName + "(" + nameExtension + ")";
					++nameExtension;
				}
			}

			if (!dialog.nameField.getText().equals(uniqueResultName)) {
				dialog.nameField.setText(uniqueResultName);
			}

			// a taken name turns off tracking of the active view
			if (forceAutonameResults) {
				forceAutonameResults = false;
			}
		}

		// Only reached when remember is off and the name was free.
		if (forceAutonameResults) {
			// keep track of active view in order to switch back to after task completes
			MainMenuBar mainMenu = dialog.view.getTabFolder();
			savedView = (mainMenu != null) ? mainMenu.getSelectedTab() : null;
		}
	}

	private boolean isNameTaken(String proposedName) {

		return dialog.resultsStore.isNameUsed(proposedName);
	}

	@Override
	public String getTaskTitle() {
		return dialog.getTitle();
	}

	@Override
	public String getTaskCaption() {
        return CommandId.REPORT_IO.getCaption() + "...";
    	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public void execute() {

		TaskStatus status = TclSession.currentStatus();
		int ok = 0;

		String resultName = dialog.nameField.getText();
		String fileName = "";
		if ((dialog.exportCheck != null) && dialog.exportCheck.isSelected()) {
			fileName = dialog.fileChooser.getFilePath();
		}

		//Output format
		String format = "";
		// A format is sent only when a file is exported; otherwise both strings stay empty.
		if (!fileName.isEmpty()) {
			format = dialog.txtButton.isSelected()?"text":"xml";
		}
		
		// invoke command to compute IO summary for domains
		if (StringUtils2.isValid(resultName)) {
			ok = SdcCommands.reportIO(dialog.view.getProject(), dialog.view.getDesign(), 
				resultName, fileName, format);
		}

		status.setState(ok == 0? TaskStatus.DONE : TaskStatus.FAILED);
	}

	@Override
	public void onFinished(int exitStatus) {
		// Goes back to the saved tab only after a successful run.
		if ((exitStatus != TaskStatus.FAILED) && (savedView != null)) {
			MainMenuBar tabFolder = dialog.view.getTabFolder();
			tabFolder.selectTab(savedView);
		}
		savedView = null;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isModal() {
		return false;
	}
}

/*
 * Runs report_qor_suggestions through the Tcl session, using settings copied from the dialog when
 * the task is built. execute makes the design current, optionally regenerates suggestions, then
 * runs a named report whose result sets the task status. onFinished tells the user when the
 * suggestions view is empty.
 */
package ui.reports.qor;

import javax.swing.JOptionPane;

import ui.TclSession;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.suggestions.SuggestionHandle;
import ui.views.suggestions.SuggestionsView;
import ui.frmwork.BackgroundTask;

/**
 * QoR Suggestion Task - runs report_qor_suggestions with the options chosen in the dialog
 */
class QorSuggestionsTask extends BackgroundTask 
{
	private SuggestionHandle suggestionsHandle;
	final QorSuggestionsDialog dialog;
	private boolean generateSuggestions;
	private int maxPaths;
	private boolean viewExisting;
	private String fileName = "";

	QorSuggestionsTask(QorSuggestionsDialog dialog) {
		this.dialog = dialog;
		this.generateSuggestions = dialog.generateCheck.isSelected();
		this.maxPaths = dialog.pathCountSpinner.getIntValue();
		this.viewExisting = dialog.viewExistingCheck.isSelected(); 

		// Get the file path
		if (dialog.fileOutputCheck != null && dialog.fileOutputCheck.isSelected()) {
			this.fileName = dialog.fileChooser.getFilePath();
		}
 	}
	
	@Override
	public String getTaskTitle() {
		return dialog.getTitle();
	}

	@Override
	public String getTaskCaption() {
        return CommandId.REPORT_QOR_SUGGESTIONS.getCaption() + "...";
    	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public void execute() 
	{
		TaskStatus status = TclSession.currentStatus();

        // Generate alone adds -max_paths to the report, and view alone adds -of_objects. With
        // both, tcl1 regenerates first and the report then covers the existing set; with neither,
        // the plain report runs. For example, generate with 100 paths and file out.txt gives
        // report_qor_suggestions -name qor_suggestions -max_paths 100 -file {out.txt}.
        String tcl1 = "report_qor_suggestions -quiet";
        if(generateSuggestions) {
			tcl1 += " -max_paths " + maxPaths;
		}
        String tcl2 = "report_qor_suggestions -name qor_suggestions";
        if ( generateSuggestions && !viewExisting ) {
			tcl2 += " -max_paths " + maxPaths; // when generating without view, add max paths.
		}
        if ( viewExisting ) {
			tcl2 += " -of_objects [get_qor_suggestions -quiet]"; // when view is turned on, reporting is just the existing one
		}
		if (StringUtils2.isValid(fileName) ) {
			// braces keep the path a single literal Tcl word
			tcl2 += " -file {" + fileName + "}";
		}
        
        TclSession session = TclSession.getInstance();

		SdcCommands.setCurrDesignFromFloorplan(dialog.view.getDesign());
		
		int ok = 0;
        
        if(generateSuggestions && viewExisting) {
        	// This command's result is not checked; only the report's result decides DONE or
        	// FAILED.
        	session.eval(tcl1);
		}
        ok = session.eval(tcl2);
		status.setState(ok == 0 ? TaskStatus.DONE : TaskStatus.FAILED);
	}
	
	@Override
	public void onFinished(int exitCode)
	{
		// After a run that did not fail, an empty suggestions view brings up an information
		// message.
		if((exitCode != TaskStatus.FAILED)) {
			SuggestionsView suggestionsView = dialog.view.getQorSuggestionsView();
			if(!suggestionsView.hasSuggestions()) {
				CustomOptionPane.showTextDialog(dialog.view.getMainFrame(), "No suggestions available.", "Suggestions", JOptionPane.INFORMATION_MESSAGE);
			}
			if(suggestionsHandle != null) {
				suggestionsView.selectSuggestion(suggestionsHandle.getId());
			}
		}

		suggestionsHandle = null;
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

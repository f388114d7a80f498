/*
 * Runs the design analysis command in the background for a DesignAnalysisDialog and, when it ends,
 * may select a results node in the analysis view. The constructor settles the results name before
 * the task runs. If the name in the dialog's results field already exists and the preference under
 * the dialog's settings key is true (the default), it tries "(1)", "(2)" and so on until a name is
 * free and writes that name back. execute() then runs the command and sets the task state from the
 * error count. finished() uses the node captured in the constructor.
 */
package ui.designanalysis;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.actions.TclCommands;
import ui.utils.StringUtils2;
import ui.views.analysis.DesignAnalysisView;
import ui.views.results.ResultNode;
import ui.frmwork.BackgroundTask;

/**
 * Background task for creating a design analysis report
 */
class ReportTask extends BackgroundTask
{
	private ResultNode selectedNode = null;
	final DesignAnalysisDialog owner;
	
	ReportTask(DesignAnalysisDialog owner)
	{
		super();
		this.owner = owner;
		
		// make a name unique
		boolean makeUnique = !Preferences.getInstance().getBooleanPreference(owner.getSettingsKey(), true);
	
		String newName = owner.resultsNameField.getText();
		if (isNameTaken(newName))
		{
			if (!makeUnique)
			{
				String baseName = newName;
				int ii = 1;
				// Each attempt is built from the unchanged base, so "run" with "run" and "run(1)"
				// taken becomes "run(2)", not "run(1)(1)".
				while (isNameTaken(newName))
				{
					newName = baseName + "(" + ii + ")"; //$NON-NLS-1$ //$NON-NLS-2$
					ii++;
				}
			}
			if (!owner.resultsNameField.getText().equals(newName))
				owner.resultsNameField.setText(newName);
			
			// Once the name has clashed, makeUnique ends up false on either branch, so no node is
			// captured below.
			if (makeUnique)
				makeUnique = false;
		}
		
		// Reached with makeUnique true only when the preference is false and the name was free.
		// The view may be absent, so selectedNode can stay null.
		if (makeUnique)
		{
			final DesignAnalysisView analysisView = owner.parentView.getDesignAnalysisView();
			selectedNode = (analysisView != null ? analysisView.getSelectedNode() : null);
		}
	}
	
	// wrapper method, simply calls the settings method
	private boolean isNameTaken(String name) { return owner.resultsSetting.nameExists(name); }
	
	@Override
	public String getTaskTitle()
	{
		return owner.getTitle();
	}
	
	@Override
	public String getTaskDescription()
	{
		return CommandId.REPORT_DESIGN_ANALYSIS.getCaption() + "..."; //$NON-NLS-1$
	}
	
	@Override
	public boolean isCancelable()
	{
		return false;
	}
	
	@Override
	public void execute()
	{
		TaskStatus progress = TclConsole.getCurrentProgress();
		
		// run command
		int oldTclErrorCount = 0;
		// If the results name is not valid, nothing runs and the count stays 0, so the task is
		// still reported DONE.
		if (StringUtils2.isValid(owner.resultsNameField.getText()))
		{
			oldTclErrorCount = TclCommands.execute(owner.nameField.getCommand());
		}
		
		progress.setState(oldTclErrorCount != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
	}
	
	@Override
	public void finished(int state)
	{
		// On FAILED nothing is selected. Otherwise the node captured in the constructor is
		// selected again by its key.
		if (state != TaskStatus.FAILED)
		{
			// select the new results node
			if (selectedNode != null)
				owner.parentView.getDesignAnalysisView().selectByKey(selectedNode.getKey());
		}
		
		// Cleared after every finish, so the task holds no view node afterwards.
		selectedNode = null;
	}
	
	@Override
	public boolean isIndeterminate()
	{
		return true;
	}
	
	@Override
	public boolean isBlocking()
	{
		return false;
	}
}

/*
 * Runs a syntax check over the project's sources, first saving editors with unsaved edits if the
 * user agrees. run collects the edited editors, asks confirmSaveEdited, and on OK starts an
 * InspectSourcesTask. That task calls back into saveFiles and runSyntaxCheck, which is why both
 * are package-visible. Declining the save prompt cancels the whole check, not only the save.
 */
package ui.views.commands;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import app.welmetix.ProjectSource;
import ui.frmwork.ActionKey;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.ExitPrompt;
import ui.views.codeview.CodeView;
import ui.views.crossprobe.MessagePanel;
import ui.views.commands.base.ViewAction;

/**
 * <p>
 * The action class that runs the 'check_syntax' Tcl command.
 * Before checking syntax it checks for any edited source files. If found, it prompts to save them before proceeding.
 *
 */
public class InspectSourcesAction extends ViewAction {
    /**
     * Used both as the Tcl command the task evaluates and as the command selected in the message
     * panel to show its output.
     */
    public static final String CHECK_SYNTAX_COMMAND = "check_syntax";
    
	public InspectSourcesAction(ProjectView view) {
		super(view);
	}
	
	@Override
	public boolean isEnabled() {
		return isDefaultEnabled() && ProjectSource.isAvailable();
	}
	
	@Override
	public boolean isVisible() {
		// Hidden in restricted mode, the system view, pin planning, netlist-only and labtools, and
		// also whenever isProjectOpen returns false.
		return !isRestrictedMode() && !AppEnvironment.isSystemView() && !project.isPinPlanningProject() && !isNetlistOnly()
		      && isProjectOpen() && !AppEnvironment.isLabtools();
	}
	
	@Override
	protected void run() {
		Collection<CodeView> editedSources = getEditedSources();
		if(confirmSaveEdited(editedSources))
		{
			InspectSourcesTask task = new InspectSourcesTask(this, editedSources);
			TaskRunner runner = new TaskRunner(getWorkspace().getMainFrame(), task, true, false);
			runner.startTask();
		}
	}
	
	@Override
	public void onStageChanged(ActionKey action, DesignStage stage) {
	   // Stage changes refresh the action's state only while isActive returns true.
	   if (isActive()) {
	      refreshState();
	   }
	}
	
	protected boolean confirmSaveEdited(Collection<CodeView> editedSources)
	{
		// With nothing edited, no dialog appears and the result stays true, so the check starts at
		// once.
		boolean confirmed = true;
		if(!editedSources.isEmpty())
		{
			String dlgTitle = "Save Edited Sources";
			String dlgMessage = "These source files have been edited but not saved:\n";
			dlgMessage += describeEditedFiles(editedSources);
			dlgMessage += "\nOK to save these files?";
         String shortMsg = "Some source files have been edited but not saved. OK to save these files?";
         PromptDialog dlg = new PromptDialog(owner.getMainFrame(), 3, dlgMessage, "CONFIRM_SAVE_EDITED_SOURCES", dlgTitle, false,
               MainMenuMgr.InspectSources_SOME_SOURCE_FILES_HAVE_BEEN_EDITED_BUT);
			dlg.showDialog();
			// Only OK returns true; any other way of closing the prompt makes run start no task.
			confirmed = dlg.isOK();
		}
		return confirmed;
	}
	
	private Collection<CodeView> getEditedSources() {
	    return projectView.getEditorManager().getEditedSources();
	}	
	
	private String describeEditedFiles(Collection<CodeView> editedFiles)
	{
		// Null or empty input gives an empty string without calling ExitPrompt.
		if(editedFiles == null || editedFiles.size() == 0)
			return "";

		return ExitPrompt.formatFileList("",
				editedFiles);
	}
	
	/**
	 * Files are saved one at a time. A failed save shows an error naming the file and the loop
	 * moves on, so the syntax check still runs against what is on disk.
	 */
	final void saveFiles(Collection<CodeView> files)
	{
		Iterator<CodeView> it = files.iterator();
		CodeView code;
		while(it.hasNext())
		{
			code = it.next();
			try {
				code.save();
			} 
			catch (IOException e) {
			    CustomOptionPane.showTextDialog(owner.getMainFrame(),
			    		"Unable to save file " + FileUtils2.getDisplayPath(code.getFile()), "Save File",
			    		JOptionPane.ERROR_MESSAGE);
			}			
		}
	}
	
	/**
	 * Does nothing when the workspace has no message panel. The filter is set at once, with show
	 * as its third flag. Selecting the check_syntax output and showing the panel are queued on the
	 * event thread with invokeLater.
	 */
	final void runSyntaxCheck(boolean show) {
	    MessagePanel messagePanel = getWorkspace().getMessagePanel();
		if (messagePanel != null) {
		   messagePanel.setFilter(true, true, show, false, false, false);
			SwingUtilities.invokeLater(() -> {
            messagePanel.selectCommand(InspectSourcesAction.CHECK_SYNTAX_COMMAND);
            getWorkspace().showMessagePanel();
         });
		}
	}

   @Override
   public String getId() {
      return "InspectSources";
   }
}

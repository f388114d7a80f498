/*
 * Lets the user pick a .bit output path for the current run and passes it, with the project and
 * run, to RunPropertyUpdater.apply. run calls exportBitstream with the project's current run.
 * exportBitstream opens a file chooser and adds a missing extension. It then stops if the chosen
 * file exists and is not writable, and shows a success notice only when apply returns true.
 */
package ui.views.commands.export;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions.RunPropertyUpdater;
import ui.data.experiment.Run;
import ui.filechooser.FileDialogs;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;
import ui.views.workspace.DesignStage;

public class ExportBitFileCmdHandler extends ProjectCmdHandler{
	
	public ExportBitFileCmdHandler(ProjectView projectView){
		super(projectView);
	}
	
	@Override
	public boolean canExecute() {
		// The command can execute only when the project has a current run and that run reports
		// ready. isEnabled returns true regardless, so the ready state is checked at execution,
		// not when the entry is drawn.
		return project.hasCurrentRun() && project.getCurrentRun().isReady();
	}

	@Override
	public boolean isEnabled(){
		return true;
	}
	
	@Override
	public boolean isAllowedIn(DesignStage mode) {
		return !mode.equals(DesignStage.PROJECT_MANAGER);
	}
	
	@Override
	protected void run() {
		exportBitstream(project, project.getCurrentRun());
	}
	
	public void exportBitstream(Project2 project, Run run) {
	
		//launch the file chooser
		String[] ext = new String[] {"bit"};
		String output = FileDialogs.chooseFile(projectView.getWindow(),
				"Export Bitstream File", ext, "Bitstream Files", true);
	
		//bad user input or cancelled
		if (!StringUtils2.isValid(output))
			return;
	
		//check extension and add it if necessary
		if (!FileUtils2.hasExtension(output)) {
			// The writability check sits inside this branch, so it runs only when the extension
			// had to be added. For example, 'top' becomes 'top.bit', and that file is then
			// checked.
			output += ".bit";
			File file = new File(output);
			if (file.exists() && !FileUtils2.isWritableFile(file)) {
				String msg = "The file '" + FileUtils2.getPathString(file, false) + "' is not writable. "
				+ "Please choose another file.";
				CustomOptionPane.showNotificationDialog(host.getWindow(), msg, "File not Writable", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		
		//apply the updates
		if (RunPropertyUpdater.apply(project, run, output)) {
			 
			// The success notice is queued on the event dispatch thread rather than shown inline,
			// and appears only when apply reports success.
			SwingUtilities.invokeLater(() ->
			 {
			        CustomOptionPane.showNotificationDialog(host.getWindow(), "Bitstream Export Successful"
				, "Bitstream Export Successful", JOptionPane.INFORMATION_MESSAGE);
			});
		}
		
	}
	
	@Override
	public String getCommandId(){
		return "ExportBitFile";
	}

	
}

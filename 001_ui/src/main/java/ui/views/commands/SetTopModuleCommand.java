/*
 * Command and static helpers for the top module. run opens a TopModuleDialog, passing true when
 * any selected constraint set, or the file set of any selected file, is a simulation set. The
 * static checks run before simulation or synthesis. Each returns true when work can go on, and
 * otherwise may offer the dialog and returns false, so the caller stops this time even if the user
 * then sets a module.
 */
package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.data.design.DesignFileType;
import ui.frmwork.resources.Resource;
import ui.design.dialogs.TopModuleDialog;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

public class SetTopModuleCommand extends ViewSourceCommand {

	/**
	 * Creates a command for the specified project view.
	 * 
	 * @param view
	 *            View.
	 */
	public SetTopModuleCommand(ProjectView view) {
		super( view );
	}

	@Override
	public String getCommandName() {
		return "SetTopModule";//$NON-NLS-1$
	}

	@Override
	public boolean isEnabledCheck() {
		return hasSelection() && project.isEditable();
	}

	@Override
	public boolean isVisibleCheck() {
		return ( project.isRtlProject() && !( project.isToolChainProject()) )
				|| project.isNetlistProject();
	}

	/**
	 * True when the selection involves a simulation set, either a selected set or the set of a
	 * selected file; run uses the result to choose the dialog's mode.
	 */
	private boolean hasTopModule() {
		for( ConstraintSet constrSet : getSelection().getAllSelected( ConstraintSet.class ) ) {
			if( constrSet.isSimulationSet() ) {
				return true;
			}
		}
		for( BlockDesign file : getSelection().getAllSelected( BlockDesign.class ) ) {
			if( file.getFileSet() != null && file.getFileSet().isSimulationSet() ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void run() {
		if( view.isReady() ) {
			TopModuleDialog dialog = null;
			if( hasTopModule() ) {
				dialog = new TopModuleDialog( view.getWindow(), view.getProject(), true );
			} else {
				dialog = new TopModuleDialog( view.getWindow(), view.getProject(), false );
			}
			if( dialog != null ) {
				dialog.showDialog();
			}
		}
	}

	
	/**
	 * Returns true at once if the simulation set has a valid top module name. Otherwise it asks
	 * the user and, on OK, opens the dialog in its true mode, but it returns false either way.
	 */
	public static boolean ensureSimulationTopModule(ProjectView projectView ){
		if(StringUtils2.isValid( projectView.getProject().getSimulationSet().getTopModuleName() )){
			return true;
		}
		String message = "There is no top module specified for simulation '"
		+ projectView.getProject().getSimulationSet().getName() 
		+"'.\nWould you like to specify one now ?";
		int res = CustomOptionPane.showTypedDialog( projectView.getWindow(), message, "Run Simulation", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
		if( res == JOptionPane.OK_OPTION){
			new TopModuleDialog( projectView.getWindow(), projectView.getProject(), true ).showDialog();
		} 
		return false;
	}
	
	
	/**
	 * Uses the view's window and project, with no passStr and no resource.
	 */
	public static boolean checkTopModuleForView( ProjectView projectView  ){
		return checkTopModule(projectView.getProjectWindow(), projectView.getProject());
	}

	/**
	 * Whether the design sources have a top module; when they have none the user is asked to set
	 * one, and false is given.
	 */
	public static boolean ensureTopModule(ProjectView projectView) {
		return checkTopModuleForView(projectView);
	}
	
	public static boolean checkTopModule(ProjectWindow window, Project2 project) {
		return checkTopModuleWithOptions( window, project, null, (Resource) null );
	}
	
	public static boolean checkTopModuleWithOptions(ProjectWindow window, Project2 project, String passStr, Resource res) {
		// An empty project needs no top module.
		if( project.isEmpty() ) {
			return true;
		}
		// While a scripted design runs and AppEnvironment reports Tcl as busy, the check is
		// skipped and passes.
		if( project.getDesign().isScripted() && AppEnvironment.isTclBusy()) {
			return true;
		}
		Design instFile = project.getDesign();
		ConstraintSet constr = instFile.getSourceSet();
		ArrayList<BlockDesign> srcFiles = constr.getFiles();		
		// A source set with no files passes without a prompt.
		if( srcFiles.isEmpty() ){
			// No source files inside project
			 return true;
		}		
		// A netlist project with no top file, more than one source and a netlist or netlist
		// archive file gets an error and no dialog; for example, two netlist files and no top file
		// give false.
		if( project.isNetlistProject() 
				&& instFile.getTopFile() ==null
				&& srcFiles.size() > 1 
				&& ( constr.containsType( DesignFileType.netlistType() ) || constr.containsType( DesignFileType.netlistArchiveType() ) ) ) {
			CustomOptionPane.showTextDialog( window, "Top file was not found. Please add a top file.", "Top File Not Found", JOptionPane.ERROR_MESSAGE );
			return false;
		}		
		else if( StringUtils2.isValid( constr.getTopModuleName() ) && passStr == null ) {
			return true;
		}

		String message = "There is no top module specified for synthesis.\nWould you like to specify one now ?";
		int res1 = CustomOptionPane.showTypedDialog( window, message, "Run Synthesis", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );

		if( res1 == JOptionPane.OK_OPTION) {
			new TopModuleDialog( window, project, passStr ).showDialog();
		} 
		// Returns false even after the dialog, so the caller does not go on this time.
		return false;
	
	}
}

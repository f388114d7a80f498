/*
 * Command that opens the instantiation template of each design that the ViewCommand base hands to
 * handleDesigns, using DesignActions.viewInstTemplate. It is shown when at least one selected
 * object is a BlockDesign that has a template, whose file type is not excluded from templates, and
 * that is available and enabled. It is enabled for any selection.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.views.ProjectView;

public class ViewInstantiationTemplateCommand extends ViewCommand {

	public ViewInstantiationTemplateCommand(ProjectView view) {
		super(view);
	}

	@Override
	public String getCommandName() {
		return "ViewInstTempl";
	}

	@Override
	protected String getProgressMessage() {
		return "Viewing Instantiation Template...";
	}

	@Override
	protected String getTitle() {
		return CommandId.VIEW_INST_TEMPL.getName( true );
	}

	@Override
	public boolean isVisibleCheck() {
		boolean visible = false;
		for( DataObject fileObj : view.getSelectedData().getAll() ) {
			if( fileObj != null && (fileObj instanceof BlockDesign) ) {
				BlockDesign sourceFile = (BlockDesign)fileObj;
				if( sourceFile.hasInstantiationTemplate() && !(sourceFile.getFileType().isTemplateExcluded()) 
					&& sourceFile.isAvailable() && sourceFile.isEnabled() ){
					visible = true;
					break;
				}
			}
		}
		return visible;
	}

	@Override
	public boolean isEnabledCheck() {
		return hasSelection();
	}

	@Override
	protected void handleDesigns(Project2 projectRef, ArrayList<BlockDesign> designs) {
		for( BlockDesign design : designs ){
			// Uses the command's project field rather than the projectRef argument.
			DesignActions.viewInstTemplate(project, design);
		}		
	}

}

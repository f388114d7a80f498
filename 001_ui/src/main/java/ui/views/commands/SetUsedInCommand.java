/*
 * Command that lets the user set the used-in flags of the selected source files for synthesis,
 * implementation and simulation. Selected SRC_FILE objects are filtered through isUsedInEditable,
 * the remaining ones are marked in progress, and a SetUsedInDialog is shown for them. The dialog,
 * not this command, starts the task that applies the change.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.gui.dialogs.sources.SourceChecks;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

public class SetUsedInCommand extends ViewSourceCommand {

	public SetUsedInCommand(ProjectView view) {
		super( view );
	}

	@Override
	public boolean isVisibleCheck() {
		return !isReadOnly();
	}

	@Override
	protected boolean isEnabledCheck() {
		for( DataObject object : view.getSelectedData().getOfType( DataType.SRC_FILE ) ) {
			BlockDesign sourceFile = (BlockDesign)object;
			if( isUsedInEditable( sourceFile ) ) {
				return true;
			}
		}
		return false;
	}

	private boolean isUsedInEditable(BlockDesign sourceFile) {
		// A file is editable here when it has a file set, is available, and SourceChecks reports
		// it neither protected nor managed.
		boolean editableFile = sourceFile.getFileSet() != null 
				&& sourceFile.isAvailable() 
				&& !SourceChecks.isProtected( project, sourceFile ) && !SourceChecks.isManaged( sourceFile );
		if( !editableFile ) {
			return false;
		}
		DesignFileType fileType = sourceFile.getFileType();
		// The file must also support at least one of the three phases; otherwise there is nothing
		// to set.
		return fileType.supportsSynthesis() || fileType.supportsImplementation() || fileType.supportsSimulation();
	}

	@Override
	protected void run() {
		if( view.isReady() ) {
			List objList = view.getSelectedData().getOfType( DataType.SRC_FILE );
			List<BlockDesign> files = new ArrayList<BlockDesign>();
			for( DataObject object : (List<DataObject>)objList ) {
				BlockDesign sourceFile = (BlockDesign)object;
				if( isUsedInEditable( sourceFile ) ) {
					files.add( sourceFile );
				}
			}

			// mark all as in progress
			view.getSelectedData().markInProgress( files.iterator(), this );

			// The dialog receives only the filtered files.
			SetUsedInDialog dialog = new SetUsedInDialog( this, getProjectView(), files );
			dialog.showDialog();
		}
	}

	@Override
	public String getCommandName() {
		return "SetSourceEnabled"; //$NON-NLS-1$
	}

}

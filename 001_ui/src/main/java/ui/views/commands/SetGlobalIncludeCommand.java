/*
 * Command that sets or clears the global include flag on the selected source files, the direction
 * fixed by the enable flag given at construction. The enable check looks for at least one selected
 * file whose flag would change. run passes every selected SRC_FILE object, not only those, to a
 * SetGlobalIncludeTask started through a TaskRunner on the view frame.
 */
package ui.views.commands;

import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignFileType;
import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

public class SetGlobalIncludeCommand extends ViewSourceCommand {

	boolean enable;

	public SetGlobalIncludeCommand(ProjectView view, boolean enableFlag) {
		super( view );
		this.enable = enableFlag;
	}

	@Override
	protected boolean isEnabledCheck() {
		for( DataObject object : view.getSelectedData().getOfType( DataType.SRC_FILE ) ) {
			BlockDesign sourceFile = (BlockDesign)object;
			ConstraintSet constr = sourceFile.getFileSet();
			DesignFileType fileType = sourceFile.getFileType();
			// A file counts only if it belongs to a source set, is available, and is Verilog or a
			// header.
			if( constr != null && constr.getSetType().isSourceSet() && sourceFile.isAvailable() && ( fileType.isVerilog() || fileType.isHeader() ) ) {
				// Files already in the wanted state are skipped; with enable true, a file that is
				// already a global include does not enable the command.
				if( this.enable != sourceFile.isGlobalInclude() ) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isVisibleCheck() {
		return findSourceState();
	}

	@Override
	protected void run() {
		if( view.isReady() ) {
			List objList = view.getSelectedData().getOfType( DataType.SRC_FILE );
			// Copies the selection into an array-backed typed list, casting each SRC_FILE object
			// to BlockDesign.
			List<BlockDesign> files = Arrays.asList( (BlockDesign[])objList.toArray( new BlockDesign[objList.size()] ) );
			SetGlobalIncludeTask taskHandler = new SetGlobalIncludeTask( this, files );
			new TaskRunner(view.getFrame(), taskHandler).start();					
		}
	}

	@Override
	public String getCommandName() {
		return "SetGlobalInclude"; //$NON-NLS-1$
	}

}

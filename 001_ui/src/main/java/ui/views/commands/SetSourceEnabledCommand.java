/*
 * Command that enables or disables the selected source files, the direction set by the enable
 * flag. Both the enable check and run filter selected SRC_FILE objects through needsToggle. When
 * disabling a block design file that is open in a SessionContext view, run first asks to save that
 * view, passing a PendingSourceCollector. If the view's design is not then in the collected list,
 * the whole command stops. Files that pass are marked in progress and, if any remain, go with the
 * collected designs to a SetSourceEnabledTask, which closes those designs before changing the
 * files.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.design.BlockDesign;
import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;
import ui.views.workspace.ExitPrompt;
import ui.views.schematic.SessionContext;

public class SetSourceEnabledCommand extends ViewSourceCommand {
	boolean enable;
	
	public SetSourceEnabledCommand(ProjectView view, boolean enableFlag) {
		super( view );
		this.enable = enableFlag;
	}

	@Override
	public boolean isVisibleCheck() {
		// Enabling is always shown; disabling is shown only when the command is not read-only.
		return enable || !isReadOnly();
	}

	@Override
	protected boolean isEnabledCheck() {
		for( DataObject object : view.getSelectedData().getOfTypes( sourceFileTypes() ) ) {
			BlockDesign sourceFile = asSourceFile( object );
			if( sourceFile != null && needsToggle( sourceFile ) ) {
				return true;
			}
		}
		return false;
	}

	private BlockDesign asSourceFile(DataObject object) {
		if( object instanceof BlockDesign ) {
			return (BlockDesign)object;
		}
		return null;
	}

	private BlockKind[] sourceFileTypes() {
		return new BlockKind[] { DataType.SRC_FILE };
	}

	/**
	 * A file needs a change only when its state differs from enable, it has a file set, it is
	 * available and its usage allows toggling.
	 */
	private boolean needsToggle(BlockDesign sourceFile) {
		return enable != sourceFile.isEnabled() 
			&& sourceFile.getFileSet() != null
			&& sourceFile.isAvailable()
			&& sourceFile.getUsage().canToggle();
	}

	@Override
	protected void run() {
		if( view.isReady() ) {
			Collection c = view.getSelectedData().getOfTypes( sourceFileTypes() );
			List<BlockDesign> files = new ArrayList<BlockDesign>();
			ArrayList<Design> nodes = new ArrayList<Design>();
			for( DataObject object : (Collection<DataObject>)c ) {
				BlockDesign sourceFile = asSourceFile( object );
				if( sourceFile != null ) {
					if( !enable && sourceFile.getFileType().isBlockDesign() ){
						for( ProjectView p : getDialogOwner().getViews() ) {
							// An open block design is matched to the file by comparing its file
							// name with the source file's name.
							if( p instanceof SessionContext && p.getContext().getBlockDesign().getFileName().equals( sourceFile.getName()) ) {
								new ExitPrompt( getDialogOwner() ).confirmSave(p.getContext(),"before disabling file",new PendingSourceCollector(this,nodes,p),true);
								// Returning here drops every file gathered so far, so nothing is
								// marked in progress and no task starts.
								if(!nodes.contains( p.getContext().getBlockDesign())){
									return;
								}
							}
						}
					}
					if( needsToggle( sourceFile ) ) {
						files.add( sourceFile );
					}
				}
			}
			

			// mark all as in progress
			view.getSelectedData().markInProgress( files.iterator(), this );
			
			// With no file to change, no task starts, although markInProgress has already been
			// given the empty iterator.
			if(files.size()> 0)
			{
				SetSourceEnabledTask taskHandler = new SetSourceEnabledTask( this, files , nodes);
				new TaskRunner(view.getFrame(), taskHandler).start();					
			}
		}
	}
	
	/**
	 * Returns the first project block design that contains the given file, or null when none does.
	 */
	public Design findNodeFor( BlockDesign file ) {
		for(Design node:project.getBlockDesigns()){
			if(node.containsFile( file )){
				return node;
			}
		}
		return null;
	}

	@Override
	public String getCommandName() {
		return "SetSourceEnabled"; //$NON-NLS-1$
	}

}

/*
 * Command that makes the selected constraint file the target file of its constraint set.
 * findSelectedPair takes the first selected BlockDesign and pairs it with its file set, but only
 * when that set is a constraint set and the file is a constraint or timing constraint file.
 * findTargetPair then drops the pair if the file is already the target. The command is therefore
 * enabled only when run would change the target.
 */
package ui.views.commands;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.utils.collections.tuples.Pair;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

public class SetTargetConstrFileCommand extends ViewSourceCommand {

	public SetTargetConstrFileCommand(ProjectView view) {
		super( view );
	}

	@Override
	public String getCommandName() {
		return "SetTargetConstrFile"; //$NON-NLS-1$
	}

	@Override
	public boolean isEnabledCheck() {
		return findTargetPair() != null;
	}

	@Override
	public boolean isVisibleCheck() {
		return findConstraintState();
	}

	@Override
	public void run() {
		Pair<BlockDesign, ConstraintSet> pair = findTargetPair();
		if( pair != null ) {
			BlockDesign sourceFile = pair.getFirst();
			ConstraintSet constrSet = pair.getSecond();
			DesignActions.setTargetConstrFile( getProject(), constrSet, sourceFile );
		}
	}

	private Pair<BlockDesign, ConstraintSet> findTargetPair() {
		Pair<BlockDesign, ConstraintSet> sourcePair = findSelectedPair();
		if( sourcePair != null ) {
			// If the set's target file equals the selected file, null is returned, so the command
			// is disabled and run does nothing.
			return !sourcePair.getFirst().equals( sourcePair.getSecond().getTargetFile() ) ? sourcePair : null;
		}
		return null;
	}

	private Pair<BlockDesign, ConstraintSet> findSelectedPair() {
		BlockDesign sourceFile = getSelection().getFirstSelected( BlockDesign.class );
		ConstraintSet constrSetFile = sourceFile != null ? sourceFile.getFileSet() : null;
		return constrSetFile != null && constrSetFile.getSetType().isConstraintSet() 
				&& ( sourceFile.getFileType().isConstraint() || sourceFile.getFileType().isTimingConstraint() ) 
					? new Pair<BlockDesign, ConstraintSet>( sourceFile, constrSetFile ) 
						: null;
	}

}

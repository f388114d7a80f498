/*
 * Dialog that shows one check box for each phase that the first source file supports, each box
 * preset from that file's usage. On commit it builds one UsedInChange per shown box, each covering
 * every source in the list, and hands them to a SetUsedInTask started on the owner's view frame.
 * The constructor writes the view's project into the owner's project field before init builds the
 * content.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.frmwork.resources.Resource;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.strings.ResourceStrings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

class SetUsedInDialog extends BaseDialog {

	private static final String TITLE = "Set Used In";

	private ResourceCheckBox synthesisBox;
	private ResourceCheckBox implementationBox;
	private ResourceCheckBox simulationBox;
	private List<BlockDesign> sources;

	final SetUsedInCommand owner;
	
	public SetUsedInDialog(SetUsedInCommand command, ProjectView view, List sourceList) {
		super( view.getFrame(), TITLE);
		owner = command;
		owner.project = view.getProject();
		this.sources = sourceList;
		init();
	}

	@Override
	protected String getDescription() {
		return "Set the USED_IN_* properties for selected sources.";
	}

	@Override
	protected Resource getHelpKey() {
		return ResourceStrings.SetUsedInProp_SET_USED_IN_PROPERTIES_FOR_SELECTED;
	}

	@Override
	protected Component buildContent() {
		FormBuilder builder = createForm( "Used In" );
		int x = 0;
		// Only the first source decides which boxes appear and how they start. If it supports
		// synthesis and simulation but not implementation, two boxes appear at positions 0 and 1,
		// and any different usage in other files is not shown.
		BlockDesign sourceFile = sources.get( 0 );
		DesignFileType fileType = sourceFile.getFileType();
		if( fileType.supportsSynthesis() ) {
			synthesisBox = builder.addCheckBox( 0, x++, "Synthesis", isSynthesisUsed( sourceFile ), ResourceStrings.SetUsedInProp_SYNTHESIS, true, true );	
		}
		if( fileType.supportsImplementation() ) {
			implementationBox = builder.addCheckBox( 0, x++, "Implementation", isImplementationUsed( sourceFile ), ResourceStrings.SetUsedInProp_IMPLEMENTATION, true, true );
		}
		if( fileType.supportsSimulation() ) {
			// x is not advanced here because this is the last box.
			simulationBox = builder.addCheckBox( 0, x, "Simulation", isSimulationUsed( sourceFile ), ResourceStrings.SetUsedInProp_SIMULATION, true, true );
		}
		return builder;
	}

	private boolean isSynthesisUsed(BlockDesign sourceFile) {
		return sourceFile.getUsage().isUsedInSynthesis();
	}

	private boolean isImplementationUsed(BlockDesign sourceFile) {
		return sourceFile.getUsage().isUsedInImplementation();
	}

	private boolean isSimulationUsed(BlockDesign sourceFile) {
		return sourceFile.getUsage().isUsedInSimulation();
	}

	@Override
	public void commit() {
		List<UsedInChange> changes = new ArrayList<UsedInChange>();
		// A null box means that phase was not shown, so no change is made for it; a shown but
		// unticked box still adds a change carrying false.
		if( synthesisBox != null ) {
			changes.add( new UsedInChange( sources, UsedInPhase.SYNTHESIS, synthesisBox.isSelected() ) );
		}
		if( implementationBox != null ) {
			changes.add( new UsedInChange( sources, UsedInPhase.IMPLEMENTATION, implementationBox.isSelected() ) );
		}
		if( simulationBox != null ) {
			changes.add( new UsedInChange( sources, UsedInPhase.SIMULATION, simulationBox.isSelected() ) );
		}

		// With no box shown, nothing happens and super.commit is not called.
		if( changes.size() > 0 ) {
			super.commit();
			SetUsedInTask taskHandler = new SetUsedInTask( owner, changes );
			new TaskRunner(owner.view.getFrame(), taskHandler).start();						
		}
	}

}

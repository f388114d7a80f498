package ui.panel.planner.advancedio;

import ui.bytePlanner.BytePlannerDialog;
import ui.views.FloorplanView;

/**
 * The planner of the I/O of a design whose package has advanced I/O: the memory bank and byte
 * planner of the design, under the title of the advanced I/O planner. The floorplan view gives
 * the design and the window the dialog belongs to.
 */
public class AdvancedIoPlannerDialog extends BytePlannerDialog {

	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Advanced I/O Planner";

	private final FloorplanView floorplan;

	public AdvancedIoPlannerDialog(FloorplanView floorplan) {
		// The floorplan must not be null. Its frame and design are read before the field is set,
		// because the super constructor has to run first.
		super(floorplan.getFrame(), floorplan.getDesign());
		this.floorplan = floorplan;
		// This is set after the byte planner's constructor has run, so it is the title the dialog
		// opens with.
		setTitle(TITLE);
	}

	public FloorplanView getFloorplan() {
		return floorplan;
	}

	@Override
	protected String getDescription() {
		return "Use the table below to assign the byte lanes and pins of the advanced I/O interfaces.";
	}
}

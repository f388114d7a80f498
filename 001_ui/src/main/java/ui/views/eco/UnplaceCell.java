package ui.views.eco;

import ui.frmwork.CommandId;
import ui.strings.ElfStrings;
import ui.utils.setup.popup.BubblePopup;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.delete.SelectionAwareAction;
import ui.views.scratchpad.NavigatorView;

/**
 * Handler for the command to unplace a placed cell
 * 
 * 
 */
public class UnplaceCell extends SelectionAwareAction {
  /**
   * Constructor that takes the associated view
   * 
   * @param view  The Floorplan view
   */
	public UnplaceCell(FloorplanView view) {
		super(view);
	}
	
    @Override
	public boolean isEnabled() {
		// Always enabled, so an empty selection reaches run and gets a hint popup instead of a
		// greyed-out command.
		return true;
	}

	@Override
	public void run() {
        super.run();
        // Read after super.run(). With no selection, the hint is anchored to the navigator's
        // unplace command, or to nothing if that view is not open.
        if (!hasSelection) {
            NavigatorView navigator = (NavigatorView) view.getView(ViewType.ECO_NAVIGATOR);
            BubblePopup.show((navigator != null) ? navigator.getCommandComponent(CommandId.ECO_UNPLACE_CELL) : null, "Select a cell to unplace",
                ElfStrings.ECOUnplaceCell_SELECT_CELL_TO_UNPLACE);
        }
	}
}

package ui.views.commands;

import ui.views.FloorplanView;

/**
 * Action for setting the prohibit/locked attribute for different site/pin/logic cell
 * objects.
 */
public class SetProhibitAction extends ProhibitAction {

	public SetProhibitAction(FloorplanView floorplanView) {
		// Sets the flag. Allowed even before the floorplan is planned.
		super(floorplanView, true);
	}

	@Override
	public String getHandlerName() {
		return "SetProhibit";
	}
}

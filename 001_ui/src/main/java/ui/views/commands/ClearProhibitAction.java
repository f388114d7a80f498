package ui.views.commands;

import ui.views.FloorplanView;

/**
 * Action for clearing the prohibit/locked attribute for different site/pin/logic cell
 * objects.
 */
public class ClearProhibitAction extends ProhibitAction {

    public ClearProhibitAction(FloorplanView floorplanView) {
	// Clears the flag. Enabled only on a planned floorplan.
	super(floorplanView, false);
    }

    @Override
    public String getHandlerName() {
        return "ClearProhibit";
    }
}

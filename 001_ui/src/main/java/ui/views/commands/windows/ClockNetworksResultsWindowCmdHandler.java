/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects CLOCK_NETWORKS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the clock networks window.
 */
public class ClockNetworksResultsWindowCmdHandler extends ScratchPadBase {

  public ClockNetworksResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.CLOCK_NETWORKS);
  }
}

/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects CLOCK_REGIONS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the clock regions window.
 */
public class ClockRegionsWindowCmdHandler extends ScratchPadBase {

  public ClockRegionsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.CLOCK_REGIONS);
  }
}

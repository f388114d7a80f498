/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects POWER_ESTIMATION when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the power window.
 */
public class PowerResultsWindowCmdHandler extends ScratchPadBase {

  public PowerResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.POWER_ESTIMATION);
  }
}

/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects POWER_OPT_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the power optimization window.
 */
public class PowerOptimizationResultsWindowCmdHandler extends ScratchPadBase {

  public PowerOptimizationResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.POWER_OPT_RESULTS);
  }
}

/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects CLOCK_UTILIZATION_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the clock utilization window.
 */
public class ClockUtilizationResultsWindowCmdHandler extends ScratchPadBase {

  public ClockUtilizationResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.CLOCK_UTILIZATION_RESULTS);
  }
}

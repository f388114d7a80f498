/*
 * Ties the timing results view type to ScratchPadBase; overriding nothing, it inherits all its
 * behaviour too.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the timing window.
 */
public class TimingResultsWindowCmdHandler extends ScratchPadBase {

  public TimingResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.TIMING_RESULTS);
  }
}

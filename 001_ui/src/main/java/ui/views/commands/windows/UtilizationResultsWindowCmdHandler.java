/*
 * Ties the utilization results view type to ScratchPadBase; overriding nothing, it inherits all
 * its behaviour from that base.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the utilization window.
 */
public class UtilizationResultsWindowCmdHandler extends ScratchPadBase {

  public UtilizationResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.UTILIZATION_RESULTS);
  }
}

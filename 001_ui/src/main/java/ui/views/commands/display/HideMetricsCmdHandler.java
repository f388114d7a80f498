package ui.views.commands.display;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Hides the metric maps drawn over the device. The device view that is active carries the command out.
 */
public class HideMetricsCmdHandler extends ForwardedViewAction {

  public HideMetricsCmdHandler(FloorplanView view) {
    // Only the command id is given here; the active device view handles it.
    super(view, CommandId.HIDE_METRICS);
  }
}

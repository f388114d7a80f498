/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects METRIC_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the metric results window.
 */
public class MetricResultsWindowCmdHandler extends ScratchPadBase {

  public MetricResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.METRIC_RESULTS);
  }
}

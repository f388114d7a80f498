/*
 * Built only for a FloorplanView; ScratchPadBase selects the METRICS window kind when that view is
 * current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the metrics window.
 */
public class MetricsWindowCmdHandler extends ScratchPadBase {

  public MetricsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.METRICS);
  }
}

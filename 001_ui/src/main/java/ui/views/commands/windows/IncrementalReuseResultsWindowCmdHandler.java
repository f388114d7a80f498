/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects INCREMENTAL_REUSE_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the incremental reuse window.
 */
public class IncrementalReuseResultsWindowCmdHandler extends ScratchPadBase {

  public IncrementalReuseResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.INCREMENTAL_REUSE_RESULTS);
  }
}

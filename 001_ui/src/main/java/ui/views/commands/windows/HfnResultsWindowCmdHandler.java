/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects HFN_GEN_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the high fanout nets window.
 */
public class HfnResultsWindowCmdHandler extends ScratchPadBase {

  public HfnResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.HFN_GEN_RESULTS);
  }
}

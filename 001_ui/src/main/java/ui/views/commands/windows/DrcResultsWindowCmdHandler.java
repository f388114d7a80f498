/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects DRC_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the DRC window.
 */
public class DrcResultsWindowCmdHandler extends ScratchPadBase {

  public DrcResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.DRC_RESULTS);
  }
}

/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects IO_GEN_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the I/O planning results window.
 */
public class IoResultsWindowCmdHandler extends ScratchPadBase {

  public IoResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.IO_GEN_RESULTS);
  }
}

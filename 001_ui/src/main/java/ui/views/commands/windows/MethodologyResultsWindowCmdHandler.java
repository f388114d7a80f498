/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects METHODLOGY_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the methodology window.
 */
public class MethodologyResultsWindowCmdHandler extends ScratchPadBase {

  public MethodologyResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.METHODLOGY_RESULTS);
  }
}

/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects DESIGN_ANALYSIS_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the design analysis window.
 */
public class DesignAnalysisResultsWindowCmdHandler extends ScratchPadBase {

  public DesignAnalysisResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.DESIGN_ANALYSIS_RESULTS);
  }
}

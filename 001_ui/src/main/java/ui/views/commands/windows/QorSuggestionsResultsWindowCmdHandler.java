/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects QOR_SUGGESTIONS_RESULTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the QoR suggestions window.
 */
public class QorSuggestionsResultsWindowCmdHandler extends ScratchPadBase {

  public QorSuggestionsResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.QOR_SUGGESTIONS_RESULTS);
  }
}

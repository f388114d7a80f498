/*
 * Ties the SSN results view type to ScratchPadBase; overriding nothing, it inherits all its
 * behaviour.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the noise window.
 */
public class SsnResultsWindowCmdHandler extends ScratchPadBase {

  public SsnResultsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.SSN_RESULTS);
  }
}

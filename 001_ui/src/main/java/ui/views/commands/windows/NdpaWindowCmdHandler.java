/*
 * Built only for a FloorplanView; ScratchPadBase selects the NDPA window kind when that view is
 * current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the NDPA window.
 */
public class NdpaWindowCmdHandler extends ScratchPadBase {

  public NdpaWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.NDPA);
  }
}

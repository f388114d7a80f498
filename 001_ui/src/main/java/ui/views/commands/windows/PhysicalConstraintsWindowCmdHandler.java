/*
 * Built only for a FloorplanView; ScratchPadBase selects the PHYSICAL_HIERARCHY window kind, and
 * its id comes from that kind's name.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the physical constraints window.
 */
public class PhysicalConstraintsWindowCmdHandler extends ScratchPadBase {

  public PhysicalConstraintsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.PHYSICAL_HIERARCHY);
  }
}

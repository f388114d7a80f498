/*
 * A ScratchPadBase command bound to the NOC view type; the base class supplies all behavior.
 */
package ui.views.commands.noc;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the NoC window.
 */
public class NocWindowCmdHandler extends ScratchPadBase {

  public NocWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.NOC);
  }
}

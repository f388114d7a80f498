package ui.views.commands.display;

import ui.frmwork.AppCommand;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Hides the world view, the overview of the whole device beside the zoomed view. The device view that is active carries the command out.
 */
public class HideWorldViewCmdHandler extends ForwardedViewAction {

  public HideWorldViewCmdHandler(FloorplanView view) {
    // This id comes from AppCommand, not CommandId like most display commands.
    super(view, AppCommand.HIDE_WORLD_VIEW);
  }
}

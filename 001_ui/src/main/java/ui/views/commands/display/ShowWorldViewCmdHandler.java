package ui.views.commands.display;

import ui.frmwork.AppCommand;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows the world view, the overview of the whole device beside the zoomed view. The device view that is active carries the command out.
 */
public class ShowWorldViewCmdHandler extends ForwardedViewAction {

  public ShowWorldViewCmdHandler(FloorplanView view) {
    // This id comes from AppCommand, not CommandId like most display commands.
    super(view, AppCommand.SHOW_WORLD_VIEW);
  }
}

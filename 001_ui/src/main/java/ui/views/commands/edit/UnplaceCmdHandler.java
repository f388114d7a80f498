package ui.views.commands.edit;

import ui.views.FloorplanView;
import ui.views.eco.UnplaceCell;

/**
 * Unplaces the selected cells of the design, as the ECO command does.
 */
public class UnplaceCmdHandler extends UnplaceCell {

  /**
   * Adds nothing to UnplaceCell; all behaviour comes from it.
   */
  public UnplaceCmdHandler(FloorplanView view) {
    super(view);
  }
}

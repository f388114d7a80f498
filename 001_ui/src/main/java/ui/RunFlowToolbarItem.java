/*
 * A toolbar item whose addRunItems hook adds two run commands, synthesis and then implementation.
 * Everything else comes from ToolbarItem.
 */
package ui;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.ToolbarItem;
import ui.views.ContentView;

class RunFlowToolbarItem extends ToolbarItem
{
  final MainToolbar toolbar;

  RunFlowToolbarItem(MainToolbar toolbar,
                     ContentView contentView,
                     Icon iconSrc,
                     String iconSrcId,
                     Resource tip,
                     ArrayList<CommandId> commands)
  {
    super(contentView, iconSrc, iconSrcId, tip, commands);
    this.toolbar = toolbar;
  }

  /**
   * Synthesis is added before implementation, and both calls pass false to addCommand.
   */
  @Override
  protected void addRunItems()
  {
    addCommand(CommandId.RUN_SYNTHESIS, false);
    addCommand(CommandId.RUN_IMPLEMENTATION, false);
  }
}

/*
 * Binds the inherited unhighlight command for a project view to a fixed collection of items, which
 * getItems returns as the same object the constructor received.
 */
package ui.views.device.tree;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.commands.marking.highlight.AbstractUnhighlightCommand;

class UnhighlightCommand
    extends AbstractUnhighlightCommand {

  final Collection items;
  final DeviceTree tree;

  UnhighlightCommand(DeviceTree tree,
                     ProjectView project,
                     Collection items) {
    super(project);
    this.tree = tree;
    this.items = items;
  }

  @Override
  protected Collection<? extends DataObject> getItems() {
    return items;
  }
}

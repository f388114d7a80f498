/*
 * Supplies the inherited unmark command with the items captured at construction; getItems returns
 * that collection object itself, never a copy or a filtered view.
 */
package ui.views.device.tree;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.commands.marking.mark.AbstractUnmarkCommand;

class UnmarkCommand
    extends AbstractUnmarkCommand {

  final Collection items;
  final DeviceTree tree;

  UnmarkCommand(DeviceTree tree,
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

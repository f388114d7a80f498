/*
 * Gives the inherited set-prohibit command, which works against the floorplan view passed in, the
 * item collection from its constructor, returned by reference from getItems.
 */
package ui.views.device.tree;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;
import ui.views.commands.AbstractSetProhibitCommand;

class SetProhibitCommand
    extends AbstractSetProhibitCommand {

  final Collection items;
  final DeviceTree tree;

  SetProhibitCommand(DeviceTree tree,
                     FloorplanView view,
                     Collection items) {
    super(view);
    this.tree = tree;
    this.items = items;
  }

  @Override
  protected Collection<? extends DataObject> getItems() {
    return items;
  }
}

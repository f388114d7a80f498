/*
 * Plugs a fixed set of items into the inherited clear-prohibit command: the collection handed to
 * the constructor is kept by reference and returned unchanged by every getItems call.
 */
package ui.views.device.tree;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;
import ui.views.commands.AbstractClearProhibitCommand;

class ClearProhibitCommand
    extends AbstractClearProhibitCommand {

  final Collection items;
  final DeviceTree tree;

  ClearProhibitCommand(DeviceTree tree,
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

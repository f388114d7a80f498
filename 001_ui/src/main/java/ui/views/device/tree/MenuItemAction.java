/*
 * Wraps a command as a popup menu entry that takes its caption, descriptions and small icon from a
 * CommandId. When fired, it first makes its items the floorplan selection through
 * SelectObjectsAction, then executes the command.
 */
package ui.views.device.tree;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.swing.tree.BaseFilterTree;

class MenuItemAction
    extends AbstractAction {

  private final BaseFilterTree tree2;
  private final ActionHandler command;
  private final Collection<DataObject> selection;
  final DeviceTree tree;

  MenuItemAction(DeviceTree tree,
                 BaseFilterTree tree2,
                 CommandId commandId,
                 ActionHandler command,
                 Collection selection) {
    this.tree = tree;
    this.tree2 = tree2;
    this.command = command;
    //noinspection unchecked
    this.selection = selection;
    putValue(Action.NAME, commandId.getCaption());
    putValue(Action.SHORT_DESCRIPTION, commandId.getCaption());
    putValue(Action.LONG_DESCRIPTION, commandId.getDescription());
    putValue(Action.SMALL_ICON, commandId.getSmallIcon());
    // The enabled state is taken once, from canExecute at construction; nothing here refreshes it
    // later.
    setEnabled(command.canExecute());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    new SelectObjectsAction(tree, tree2, selection).actionPerformed(e);
    command.execute();
  }
}

package ui.views.configmode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.common.items.ListItem;
import ui.project.Project;

/**
 * A choice of an item-list property of the device properties dialog: sets the property to the
 * item chosen, unless it is the item stored.
 */
class ItemListSelectionListener implements ItemListener {

  final DevicePropertiesDialog dialog;
  final String property;
  final Project project;

  ItemListSelectionListener(DevicePropertiesDialog dialog, String property, Project project) {
    this.dialog = dialog;
    this.property = property;
    this.project = project;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // The DESELECTED event for the old item is ignored, and so is any item that is no ListItem.
    if (e.getStateChange() != ItemEvent.SELECTED || !(e.getItem() instanceof ListItem)) {
      return;
    }
    ListItem item = (ListItem) e.getItem();
    // Compared with ListItem's equals; choosing the stored item again writes nothing and leaves
    // modified as it was.
    if (!item.equals(dialog.getDbValue(ListItem.class, property))) {
      dialog.setPropertyValue(project, property, item);
      dialog.modified = true;
    }
  }
}

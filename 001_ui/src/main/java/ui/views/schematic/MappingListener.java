/*
 * Records, when its action fires, the component mode it was built with as the default mode for its
 * resource item in the auto-connect dialog's defaultModes. Each listener instance carries one
 * fixed item and mode pair.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.ResourceItem;
import ui.data.design.ComponentMode;

class MappingListener implements ActionListener
{
  final AutoConnectDialog outer;

  final ResourceItem key;

  final ComponentMode value;

  MappingListener(AutoConnectDialog panel, ResourceItem item, ComponentMode mode)
  {
    this.outer = panel;
    this.key = item;
    this.value = mode;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    outer.defaultModes.put(key, value);
  }
}

/*
 * Named provider backed by a ParentHolder for the panel; nameOf returns a tool item's own name.
 */
package ui.memcfg.panel;

import ui.data.labtools.items.LabToolItem;
import ui.utils.DataProvider;

class PartNameSource extends NamedProvider<DataProvider> {
  final MemCfgPanel owner;
  
  PartNameSource(MemCfgPanel panel,String name) {
    super(panel, name, new ParentHolder(panel));
    this.owner = panel;
  }
  String nameOf(LabToolItem toolItem) {
    return toolItem.getName();
  }


}

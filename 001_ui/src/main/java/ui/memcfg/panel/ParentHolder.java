/*
 * Data provider that only keeps a reference to its memory config panel.
 */
package ui.memcfg.panel;

import ui.utils.DataProvider;

class ParentHolder implements DataProvider {
  final MemCfgPanel owner;
  
  ParentHolder(MemCfgPanel panel) {
    this.owner = panel;
  }
  

}

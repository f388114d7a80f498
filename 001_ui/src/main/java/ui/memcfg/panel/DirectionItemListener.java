/*
 * Applies the row's direction choice and refreshes the owner only for the SELECTED half of a combo
 * change, so the deselected item triggers nothing.
 */
package ui.memcfg.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DirectionItemListener implements ItemListener {
  final FileOptionPanel panel;
  
  DirectionItemListener(FileOptionPanel panel) {
    this.panel = panel;
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      panel.owner.applyDirection(panel.bitfile);
      panel.owner.refresh();
    }
  }

}

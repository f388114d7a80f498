/*
 * Refreshes the owning write panel whenever a row's address field gains or loses focus.
 */
package ui.memcfg.panel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelFocusListener implements FocusListener {
  final FileOptionPanel panel;
  
  PanelFocusListener(FileOptionPanel panel) {
    this.panel = panel;
  }

  public void focusGained(FocusEvent e) {
    panel.owner.refresh();
  }

  public void focusLost(FocusEvent e) {
    panel.owner.refresh();
  }

}

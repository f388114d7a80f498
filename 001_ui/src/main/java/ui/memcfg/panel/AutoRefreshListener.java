/*
 * Refreshes the owning config panel on each action event, but only while its autoRefresh flag is
 * set; otherwise the event is ignored.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoRefreshListener implements ActionListener {
  final ConfigPanel owner;
  
  AutoRefreshListener(ConfigPanel panel) {
    this.owner = panel;
  }
  
  public void actionPerformed(ActionEvent e) {
    if (owner.autoRefresh) {
      owner.refreshNow();
    }
  }

}

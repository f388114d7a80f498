/*
 * Menu listener that empties the stored list of recent hardware targets when its item fires.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.hardware.RecentTargetStore;

class ClearRecentTargetsListener implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent evt) {
    RecentTargetStore.clear();
  }
}

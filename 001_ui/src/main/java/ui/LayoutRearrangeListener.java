/*
 * Calls the main panel's saveLayoutData whenever the docked bars are rearranged; saveLayoutData
 * decides for itself whether anything is written.
 */
package ui;

import com.jidesoft.action.event.DockableBarsRearrangedEvent;
import com.jidesoft.action.event.DockableBarsRearrangedListener;

class LayoutRearrangeListener implements DockableBarsRearrangedListener
{
  final DockableMainPanel mainPanel;

  LayoutRearrangeListener(DockableMainPanel mainPanel) 
  {
    this.mainPanel = mainPanel;
  }

  public void dockableBarsRearranged(DockableBarsRearrangedEvent event) 
  {
    mainPanel.saveLayoutData();
  }
}

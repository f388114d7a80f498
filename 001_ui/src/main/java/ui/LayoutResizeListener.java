/*
 * Calls the main panel's saveLayoutData when the panel is resized or moved. Show and hide events
 * are ignored.
 */
package ui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class LayoutResizeListener implements ComponentListener
{
  final DockableMainPanel mainPanel;

  LayoutResizeListener(DockableMainPanel mainPanel) 
  {
    this.mainPanel = mainPanel;
  }

  public void componentResized(ComponentEvent e)
  {
    // Can run many times during a drag; saveLayoutData skips the save while the panel is hidden or
    // 100 pixels or smaller on either side.
    mainPanel.saveLayoutData();
  }

  public void componentMoved(ComponentEvent e)
  {
    mainPanel.saveLayoutData();
  }

  public void componentShown(ComponentEvent e)
  {
  }

  public void componentHidden(ComponentEvent e)
  {
  }
}

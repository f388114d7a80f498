/*
 * Flips whether routing resources are shown in the current view by reading the current state and
 * setting its negation.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.routing.util.FedUtils;

class ToggleActionListener implements ActionListener
{
  final MainMenuBar w;

  ToggleActionListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void actionPerformed(ActionEvent e) {
    FedUtils.setResourcesShown(!FedUtils.isRoutingResourcesShown(w.getCurrentView()),
        w.getCurrentView());
  }
}

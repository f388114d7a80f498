package ui.power.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Load Power Properties" and "Refresh Power Properties" of the header: both load the power data
 * of the design.
 */
class LoadListener implements ActionListener {

  final PowerPropPanel owner;

  LoadListener(final PowerPropPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // Both header entries share this listener; the loading is started by owner.runPowerLoad.
    owner.runPowerLoad();
  }
}

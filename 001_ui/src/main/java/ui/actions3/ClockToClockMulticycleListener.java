/*
 * Relays a click on the clock-to-clock multicycle item to TimingPathMenu, which hands selection
 * clock arguments to the multicycle path dialog.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClockToClockMulticycleListener implements ActionListener
{
  final TimingPathMenu owner;

  ClockToClockMulticycleListener(TimingPathMenu owner)
  {
    this.owner         = owner;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.applyClockToClockMulticycle();
  }
}

/*
 * Relays a click on the clock-to-clock maximum delay item to TimingPathMenu, which hands selection
 * clock arguments to the maximum delay dialog.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClockToClockMaxDelayListener implements ActionListener
{
  final TimingPathMenu owner;

  ClockToClockMaxDelayListener(TimingPathMenu owner)
  {
    this.owner         = owner;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.applyClockToClockMaxDelay();
  }
}

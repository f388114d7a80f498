/*
 * Relays a click on the clock-to-clock bus skew item to TimingPathMenu, which hands selection
 * clock arguments to the bus skew dialog.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClockToClockBusSkewListener implements ActionListener
{
  final TimingPathMenu owner;

  ClockToClockBusSkewListener(TimingPathMenu owner)
  {
    this.owner         = owner;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.applyClockToClockBusSkew();
  }
}

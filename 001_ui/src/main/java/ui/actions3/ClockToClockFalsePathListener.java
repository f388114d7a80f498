/*
 * Relays a click on the clock-to-clock false path item to TimingPathMenu, which hands selection
 * clock arguments to the false path dialog.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClockToClockFalsePathListener implements ActionListener
{
  final TimingPathMenu owner;

  ClockToClockFalsePathListener(TimingPathMenu owner)
  {
    this.owner         = owner;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.applyClockToClockFalsePath();
  }
}

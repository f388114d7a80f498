/*
 * Relays a click on the startpoint-to-endpoint bus skew item to TimingPathMenu, which builds pin
 * arguments from the selected paths.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartToEndBusSkewListener implements ActionListener
{
  final TimingPathMenu owner;

  StartToEndBusSkewListener(TimingPathMenu owner)
  {
    this.owner         = owner;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.applyStartToEndBusSkew();
  }
}

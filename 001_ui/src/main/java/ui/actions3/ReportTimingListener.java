/*
 * Keeps the report timing parameters given at construction and, on each click, passes them to
 * TimingPathMenu.reportTiming, which adds pin arguments built from the selection at click time.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.timing.ReportTimingParams;

class ReportTimingListener implements ActionListener
{
  final ReportTimingParams timingObject;
  final TimingPathMenu owner;

  ReportTimingListener(TimingPathMenu owner, ReportTimingParams timingObject)
  {
    this.owner         = owner;
    this.timingObject  = timingObject;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.reportTiming(this.timingObject);
  }
}

/*
 * On each action, clears the errors held by the error monitor of PlanAhead.getInstance(), whatever
 * the event.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ValueCache;

class PlanAheadActionListener implements ActionListener
{
  final ValueCache c;

  PlanAheadActionListener(ValueCache vc){ c = vc; }

  public void actionPerformed(ActionEvent e) {
    PlanAhead.getInstance().getErrorMonitor().clearErrors();
  }
}

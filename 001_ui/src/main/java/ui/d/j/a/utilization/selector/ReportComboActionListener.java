/*
 * Refreshes the owning panel's detail area when the combo fires an action and an entry is
 * selected.
 */
package ui.d.j.a.utilization.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ReportComboActionListener implements ActionListener
{
  final ReportComboBox owner;

  /**
   * Creates this action.
   *
   * @param owner combo component.
   */
  ReportComboActionListener (
      final ReportComboBox owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed (final ActionEvent e)
  {
    if (owner.selector.getSelectedEntry () == null)
    {
      return;
    }

    // Posted to the Swing event queue, so the refresh runs after the current combo event has
    // finished.
    SwingUtilities.invokeLater (new Runnable ()
    {
      @Override
      public void run ()
      {
        owner.panel.refreshDetails ();
      }
    });
  }

}

package ui.d.j.a.utilization.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the detail view when the view toggle changes.
 */
class ExpandToggleListener implements ActionListener
{
  final ReportSelectorPanel panel;

  /**
   * Creates this.
   *
   * @param panel panel
   */
  ExpandToggleListener (
    final ReportSelectorPanel panel)
  {

    this.panel = panel;
  }

  @Override
  public void actionPerformed (
    final ActionEvent e)
  {

    // switches the detail view between its two panels
    if (panel.expandCheck.isSelected ())
    {
      // Selected shows the second panel, holding the summary editor; deselected shows the first,
      // holding the detail view.
      panel.panel.detailView.showSecond (false);
    }
    else
    {
      panel.panel.detailView.showFirst (false);
    }

    // Refreshes which toolbar controls are visible for the new view.
    panel.updateState ();
  }

}

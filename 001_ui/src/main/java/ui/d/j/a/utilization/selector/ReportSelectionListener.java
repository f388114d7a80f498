/*
 * When the combo selection changes, moves the selected entry's toolbar into the selector's command
 * bar. It is added only when the expand toggle exists, because it reads expandCheck.
 */
package ui.d.j.a.utilization.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.toolbar.Toolbar;

class ReportSelectionListener implements ActionListener
{
  final ReportSelectorPanel panel;

  /**
   * Creates this.
   *
   * @param panel panel
   */
  ReportSelectionListener (
    final ReportSelectorPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed (
    final ActionEvent e)
  {
    // The previous entry's pane is removed first, so only one entry's pane is ever in the bar.
    if (panel.detailPane != null)
    {
      panel.getCommandBar ().remove (panel.detailPane);
    }

    final Toolbar tool = panel.getSelectedEntry ().getExtraPanel ();

    if (tool != null)
    {
      panel.detailPane = tool.getCommandBar ();

      // Inserted at index 2 of the command bar, and visible only while the expand toggle is
      // selected.
      panel.getCommandBar ().add (panel.detailPane, 2);

      panel.detailPane.setVisible (panel.expandCheck.isSelected ());
    }

    panel.updateState ();
  }

}

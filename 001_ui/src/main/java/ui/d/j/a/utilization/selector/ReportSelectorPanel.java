/*
 * Toolbar above the utilization detail area. It holds an optional expand toggle, expand-all and
 * collapse-all buttons, a percentage toggle and the combo of entries. Expand-all, collapse-all and
 * percentage act on every entry's detail view, not only the selected one, by posting one task per
 * entry to the Swing event queue. updateState hides the tree controls while the expand toggle is
 * on and shows the selected entry's pane instead. The first selection and the stored percentage
 * setting are applied after construction.
 */
package ui.d.j.a.utilization.selector;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.report.kind.DocType;
import ui.d.j.a.utilization.UtilizationReport;
import ui.d.j.a.utilization.UtilizationReportPanel;
import ui.utils.SeparatorCommandBar;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.actions.util.TreeTableActions;

public class ReportSelectorPanel extends Toolbar implements ActionListener
{

  /**
   * Views.
   */

  public ReportComboBox combo;

  private ParamWidget percentCheck;

  /**
   * Created only for dirty reports and null otherwise; init and updateState check for null before
   * using it.
   */
  ParamWidget expandCheck;

  private UtilizationReport report;

  UtilizationReportPanel panel;

  /**
   * The selected entry's pane currently in the command bar; ReportSelectionListener swaps it, and
   * updateState shows or hides it.
   */
  SeparatorCommandBar detailPane;

  /**
   * Creates this panel.
   *
   * @param report
   *          report instance.
   */
  public ReportSelectorPanel (
    final UtilizationReport report)
  {
    super (DocType.UTILIZATION_REPORT, AppContext2.getContext ());

    this.report = report;

    this.panel = (UtilizationReportPanel) this.report.getPanel ();

    init ();
  }

  /**
   * Initializes this panel.
   *
   */
  private void init ()
  {
    // The expand toggle, its listener and its separator exist only when the report is dirty.
    if (report.isDirty ())
    {
      expandCheck = AppContext2.createTextMenuItem (this);
      expandCheck.addActionListener (new ExpandToggleListener (this));
      addSeparator ();
    }

    // This panel is passed as the listener, so clicks reach actionPerformed, which matches the
    // "expand_all" and "collapse_all" commands.
    addExpandAllButton (this, this, "_" + "utilization_report");
    addSeparator ();

    addCollapseAllButton (this, this, "_" + "utilization_report");
    addSeparator ();

    percentCheck = addShowPercentageButton (this);
    addSeparator ();

    combo = new ReportComboBox (report, this);

    // The selection listener is added only with the expand toggle, since it reads expandCheck.
    if (expandCheck != null)
    {
      combo.addActionListener (new ReportSelectionListener (this));
    }

    final JPanel pane = new JPanel (new FlowLayout (FlowLayout.LEADING, 0, 0));
    pane.add (combo);

    getCommandBar ().add (pane);

    // Deferred until after construction; selecting index 0 fires the combo's action listeners,
    // which load the first entry into the detail view.
    SwingUtilities.invokeLater (new Runnable ()
    {
      @Override
      public void run ()
      {
        if (combo.getItemCount () > 0)
        {
          combo.setSelectedIndex (0);
        }

        // The toggle is clicked when the stored preference is true. The click runs actionPerformed,
        // which stores the new state and applies it to every entry.
        if (RecentFilesManager.getBoolPreference (
          "FRANK_UTILIZATION_REPORT_SHOW_PERCENT_PREFERENCE", false))
        {
          percentCheck.doClick ();
        }
      }
    });
  }

  @Override
  public void updateState ()
  {

    if (expandCheck != null)
    {
      // While expanded, the percentage, expand-all and collapse-all controls are hidden and the
      // entry pane is shown; the reverse holds otherwise.
      final boolean expanded = expandCheck.isSelected ();

      percentCheck.setVisible (!expanded);

      getItem ("expand_all").setVisible (!expanded);
      getItem ("collapse_all").setVisible (!expanded);

      if (detailPane != null)
      {
        detailPane.setVisible (expanded);
      }
    }

    super.updateState ();
  }

  /**
   * Processes actions.
   *
   * @param e generated action.
   */
  @Override
  public void actionPerformed (final ActionEvent e)
  {
    if ("expand_all".equals (e.getActionCommand ()))
    {
      // One queued task per entry, so every entry's tree is expanded, including those not shown.
      for (final ReportEntry entry : combo.entries)
      {
        SwingUtilities.invokeLater (new Runnable ()
        {
          @Override
          public void run ()
          {
            TreeTableActions.expandAll2 (entry.getDetailView ());
          }
        });
      }
    }

    else if ("collapse_all".equals (e.getActionCommand ()))
    {
      for (final ReportEntry entry : combo.entries)
      {
        SwingUtilities.invokeLater (new Runnable ()
        {
          @Override
          public void run ()
          {
            TreeTableActions.collapseAll2 (entry.getDetailView ());
          }
        });
      }
    }

    else if (e.getSource () == percentCheck)
    {
      // Read once, so every queued task uses the state from this click; it is stored as a
      // preference that init reads back on the next open.
      final boolean selected = percentCheck.isSelected ();
      
      RecentFilesManager.setBoolPreferenceValue(
        "FRANK_UTILIZATION_REPORT_SHOW_PERCENT_PREFERENCE", selected);

      for (final ReportEntry entry : combo.entries)
      {
        SwingUtilities.invokeLater (new Runnable ()
        {
          @Override
          public void run ()
          {
            TreeTableActions.setPercentageAsTextAll (
              entry.getDetailView (), selected);
          }
        });
      }
    }
  }

  /**
   * Returns selected entry.
   *
   * @return selected entry.
   */
  public ReportEntry getSelectedEntry ()
  {

    // Null before the combo exists and when the selected item is not a ReportEntry, such as when
    // the combo is empty.
    if (combo == null)
    {
      return null;
    }

    final Object sel = combo.getSelectedItem ();
    final ReportEntry result = (sel instanceof ReportEntry) ? (ReportEntry) sel
      : null;

    return result;
  }

}

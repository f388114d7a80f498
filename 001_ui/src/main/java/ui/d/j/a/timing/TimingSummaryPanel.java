package ui.d.j.a.timing;

import ui.analyzer.reports.core.tab.ReportTab;

/**
 * Tab that shows a timing summary report; it takes no drops and offers no export.
 */
public class TimingSummaryPanel extends ReportTab
{

  /**
   * Creates this panel.
   *
   * @param report
   *          timing report
   */
  TimingSummaryPanel (final TimingSummaryReport report)
  {
    super (report);
    resetLayout ();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.Container#addNotify()
   */
  @Override
  public void addNotify ()
  {

    super.addNotify ();
    // Notifies the report only after the base class has attached the panel to its container.
    getReport ().onSelect (this);
  }

  /**
   * Returns true if this panel processes drops.
   *
   * @return true if it supports drops
   */
  @Override
  protected boolean allowsDrop ()
  {

    return false;
  }

  @Override
  public boolean canExport ()
  {

    return false;
  }

}

/*
 * Combo box holding one ReportEntry per report file. The constructor sets up the model, which
 * fills the entries. It also adds the action listener, which refreshes the detail area, and the
 * renderer, which shows stage labels.
 */
package ui.d.j.a.utilization.selector;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import ui.d.j.a.utilization.UtilizationReport;
import ui.d.j.a.utilization.UtilizationReportPanel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class ReportComboBox extends BlockDesignComboBoxBase
{

  /*
   * views.
   */

  private UtilizationReport report;

  ReportSelectorPanel selector;

  UtilizationReportPanel panel;

  protected List <ReportEntry> entries;

  /**
   * Creates this combo box.
   *
   * @param report report instance.
   * @param selector panel.
   */
  public ReportComboBox (
      final UtilizationReport report,
      final ReportSelectorPanel selector)
  {
    super ((Resource) null);

    // Kept in the same order as the model's items; the selector panel walks it to apply expand,
    // collapse and percentage actions to every entry.
    entries = new ArrayList <> (3);

    this.selector = selector;
    this.report = report;

    // panel must be set before setModel, because the model reads the file list through owner.panel
    // while it is being built.
    panel = (UtilizationReportPanel) this.report.getPanel ();

    setModel (new ReportComboModel (this));

    addActionListener (new ReportComboActionListener (this));

    setRenderer (new ReportCellRenderer (this));
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.JComponent#getPreferredSize()
   */
  @Override
  public Dimension getPreferredSize ()
  {
    final Dimension size = super.getPreferredSize ();
    // Keeps the combo at least 140 scaled units wide; a narrower preferred width is raised to
    // that, a wider one kept.
    final int width = Math.max (size.width, SwingUtils.scale (140.0F));

    return new Dimension (width, size.height);
  }
}

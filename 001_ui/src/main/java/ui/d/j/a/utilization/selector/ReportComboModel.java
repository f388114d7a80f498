/*
 * Fills the combo model with one ReportEntry for each file of the panel, in order, and adds each
 * to the owner's entries list as well.
 */
package ui.d.j.a.utilization.selector;

import java.io.File;

import javax.swing.DefaultComboBoxModel;

import ui.d.j.a.utilization.UtilizationReport;
import ui.utils.collections.CollectionUtils;

class ReportComboModel extends DefaultComboBoxModel
{
  final ReportComboBox owner;

  /**
   * Creates this model.
   *
   * @param owner combo box.
   */
  ReportComboModel (final ReportComboBox owner)
  {
    super ();
    this.owner = owner;

    populate ();
  }

  /**
   * Populates this model.
   *
   */
  private void populate ()
  {
    // An empty or null file list leaves the model empty, so the selector's first-item selection is
    // skipped.
    if (!CollectionUtils.isNonEmpty (owner.panel.getFiles ()))
    {
      return;
    }

    for (final File file : owner.panel.getFiles ())
    {
      // Each ReportEntry builds its views in its constructor, so filling the model loads every
      // file up front.
      final ReportEntry entry = new ReportEntry (
        (UtilizationReport) owner.panel.getReport (), file);

      addElement (entry);
      owner.entries.add (entry);
    }
  }

}

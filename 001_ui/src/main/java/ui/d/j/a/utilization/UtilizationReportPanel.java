/*
 * Shows one utilization report, with a selector toolbar on top and an animated two-panel detail
 * area below. The selector's combo picks a ReportEntry. refreshDetails then puts that entry's
 * detail view in the first panel and its text editor, when there is one, in the second. Combo
 * actions call refreshDetails again, so the detail area follows the selection.
 */
package ui.d.j.a.utilization;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import app.waveform.view.WaveformPanelBase;
import ui.d.j.a.utilization.selector.ReportEntry;
import ui.d.j.a.utilization.selector.ReportSelectorPanel;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.swing.panels.AnimatedPanel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.crossprobe.MessageSeverity;
import ui.views.editor.actions.CodeEditorBase;

public class UtilizationReportPanel extends WaveformPanelBase
{

  private ReportSelectorPanel selectorPanel;

  public AnimatedPanel detailView;

  UtilizationReportPanel (
    final UtilizationReport report)
  {
    super (report);

    init ();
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

    // Tells the report about this panel each time the panel is added to a container.
    getReport ().onSelect (this);
  }

  private void createSelector ()
  {

    selectorPanel = new ReportSelectorPanel ((UtilizationReport) getReport ());
  } 

  private LayoutPanel createContentPanel ()
  {
    detailView = new AnimatedPanel ();
    // At this point selectorPanel is still null, so this call returns at once; the real first fill
    // comes from the selector's deferred selection.
    refreshDetails ();
 
    LayoutPanel panel = new LayoutPanel (new BorderLayout ());
    panel.add (detailView); 

    createSelector ();

    // detailView went into the default center region; the selector takes the top.
    panel.add (selectorPanel, BorderLayout.NORTH);
 
      return panel;
  }

  public List <File> getFiles ()
  {

    return getReport ().getFiles ();
  }

  private void init ()
  {

    add (createContentPanel ());
  }

  /**
   * Does nothing until both the selector and the detail view exist and an entry is selected.
   */
  public void refreshDetails ()
  {
    final ReportEntry entry = (selectorPanel != null)
      ? selectorPanel.getSelectedEntry () : null;

    if ((entry == null) || (detailView == null))
    {
      return;
    }

    // A missing file is reported only for reports that are not archives, since archive entries are
    // read from a stream and not from disk.
    if (!entry.getFile ().exists () && !getReport ().isArchive ())
    {
      final String msg = "The file '" + FileUtils2.canonicalPathOf (
        entry.getFile ()) + "' does not exist.";

      EnvironmentUtils.getMessenger ().showMessage (
        entry.getFile (), "Utilization File", msg, MessageSeverity.info);
    }
    else
    {
      // Both panels are cleared before refilling, so only the selected entry's views remain;
      // revalidate and repaint then lay out the swapped content.
      detailView.getFirstPanel ().removeAll ();
      detailView.getSecondPanel ().removeAll ();
      detailView.getFirstPanel ().add (entry.getDetailView ());

      CodeEditorBase editor = entry.getDetailExtra ();

      if (null != editor)
      {
        detailView.getSecondPanel ().add (editor);
      }

      detailView.revalidate ();
      detailView.repaint ();

      // The combo tooltip follows the selection, for example "Post-Route: " plus the file's
      // canonical path.
      selectorPanel.combo.setToolTipText (entry.getToolTipText ());
    }
  }

}

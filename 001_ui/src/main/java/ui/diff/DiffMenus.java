/*
 * Builds the "Diff with" submenu of a report's popup menu, listing as DiffActions the reports of
 * the same type that belong to other owners. The public overloads chain together. The two-argument
 * form adds no separator, the three-argument form takes the log file selected in a log report's
 * open view, and the four-argument form builds the items. Only kernel estimate, timing summary,
 * system estimate and log reports get the submenu.
 */
package ui.diff;

import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.analyzer.config.AppContext2;
import ui.findbar.FileSearchEntry;
import ui.findbar.LogReportView;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.d.j.c.contract.ReportTabView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;

/**
 * This generates the "Diff with..." menu.
 */
public class DiffMenus {

  /**
   * Owners are compared by reference, so the parent itself and any other report of that type from
   * the same owner are skipped.
   */
  private static List<ReportBase> findPeers(ReportBase parent) {
    List<ReportBase> reps = new ArrayList<>();
    for (ReportBase r : AppContext2.getReportStore().getReports()) {
      if (parent.getReportType() != r.getReportType()) continue;
      if (parent.getOwner() == r.getOwner()) continue;
      reps.add(r);
    }
    return reps;
  }

  public static void addDiffItems(ReportBase parent, JPopupMenu menu) {
    addDiffItems(parent, menu, false);
  }

  //show the "Diff with..." listing
  public static void addDiffItems(ReportBase parent, JPopupMenu menu, boolean showSeparator) {
    File selFile = null;
    //ONLY IF LOG FILE, use the currently selected log
    if ( parent.getReportType() == ReportType.LOG_REPORT ) {
      //get doc
      ReportTabView doc = AppContext2.findDocument(AppContext2.getContext().getDocuments(), parent);
      if( doc != null ) {
        // Assumes a log report's document panel is a LogReportView.
        LogReportView contextPanel = (LogReportView) ( doc.getPanel() );
        FileSearchEntry logViewPanel = contextPanel.getSelectedLog();
        // If there is no view or no selected log, selFile stays null and the compare panel starts
        // each list at its first file.
        if( logViewPanel != null ) {
          File file = logViewPanel.getFile();
          selFile = file;
          addDiffItems(parent, menu, showSeparator, selFile);
          return;
        }
      }
    }
    addDiffItems(parent, menu, showSeparator, selFile);
  }

  public static void addDiffItems(ReportBase parent, JPopupMenu menu, boolean showSeparator, File selFile) {
    if (!isDiffable(parent)) return;
    if (showSeparator) {
      menu.addSeparator();
    }
    ResourceMenu diffMenu = new ResourceMenu("Diff with", (Resource) null);
    menu.add(diffMenu);

    List<ReportBase> peers = findPeers(parent);
    for (ReportBase peer : peers) {
      // Each item is labelled with the peer owner's caption and category icon, and carries the
      // parent, the peer and the selected log file.
      DiffAction action = new DiffAction(peer.getOwner().getCaption(), peer.getOwner().getCategory().getIcon(), parent, peer, selFile);
      MenuItem diffItem = new MenuItem(action, (Resource) null);

      MouseListener mouseListener = new ReportMouseListener(peer);
      diffItem.addMouseListener(mouseListener);

      MenuListener menuListener = new DiffMenuListener();
      diffMenu.addMenuListener(menuListener);

      diffMenu.add(diffItem);
    }
    // With no peers, the submenu is still added to the popup but is disabled.
    diffMenu.setEnabled(diffMenu.getItemCount() != 0);
  }

  static void sendEvent(Object o) {
    AppContext2.dispatchEvent(new FrameworkEvent(508, o, null));
  }

  private static boolean isDiffable(ReportBase report) {
    ReportType reportType = report.getReportType();
    return reportType == ReportType.KERNEL_ESTIMATE_REPORT ||
        reportType == ReportType.TIMING_SUMMARY_REPORT ||
        reportType == ReportType.SYSTEM_ESTIMATE_REPORT ||
        reportType == ReportType.LOG_REPORT;
  }
}

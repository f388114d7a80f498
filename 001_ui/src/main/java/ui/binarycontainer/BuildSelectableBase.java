/*
 * Abstract base for a selectable build entry. It holds the file context the build came from and a
 * synchronized list of report views, and it turns the build's kind into an icon and a type name.
 * Subclasses supply getItemType and the name; the icon and text methods derive from them. Report
 * views go through addReport and removeReport, and removeReport cleans each view up before
 * dropping it. syncReportsWith reconciles this list with a newer entry's list and tells whether
 * anything changed.
 */
package ui.binarycontainer;

import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.RunSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import app.waveform.ReportBase;
import ui.analyzer.report.ReportSource;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.icons.IconSet;
import ui.utils.StringUtils2;

public abstract class BuildSelectableBase implements ReportSource, DataObject, BinaryFilter {

  protected final FileInfo context;

  protected List<ReportBase> reports;

  BuildSelectableBase(FileInfo context) {
    this.context = context;
    // The wrapped list makes single calls synchronized, but iterating it needs the list's own
    // lock, as syncReportsWith takes.
    this.reports = java.util.Collections.synchronizedList(new ArrayList<>());
  }

    @Override
    public String getDisplayName(Object o) {
        return getName();
    }

    @Override
    public String getTypeName() {
        return getItemType().getName();
    }

    @Override
    public IconSet getOwner() {
        // Archive icons are chosen only for archived contexts; a non-archive, or a kind not
        // matched below, falls back to the kind's own icon.
        if (isArchive()) {
            BlockKind type = getItemType();
            if (type == DataType.FRANK_BINARY_CONTAINER) {
                return IconSet.FRANK_LINK_SUMMARY_ARCHIVE;
            } else if (type == DataType.FRANK_KERNEL) {
                return IconSet.FRANK_COMPILE_SUMMARY_ARCHIVE;
            } else if (type == DataType.FRANK_RUN_RESULTS) {
                return IconSet.FRANK_RUN_SUMMARY_ARCHIVE;
            } else if (type == DataType.FRANK_AIE_COMPILE) {
                return IconSet.FRANK_AIE_COMPILE_SUMMARY_ARCHIVE;
            } else if (type == DataType.FRANK_AIE_KERNEL) {
                return IconSet.FRANK_AIE_RUN_SUMMARY_ARCHIVE;
            }
        }
        return getItemType().getOwner();
    }

  /** The icon of the build (see getOwner). */
  public IconSet getStyle() {
    return getOwner();
  }

  /** The icon of the build's kind, as menus show it (see getOwner). */
  @Override
  public IconSet getCategory() {
    return getOwner();
  }

  /** The kind of build (a kernel, a binary container, a run): it decides the icon and the type name. */
  public abstract BlockKind getItemType();

  public FileInfo getContext() {
    return context;
  }

  public List<ReportBase> getReports() {
    return reports;
  }

  public void addReport(ReportBase report) {
    reports.add(report);
  }

  public void removeReport(ReportBase report) {
    report.cleanup();
    reports.remove(report);
  }

  public void cleanup() {
    // Iterate a copy, because removeReport takes each view out of the live list and iterating that
    // list while removing would fail.
    new ArrayList<>(reports).forEach(this::removeReport);
    reports.clear();
  }

  public boolean isArchive() {
    // A null context counts as not archived.
    return getContext() != null && getContext().isArchive();
  }

    /**
     * Both summaries default to null; subclasses that have one override these.
     */
    public BuildSummary getBuildSummary() {
        return null;
    }

    public RunSummary getRunSummary() {
        return null;
    }

  protected boolean syncReportsWith(BuildSelectableBase other) {
    AtomicBoolean updated = new AtomicBoolean(false);

    final List<ReportBase> toAdd = new ArrayList<>();
    final List<ReportBase> toRemove = new ArrayList<>();
    // Keyed by the report itself, so membership follows ReportBase equality, and the value gives
    // back the other entry's instance for the timestamp check below.
    Map<ReportBase, ReportBase> newReports = new HashMap<>();
    other
        .getReports()
        .forEach(
            reportBase -> {
              newReports.put(reportBase, reportBase);
            });


      Map<ReportBase, ReportBase> existingReports = new HashMap<>();
      // Copying under the list lock keeps the iteration consistent while other threads may add or
      // remove views.
      synchronized (reports) {
          reports.forEach(reportBase -> existingReports.put(reportBase, reportBase));
      }

      newReports
              .keySet()
              .stream()
              .filter(reportBase -> !existingReports.containsKey(reportBase))
              .forEach(toAdd::add);

      // Reports that are gone get removed; newer versions close the open view.
      existingReports
              .keySet()
              .forEach(
                      reportBase -> {
                          ReportBase exists = newReports.get(reportBase);
                          if (exists == null) {
                              toRemove.add(reportBase);
                          } else {
                              long lastModifiedNew = exists.getLastModified();
                              long lastModifiedExisting = reportBase.getLastModified();
                              // Example: the other entry's copy was modified at 2000 and ours at
                              // 1000, so ours is closed later on the Swing event thread, stays in
                              // the list and counts as a change.
                              if (lastModifiedNew > lastModifiedExisting) {
                                  updated.set(true);
                                  SwingUtilities.invokeLater(reportBase::close);
                              }
                          }
                      });

      // Removals run first, and each cleans up its view.
      toRemove.forEach(this::removeReport);
      toAdd.forEach(this::addReport);
      return !toAdd.isEmpty() || !toRemove.isEmpty() || updated.get();
  }

  @Override
  public String getDescription(boolean b) {
    // With no context the text is the type name followed by two spaces.
    String path = getContext() != null ? getContext().getFile().getAbsolutePath() : "";
    return getTypeName() + "  " + path;
  }

  @Override
  public String getCaption() {
    String sourcePath = getSourcePath();
    // Example: name "k1" with source path "X" gives "k1 (X)"; an invalid source path gives just
    // "k1".
    String postFix = StringUtils2.isValid(sourcePath) ? " (" + sourcePath + ")" : "";
    return getName() + postFix;
  }

}

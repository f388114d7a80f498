/*
 * Lists the project's reports for a report chooser and lets the user select several of them. When
 * the content is built, a fresh ReportCache is refreshed for the project. Each entry is kept only
 * if it matches the report type (any type when that is null) and its owner names a run of the kind
 * the gadget reads. Reports the chooser already names start out selected. On OK the selected names
 * go back to the chooser joined by commas, then the base OK handling runs.
 */
package ui.gadget.config2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.data.summary.EntryMap;
import ui.data.summary.ReportCache;
import ui.data.summary.ReportEntry;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.views.gadgetpane.model.ImplementationType;
import ui.views.gadgetpane.model.ReportRecord;
import ui.views.gadgetpane.model.ReportType;

/**
 * The report dialog of the gadget configuration: the reports of the project of the gadget's type,
 * from the synthesis or implementation runs as the gadget reads them, to check for the gadget. OK
 * gives the report chooser the names of the reports selected, separated by commas.
 */
class Pin extends BaseDialog {
  private final ReportChooser chooser;
  private final Project2 project;
  private final ImplementationType implementation;
  private final ReportType reportType;
  private final String stageName;
  private final DefaultListModel<ReportRecord> reports = new DefaultListModel<ReportRecord>();
  private JList<ReportRecord> reportList;

  Pin(ReportChooser chooser, Container parent, Project2 project, ImplementationType implementation,
      ReportType reportType, String stageName) {
    super(parent, "Choose Reports");
    this.chooser = chooser;
    this.project = project;
    this.implementation = implementation;
    this.reportType = reportType;
    this.stageName = stageName;
    // init() comes after every field is assigned, so anything it triggers sees project, reportType
    // and chooser set.
    init();
  }

  @Override
  protected Object getMessage() {
    String kind = reportType != null ? reportType.getName() + " reports" : "Reports";
    String run = implementation == ImplementationType.SYNTH ? "synthesis" : "implementation";
    return kind + " of the " + run + " runs" + (StringUtils2.isValid(stageName) ? ", " + stageName : "")
        + ", to show in the gadget";
  }

  @Override
  protected Component createContentComponent() {
    ReportCache cache = new ReportCache();
    cache.refreshProject(project);
    EntryMap entries = cache.getProjectEntries(project);
    if (entries != null) {
      for (ReportEntry entry : entries.getEntries().values()) {
        // A null report type keeps every kind of entry; an entry whose owner matches no run of the
        // project is dropped, because isOfRunKind returns false for it.
        if ((reportType == null || entry.getKind() == reportType) && isOfRunKind(entry.getOwner())) {
          reports.addElement(entry.toRecord());
        }
      }
    }
    reportList = new JList<ReportRecord>(reports);
    reportList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Example: a chooser name of "a,b" preselects the rows named a and b; " b" with a leading
    // space would match nothing, since split does not trim.
    List<String> selected = split(chooser.getObjectName());
    for (int i = 0; i < reports.size(); i++) {
      if (selected.contains(reports.get(i).getReportName())) {
        reportList.addSelectionInterval(i, i);
      }
    }
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JScrollPane(reportList), BorderLayout.CENTER);
    return panel;
  }

  /** Whether the run of that name is of the kind the gadget reads (synthesis or implementation). */
  private boolean isOfRunKind(String runName) {
    for (Run run : project.getAllRuns()) {
      if (run.getName().equals(runName)) {
        // The first run with a matching name decides the result; later runs of the same name are
        // never checked.
        return implementation == ImplementationType.SYNTH ? run.isSynthesis() : run.isImplementation();
      }
    }
    return false;
  }

  /** OK: the chooser shows the reports selected. */
  @Override
  public void onOk() {
    List<String> names = new ArrayList<String>();
    for (ReportRecord record : reportList.getSelectedValuesList()) {
      names.add(record.getReportName());
    }
    // With nothing selected the chooser receives an empty string.
    chooser.setSelectedReports(String.join(",", names));
    super.onOk();
  }

  /**
   * An invalid or empty text gives an empty list; otherwise Arrays.asList returns a fixed-size
   * list that callers cannot grow.
   */
  static List<String> split(String reports) {
    return StringUtils2.isValid(reports) ? Arrays.asList(reports.split(",")) : new ArrayList<String>();
  }
}

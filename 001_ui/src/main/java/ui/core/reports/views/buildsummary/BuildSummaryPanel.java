/*
 * Builds the on-screen summary for one build. It picks a compile layout for kernel builds and a
 * link layout for all others, and stacks sections as rows with one-unit filler rows between them.
 * Most sections are paired with the first report in the build's report list that has the matching
 * type and passes isShown. The panel listens on the report store from construction until cleanup.
 * On an event of type 502 whose FileInfo content equals this build, it refreshes the state, run
 * and command sections in place.
 */
package ui.core.reports.views.buildsummary;

import java.awt.Insets;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.FrankBuildSelectable;
import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.violation.table.GuidanceReport;
import app.galmevel.SystemDiagramReport;
import ui.findbar.LogReport;
import ui.d.j.a.timing.TimingSummaryReport;
import ui.view.trace.OperationTraceReportView;
import ui.build.summary.RunInfoKey;
import ui.core.reports.views.summary.SummaryPanel;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

public class BuildSummaryPanel extends SummaryPanel implements ClusterEventListener {

  /**
   * The build being summarised, taken from the report at construction; every section and every
   * report lookup reads it.
   */
  private final FrankBuildSelectable build;

  BuildSummaryPanel(BuildSummaryReport report) {
    super(report);
    // The build is assigned before init() runs, so any overridden method that init() reaches here
    // finds it set.
    build = report.getBuild();

    init();

    installListeners();
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // Swing calls addNotify each time the panel joins a displayable hierarchy, so the bus
    // registration repeats on every re-add.
    getBus().onSelect(this);
  }

  @Override
  protected FormBuilder createSummaryContent() {
    FormBuilder b;
    if (build.isKernel()) {
      b = buildCompileLayout();
    } else {
      b = buildLinkLayout();
    }
    return b;
  }

  /**
   * The row index grows by one per row. Without an archive this gives rows 0 to 9: header 0, state
   * 2, summary 4, platform 6 and command 8, with fillers on the odd rows. An archive build inserts
   * the parent panel and a filler at rows 4 and 5, which pushes the later rows down by two.
   */
  private FormBuilder buildCompileLayout() {
    FormBuilder b = new FormBuilder(false, new Insets(0, 0, 0, 0));
    int count = 0;

    b.addComponentRow(0, count++, createHeaderPanel(), true);

    b.addFillerRow(0, count++, 1);
    b.addComponentRow(0, count++, createStatePanel(), true);

    b.addFillerRow(0, count++, 1);
    if (getBuild().isArchive()) {
      b.addComponentRow(0, count++, createParentPanel(), true);
      b.addFillerRow(0, count++, 1);
    }

    b.addComponentRow(0, count++, createSummaryPanel(), true);

    b.addFillerRow(0, count++, 1);
    b.addComponentRow(0, count++, createPlatformSection(), true);

    b.addFillerRow(0, count++, 1);
    b.addComponentRow(0, count++, createCommandSection(), true);

    b.addFillerRow(0, count++, 1);

    return b;
  }

  /**
   * Adds rows to the compile layout. These are the guidance row, the sub-items row when the build
   * has property pairs, and the reports panel when the report store holds reports for this build.
   * Each optional row brings its own filler, so row indices stay consecutive.
   */
  private FormBuilder buildLinkLayout() {
    FormBuilder b = new FormBuilder(false, new Insets(0, 0, 0, 0));
    int count = 0;

    b.addComponentRow(0, count++, createHeaderPanel(), true);

    b.addFillerRow(0, count++, 1);
    b.addComponentRow(0, count++, createStatePanel(), true);

    b.addFillerRow(0, count++, 1);
    if (getBuild().isArchive()) {
      b.addComponentRow(0, count++, createParentPanel(), true);
      b.addFillerRow(0, count++, 1);
    }

    b.addComponentRow(0, count++, createCompilePanel(), true);

    b.addFillerRow(0, count++, 1);
    if (hasSubItems()) {
      b.addComponentRow(0, count++, createSubItemsPanel(), true);
      b.addFillerRow(0, count++, 1);
    }
    b.addComponentRow(0, count++, createSummaryPanel(), true);

    b.addFillerRow(0, count++, 1);
    b.addComponentRow(0, count++, createPlatformSection(), true);
    b.addFillerRow(0, count++, 1);

    if (!AppContext2.getReportStore().getReportsFor(getBuild()).isEmpty()) {
      b.addComponentRow(0, count++, createPlatformReportPanel(), true);
      b.addFillerRow(0, count++, 1);
    }

    b.addComponentRow(0, count++, createCommandSection(), true);
    b.addFillerRow(0, count++, 1);

    return b;
  }

  private JPanel createHeaderPanel() {
    return createFilePanel(
        getBuild().getName(),
        getBuild().getBuildSummaryFile(),
        getBuild().getOwner(),
        getBuild().getSourcePath());
  }

  private JPanel createParentPanel() {
    // An archived build with a parent context shows the parent's original summary file; otherwise
    // it shows its own context's original summary file.
    if (getBuild().getContext().hasParent()) {
      return createArchivedPanel(getBuild().getContext().getParent().getOriginalSummaryFile());
    }

    return createArchivedPanel(getBuild().getContext().getOriginalSummaryFile());
  }

  private JPanel createStatePanel() {
    return createStatusPanel(getBuild().getState(), findStateReport());
  }

  private JPanel createCompilePanel() {
    return createGuidanceRow(getBuild().getGuidanceName(), findIniReport());
  }

  private JPanel createSubItemsPanel() {
    return createClockPanel(getBuild().getPropertyPairs(), findCommandReport());
  }

  /**
   * True when the build has at least one property pair. This gates the sub-items row in the link
   * layout.
   */
  private boolean hasSubItems() {
    return getBuild().getPropertyPairs().size() > 0;
  }

  private JPanel createSummaryPanel() {
    return createTimesPanel(
        getBuild().getStartTimeString(),
        getBuild().getStatus(),
        getBuild().getFormat(),
        findFileReport());
  }

  private JPanel createPlatformSection() {
    return createPlatformPanel(getBuild().getPlatform(), findPlatformReport());
  }

  /**
   * The reports the store holds for this build, each as a link that opens it, under the link of
   * the build's system diagram when there is one.
   */
  private JPanel createPlatformReportPanel() {
    JPanel panel = new JPanel(new java.awt.BorderLayout());
    JPanel header = new JPanel(createRowLayout());
    header.add(createHeaderLabel("Reports"));
    SystemDiagramReport diagram = findToolReport();
    if (diagram != null) {
      header.add(createReportLinkPanel(diagram));
    }
    panel.add(header, java.awt.BorderLayout.NORTH);
    JPanel links = new JPanel();
    links.setLayout(new javax.swing.BoxLayout(links, javax.swing.BoxLayout.PAGE_AXIS));
    // One link per store report, listed top to bottom in the order the store returns them.
    for (ReportBase report : AppContext2.getReportStore().getReportsFor(getBuild())) {
      links.add(createReportLinkPanel(report));
    }
    panel.add(links, java.awt.BorderLayout.CENTER);
    return panel;
  }

  private JPanel createCommandSection() {
    return createCommandPanel(getBuild().getCommandLine(), getBuild().getIniFiles());
  }

  public FrankBuildSelectable getBuild() {
    return build;
  }
  
  /**
   * Returns the first LogReport in the build's report order that isShown accepts, or null when
   * there is none. The other find methods follow the same pattern for their own report types.
   */
  private LogReport findStateReport() {
    List<LogReport> results =
        getBuild().getReports().stream()
            .filter(r -> r instanceof LogReport)
            .filter(c -> isShown(c))
            .map(LogReport.class::cast)
            .collect(Collectors.toList());
    if (results.size() > 0) {
      return results.get(0);
    }
    return null;
  }

  /**
   * A report is shown only if the build counts it as part of its summary and the application
   * context allows it.
   */
  private boolean isShown(ReportBase r) {
    return build.belongsToSummary(r) && AppContext2.isReportAllowed(r);
  }

  private TimingSummaryReport findCommandReport() {
    List<TimingSummaryReport> results =
        getBuild().getReports().stream()
            .filter(r -> r instanceof TimingSummaryReport)
            .filter(c -> isShown(c))
            .map(TimingSummaryReport.class::cast)
            .collect(Collectors.toList());
    if (results.size() > 0) {
      return results.get(0);
    }
    return null;
  }

  private GuidanceReport findIniReport() {
    List<GuidanceReport> results =
        build.getReports().stream()
            .filter(r -> r instanceof GuidanceReport)
            .filter(c -> isShown(c))
            .map(GuidanceReport.class::cast)
            .collect(Collectors.toList());
    if (results.size() > 0) {
      return results.get(0);
    }
    return null;
  }

  private OperationTraceReportView findFileReport() {
    List<OperationTraceReportView> results =
        build.getReports().stream()
            .filter(r -> r instanceof OperationTraceReportView)
            .filter(c -> isShown(c))
            .map(OperationTraceReportView.class::cast)
            .collect(Collectors.toList());
    if (results.size() > 0) {
      return results.get(0);
    }
    return null;
  }

  /**
   * Considers only system diagrams that are not platform diagrams; findPlatformReport takes the
   * opposite set. The same report can therefore never feed both the header link and the platform
   * section.
   */
  private SystemDiagramReport findToolReport() {
    List<SystemDiagramReport> results =
        build.getReports().stream()
            .filter(r -> r instanceof SystemDiagramReport)
            .filter(r -> !((SystemDiagramReport) r).isPlatform())
            .filter(c -> isShown(c))
            .map(SystemDiagramReport.class::cast)
            .collect(Collectors.toList());
    if (results.size() > 0) {
      return results.get(0);
    }
    return null;
  }

  private SystemDiagramReport findPlatformReport() {
    List<SystemDiagramReport> results =
        build.getReports().stream()
            .filter(r -> r instanceof SystemDiagramReport)
            .filter(r -> ((SystemDiagramReport) r).isPlatform())
            .filter(c -> isShown(c))
            .map(SystemDiagramReport.class::cast)
            .collect(Collectors.toList());
    if (results.size() > 0) {
      return results.get(0);
    }
    return null;
  }
  
  @Override
  public void accepts(FrameworkEvent event) {

    // Events of any other type are ignored.
    switch (event.getType()) {
      case 502:
        // The event object is cast to FileInfo without a check, so a type-502 event must carry a
        // FileInfo. Only events whose content equals this build cause a refresh.
        FileInfo changed = (FileInfo) event.getObject();
        if (changed.getContent().equals(getBuild())) {
          setStatusText(RunInfoKey.STATUS, getBuild().getState());

          updateRun(getBuild());
          updateCommandArgs(getBuild().getCommandLine(), getBuild().getIniFiles());
        }
        break;
      default:
        // NOOP
    }
  }

  @Override
  public void cleanup() {
    // Detaches from the report store first, then lets the superclass finish its cleanup.
    uninstallListeners();
    super.cleanup();
  }

  @Override
  public void installListeners() {
    super.installListeners();

    // Pairs with removeListener in uninstallListeners. Without that pairing, the store would keep
    // a reference to this panel after cleanup.
    AppContext2.getReportStore().addListener(this);
  }

  @Override
  public void uninstallListeners() {
    super.uninstallListeners();

    AppContext2.getReportStore().removeListener(this);
  }
}

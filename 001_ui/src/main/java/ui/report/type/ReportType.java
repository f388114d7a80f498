/*
 * Lists every report kind the application knows. Each constant wraps one report instance, built
 * when the enum loads, plus a numeric index. Most getters pass straight through to that instance.
 * The display name falls back to the short name when the report has no command descriptor.
 * sortedValues returns all constants ordered by display name, ignoring case.
 */
package ui.report.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.commands.FrankCommand;
import ui.commands.CommandHandler;
import ui.workspace.WorkspaceView;
import ui.aie.array.layout.ArrayViewParent;
import ui.reports.aiedma.AieDmaAnalysisReport;
import ui.reports.aiedma.AieDmaLockReport;
import ui.reports.aiedma.AieMappingReport;
import ui.reports.aiedma.AiePacketSwitchingReport;
import ui.aiegraph.view.AieGraphReport;
import app.galmevel.SystemDiagramReport;
import ui.reports.estimate.KernelEstimateReport;
import ui.reports.estimate.SystemEstimateReport;
import ui.reports.hls.HlsSynthesisReport;
import ui.findbar.LogReport;
import ui.d.j.a.timing.TimingSummaryReport;
import ui.view.trace.OperationTraceReportView;
import ui.d.j.a.utilization.UtilizationReport;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.contract.ReportDefinition;
import ui.violation.table.KernelGuidanceReport;
import ui.violation.table.RunGuidanceReport;
import ui.violation.table.SystemGuidanceReport;
import app.report.html.HtmlReport;
import ui.aie.dump.AieStateDumpReport;
import app.report.aie.AieProfileReport;
import ui.aie.trace.AieTraceReport;
import ui.console.report.ConsoleReport;
import app.galreto.LowOverheadProfileReport;
import ui.profile.summary.ProfileSummaryReport;
import ui.timeline.report.TimelineReport;
import ui.platform.sourcefile.SourceFilePlatform;
import ui.aie.compile.CompileSummaryReport;
import ui.core.reports.views.buildsummary.BuildSummaryReport;
import ui.runsummary.report.RunSummaryReport;
import app.tordenex.summary.TordenexSummaryReport;
import app.text.report.TextFileReport;
import app.waveform.report.WaveformReport;
import ui.frmwork.Named;
import ui.views.ViewSource;

/**
 * List of all app report types
 */
public enum ReportType implements Named {

    /**
     * The indexes skip values (9, 15–19, 23–29, 37–39, 47–49). The index equals ordinal plus one
     * only for the first eight constants; SYSTEM_ESTIMATE_REPORT, for example, has ordinal 8 but
     * index 10.
     */
    BUILD_SUMMARY_REPORT(new BuildSummaryReport(), 1),
    RUN_SUMMARY_REPORT(new RunSummaryReport(), 2),
    TORDENEX_SUMMARY_REPORT(new TordenexSummaryReport(), 3),
    AIE_COMPILE_SUMMARY_REPORT(new CompileSummaryReport(), 4),
    /**
     * The class is fully qualified because the RunSummaryReport imported above already backs
     * RUN_SUMMARY_REPORT.
     */
    AIE_RUN_SUMMARY_REPORT(new ui.aie.run.RunSummaryReport(), 5),
    CONSOLE_REPORT(new ConsoleReport(), 6),
    /**
     * This constant and PLATFORM_DIAGRAM_REPORT use the same report class and differ only in the
     * boolean passed to it.
     */
    SYSTEM_DIAGRAM_REPORT(new SystemDiagramReport(false), 7),
    PLATFORM_DIAGRAM_REPORT(new SystemDiagramReport(true), 8),
    SYSTEM_ESTIMATE_REPORT(new SystemEstimateReport(), 10),
    SYSTEM_GUIDANCE_REPORT(new SystemGuidanceReport(), 11),
    TIMING_SUMMARY_REPORT(new TimingSummaryReport(), 12),
    UTILIZATION_REPORT(new UtilizationReport(), 13),
    OPERATION_TRACE_REPORT(new OperationTraceReportView(), 14),
    KERNEL_ESTIMATE_REPORT(new KernelEstimateReport(), 20),
    KERNEL_GUIDANCE_REPORT(new KernelGuidanceReport(), 21),
    HLS_SYNTHESIS_REPORT(new HlsSynthesisReport(), 22),
    RUN_GUIDANCE_REPORT(new RunGuidanceReport(), 30),
    PROFILE_SUMMARY_REPORT(new ProfileSummaryReport(), 31),
    APPLICATION_TIMELINE_REPORT(new TimelineReport(), 32),
    WAVEFORM_REPORT(new WaveformReport(), 33),
    AIE_TRACE_REPORT(new AieTraceReport(), 34),
    AIE_PROFILE_REPORT(new AieProfileReport(), 35),
    LOW_OVERHEAD_PROFILE_REPORT(new LowOverheadProfileReport(), 36),
    AIE_GRAPH_REPORT(new AieGraphReport(), 40),
    AIE_ARRAY_REPORT(new ArrayViewParent(), 41),
    AIE_MAPPING_ANALYSIS_REPORT(new AieMappingReport(), 42),
    AIE_PACKET_SWITCHING_REPORT(new AiePacketSwitchingReport(),  43),
    AIE_DMA_ANALYSIS_REPORT(new AieDmaAnalysisReport(), 44),
    AIE_DMA_LOCK_REPORT(new AieDmaLockReport(), 45),
    AIE_STATE_DUMP_REPORT(new AieStateDumpReport(), 46),
    LOG_REPORT(new LogReport(), 50),
    SOURCE_FILE(new SourceFilePlatform(), 51),
    HTML_FILE(new HtmlReport(), 52),
    TEXT_FILE(new TextFileReport(), 53),

    ;

    /**
     * The field holds the report instance built for this constant and is never reassigned.
     */
    private ReportDefinition delegate;
    private int index;

    /**
     * Returns the enum constant of this type with the specified name.
     *
     * @param name name
     */
    public static ReportType fromName(String name) {
        // The argument must be the exact constant name, such as "LOG_REPORT", not a title.
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return Enum.valueOf(ReportType.class, name);
    }

    ReportType(ReportBase delegate, int index) {
        this.delegate = delegate;
        this.index = index;
    }

    public String getTitle(boolean b) {
        return delegate.getTitle(b);
    }

    public FrankCommand getDescriptor() {
        return delegate.getOptions();
    }

    public CommandHandler createLauncher(WorkspaceView info) {
        return delegate.buildOptions(info);
    }

    public String getShortName(boolean b) {
        return delegate.getDescription(b);
    }

    public String[] getExtensions() {
        return delegate.getExtensions();
    }

    public String getFileName() {
        return delegate.getExtension();
    }

    public String getDisplayName() {
        // If the report has no descriptor, the result is getName(), the report's short description
        // for false. Otherwise it is the descriptor's caption.
        return getDescriptor() != null ? getDescriptor().getCaption() : getName();
    }

    @Override
    public String getName() {
        // Satisfies Named by returning the short name in its false form.
        return this.getShortName(false);
    }

    public ReportDefinition getDelegate() {
        return delegate;
    }

    public ViewSource getPanel() {
        // The panel source is the report's own configuration object.
        return delegate.getConfig();
    }

    public int getIndex() {
        return index;
    }

    public boolean isSummaryReport() {
        // Only these five constants count as summary reports. A new summary kind is not recognised
        // until it is added to this check.
        return BUILD_SUMMARY_REPORT == this ||
                RUN_SUMMARY_REPORT == this ||
                TORDENEX_SUMMARY_REPORT == this ||
                AIE_COMPILE_SUMMARY_REPORT == this ||
                AIE_RUN_SUMMARY_REPORT == this;
    }

    public boolean isStandAlone() {
        return delegate.isStandAlone();
    }

    public static List<ReportType> sortedValues() {
        // Each call returns a new mutable list, so callers may reorder or trim it without
        // affecting the enum.
        List<ReportType> result = new ArrayList<>(20);
        Collections.addAll(result, ReportType.values());
        // Orders the constants by display name, case-insensitively.
        result.sort(new ReportTypeComparator());
        return result;
    }
}

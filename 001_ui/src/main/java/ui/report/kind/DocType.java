/*
 * Defines the fixed set of report, file and panel kinds the UI can show, each carrying a display
 * title and a resource. The title serves as name, caption and tab title alike. fromTitle maps a
 * title back to its constant and hands unknown titles to ViewType. parse maps a constant name
 * instead. Every constant passes a null resource.
 */
package ui.report.kind;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.views.ViewSource;
import ui.views.ViewType;

public enum DocType implements ViewSource {

    // see initLabels()
    GETTING_STARTED("Getting Started", null),
    REPORT_NAVIGATOR("Navigator", null),
    CONSOLE("Console", null),

    SYSTEM_GUIDANCE_REPORT("System Guidance", null),
    KERNEL_GUIDANCE_REPORT("Kernel Guidance", null),
    RUN_GUIDANCE_REPORT("Run Guidance", null),

    LOG_REPORT("Logs", null),
    HLS_SYNTHESIS_REPORT("HLS Synthesis", null),
    WAVEFORM_REPORT("Waveform", null),
    APPLICATION_TIMELINE_REPORT("Application Timeline", null),
    LOW_OVERHEAD_PROFILE_REPORT("Low Overhead Profile Trace", null),
    OPERATION_TRACE_REPORT("Operation Trace", null),
    PROFILE_SUMMARY_REPORT("Profile Summary", null),
    UTILIZATION_REPORT("Utilization", null),
    SYSTEM_DIAGRAM_REPORT("System Diagram", null),
    PLATFORM_DIAGRAM_REPORT("Platform Diagram", null),
    KERNEL_ESTIMATE_REPORT("Kernel Estimate", null),
    SYSTEM_ESTIMATE_REPORT("System Estimate", null),
    TIMING_SUMMARY_REPORT("Timing Summary", null),

    TEXT_FILE("Text", null),
    SOURCE_FILE("Source", null),
    HTML_FILE("HTML", null),

    AIE_GRAPH_REPORT("Graph", null),
    AIE_GRAPH_FAKE_REPORT("Graph Fake", null),
    AIE_ARRAY_REPORT("Array", null),
    AIE_PROFILE_REPORT("Profile", null),
    AIE_TRACE_REPORT("Trace", null),
    AIE_MAPPING_ANALYSIS_REPORT("Mapping Analysis", null),
    AIE_PACKET_SWITCHING_REPORT("Packet Switching", null),
    AIE_DMA_ANALYSIS_REPORT("DMA Analysis", null),
    AIE_DMA_LOCK_REPORT("DMA Lock", null),
    AIE_STATE_DUMP_REPORT("State Dump", null),

    /**
     * The five summary constants share the title "Summary", so a lookup by title cannot tell them
     * apart.
     */
    BUILD_SUMMARY_REPORT("Summary", null),

    RUN_SUMMARY_REPORT("Summary", null),
    TORDENEX_SUMMARY_REPORT("Summary", null),

    // AIE
    AIE_RUN_SUMMARY_REPORT("Summary", null),
    AIE_COMPILE_SUMMARY_REPORT("Summary", null),

    ;

    /**
     * The single label behind getName, getCaption and getTabTitle.
     */
    private String title;
    /**
     * Null for every constant declared here, so getResource returns null for each of them.
     */
    private Resource m_resource;

    /**
     * Matches the constant name, not the title. "LOG_REPORT" gives LOG_REPORT, while "Logs" throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static DocType parse(String docType) {
        return Enum.valueOf(DocType.class, docType);
    }

    private DocType(String title, Resource resource) {
        this.title = title;
        this.m_resource = resource;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getCaption() {
        return getName();
    }

    /**
     * With isEngineering set, the caption and " Report" are passed to StringUtils2.concat;
     * otherwise the plain caption is returned. For example, LOG_REPORT gives "Logs" when the flag
     * is false.
     */
    public String captionFor(boolean isEngineering) {
        String caption = getCaption();
        if (isEngineering) {
            caption = StringUtils2.concat(caption, " Report");
        }
        return caption;
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }

    @Override
    public String getTabTitle() {
        return getName();
    }

    /**
     * Linear scan in declaration order in which the first equal title wins, so "Summary" always
     * yields BUILD_SUMMARY_REPORT. The comparison is case-sensitive, and a null text throws
     * NullPointerException because equals is called on the constant's name.
     */
    public static ViewSource fromTitle(String text) {
        for (DocType reportDocType : values()) {
            if (reportDocType.getName().equals(text)) {
                return reportDocType;
            }
        }
        // Titles that match no DocType are resolved by ViewType instead, so the result may be
        // either kind of ViewSource.
        return ViewType.fromTitle(text);
    }

    private static void initLabels() {
        String reportNavigator = "Report Navigator";
        String console = "Console";
        String guidance = "Guidance";

        String logReport = "Logs";
        String hlsSynthesisReport = "HLS Synthesis";

        String applicationTimelineReport = "Application Timeline";
        String operationTrace = "Operation Trace";
        String profileSummaryReport = "Profile Summary";
        String utilizationReport = "Utilization";
        String systemDiagramReport = "System Diagram";

        String systemEstimateReport = "System Estimate";
        String kernelEstimateReport = "Kernel Estimate";
        String timingSummaryReport = "Timing Summary";
    }

}

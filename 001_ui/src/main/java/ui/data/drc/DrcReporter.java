package ui.data.drc;

import ui.data.common.NativeHandle;

/**
 * Owns a native report writer, which release frees.
 */
public class DrcReporter extends NativeHandle {
    public DrcReporter() {
        super(rulechecki.new_VioReportWriter(), true);
    }

    @Override
    public void release() {
        rulechecki.delete_VioReportWriter(this.handle);
    }

    /**
     * Writes the results to fileName through the native writer. writeReportWithHeader uses the
     * variant that also takes header text.
     */
    public void writeReport(String fileName, DrcRuleSet results) {
        rulechecki.VioReportWriter_write__SWIG_0(this.handle, fileName, results.getHandle());
    }

    /**
     * Writes the report of the results of a check of the kind ("DRC", "Methodology") to the file
     * named for the run (see DrcRuleSet.getReportFileName), with the kind as its header.
     */
    public void report(String kind, DrcRuleSet results, String name) {
        writeReportWithHeader(DrcRuleSet.getReportFileName(name), results, kind);
    }

    /** Writes the report of the results to the file named for the results themselves. */
    public void report(String kind, DrcRuleSet results) {
        report(kind, results, results.getName());
    }

    public void writeReportWithHeader(String fileName, DrcRuleSet results, String header) {
        rulechecki.VioReportWriter_write__SWIG_1(this.handle, fileName, results.getHandle(), header);
    }
}

/*
 * Opens report files of one ReportType. The dialog title is adjusted so it reads as an open-report
 * or open-file action, and each chosen file is turned into a report and shown. Unlike the parent,
 * openFiles() does not use MultiFileOpener; it opens each file directly on the calling thread, one
 * after another. A profile summary held in a CSV file also opens a kernel guidance report built
 * from the same file.
 */
package ui.open.handler;

import java.io.File;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.StringUtils2;
import ui.views.ContentView;

/**
 * Command class to open a selected report file.
 * <p>
 * Class extends {@link OpenFileHandler} to open the chosen files as reports.
 * </p>
 *
 * @see OpenFileHandler#run()
 */
public class OpenReportCommand extends OpenFileHandler {

//-----------------------------------------------------------------------------------------------------------------
    public OpenReportCommand(ContentView owner, ReportType type) {
        super(owner, type);
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets the title, prefixed with "Open" and suffixed with "Report" or "File" where missing.
     */
    @Override
    protected String getTitle() {
        String origTitle = super.getTitle();
        // getReportType() is set here because the only constructor goes through the parent's
        // ReportType constructor.
        boolean isStandAlone = getReportType().getDelegate().isStandAlone();
        String newTitle = origTitle;
        // Checks are case-insensitive substring tests. For a title "Timeline", a non-standalone
        // type yields "Open Timeline Report" and a standalone one yields "Open Timeline File";
        // "Open Report" on a non-standalone type is returned unchanged.
        if (StringUtils2.isValid(origTitle) && !origTitle.toLowerCase().contains("open")) {
            newTitle = "Open " + newTitle;
        }
        // A title that fails StringUtils2.isValid gets neither the prefix nor a suffix and is
        // returned as it was.
        if (StringUtils2.isValid(newTitle)) {
            if (!isStandAlone) {
                if (!newTitle.toLowerCase().contains("report")) {
                    newTitle += " Report";
                }
            } else if (!newTitle.toLowerCase().contains("file")) {
                newTitle += " File";
            }
        }

        return newTitle;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void openFiles(String[] files) {
        if (!CollectionUtils.isNotEmpty(files)) {
            return;
        }

        for (String file : files) {
            // A null result from createReport is skipped without any message, and the loop moves
            // on to the next file.
            ReportBase report = AppContext2.createReport(getReportType(), new File(file));
            if (report != null) {
                // A report that is not editable is treated as an invalid file for this type: it is
                // named in an error dialog and not opened.
                if (!report.isEditable()) {
                    AppContext2.showErrorDialog("'" + FileUtils2.normalizePath(file) + "' is not a valid '" +
                         report.getTitle(false) + "' report file",
                        "Open " + report.getTitle(true) + " File");
                } else {
                    AppContext2.openReport(report, true);

                    // add the Kernel Guidance Report if opening a Profile Summary
                    if (report.getSummary() == ReportType.PROFILE_SUMMARY_REPORT) {
                        File summaryFile = new File(file);
                        // The kernel guidance report is added only when the file is a CSV and also
                        // passes the profile summary check; other profile summary formats open
                        // alone.
                        if (ProjectFileView.isCsvFile(summaryFile) &&
                            ProjectFileView.isProfileSummaryFile(summaryFile, true)) {
                            // Create Kernel Guidance Report
                            ReportBase kgReport = AppContext2.createReport(
                                ReportType.KERNEL_GUIDANCE_REPORT, new File(file));
                            AppContext2.openReport(kgReport, true);
                        }
                    }
                }
            }
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        return "FrankOpenReportFileHandler";
    }

}

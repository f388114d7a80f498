/*
 * Wires every analyzer command ID to a handler object on a given ContentView. Commands for opening
 * summaries, archives, binary containers, directories, platforms and typed reports resolve to
 * concrete handlers, as do commands for closing groups of tabs or files, running and stopping the
 * executable, settings, help pages and regression tests. Nothing is registered unless the
 * analyzer-mode check passes. The console handler needs a ProjectView, and two generic view
 * commands are added only when the licence check succeeds. The combined summary-open dialog takes
 * its extension filters from summaryFileTypes, while the other open commands are each given a
 * single description and extension.
 */
package ui.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.actions2.RegressionTestHandler;
import ui.actions2.ToggleNavigatorHandler;
import ui.actions2.ToolsSettingsHandler;
import ui.actions.close.CloseAllFilesHandler;
import ui.actions.close.CloseAllReportFilesHandler;
import ui.actions.close.CloseAllReportTabsHandler;
import ui.actions.close.CloseAllSourcesHandler;
import ui.actions.close.CloseSummaryFilesHandler;
import ui.actions.close.CloseXclBinsHandler;
import ui.executable.handlers.RunExecutableHandler;
import ui.executable.handlers.StopExecutableHandler;
import ui.executable.handlers.StopExecutableToolbarHandler;
import ui.open.handler.OpenBinaryContainerCommand;
import ui.open.handler.OpenDirectoryCommand;
import ui.open.handler.OpenFilesCommand;
import ui.open.handler.OpenPlatformCommand;
import ui.open.handler.OpenReportCommand;
import ui.open.handler.OpenUrlCommand;
import ui.profile.action.EditProfileConfigurationsCommand;
import ui.archive2.PriveLioCommand;
import ui.analyzer.config.AnalyzerConstants;
import ui.analyzer.console.FrankConsoleCommand;
import ui.analyzer.reports.viewer.type.ReportFileType;
import ui.analyzer.report.SummaryType;
import ui.frmwork.AppCommand;
import ui.utils.AppUtils;
import ui.utils.files.ExtensionFileFilter;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.content.commands.GenericTreeTableViewCommand;
import ui.views.content.commands.HtmlViewCommand;

/**
 * This class contains methods to register application commands
 *
 */
public class CommandRegistry {

    /**
     * Each call builds new handler instances bound to the passed view, so no handler object is
     * shared between views. Most open-file commands receive a dialog title, a prompt, a filter
     * description and one extension. The plain summary command instead gets the filter list from
     * summaryFileTypes. The AIE run summary command also gets a starting directory made by
     * appending "/aie/" to AnalyzerConstants.MOCK_DATA_DIR. Close-summary commands reuse one
     * handler class and differ only in the SummaryType passed. Report commands reuse
     * OpenReportCommand with a ReportFileType, and GUIDANCE_REPORT maps to KERNEL_GUIDANCE_REPORT
     * rather than a type of the same name.
     */
    public static void registerCommands(ContentView contentView) {

      // Early exit: when the analyzer-mode check is false, the view receives none of the handlers
      // below, including the test, console and licensed view handlers, so any command added
      // further down is likewise absent outside that mode.
      if (!AppUtils.isVitisAnalyzerMode())
        return;

        // Open summary files
        contentView.registerHandler(FrankCommand.OPEN_SUMMARY,
                new OpenFilesCommand(contentView, FrankCommand.OPEN_SUMMARY,
                        "Open Summary",
                        "Open summary files...",
                        summaryFileTypes()));

        // Open summary archive files
        contentView.registerHandler(FrankCommand.OPEN_SUMMARY_ARCHIVE,
                new OpenFilesCommand(contentView, FrankCommand.OPEN_SUMMARY_ARCHIVE,
                        "Open Summary Archive",
                        "Open summary archive files...",
                        "Summary Archive Files",
                        "archive"));

        // Open compile summary files
        contentView.registerHandler(FrankCommand.OPEN_COMPILE_SUMMARY,
                new OpenFilesCommand(contentView, FrankCommand.OPEN_COMPILE_SUMMARY,
                        "Open Compile Summary",
                        "Open compile summary files...",
                        "Compile Summary Files",
                        "compile_summary"));

        // Open link summary files
        contentView.registerHandler(FrankCommand.OPEN_LINK_SUMMARY,
                new OpenFilesCommand(contentView, FrankCommand.OPEN_LINK_SUMMARY,
                        "Open Link Summary",
                        "Open link summary files...",
                        "Link Summary Files",
                        "link_summary"));

        // Open run summary files
        contentView.registerHandler(FrankCommand.OPEN_RUN_SUMMARY,
                new OpenFilesCommand(contentView, FrankCommand.OPEN_RUN_SUMMARY,
                        "Open Run Summary",
                        "Open run summary files...",
                        "Run Summary Files",
                        "run_summary"));

      // Open AIE compile summary files
      contentView.registerHandler(FrankCommand.OPEN_AIE_COMPILE_SUMMARY,
              new OpenFilesCommand(contentView, FrankCommand.OPEN_AIE_COMPILE_SUMMARY,
                      "Open AIE Compile Summary",
                      "Open AIE compile summary files...",
                      "AIE Compile Summary Files",
                      "aiecompile_summary"));

      // Open AIE run summary files
      contentView.registerHandler(FrankCommand.OPEN_AIE_RUN_SUMMARY,
              new OpenFilesCommand(contentView, FrankCommand.OPEN_AIE_RUN_SUMMARY,
                      "Open AIE Run Summary",
                      "Open AIE run summary files...",
                      new File(AnalyzerConstants.MOCK_DATA_DIR + "/aie/"),
                      "AIE Run Summary Files",
                      "aierun_summary"));

        // Open binary container
        contentView.registerHandler(FrankCommand.OPEN_BINARY_CONTAINER,
                new OpenBinaryContainerCommand(contentView, FrankCommand.OPEN_BINARY_CONTAINER,
                        "Open Binary Container",
                        "Open binary containers...",
                        "Binary Container Files",
                        "tordenex"));

        // Open directory
        contentView.registerHandler(FrankCommand.OPEN_DIRECTORY,
                new OpenDirectoryCommand(contentView));

        // Open platform
        contentView.registerHandler(FrankCommand.OPEN_PLATFORM,
                new OpenPlatformCommand(contentView));

        // run executable
        contentView.registerHandler(FrankCommand.RUN_EXECUTABLE,
                new RunExecutableHandler(contentView));

        // stop executable
        contentView.registerHandler(FrankCommand.STOP_EXECUTABLE,
                new StopExecutableHandler(contentView));

        // stop executable Toolbar
        contentView.registerHandler(FrankCommand.STOP_EXECUTABLE_TOOLBAR,
                new StopExecutableToolbarHandler(contentView));

        // edit profile configurations
        contentView.registerHandler(FrankCommand.EDIT_PROFILE_CONFIGURATIONS,
                new EditProfileConfigurationsCommand(contentView));

        // Toggle navigator window
        contentView.registerHandler(FrankCommand.TOGGLE_NAVIGATOR_WINDOW,
                new ToggleNavigatorHandler(contentView));

        // Close all report and summary tabs
        contentView.registerHandler(FrankCommand.CLOSE_ALL_REPORT_TABS,
                new CloseAllReportTabsHandler(contentView));

        // Close all compile summaries
        contentView.registerHandler(FrankCommand.CLOSE_ALL_COMPILE_SUMMARIES,
                new CloseSummaryFilesHandler(contentView, SummaryType.COMPILE_SUMMARY));

        // Close all link summaries
        contentView.registerHandler(FrankCommand.CLOSE_ALL_LINK_SUMMARIES,
                new CloseSummaryFilesHandler(contentView, SummaryType.LINK_SUMMARY));

        // Close all compile and link summaries
        contentView.registerHandler(FrankCommand.CLOSE_ALL_COMPILE_AND_LINK_SUMMARIES,
                new CloseSummaryFilesHandler(contentView, SummaryType.COMPILE_AND_LINK_SUMMARY));

        // Close all run summaries
        contentView.registerHandler(FrankCommand.CLOSE_ALL_RUN_SUMMARIES,
                new CloseSummaryFilesHandler(contentView, SummaryType.RUN_SUMMARY));

        // Close all files
        contentView.registerHandler(FrankCommand.CLOSE_ALL_FILES,
                new CloseAllFilesHandler(contentView));

        // Close all sources
        contentView.registerHandler(FrankCommand.CLOSE_ALL_SOURCES,
                new CloseAllSourcesHandler(contentView));

        // Close all binary containers
        contentView.registerHandler(FrankCommand.CLOSE_ALL_BINARY_CONTAINERS,
                new CloseXclBinsHandler(contentView));

        // Close all reports
        contentView.registerHandler(FrankCommand.CLOSE_ALL_REPORTS,
                new CloseAllReportFilesHandler(contentView));

        // Tools Settings
        contentView.registerHandler(FrankCommand.SETTINGS,
                new ToolsSettingsHandler(contentView));

        // Archive summary
        contentView.registerHandler(FrankCommand.ARCHIVE_SUMMARY,
                new PriveLioCommand(contentView));

        // Open utilization report
        contentView.registerHandler(FrankCommand.UTILIZATION_REPORT,
                new OpenReportCommand(contentView, ReportFileType.UTILIZATION_REPORT));

        // Open waveform report
        contentView.registerHandler(FrankCommand.WAVEFORM_REPORT,
                new OpenReportCommand(contentView, ReportFileType.WAVEFORM_REPORT));

        // Open AIE Trace report
        contentView.registerHandler(FrankCommand.AIE_TRACE_REPORT,
                new OpenReportCommand(contentView, ReportFileType.AIE_TRACE_REPORT));

        // Open application timeline report
        contentView.registerHandler(FrankCommand.APPLICATION_TIMELINE_REPORT,
                new OpenReportCommand(contentView, ReportFileType.APPLICATION_TIMELINE_REPORT));

        // Open low overhead profile report
        contentView.registerHandler(FrankCommand.LOW_OVERHEAD_PROFILE_REPORT,
          new OpenReportCommand(contentView, ReportFileType.LOW_OVERHEAD_PROFILE_REPORT));

        // Open profile summary report
        contentView.registerHandler(FrankCommand.PROFILE_SUMMARY_REPORT,
          new OpenReportCommand(contentView, ReportFileType.PROFILE_SUMMARY_REPORT));

        // Open operation trace report
        contentView.registerHandler(FrankCommand.OPERATION_TRACE_REPORT,
                new OpenReportCommand(contentView, ReportFileType.OPERATION_TRACE_REPORT));

      // Open system estimate report
      contentView.registerHandler(FrankCommand.SYSTEM_ESTIMATE_REPORT,
                new OpenReportCommand(contentView, ReportFileType.SYSTEM_ESTIMATE_REPORT));

      // Open kernel estimate report
      contentView.registerHandler(FrankCommand.KERNEL_ESTIMATE_REPORT,
                new OpenReportCommand(contentView, ReportFileType.KERNEL_ESTIMATE_REPORT));

      // Open hls synthesis report
      contentView.registerHandler(FrankCommand.HLS_SYNTHESIS_REPORT,
                new OpenReportCommand(contentView, ReportFileType.HLS_SYNTHESIS_REPORT));

      // Open guidance report
        contentView.registerHandler(FrankCommand.GUIDANCE_REPORT,
                new OpenReportCommand(contentView, ReportFileType.KERNEL_GUIDANCE_REPORT));

      // Open system diagram report
      contentView.registerHandler(FrankCommand.SYSTEM_DIAGRAM_REPORT,
          new OpenReportCommand(contentView, ReportFileType.SYSTEM_DIAGRAM_REPORT));

      // Open log report
        contentView.registerHandler(FrankCommand.LOG_REPORT,
                new OpenReportCommand(contentView, ReportFileType.LOG_REPORT));

      // Open timing summary report
      contentView.registerHandler(FrankCommand.TIMING_SUMMARY_REPORT,
          new OpenReportCommand(contentView, ReportFileType.TIMING_SUMMARY_REPORT));
      
        // Open text file
        contentView.registerHandler(FrankCommand.TEXT_FILE,
                new OpenReportCommand(contentView, ReportFileType.TEXT_FILE));

        // Open source file
        contentView.registerHandler(FrankCommand.SOURCE_FILE,
                new OpenReportCommand(contentView, ReportFileType.SOURCE_FILE));

        //Open html file
        contentView.registerHandler(FrankCommand.HTML_FILE,
                new OpenReportCommand(contentView, ReportFileType.HTML_FILE));

        //Documentation
        contentView.registerHandler(FrankCommand.DOC_HELP,
                new OpenUrlCommand(contentView,
                        "https://docs.vendor.example/analyzer/2020_1/index.html"));

        //Developer Documentation
        contentView.registerHandler(FrankCommand.DEVELOPER_HELP,
                        new OpenUrlCommand(contentView, "https://developer.vendor.example/"));

        // Run Test
        contentView.registerHandler(FrankCommand.RUN_TEST, new RegressionTestHandler(contentView, false));
        // Both regression test commands use RegressionTestHandler with the same view, and the
        // boolean is the only argument that differs: false for RUN_TEST above and true for
        // CHOOSE_TEST_LOCATION here.
        contentView.registerHandler(FrankCommand.CHOOSE_TEST_LOCATION, new RegressionTestHandler(contentView, true));
        // FrankConsoleCommand takes a ProjectView, so this instanceof test guards the cast below
        // against ClassCastException; for any other ContentView the FRANK_CONSOLE command gets no
        // handler from this method.
        if (contentView instanceof ProjectView) {
            // The cast is reached only after the instanceof test passes, and the console handler
            // is bound to the view as a ProjectView rather than as a general ContentView.
            contentView.registerHandler(FrankCommand.FRANK_CONSOLE, new FrankConsoleCommand(
                    (ProjectView) contentView));
        }
        // The two AppCommand handlers come from a different command set than the FrankCommand IDs
        // above and depend on the licence check made at this moment; this method does not add them
        // later if the licence state changes.
        if (AppUtils.isLicensed()) {
            contentView.registerHandler(AppCommand.SHOW_GENERIC_TREE_TABLE_VIEW, new GenericTreeTableViewCommand(contentView));
            // HtmlViewCommand is registered under the same licence condition as the tree table
            // view, so for a given call both are present or both are absent.
            contentView.registerHandler(AppCommand.SHOW_HTML_VIEW, new HtmlViewCommand(contentView));
        }

    }


    /**
     * Builds the filter list for the OPEN_SUMMARY dialog: six single-extension filters in the
     * order compile, link, run, AIE compile, AIE run and archive, then one combined filter that
     * accepts all six extensions, seven entries in total. A new list is created on every call, so
     * the command that receives it does not share it with other callers.
     */
    private static List<ExtensionFileFilter> summaryFileTypes() {
        List<ExtensionFileFilter> fileTypes = new ArrayList<ExtensionFileFilter>();

        // Add all summary types
        fileTypes.add(new ExtensionFileFilter("compile_summary", "Compile Summary"));
        fileTypes.add(new ExtensionFileFilter("link_summary", "Link Summary"));
        fileTypes.add(new ExtensionFileFilter("run_summary", "Run Summary"));
        fileTypes.add(new ExtensionFileFilter("aiecompile_summary", "AIE Compile Summary"));
        fileTypes.add(new ExtensionFileFilter("aierun_summary", "AIE Run Summary"));
        // Archives get their own filter here as well as the separate OPEN_SUMMARY_ARCHIVE command,
        // so archive files can be picked from either dialog.
        fileTypes.add(new ExtensionFileFilter("archive", "Summary Archive"));

        // This array repeats the six extensions added one by one above and must be kept in step
        // with them. A summary type added only as a single filter would be missing from the
        // combined Summary Files filter, and one added only here would have no filter of its own.
        String[] extensions = new String[]{"compile_summary","link_summary","run_summary",
                "aiecompile_summary", "aierun_summary", "archive"};
        // The combined filter is appended after the individual ones, so it sits at index 6 of the
        // returned list.
        fileTypes.add(new ExtensionFileFilter(extensions, "Summary Files"));
        return fileTypes;
    }

}

/*
 * Static hub through which the analyzer's commands and views reach the application: it looks up
 * the three stores of open content (summary files, binary containers and reports opened on their
 * own) and the workspace of tabbed document groups, then opens, closes, lists and styles what they
 * hold. Paths are opened through openFiles or openFileByPath, which sort each file into
 * openBinaryContainer, openFileReport or openSummaryReport and collect messages in a
 * MessageReporter made current for the batch. A report is built from a file by trying each
 * ReportType's delegate in declaration order, and otherwise by tests on the file's kind. Clearing
 * the stores leads, on the event thread, to closing the project once all three stores are empty
 * and no background task runs. Loading the class sets a system property and starts a thread that
 * resolves the tool executables into static fields, and the tab-indicator methods keep int arrays
 * in the document groups' client properties.
 */
package ui.analyzer.config;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.editor.CodeEditorDocumentPane;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.StyleRange;
import com.ellarel.frank.frameworks.BuildSummary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.PlanAhead;
import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.binarycontainer.BuildSelectableBase;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.open.handler.summary.ReportLoadTask;
import ui.gettingstarted.GettingStartedPage;
import ui.platform.index.FileIndex;
import ui.lifecycle.AppStartup;
import ui.lifecycle.RecentManager;
import ui.lifecycle.ReportEventHandler;
import ui.report.manager.ReportManager;
import ui.report.manager.SummaryCollection;
import ui.report.manager.SummaryFileDatabase;
import ui.navigator.tree.ReportNavigatorWindow;
import ui.aie.array.layout.ArrayViewParent;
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
import ui.d.j.c.contract.ReportSource;
import ui.d.j.c.contract.ReportTabView;
import ui.analyzer.reports.core.tab.ReportTab;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;
import ui.violation.table.KernelGuidanceReport;
import ui.violation.table.RunGuidanceReport;
import ui.violation.table.SystemGuidanceReport;
import app.report.html.HtmlReport;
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
import ui.runconfig.RunConfigList;
import ui.runconfig.RunRegistry;
import ui.workspace.WorkspaceView;
import ui.report.kind.DocType;
import ui.report.menu.MainMenuBar;
import ui.docs.tabs.DocumentTab;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.frmwork.Task;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.AppUtils;
import ui.utils.env.EnvironmentUtils;
import ui.views.ImageCache;
import ui.utils.EventDispatcher;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.callbacks.ActionCallback;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.lnf.BorderProvider;
import ui.utils.reporting.MessageReporter;
import ui.utils.notify.SummaryFilter;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.StyledResourceLabel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.codeview.CodeView;
import ui.views.codeview.ReportDetailView;
import ui.views.crossprobe.MessageSeverity;
import ui.views.tabs.ViewPaneHost;

public class AppContext2
{
    /**
     * Written only through setVivadoFound and setVitisFound; the lookup that init starts fills the
     * path fields, not these flags.
     */
    private static boolean vivadoFound;
    private static boolean vitisFound;

    /**
     * While true, onComponentSelected sends no selection event for a chosen report tab.
     */
    private static boolean popupSuppressed;
    private static boolean closeOnReady;
    /**
     * Made on demand by getTempDir and made again if the folder has disappeared; parent of the
     * per-file cache folders and of the placeholder project.
     */
    private static File tempDir;

    /**
     * Menu bar given through setSession; applyPreferences refreshes its navigator only after one
     * has been set.
     */
    private static MainMenuBar session;
    /**
     * Filled by the thread that init starts, with resolved executable paths despite the field
     * names; each reads null until that thread has stored it, or stays null when the executable is
     * not on the PATH.
     */
    private static String vitisHlsVersion;
    private static String vivadoVersion;
    private static String vivadoHlsVersion;

    static {
        // Runs once, when the class is first loaded, so the property is set before init starts the
        // lookup thread and before any static method of the class can run.
        System.setProperty("sun.awt.xembedserver", "true");
        init();
    }

    // ---- close, show and look up, as the commands and views of the analyzer name them

    /** The icons the toolbars of the report views share. */
    private static final ImageCache imageCache = new ImageCache();

    /** Closes every summary, binary container and report (see refreshAndRefocus). */
    public static void closeAllFiles(boolean refresh, boolean save) {
        // Both flags are passed through; neither the workspace refresh nor the preference save
        // happens when the stores could not be cleared.
        refreshAndRefocus(refresh, save);
    }

    /** Closes the tabs of the workspace that show a report. */
    public static void closeAllReportTabs() {
        closeDocuments(ReportTabView.class);
    }

    /** Closes the tabs of the workspace that show a source file. */
    public static void closeAllSources() {
        closeDocuments(CodeView.class);
    }

    /** Closes every tab of the workspace. */
    public static void closeAllViews() {
        closeDocuments(Object.class);
    }

    /**
     * Closes each workspace document that is an instance of kind, so Object.class matches every
     * document; without a workspace nothing happens.
     */
    private static void closeDocuments(Class<?> kind) {
        TabbedDocumentGroup workspace = getWorkspace();
        if (workspace == null) {
            return;
        }
        // Iterates over a copy so that closing documents does not alter the collection being
        // walked.
        for (ReportView view : new ArrayList<>(workspace.getDocuments())) {
            if (kind.isInstance(view)) {
                workspace.closeDocument(view);
            }
        }
    }

    /** The documents of the workspace of the kind, as a set of their titles (empty without a workspace). */
    private static ui.data.design.SourceSet documentsOf(Class<?> kind) {
        ui.data.design.SourceSet set = new ui.data.design.SourceSet();
        TabbedDocumentGroup workspace = getWorkspace();
        if (workspace != null) {
            for (ReportView view : new ArrayList<>(workspace.getDocuments())) {
                if (kind.isInstance(view)) {
                    // Each matching document adds its tab title, not its file, to the set.
                    set.addFile(view.getTitle());
                }
            }
        }
        return set;
    }

    /** The source files open in the workspace (see closeAllSources). */
    public static ui.data.design.SourceSet getSourceSet() {
        return documentsOf(CodeView.class);
    }

    /** The report tabs open in the workspace (see closeAllReportTabs). */
    public static ui.data.design.SourceSet getReportTabs() {
        return documentsOf(ReportTabView.class);
    }

    /** The level of the machine the program runs on: its count of processors. */
    public static int getPlatformLevel() {
        // Returns the count the runtime reports at this call; on a machine with 8 available
        // processors the result is 8.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The context the analyzer's tables are made in: the workspace view (see getServices). */
    public static WorkspaceView getViewContext() {
        return getContext();
    }

    /** Whether a report that runs the tools may be generated here: the tool environment's check. */
    public static boolean confirm(boolean report, File file, String title) {
        return checkVitisEnvironment(report, file, title);
    }

    /** The summaries of the builds: the store of the summary files. */
    public static SummaryFileDatabase getBuildContext() {
        return getReportStore();
    }

    /** The binary containers: the collection of the summaries of the binaries. */
    public static SummaryCollection getBinaryContext() {
        return getReportRegistry();
    }

    /** The reports opened on their own: the report history. */
    public static ReportManager getReportContext() {
        return getReportHistory();
    }

    /** The open summary files, as the close commands see them. */
    public static SummaryFileDatabase getSummaryManager() {
        return getReportStore();
    }

    /** The open binary containers, as the close commands see them. */
    public static SummaryCollection getTordeNexManager() {
        return getReportRegistry();
    }

    /** The reports open on their own, as the close commands see them. */
    public static ReportManager getReportManager() {
        return getReportHistory();
    }

    public static Window getMainWindow() {
        // The workspace's window when a workspace exists, otherwise the environment's active
        // window.
        return getParentWindow();
    }

    public static ImageCache getImageCache() {
        return imageCache;
    }

    /** Adds the button that generates the report of a view again. */
    public static ParamWidget createRefreshButton(Toolbar toolbar) {
        ParamWidget item = toolbar.addParamWidget("frank_refresh", "Refresh report", (Resource) null);
        item.setIcon(IconSet.REFRESH.getIcon());
        return item;
    }

    /** Whether the tool that generates the profile reports (perf_analyze) is installed. */
    public static boolean isToolAvailable() {
        // Both tests must pass: the path constant must be a valid string and must name an existing
        // regular file, so a folder at that path counts as not installed.
        return StringUtils2.isValid(AnalyzerConstants.PERF_ANALYZE_PATH)
            && new File(AnalyzerConstants.PERF_ANALYZE_PATH).isFile();
    }

    /** Tells the collector that the report cannot be made because its tool is missing. */
    public static void showToolMissing(EnvironmentUtils environment, String reportName) {
        // The wording comes from missingProgram: the unset installation variable is blamed first,
        // and only when it is set is the missing file at PERF_ANALYZE_PATH named.
        String msg = missingProgram(reportName, AnalyzerConstants.PERF_ANALYZE_PATH);
        environment.addMessage((File) null, "Open Report", msg, MessageSeverity.info);
    }

    /** Opens the report again, so that it shows what its files hold now. */
    public static void reloadReport(ReportBase report) {
        // Passes track as false, so a report that is already in the report history is not added to
        // it a second time.
        openReport(report, false);
    }

    /** Shows the text in the status bar of the window. */
    public static void showStatus(String text) {
        AppUtils.broadcastMessage(text);
    }

    /** Writes the text to the log of the program. */
    public static void logInfo(String text) {
        AppEnvironment.log(text);
    }

    public static void showError(String text, String title) {
        showErrorDialog(text, title);
    }

    /** The events of the summary files: a summary opened, reloaded or closed. */
    public static EventChannel getEventBus() {
        SummaryFileDatabase store = getReportStore();
        // Each call wraps the store's own add, remove and post methods in a new EventChannel;
        // channels from two calls are different objects over the same store.
        return new EventChannel(store::addListener, store::removeListener, store::postEvent);
    }

    /** The events of the run configurations and of the runs of executables they start. */
    public static EventChannel getTaskBus() {
        RunConfigList runs = getSessionState();
        // Same construction as getEventBus, over the run configuration list, whose dispatchEvent
        // does the posting.
        return new EventChannel(runs::addListener, runs::removeListener, runs::dispatchEvent);
    }

    /** The events of the reports opened on their own. */
    public static EventChannel getReportBus() {
        ReportManager reports = getReportHistory();
        return new EventChannel(reports::addListener, reports::removeListener, reports::dispatchEvent);
    }

    public static EventChannel getEventDispatcher() {
        return getEventBus();
    }

    /** Whether the text names something: a build target, say. */
    /** The start of the title of the window in analyzer mode: the name of the application. */
    public static String getProductPrefix() {
        // The trailing space separates the application name from whatever the caller appends.
        return AppEnvironment.getAppName() + " ";
    }

    public static boolean isNonEmpty(String text) {
        return StringUtils2.isValid(text);
    }

    public static boolean hasTarget(String target) {
        return StringUtils2.isValid(target);
    }

    /** Whether reports are titled by the name of their kind (while debugging the program). */
    public static boolean useReportKindNames() {
        return AppEnvironment.isDebugMode();
    }

    public static void refreshWorkspace() {
        // The workspace is looked up when the queued task runs on the event thread, not at the
        // time of this call.
        SwingUtilities.invokeLater(() -> getWorkspace().refresh());
    }

    public static void showView(ReportView view) {

        // Prefers the document group owned by the view's report; falls back to the main workspace
        // when the view is not a report tab, has no report, or its report has no renderer.
        TabbedDocumentGroup renderer = null;

        if (view instanceof ReportTabView) {
            if (((ReportTabView)view).getReport() != null) {
                renderer = ((ReportTabView)view).getReport().getRenderer();
            }
        }

        if (renderer == null) {
            renderer = getWorkspace();
        }

        // Copied into a variable that is assigned once so the lambda can capture it, since
        // renderer is reassigned above.
        TabbedDocumentGroup activePane = renderer;

        SwingUtilities.invokeLater(() -> activePane.showView(view));
    }

    public static void addListener(ClusterEventListener listener) {

        // Without the application instance the stores cannot be reached, so registration is
        // skipped silently; removeListener keeps the same guard.
        if (PlanAhead.getInstance() == null) {
            return;
        }

        // One listener joins all three stores, so it hears about summary files, binary containers
        // and reports opened on their own alike.
        getReportStore().addListener(listener);
        getReportRegistry().addListener(listener);
        getReportHistory().addListener(listener);
    }

    public static HyperlinkButton createHtmlMenuItem(Toolbar toolbar) {
        // Unlike createTextMenuItem, this button is built directly and added to the toolbar rather
        // than made through addParamWidget.
        HyperlinkButton item = new HyperlinkButton("View as HTML", (Resource) null);
        toolbar.add(item);
        item.setToolTipText("View report in HTML format");
        item.addActionListener(new ViewToggleListener(item));
        return item;
    }

    public static ParamWidget createTextMenuItem(Toolbar toolbar) {
        ParamWidget item = toolbar.addParamWidget("frank_text_view", "View report in text format", (Resource) null);
        item.addActionListener(new TextTableToggleListener(item));
        return item;
    }

    public static boolean isReportAllowed(ReportBase report) {
        // A report with no source is judged under ReportCategory.DEFAULT; the decision then comes
        // from the recent-files manager, by category and display name.
        ReportSource selected = report.getReportSource();
        ReportCategory category = selected != null ? selected.getSource() : ReportCategory.DEFAULT;
        return RecentFilesManager.isReportSelected(category, report.getDisplayName());
    }

    /** Whether the navigator lists every report, the build summary reports on their own too. */
    public static boolean isShowAll() {
        return isAllReportsEnabled();
    }

    /** Whether the report is one of the kinds the user chose to see (see isReportAllowed). */
    public static boolean isShown(ReportBase report) {
        return isReportAllowed(report);
    }

    public static boolean isAvailable(ReportBase report) {
        // Same test as isShown and isReportAllowed.
        return isReportAllowed(report);
    }

    /** Shows the text (what a task does now: "Opening ...", "Searching ...") as the message of the current progress. */
    public static void openFile(String text) {
        TclConsole.getOrCreateProgress(text).setStatusText(text);
    }

    public static void setTracing(boolean tracing) { }

    public static List<ReportBase> copyReports(Collection<ReportBase> source) {
        // Null or empty input gives a new empty list; otherwise a new list holding the same
        // elements in the source's iteration order, so adding or removing in the result leaves the
        // source collection as it was.
        if (! CollectionUtils.isNotEmpty(source)) {
            return new ArrayList<>();
        }
        List<ReportBase> copies = new ArrayList<>(source.size());
        copies.addAll(source);
        return copies;
    }

    public static void saveSession() {
        // The result of saveSessionState is dropped; it empties the three stores only when a
        // status bar and a project exist.
        saveSessionState();
    }

    public static void refreshWorkspaceViews() {

        // Returns quietly while no workspace view exists.
        if (getWorkspace() == null) {
            return;
        }

        getWorkspace().refreshViews();
    }

    public static void refreshGroupViews() {

        // Returns quietly while the status bar has no project workspace.
        if (getProjectWorkspace() == null) {
            return;
        }

        getProjectWorkspace().refreshViews();
    }

    /**
     * The work done is to empty all three stores; the return value says whether that happened, and
     * false means nothing was removed because there is no status bar or no project.
     */
    public static boolean saveSessionState() {

        if (UiActions.getStatusBar() == null) {
            return false;
        }

        if (getProject() == null) {
            return false;
        }

        // Summary files go first, then binary container summaries, then the reports opened on
        // their own.
        getReportStore().removeAllFiles();
        getReportRegistry().removeAllSummaries();
        getReportHistory().removeAllReports();

        return true;
    }

    public static void refreshAndRefocus(boolean refresh, boolean save) {

        // Nothing is refreshed or saved unless the stores were emptied.
        boolean succeeded = saveSessionState();

        if (! succeeded) {
            return;
        }

        // The refresh and the preference save run on the event thread, after any work already
        // queued there.
        SwingUtilities.invokeLater(() -> {
            if (refresh) {
                refreshWorkspaceViews();
            }
            if (save) {
                RecentFilesManager.savePreferences(true);
            }

            // Queued again so hideEmptyProject starts after the refresh and the save; it queues
            // its own check once more, so the emptiness test also runs after work that the refresh
            // queued.
            SwingUtilities.invokeLater(() -> hideEmptyProject());
        });
    }

    public static void hideEmptyProject() {

        // Runs on the event thread. The project is closed only when all three stores are empty, so
        // it stays open while any file, summary or report remains, or is still being read.
        SwingUtilities.invokeLater(() ->
        {
            boolean isEmpty = !TaskRunner.isBackgroundTaskActive() &&
                              !getReportStore().hasSummaryFiles() &&
                              !getReportRegistry().hasSummaries() &&
                              !getReportHistory().hasReports();

            // The project is read again here, so a project closed in the meantime is skipped;
            // closeProject gets false for its flag.
            if (isEmpty && getProject() != null) {
                ProjectActions.closeProject(getProject(), false);
            }
        });
    }

    public static void collapseTree() {

        // The workspace check and the navigator lookup both happen on the event thread; with no
        // workspace or no navigator nothing happens.
        SwingUtilities.invokeLater(() -> {
            if (!hasWorkspace()) {
                return;
            }
            ReportNavigatorWindow main = getMainPane();
            if (main != null) {
                main.collapseAll();
            }
        });
    }

    public static ReportBase findReportForFile(File file) {

        // A missing file yields null before any delegate is consulted.
        if (! FileUtils2.existsFile(file)) {
            return null;
        }

        // Types are tried in the enum's declaration order and the first delegate that accepts the
        // file decides, so reordering ReportType changes which report a file opens as.
        for (ReportType kind : ReportType.values()) {

            if (kind.getDelegate().accepts(file)) {
                // createReport repeats the existence check and returns null for a type it has no
                // case for.
                return          createReport(kind, file);
            }
        }

        return null;
    }

    public static ReportBase createReportForFile(File file) {

        // Used when no ReportType delegate accepts the file: tests on the file's kind run in a
        // fixed order and the first that matches picks the report class.
        if (! FileUtils2.existsFile(file)) {
            return null;
        }

        // Order matters: the specific summary, trace and guidance tests come before the generic
        // extension tests, so a file accepted by isProfileSummaryFile never reaches the CSV name
        // checks at the end.
        if (ProjectFileView.isProfileSummaryFile(file, false)) {
            return new ProfileSummaryReport(file);
        }

        if (ProjectFileView.isTimelineTraceFile(file, true, true)) {
            return new TimelineReport(file);
        }

        if (ProjectFileView.isWaveformListFile(file)) {
            return new WaveformReport(file);
        }

        if (ProjectFileView.isSystemOrHardwareFile(file, true)) {
            return new AieTraceReport(file);
        }

        if (ProjectFileView.isProfileGuidanceFile(file, true)) {
            return new RunGuidanceReport(file);
        }

        if (ProjectFileView.isXtxtFile(file)) {
            return new SystemEstimateReport(file);
        }

        // Here an HTML file opens as an operation trace view, whereas createReport maps the
        // HTML_FILE type to HtmlReport.
        if (ProjectFileView.isHtmlFile(file)) {
            return new OperationTraceReportView(file);
        }

        if (ProjectFileView.isRptFile(file)) {
            return new HlsSynthesisReport(file);
        }

        if (ProjectFileView.isXutilFile(file)) {
            return new UtilizationReport(file);
        }

        if (ProjectFileView.isTxtFile(file)) {
            return new TextFileReport(file);
        }

        if (ProjectFileView.isSourceFile(file, true, false)) {
            return new SourceFilePlatform(file);
        }

        // CSV files not caught earlier are told apart by name alone: a name matching
        // "profile_summary" or "timeline_trace" by namesEqual picks the report, and any other CSV
        // file gives null.
        if (ProjectFileView.isCsvFile(file)) {

            if (FileUtils2.namesEqual(file, "profile_summary", true, true)) {
                return new ProfileSummaryReport(file);
            }
            if (FileUtils2.namesEqual(file, "timeline_trace", true, true)) {
                return new TimelineReport(file);
            }
        }

        return null;
    }

    public static ReportBase createReport(ReportType summary, File file) {

        // Null for a missing file or for a null type.
        if (! FileUtils2.existsFile(file)) {
            return null;
        }

        if (summary == null) {
            return null;
        }

        // Each type maps to one report class; the two diagram types share SystemDiagramReport and
        // differ only in its boolean argument, true for the platform diagram.
        switch (summary) {

            case AIE_ARRAY_REPORT:
                 return new ArrayViewParent(file);

            case AIE_COMPILE_SUMMARY_REPORT:
                 return new CompileSummaryReport(file);

            case AIE_GRAPH_REPORT:
                 return new AieGraphReport(file);

            // default sits among the cases but only catches constants with no case of their own;
            // it breaks out to the null return below.
            default:
                 break;

            case APPLICATION_TIMELINE_REPORT:
                 return new TimelineReport(file);

            case BUILD_SUMMARY_REPORT:
                 return new BuildSummaryReport(file);

            case CONSOLE_REPORT:
                 return new ConsoleReport(file);

            case HLS_SYNTHESIS_REPORT:
                 return new HlsSynthesisReport(file);

            case KERNEL_ESTIMATE_REPORT:
                 return new KernelEstimateReport(file);

            case KERNEL_GUIDANCE_REPORT:
                 return new KernelGuidanceReport(file);

            case LOG_REPORT:
                 return new LogReport(file);

            case LOW_OVERHEAD_PROFILE_REPORT:
                 return new LowOverheadProfileReport(file);

            case OPERATION_TRACE_REPORT:
                 return new OperationTraceReportView(file);

            case PLATFORM_DIAGRAM_REPORT:
                 return new SystemDiagramReport(file, true);

            case PROFILE_SUMMARY_REPORT:
                 return new ProfileSummaryReport(file);

            case RUN_GUIDANCE_REPORT:
                 return new RunGuidanceReport(file);

            case RUN_SUMMARY_REPORT:
                 return new RunSummaryReport(file);

            case HTML_FILE:
                 return new HtmlReport(file);

            case SOURCE_FILE:
                 return new SourceFilePlatform(file);

            case SYSTEM_DIAGRAM_REPORT:
                 return new SystemDiagramReport(file, false);

            case SYSTEM_ESTIMATE_REPORT:
                 return new SystemEstimateReport(file);

            case SYSTEM_GUIDANCE_REPORT:
                 return new SystemGuidanceReport(file);

            case TEXT_FILE:
                 return new TextFileReport(file);

            case TIMING_SUMMARY_REPORT:
                 return new TimingSummaryReport(file);

            case UTILIZATION_REPORT:
                 return new UtilizationReport(file);

            case WAVEFORM_REPORT:
                 return new WaveformReport(file);

            case TORDENEX_SUMMARY_REPORT:
                 return new TordenexSummaryReport(file);

            case AIE_TRACE_REPORT:
                 return new AieTraceReport(file);

            case AIE_RUN_SUMMARY_REPORT:
                 // Fully qualified because the imported RunSummaryReport already serves
                 // RUN_SUMMARY_REPORT.
                 return new ui.aie.run.RunSummaryReport(file);
        }

        return null;
    }

    public static ReportDetailView createReportView(DocType kind, File file) {

        // A null file yields null rather than a view; the view is made in the workspace view from
        // getContext.
        if (file == null) {
            return null;
        }

        return new ReportDetailView(getContext(), kind, file);
    }

    /** The view of the text of a report file (see createReportView). */
    public static ReportDetailView createDocumentView(DocType kind, File file) {
        return createReportView(kind, file);
    }

    /** Where the members of an archived report file are extracted to (see getReportCacheDir). */
    public static File getArchiveDirectory(File file) {
        return getReportCacheDir(file);
    }

    public static ReportDetailView createNamedReportView(DocType kind, File dir, String name) {

        // Only the folder is checked; name is passed on as given.
        if (dir == null) {
            return null;
        }

        return new ReportDetailView(getContext(), kind, dir, name);
    }

    public static File getReportCacheDir(File file) {

        // The folder name comes from FileUtils2.getPathHash of the file, so every call for the
        // same file in a session lands in the same folder under getTempDir.
        String hash = FileUtils2.getPathHash(file);
        File result = new File(getTempDir(), hash);

        // Created only when absent, so an existing cache folder and its contents are reused.
        if (! result.exists()) {
            result.mkdir();
        }

        return result;
    }

    public static File getHashedDir(String path) {

        // String.hashCode can be negative, so the folder name may start with a minus sign; paths
        // with equal hash codes share one folder.
        String hash = String.valueOf(path.hashCode());
        File result = new File(getTempDir(), hash);

        if (! result.exists()) {
            result.mkdir();
        }

        return result;
    }

    /**
     * Creates a placeholder project through Tcl when none is open, in the session's temporary
     * folder (a project of that name in the working folder would stop it the next time).
     */
    public static void ensureProject() {

        if (getProject() != null) {
            return;
        }

        // The folder is wrapped in Tcl braces so a path with spaces stays a single argument; the
        // project is named dummy.
        TclConsole.getInstance().evalTclCommand("create_project dummy {" + getTempDir().getPath() + "}");
    }

    public static int findFunctionLine(Path path, String function) {

        // Returns the 1-based number of the first matching line, or -1 when the file cannot be
        // read, when no line matches, or when reading fails part way, since the caught IOException
        // falls through to the same -1.
        if (! FileUtils2.canRead(path.toFile())) {
            return -1;
        }

        // The function name goes into the regular expression as is, so regex syntax in it acts as
        // pattern. For "run", the line "static void run (int x)" matches, "void runner(" does not,
        // and a commented-out "// void run(" does, since the match may start anywhere in the line.
        String pattern = String.format("void\\s+%s\\s*\\(", function);
        Pattern code = Pattern.compile(pattern);

        int lineno = 0;
        String line = "";

        try (BufferedReader lines = new BufferedReader(new FileReader(path.toFile()))) {
            while ((line = lines.readLine()) != null) {
                // Counted before the test, so a match on the third line of the file returns 3.
                ++lineno;
                Matcher match = code.matcher(line);

                if (match.find()) {
                    return lineno;
                }
            }
        }
        catch (IOException ignore) {}

        return -1;
    }

    public static void dispatchEvent(FrameworkEvent event) {

        // Events are dropped while no project is open, since the project is what fires them.
        if (getProject() == null) {
            return;
        }

        getProject().fireEvent(event);
    }

    public static void sendSelectEvent(Object source, ReportBase report) {
        dispatchEvent(new FrameworkEvent(521, source, report));
    }

    public static void sendUpdateEvent(Object source, ReportBase report) {
        dispatchEvent(new FrameworkEvent(520, source, report));
    }

    public static ReportSource getCurrentSource() {
        ReportNavigatorWindow main = getMainPane();
        // Null when the workspace view or its navigator is absent, or when nothing is selected
        // there.
        return main != null ? main.getSelectedReport() : null;
    }

    public static ReportView getCurrentView() {
        // Null without a workspace; otherwise the active view of the innermost active group that
        // getActiveWorkspace returns.
        return ((getActiveWorkspace() != null) ? getActiveWorkspace().getActiveView() : null);
    }

    public static TabbedDocumentGroup getActiveWorkspace() {
        if (getWorkspace() == null) {
            return null;
        }
        // When the main workspace's active view is itself a document group, that nested group is
        // returned; only one level is looked into.
        ReportView view = getWorkspace().getActiveView();
        return  view instanceof TabbedDocumentGroup ? (TabbedDocumentGroup) view : getWorkspace();
    }

    public static Collection<DocumentTab> getOpenDocuments() {

        Collection<DocumentTab> result = new ArrayList<>();

        // Collects the DocumentTab views among all views of the main workspace, in the order
        // getAllViews gives them.
        for (ReportView pane : getWorkspace().getAllViews()) {

            if (! (pane instanceof DocumentTab)) {
                continue;
            }

            result.add((DocumentTab) pane);
        }

        return result;
    }

    public static List<ReportSource> getActiveReports() {

        List<ReportSource> result = new ArrayList<>();

        // An empty list, not null, without a status bar or a project; reports opened on their own
        // are not included, and countReports adds them separately.
        if (UiActions.getStatusBar() == null) {
            return result;
        }

        if (getProject() == null) {
            return result;
        }

        // Summary files come first, then binary container summaries.
        result.addAll(getReportStore().getSummaryFiles());
        result.addAll(getReportRegistry().getSummaries());

        return result;
    }

    public static List<TabbedDocumentGroup> getWorkspaces() {

        List<TabbedDocumentGroup> workspaces = new ArrayList<>();

        TabbedDocumentGroup workspace = getWorkspace();

        if (workspace == null) {
            return workspaces;
        }

        workspaces.add(workspace);

        // The main workspace comes first, then those of its workspace-type views that are document
        // groups; groups inside those are not searched.
        Collection<ReportView> nested = workspace.getViews(ViewType.WORKSPACE);

        if (! CollectionUtils.isNotEmpty(nested)) {
            return workspaces;
        }

        for (ReportView view : nested) {
            if (view instanceof TabbedDocumentGroup) {
                workspaces.add((TabbedDocumentGroup) view);
            }
        }

        return workspaces;
    }

    public static List<ReportBase> getAllReports(boolean includeReady) {

        // The store's list is extended with the registry's and the history's reports, so the
        // result holds all three, summary-file reports first.
        List<ReportBase> reports = getReportStore().getReports();

        reports.addAll(getReportRegistry().getReports());
        reports.addAll(getReportHistory().getReports());

        // With includeReady false, only reports that are not yet ready are kept, through
        // filterVisibleReports.
        if (! includeReady) {
            reports         = filterVisibleReports(reports);
        }

        return reports;
    }

    public static List<ReportBase> getReportsOf(FileInfo summary, boolean hideReady) {
        // Here the flag has the opposite sense from getAllReports: hideReady true drops the ready
        // reports.
        List<ReportBase> reports = summary.getReports();
        return hideReady ? filterVisibleReports(reports) : reports;
    }

    public static List<ReportBase> getBinaryReports(TordeNexFile binary, boolean hideReady) {
        List<ReportBase> reports = getReportRegistry().getReportsOf(binary);
        return hideReady ? filterVisibleReports(reports) : reports;
    }

    public static TabbedDocumentGroup getProjectWorkspace() {
        return UiActions.getStatusBar().getProjectWorkspace();
    }

    /**
     * Same first-accepting-delegate search as findReportForFile, returning the type's command
     * descriptor instead of a report.
     */
    public static FrankCommand getDialogKind(File file) {

        if (! FileUtils2.existsFile(file)) {
            return null;
        }

        for (ReportType kind : ReportType.values()) {
            if (kind.getDelegate().accepts(file)) {
                return kind.getDescriptor();
            }
        }

        return null;
    }

    public static CommandHandler getDialogTarget(FrankCommand command) {
        // A null command gives null; otherwise the window manager's handler for it, cast to
        // CommandHandler.
        return command == null ? null : (CommandHandler) UiActions.getWindowManager().getHandler(command);
    }

    public static CommandHandler getReportTarget(File file) {

        if (! FileUtils2.existsFile(file)) {
            return null;
        }

        for (ReportType kind : ReportType.values()) {
            if (kind.getDelegate().accepts(file)) {
                // Same search again; the matching type builds its launcher in the workspace view.
                return kind.createLauncher(getContext());
            }
        }

        return null;
    }

    public static String getCurrentDirectory() {
        return getDirectoryFor((FrankCommand) null);
    }

    public static String getDirectoryFor(FrankCommand kind) {

        // With the preference for the last visited folder, the chooser's current folder wins, but
        // only when that chooser already exists; otherwise, and whenever the preference is off,
        // the stored default for the command applies. OPEN_DIRECTORY consults the folder chooser,
        // and any other command, null included, the file chooser.
        if (RecentFilesManager.isDefaultDirectoryLastVisited()) {

            if (kind == FrankCommand.OPEN_DIRECTORY) {
                if (FileDialogs.hasFolderChooser()) {
                    return FileUtils2.getDisplayPath(FileDialogs.getFolderChooser().getCurrentDirectory());
                }
            } else {
                if (FileDialogs.hasFileChooser()) {
                    return FileUtils2.getDisplayPath(FileDialogs.getFileChooser().getCurrentDirectory());
                }
            }
        }

        return RecentFilesManager.getDefaultDirectoryFor(kind);
    }

    /** The directory the chooser of the kind (folders or files) showed last, or "" before any. */
    public static String getLastVisitedDirectory(FrankCommand kind) {
        if (kind == FrankCommand.OPEN_DIRECTORY) {
            return FileDialogs.hasFolderChooser()
                ? FileUtils2.getDisplayPath(FileDialogs.getFolderChooser().getCurrentDirectory()) : "";
        }
        return FileDialogs.hasFileChooser()
            ? FileUtils2.getDisplayPath(FileDialogs.getFileChooser().getCurrentDirectory()) : "";
    }

    /** The views and the recent lists follow the preferences just saved. */
    public static void applyPreferences() {
        // Views refresh first; the menu bar's navigator refreshes only once setSession has run.
        refreshWorkspaceViews();
        if (session != null) {
            session.refreshNavigator();
        }
    }

    public static ReportEventHandler getEngine() {
        return AppStartup.getCache();
    }

    public static ReportTab createReportPanel(ReportBase report) {

        // The adapter is added to the workspace view before it is returned, so the caller gets a
        // panel that is already registered.
        ReportViewAdapter view = new ReportViewAdapter(report);

        getContext().addPanel(view);

        return view;
    }

    public static WorkspaceView getContext() {
        // A null design view passes through the cast as null, which is why callers such as
        // getWorkspace and getMainPane test for null.
        return (WorkspaceView) UiActions.getDesignView();
    }

    /** The analyzer's workspace view: the context its report panels and menus are made in. */
    public static WorkspaceView getInstance() {
        return getContext();
    }

    /** The services of the analyzer's views (their event bus, their selection): the workspace view. */
    public static WorkspaceView getServices() {
        return getContext();
    }

    /** The window that arranges the analyzer's views: the active project window. */
    public static ui.ProjectWindow getWindowManager() {
        return ui.PlanAhead.getInstance().getActiveFrame();
    }

    /** Tells the report's views that the report changed (it is to be loaded again). */
    public static void register(ReportBase report) {
        sendUpdateEvent(report, report);
    }

    /** Runs the task in the background, with its progress shown over the main window. */
    public static void submit(Task task) {
        // Unlike showTask and openReportsInDialog, uses the TaskRunner constructor without the two
        // boolean flags.
        new TaskRunner(getParentWindow(), task).startTask();
    }

    /** Opens the file at the line in a code view (as openSourceFile). */
    public static void openFile(File file, int line, String title) {
        openSourceFile(file, line, title);
    }

    /** Opens the source file in a code view, with the line in sight; the tab is named by the file. */
    public static void openSourceFile(File file, int line, String title) {
        // Without an active frame, or when it has no views, this falls back to openFile with the
        // path, which shows it as the status text of the current progress; line and title are then
        // not used.
        ui.ProjectWindow frame = ui.PlanAhead.getInstance().getActiveFrame();
        if (frame == null || frame.getViews() == null) {
            openFile(file.getPath());
            return;
        }
        ui.views.codeview.SourceEditor.openFile(frame.getViews(), file, line, false);
    }

    public static synchronized File getTempDir() {
        // Synchronized so concurrent callers get one folder; a folder removed from disk is
        // replaced on the next call, with a name beginning with the product kind and the user name
        // joined by an underscore.
        if (tempDir == null || !tempDir.exists()) {
            String prefix = AppEnvironment.getProductKind() + "_" + AppEnvironment.getUserName();
            tempDir = FileUtils2.createNamedTempDirectory(prefix, true);
        }
        return tempDir;
    }

    public static GettingStartedPage getProjectStore() {
        // Null when the window manager has no start page or it is not a GettingStartedPage.
        Object page = UiActions.getWindowManager().getStartPage();
        return page instanceof GettingStartedPage ? (GettingStartedPage) page : null;
    }

    public static MainMenuBar getSession() {
        return session;
    }

    public static String getSourcePath() {

        // Prefers the base name of the report in the active tab; if that gives nothing, the
        // navigator's selection; "" when neither has one.
        String source = "";

        ReportView view = getActiveWorkspace().getActiveView();

        if (view instanceof ReportTabView) {
            if (((ReportTabView)view).getReport() != null) {
                source = ((ReportTabView)view).getReport().getBaseName();
            }
        }

        if (source.isEmpty()) {

            ReportSource selected = getCurrentSource();
            if (selected != null) {
                source = selected.getBaseName();
            }
        }

        return source;
    }

    public static TabbedDocumentGroup getWorkspace() {
        WorkspaceView context = getContext();
        // Null when no workspace view exists.
        return context != null ? context.getWorkspaceController() : null;
    }

    public static int countReports() {

        // Open summaries and containers plus the reports in the history: two summary files, one
        // container and three history reports give 6. Without a status bar or project the first
        // list is empty, but the history still counts.
        List<ReportSource> active  = getActiveReports();
        List<ReportBase>   archive = getReportHistory().getReports();

        return active.size() + archive.size();
    }

    public static int countVisible(boolean includeReady) {
        // Counts the reports shown in tabs across every workspace from getWorkspaces, so a report
        // in two tabs counts twice.
        return getOpenReports(includeReady).size();
    }

    /**
     * Same two lists as getActiveReports, but without its status bar and project checks.
     */
    public static List<ReportSource> getOpenProjects() {

        List<ReportSource> result = new ArrayList<>();

        result.addAll(getReportStore().getSummaryFiles());
        result.addAll(getReportRegistry().getSummaries());

        return result;
    }

    public static List<ReportBase> getOpenReports(boolean includeReady) {

        List<ReportBase> reports = new ArrayList<>();

        List<TabbedDocumentGroup> workspaces = getWorkspaces();

        if (! CollectionUtils.isNotEmpty(workspaces)) {
            return reports;
        }

        for (TabbedDocumentGroup group : workspaces) {

            // Each workspace contributes its report tabs; a report shown in two tabs is added
            // twice.
            List<ReportTabView> documents = getDocumentsOf(group);

            if (! CollectionUtils.isNotEmpty(documents)) {
                continue;
            }

            for (ReportTabView view : documents) {

                ReportBase report = view.getReport();

                // includeReady true keeps every report; false keeps only those not yet ready.
                if (includeReady) {
                    reports.add(report);
                }
                else {
                    if (! report.isReady())
                        reports.add(report);
                }
            }
        }

        return reports;
    }

    public static List<ReportBase> getReportsOfType(ReportType type) {

        List<ReportBase> open   = getOpenReports(true);
        List<ReportBase> result = new ArrayList<>();

        if (! CollectionUtils.isNotEmpty(open)) {
            return result;
        }

        for (ReportBase report : open) {
            // Enum constants compare by identity; reports come from getOpenReports(true), so ready
            // ones are included.
            if (report.getSummary() == type) {
                result.add(report);
            }
        }

        return result;
    }

    public static List<ReportBase> getReportsOfTypes(ReportType ... types) {

        List<ReportBase> open   = getOpenReports(true);
        List<ReportBase> result = new ArrayList<>();

        if (! CollectionUtils.isNotEmpty(open)) {
            return result;
        }

        for (ReportBase report : open) {
            // A report is added once for each matching entry of types, so passing LOG_REPORT twice
            // lists every log report twice.
            for (ReportType type : types) {
                if (report.getSummary() == type) {
                    result.add(report);
                }
            }
        }

        return result;
    }

    public static String getSummaryEntry(FileInfo summary, File other) {

        if (summary == null || other == null) {
            return "";
        }

        // Returns the second element of the pair relativePathPair builds from the other file's and
        // the original summary file's absolute paths; "" when either argument, the original file
        // or the pair is missing.
        File original = summary.getOriginalSummaryFile();

        if (original == null) {
            return "";
        }

        Pair<?, ?> pair = FileUtils2.relativePathPair(other.getAbsolutePath(),
                                                       original.getAbsolutePath());

        return pair != null ? (String) pair.getSecond() : "";
    }

    public static String formatPercent(float n, float total) {

        // Any result that is not above zero becomes "N/A": 25 of 100 gives "25.0 %", while 0 of
        // 100 and any negative input give "N/A".
        float fraction = computePercent(n, total);
        String result = (fraction > 0) ? (fraction + " %") : "N/A";

        return result;
    }

    public static float computePercent(float part, float total) {

        // Negative part or total gives 0, which formatPercent then shows as "N/A".
        if (part < 0 || total < 0) {
            return 0.0f;
        }

        // The ratio is scaled to percent and rounded by Formats.round with 3 before parsing back:
        // 50 of 200 gives 25.0.
        float result = Float.parseFloat(Formats.round((100 * part) / total, 3));

        // A non-zero part never shows as a zero percentage: 1 of 100000 computes to 0.001 and is
        // raised to 0.01.
        if (result < 0.01 && part > 0) {
            result = 0.01f;
        }

        return result;
    }

    public static FileIndex getPreferences() {
        return PlanAhead.getInstance().getTaskPool();
    }

    public static RunConfigList getSessionState() {
        return PlanAhead.getInstance().getWaveformManager();
    }

    public static RunRegistry getConfigStore() {
        return PlanAhead.getInstance().getBitstreamDb();
    }

    public static Project2 getProject() {
        return UiActions.getCurrentProject();
    }

    public static ReportManager getReportHistory() {
        return PlanAhead.getInstance().getDeviceInfo();
    }

    public static DocumentTab findDocumentFor(ReportSource o) {

        if (getWorkspace() == null) {
            return null;
        }

        // Searches only the workspace-type views of the main workspace and matches by equals on
        // each tab's document model.
        Collection<ReportView> views = getWorkspace().getViews(ViewType.WORKSPACE);

        if (! CollectionUtils.isNotEmpty(views)) {
            return null;
        }

        for (ReportView view : views) {
            if (view instanceof DocumentTab) {
                if ((((DocumentTab) view)).getDocumentModel().equals(o)) {
                    return (DocumentTab) view;
                }
            }
        }

        return null;
    }

    /** The report navigator of the analyzer's workspace view, or null while none is open. */
    public static ReportNavigatorWindow getMainPane() {

        WorkspaceView context = getContext();

        return context != null ? context.getReportNavigator() : null;
    }

    public static ReportTabView findDocument(TabbedDocumentGroup host, ReportBase report) {

        // Narrows to the host's views for the report's config, then returns the first whose report
        // equals the given one.
        Collection<ReportTabView> views = getDocumentsByType(host, report.getConfig());

        if (! CollectionUtils.isNotEmpty(views)) {
            return null;
        }

        for (ReportTabView view : views) {
            if (view.getReport().equals(report)) {
                return view;
            }
        }

        return null;
    }

    public static List<ReportTabView> getDocumentsOf(ViewPaneHost host) {

        List<ReportTabView> result = new ArrayList<>();

        // The report tabs among every view of host; empty when it has none.
        Collection<ReportView> views = host.getAllViews();

        if (! CollectionUtils.isNotEmpty(views)) {
            return result;
        }

        for (ReportView view : views) {
            if (view instanceof ReportTabView) {
                result.add((ReportTabView) view);
            }
        }

        return result;
    }

    public static Collection<ReportTabView> getDocumentsByType(ViewPaneHost host, ViewSource viewConfig) {

        Collection<ReportTabView> documents = new ArrayList<>();

        // A null host gives an empty collection rather than null.
        if (host == null) {
            return documents;
        }

        Collection<ReportView> views = host.getViews(viewConfig);

        if (! CollectionUtils.isNotEmpty(views)) {
            return documents;
        }

        for (ReportView view : views) {
            if (view instanceof ReportTabView) {
                documents.add((ReportTabView) view);
            }
        }

        return documents;
    }

    public static RecentManager getSettings() {
        return AppStartup.getManager();
    }

    public static SummaryFileDatabase getReportStore() {
        // The three content stores are fetched from the PlanAhead instance on each call;
        // getReportRegistry and getReportHistory work the same way.
        return PlanAhead.getInstance().getSourceManager();
    }

    public static Window getParentWindow() {
        TabbedDocumentGroup active = getWorkspace();
        // Dialogs and task progress are parented to the workspace's window when there is one,
        // otherwise to the environment's active window.
        return active != null ? active.getWindow() : AppEnvironment.getActiveWindow();
    }

    public static String getVitisHlsPath() {
        return vitisHlsVersion;
    }

    public static String getVivadoPath() {
        return vivadoVersion;
    }

    public static String getVivadoHlsPath() {
        return vivadoHlsVersion;
    }

    public static TabbedDocumentGroup getWorkspaceOf() {
        return getActiveWorkspace();
    }

    public static SummaryCollection getReportRegistry() {
        return PlanAhead.getInstance().getIpCatalog();
    }

    public static boolean containsDesignFile(List<String> paths) {

        if (! CollectionUtils.isNotEmpty(paths)) {
            return false;
        }

        for (String path : paths) {
            // True as soon as one path passes isPriveLioPath; a null or empty list gives false.
            if (ProjectFileView.isPriveLioPath(path)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasTraceReports() {
        // True while any open tab shows an operation trace or a log report.
        return hasReportsOfTypes(ReportType.OPERATION_TRACE_REPORT, ReportType.LOG_REPORT);
    }

    public static boolean hasReports(boolean includeReady) {
        // includeReady as in getOpenReports: false counts only reports not yet ready.
        return countVisible(includeReady) > 0;
    }

    public static boolean hasReportsOfType(ReportType type) {
        return CollectionUtils.isNotEmpty(getReportsOfType(type));
    }

    public static boolean hasReportsOfTypes(ReportType ... types) {
        return CollectionUtils.isNotEmpty(getReportsOfTypes(types));
    }

    public static boolean containsProjectPath(List<String> paths) {

        if (! CollectionUtils.isNotEmpty(paths)) {
            return false;
        }

        for (String path : paths) {
            // Each path counts when it is a valid string and the File made from it is a report
            // text file.
            if (isProjectPath(path)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsSummaryPath(List<String> paths) {

        if (! CollectionUtils.isNotEmpty(paths)) {
            return false;
        }

        for (String path : paths) {
            if (isSummaryPath(path)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasWorkspace() {
        return getWorkspace() != null;
    }

    // Resolves the tool locations in the background
    public static void init() {
        // The three lookups run one after another on a single thread, so getters read early see
        // null for tools not yet resolved.
        new Thread(() -> {
            vivadoVersion = resolveExecutable("vivado");
            vivadoHlsVersion = resolveExecutable("vivado_hls");
            vitisHlsVersion = resolveExecutable("vitis_hls");
        }).start();
    }

    /** The resolved path of the tool's executable on the PATH, or null when it is not installed. */
    private static String resolveExecutable(String name) {
        String executable = EventDispatcher.findExecutable(name);
        return executable != null ? FileUtils2.resolvePath(executable).toString() : null;
    }

    public static boolean isValidVersion(String version) {
        // Rejects invalid strings and the text "Not available" in any letter case, so "NOT
        // AVAILABLE" is rejected as well.
        return StringUtils2.isValid(version) && ! "Not available".equalsIgnoreCase(version);
    }

    public static boolean isVivadoFound() {
        return vivadoFound;
    }

    public static boolean isVitisFound() {
        return vitisFound;
    }

    public static boolean isPopupSuppressed() {
        return popupSuppressed;
    }

    public static boolean isAdvancedMode() {
        // Advanced mode is read from whether the preferences' worker is running; resetPreferences
        // stops that worker, which turns advanced mode and isAllReportsEnabled off.
        return getPreferences().isWorkerRunning();
    }

    /** Whether every report kind is offered, the summary reports too: in advanced mode. */
    /**
     * Whether a feature of the reports ("Guidance") is on for the summary file: it is unless the
     * preference ENABLE_<FEATURE> turns it off. With report set, a feature that is off is noted
     * in the messages.
     */
    public static boolean isFeatureEnabled(boolean report, File file, String feature) {
        // The preference key is "ENABLE_" plus the upper-cased feature, so "Guidance" reads
        // ENABLE_GUIDANCE; Locale.ROOT keeps the upper-casing the same in every locale, and a
        // missing preference counts as on.
        boolean enabled = ui.frmwork.Preferences.getInstance()
            .getPreferenceBool("ENABLE_" + feature.toUpperCase(java.util.Locale.ROOT), true);
        if (!enabled && report) {
            // The note goes to the program's log, for instance "Guidance is turned off for
            // a.csv."; without a file the "for" part is left out.
            logInfo(feature + " is turned off" + (file != null ? " for " + file.getName() : "") + ".");
        }
        return enabled;
    }

    public static boolean isAllReportsEnabled() {
        return isAdvancedMode();
    }

    public static boolean isProjectFile(File file) {
        // A null file is never a project file.
        return file != null && ProjectFileView.isReportTextFile(file);
    }

    public static boolean isProjectPath(String path) {
        return StringUtils2.isValid(path) && AppContext2.isProjectFile(new File(path));
    }

    /**
     * Any .tordenex path counts as a summary path without reading the file.
     */
    public static boolean isSummaryPath(String path) {

        if (! StringUtils2.isValid(path)) {
            return false;
        }
        if (ProjectFileView.isTordenexPath(path)) {
            return true;
        }
        else {
            // Any other path is judged by FileInfo.isSummaryFile on the file at that path.
            return FileInfo.isSummaryFile(new File(path));
        }
    }

    public static boolean isCloseOnReady() {
        return closeOnReady;
    }

    public static boolean isTaskReport(ReportBase report) {
        // True when the report's type is a summary report; activateReports skips these.
        return report.getSummary().isSummaryReport();
    }

    public static void placeDocument(ReportBase report) {

        if (report == null) {
            return;
        }

        // A report without a renderer or without a view to place is left where it is.
        TabbedDocumentGroup host = report.getRenderer();
        ReportView view = report.getToolBar();

        if (host == null || view == null) {
            return;
        }

        CodeEditorDocumentPane sticker = host.getDocumentPane();

        // With more than one group, the view moves to the first group that is not the one holding
        // the active document, and that group is activated.
        if (sticker.getDocumentGroupCount() > 1) {

            IDocumentGroup source = sticker.getDocumentGroup(sticker.getActiveDocumentName());

            for (int i = 0; i < sticker.getDocumentGroupCount(); ++i) {

                IDocumentGroup target = sticker.getDocumentGroupAt(i);

                if (! target.equals(source)) {

                    // The view is moved by its group key, the same name that indexOfDocument uses
                    // below.
                    sticker.moveDocument(view.getGroupKey(), i);
                    sticker.activateGroup(target);

                    return;
                }
            }

            // Reached only when every group equals the active one; nothing is moved then.
            return;
        }

        // With a single group, a new document group is opened for the view one place after its
        // current position, and it becomes the active document.
        String name = view.getGroupKey();
        int idx = sticker.indexOfDocument(name);

        sticker.newDocumentGroup(name, idx+1, 1);
        sticker.setActiveDocument(name, true);
    }

    public static void openDirectory(File file) {

        // A missing folder is reported as an info message to the current reporter instead of
        // opening a file browser.
        if (! file.exists()) {
            String msg = "Directory '" + FileUtils2.getNormalizedPath(file) + "' does not exist.";
            MessageReporter.getCurrent().report(file, "Open Directory", msg, MessageSeverity.info);
            return;
        } else {
            EventDispatcher.openInFileBrowser(getParentWindow(), file);
        }
    }

    public static boolean openSingleFile(String path) {

        // Invalid, missing or non-regular paths give false before openFiles is reached.
        if (! StringUtils2.isValid(path))           return false;
        if (! FileUtils2.exists(path)) return false;

        File file = new File(path);

        if (! file.isFile()) {
            return false;
        }

        String[] fileNames = new String[] { path };

        // allowCsv is false here, so a CSV report text file opens as a report.
        return openFiles(Arrays.asList(fileNames), false);
    }

    public static boolean openFiles(List<String> paths, boolean allowCsv, SummaryFilter ... filters) {

        // An empty or null list still runs hideEmptyProject, so a placeholder project with nothing
        // in it is closed.
        if (! CollectionUtils.isNotEmpty(paths)) {
            hideEmptyProject();
            return false;
        }

        // One reporter collects every message of the batch and is made current, so code reached
        // from the open calls reports into it through getCurrent.
        MessageReporter inspector = new MessageReporter(false);

        inspector.setFilters(filters);
        MessageReporter.setCurrent(inspector);

        for (String path : paths) {

            File f = new File(path);
            String fullPath = FileUtils2.getDisplayPath(f);

            // A missing path is noted and the loop goes on with the next path.
            if (! f.isFile()) {
                inspector.report(f, "No Such File", String.format("File %s does not exist.", fullPath), MessageSeverity.info);
                continue;
            }

            // Binary containers are checked before the report-text test, so an .tordenex is always
            // opened as a container.
            if (ProjectFileView.isTordenexFile(f)) {
                openBinaryContainer(f, inspector);
                continue;
            }

            // JSON list files never open as reports here; with allowCsv true, CSV files also skip
            // this branch and are tried as summary files.
            if (ProjectFileView.isReportTextFile(f) &&
                ! ProjectFileView.isJsonListFile(f) &&
                (!allowCsv || ! ProjectFileView.isCsvFile(f))
                ) {
                openFileReport(f, inspector);
                continue;
            }

            if (FileInfo.isSummaryFile(f)) {
                openSummaryReport(f, inspector);
                continue;
            }

            // Reached when no branch took the file; the loop goes on.
            inspector.report(f, "Open File", String.format("File '%s' is not a supported file type.", FileUtils2.getDisplayPath(f)), MessageSeverity.info);

        }

        // After the batch, an empty project is closed if nothing was opened into it.
        AppContext2.hideEmptyProject();

        // In Tcl script mode the messages are collected but not shown.
        if (! AppEnvironment.isTclScriptMode()) {
            SwingUtilities.invokeLater(() -> inspector.show());
        }

        // Queued after show, so the event thread runs show first and only then clears the current
        // reporter.
        SwingUtilities.invokeLater(() -> MessageReporter.setCurrent(null));

        // True for any non-empty list, even when no file in it could be opened.
        return true;
    }

    public static Process openHlsProject(String path) {

        File file = new File(path);

        if (! file.exists()) {
            showErrorDialog("HLS project '" + path + "' not found.", "Open HLS Project");
            return null;
        }

        // Returns the process as launchTool gives it; a missing path gives an error dialog and
        // null instead.
        Process process = EventDispatcher.launchTool(file, null, true, true, "Open HLS Project", "Opening HLS Project");

        return process;
    }

    public static void openReport(ReportBase report, boolean track) {

        if (report == null) {
            return;
        }

        // When dialogs are suppressed, every opening is also written as a test message.
        if (AppEnvironment.isSuppressDialogs()) {
            RegressionMode.logTestMessage("Opening: " + report);
        }

        // A report that the current reporter's filters reject is neither opened nor tracked.
        if (! report.matches(MessageReporter.getCurrent())) {
            return;
        }

        report.open();

        // Only tracked reports enter the report history, which the close and count methods read.
        if (track) {
            getReportHistory().addReport(report);
        }
    }

    public static ReportBase openFileReport(File file, EnvironmentUtils inspector) {

        // Files that are not report text files give null.
        if (! ProjectFileView.isReportTextFile(file)) {
            return null;
        }

        // An empty CSV file gives no report.
        if (ProjectFileView.isCsvFile(file) && FileUtils2.isEmptyFile(file)) {
            return null;
        }

        // The delegate search runs first; the kind-based fallback only when no delegate accepts
        // the file.
        ReportBase report = AppContext2.findReportForFile(file);

        if (report == null) {
            report  = AppContext2.createReportForFile(file);
        }

        if (report == null) {
            return null;
        }

        AppContext2.openReport(report,  true);

        // A profile summary read from a CSV file also opens a run guidance report over the same
        // file, tracked as well.
        if (report.getSummary() == ReportType.PROFILE_SUMMARY_REPORT &&
            ProjectFileView.isCsvFile(file)) {
            AppContext2.openReport(new RunGuidanceReport(file), true);
        }

        return report;
    }

    public static ReportBase openPathReport(String path, EnvironmentUtils inspector) {

        // Invalid paths give null without building a File.
        if (! StringUtils2.isValid(path)) {
            return null;
        }

        File file = new File(path);
        ReportBase result = openFileReport(file, inspector);

        return result;
    }

    public static ReportSource openFileByPath(String path, EnvironmentUtils inspector) {

        // Like openFiles for one path, but without the report text branch: only binary containers
        // and summary files are opened; anything else is noted and gives null.
        File file = new File(path);
        String fullPath = FileUtils2.getDisplayPath(file);

        if (! file.isFile()) {
            inspector.report(file, "No Such File", String.format("File %s does not exist.", fullPath), MessageSeverity.info);
            return null;
        }

        if (ProjectFileView.isTordenexFile(file)) {
            return openBinaryContainer(file, inspector);
        }

        if (FileInfo.isSummaryFile(file)) {
            return openSummaryReport(file, inspector);
        }

        inspector.report(file, "Open File", String.format("File '%s' is not a supported file type.", FileUtils2.getDisplayPath(file)), MessageSeverity.info);

        return null;
    }

    public static void activateReports(List<ReportBase> reports, boolean startTimer) {

        if (! CollectionUtils.isNotEmpty(reports)) {
            return;
        }

        // The view active before the reports are opened is what the timer later receives.
        ReportView active = getActiveWorkspace().getActiveView();

        for (ReportBase report : reports) {

            // Summary reports are skipped; the rest are reopened without being added to the
            // history.
            if (isTaskReport(report)) {
                continue;
            }

            openReport(report, false);
        }

        if (! startTimer) {
            return;
        }

        // Only when startTimer is true is the timer created, with the earlier active view.
        new ViewRefreshTimer(  500,
                                        true,
                                        false,
                                        "Activate View Timer",
                                        active);
    }

    public static void openReportsInDialog(List<ReportBase> targets, String title , String status, boolean watch, ActionCallback call) {

        // While a background task is already running, the reports are opened directly instead of
        // through a second task runner.
        if (AppEnvironment.isBackgroundTaskActive()) {
            activateReports(targets, watch);
            return;
        }

        ReportLoadTask task = new ReportLoadTask(targets, title, status, watch, call);

        new TaskRunner(getParentWindow(), task, false, false).startTask();
    }

    public static CodeView createFileView(File file, int idx) {
        // The tab is named after the file.
        return createIndexedFileView(file, idx, file.getName());
    }

    public static CodeView createNamedFileView(File file, String name) {
        // Opens at index 0 with the given tab name.
        return createIndexedFileView(file, 0, name);
    }

    public static CodeView createIndexedFileView(File file, int idx, String name) {

        // The view goes into the project workspace from the status bar.
        TabbedDocumentGroup host = getProjectWorkspace();

        return createFullFileView(file, idx, name, host);
    }

    public static CodeView createWorkspaceFileView(File file, int idx, TabbedDocumentGroup host) {
        return createFullFileView(file, idx, file.getName(), host);
    }

    public static CodeView createFullFileView(File file, int idx, String name, TabbedDocumentGroup host) {

        // A missing file or a null host gives null.
        boolean result = FileUtils2.checkExists(file);

        if (! result) {
            return null;
        }

        if (host == null) {
            return null;
        }

        // The file opens writable or not according to FileUtils2.isWritableFile, under the given
        // name and index.
        CodeView source = host.openFile(file, true, FileUtils2.isWritableFile(file), false, name, null, idx, true);

        return source;
    }

    public static FileInfo openSummaryReport(File file, EnvironmentUtils inspector) {

        FileInfo summary = new FileInfo(file);

        // An invalid summary is dropped before a project is created for it.
        if (! summary.isValidSummary()) {
            return null;
        }

        // A placeholder project is made first, so a valid summary always has a project to open
        // into.
        ensureProject();

        // Null when the inspector's filters reject the summary or when it is not checkable.
        boolean result = summary.matches(inspector);

        if (! result) {
            return null;
        }

        result = summary.isCheckable();

        if (! result) {
            return null;
        }

        return summary;
    }

    public static Process openBuildSummary(BuildSummary harness) {

        if (harness == null) {
            return null;
        }

        // The folder, the project path and the script name all come from the build summary.
        String dir  = FileUtils2.pathToString(harness.getVivadoOpenDir());
        String path = harness.getVivadoRelativeProjPath();
        String cmd  = harness.getVivadoOpenScript();

        return openVivadoProject(dir, path, cmd);
    }

    public static Process openVivadoProject(String dir, String path, String cmd) {

        File dirFile = new File(dir);

        // When the folder is missing, the error names only the project file's name, and no process
        // starts.
        if (! dirFile.exists()) {

            File projFile = new File(path);
            String project = projFile.getName();

            String msg = "Vivado project '" + project + "' not found.";

            showErrorDialog(msg, "Open Vivado Project");

            return null;
        }

        // The script path is the folder, a slash and the script name, and the script runs with
        // that folder as its working directory.
        Process process   = EventDispatcher.runScript(dir + "/" + cmd,
                                             dirFile,
                                             true,
                                             true,
                                             "Open Vivado Project",
                                             "Opening Vivado Project",
                                             true);

        return process;
    }

    public static TordeNexFile openBinaryContainer(File file, EnvironmentUtils inspector) {

        // Files that are not .tordenex files are noted and give null.
        if (! ProjectFileView.isTordenexFile(file)) {

            inspector.report(file, "Open Binary Container", String.format("File '%s' is not a .tordenex file", FileUtils2.getDisplayPath(file)), MessageSeverity.info);

            return null;
        }

        TordeNexFile path = new TordeNexFile(file);

        boolean result = path.matches(inspector);

        if (! result) {
            return null;
        }

        // The result of isCheckable does not decide the return here, unlike openSummaryReport; the
        // container is returned once the inspector accepts it.
        path.isCheckable();

        return path;
    }

    public static boolean hasReportFile() {

        // True when FileUtils2.existsFile accepts the path in PERF_ANALYZE_PATH.
        File dir = new File(AnalyzerConstants.PERF_ANALYZE_PATH);
        boolean result = FileUtils2.existsFile(dir);

        return result;
    }

    public static void removeListener(ClusterEventListener listener) {

        if (PlanAhead.getInstance() == null) {
            return;
        }

        getReportStore().removeListener(listener);
        getReportRegistry().removeListener(listener);
        getReportHistory().removeListener(listener);
    }

    /** Why the report can't be made: its program's installation (SOFTWARE_PLATFORM_HOME) is not set, or the program is missing. */
    private static String missingProgram(String reportName, String path) {
        // Two wordings: without the installation variable the message blames that; with it set, it
        // names the missing path.
        if (!AppEnvironment.isVitisHomeDefined()) {
            return String.format("Unable to open '%s' report because SOFTWARE_PLATFORM_HOME, the installation of its program, is not set.", reportName);
        }
        return String.format("Unable to open '%s' report because '%s' does not exist.", reportName, path);
    }

    public static void reportMissingSummary(EnvironmentUtils inspector, String reportName) {
        String msg = missingProgram(reportName, AnalyzerConstants.PERF_ANALYZE_PATH);
        inspector.report((File) null, "Open Report", msg, MessageSeverity.info);
    }

    public static void reportMissingBinary(EnvironmentUtils inspector, String reportName) {
        // Same message as reportMissingSummary, but it names VP_ANALYZE_PATH instead of
        // PERF_ANALYZE_PATH.
        String msg = missingProgram(reportName, AnalyzerConstants.VP_ANALYZE_PATH);
        inspector.report((File) null, "Open Report", msg, MessageSeverity.info);
    }

    public static void expandAll() {

        // Runs on the event thread and selects the navigator's first report; nothing happens
        // without a workspace or a navigator.
        SwingUtilities.invokeLater(() -> {
            if (!hasWorkspace()) {
                return;
            }
            ReportNavigatorWindow main = getMainPane();
            if (main != null) {
                main.selectFirstReport();
            }
        });
    }

    public static void setVivadoFound(boolean vivadoFound) {
        AppContext2.vivadoFound = vivadoFound;
    }

    public static void setSession(MainMenuBar session) {
        AppContext2.session = session;
    }

    public static void setVitisFound(boolean vitisFound) {
        AppContext2.vitisFound = vitisFound;
    }

    public static void setPopupSuppressed(boolean suppressed) {
        popupSuppressed = suppressed;
    }

    public static void setCloseOnReady(boolean closeOnReady) {
        AppContext2.closeOnReady = closeOnReady;
    }

    public static void updateIndicators(DocumentPane pane) {

        // Only TdiGroup groups are handled; other group kinds are left as they are.
        int count = pane.getDocumentGroupCount();

        for (int i = 0; i < count; ++i) {

            IDocumentGroup docGroup = pane.getDocumentGroupAt(i);

            if (docGroup instanceof TdiGroup) {

                // hasSelection is true only for the group that holds the active document, so only
                // that group can show its selected tab as active.
                IDocumentGroup activeGroup = pane.getDocumentGroup(pane.getActiveDocumentName());
                boolean      hasSelection = activeGroup != null && activeGroup.equals(docGroup);

                // The alias mode keeps both the group and the active indicator arrays; otherwise
                // only the group array is set.
                if (AppEnvironment.isVitisAnalyzerAlias()) {
                    updateGroupAndActiveIndicators((TdiGroup) docGroup, hasSelection);
                }
                else {
                    updateGroupIndicators((TdiGroup) docGroup, hasSelection);
                }

                // Passing -1 as the rollover index marks no tab as rolled over.
                applyTabIndicator((JideTabbedPane) docGroup, -1);
            }
        }
    }

    /** The tab indicators of the document groups follow the active document (see updateIndicators). */
    public static void refreshDocumentView(DocumentPane pane) {
        updateIndicators(pane);
    }

    public static void setLoadingFlag(boolean loading) {
        // Marks the active project frame as loading or not.
        PlanAhead.getInstance().getActiveFrame().setLoading(loading);
    }

    public static void showErrorDialog(String text, String title) {

        Window parent = getParentWindow();
        int kind = JOptionPane.ERROR_MESSAGE;

        // Shown asynchronously, so this returns before the dialog is dismissed.
        CustomOptionPane.showDialogAsync(parent, text, title, kind, true);
    }

    public static void showInfoDialog(String text, String title) {

        Window parent = getParentWindow();
        int kind = JOptionPane.INFORMATION_MESSAGE;

        CustomOptionPane.showDialogAsync(parent, text, title, kind, true);
    }

    public static boolean confirmDialog(String text, String title) {

        Window parent = getParentWindow();

        int mode = JOptionPane.OK_CANCEL_OPTION;
        int kind = JOptionPane.QUESTION_MESSAGE;

        int response =  CustomOptionPane.showTypedDialog(parent, text, title, mode, kind);

        // Zero is JOptionPane.OK_OPTION, so OK gives true and Cancel or closing the dialog gives
        // false.
        return response == 0;
    }

    public static boolean isWindowsMode() {
        return AppEnvironment.isVitisAnalyzerAlias();
    }

    public static void showUnderConstruction(ReportBase report) {
        // The title from getTitle(true) is both the dialog's title and the start of its message.
        String title = report.getSummary().getTitle(true);
        showInfoDialog(title + " is currently under construction. Please check back later.", title);
    }

    public static void showWarningDialog(String text, String title) {

        Window parent = getParentWindow();
        int kind = JOptionPane.WARNING_MESSAGE;

        CustomOptionPane.showDialogAsync(parent, text, title, kind, true);
    }

    public static void showTask(Task task) {
        // Runs the task with both TaskRunner flags false, the same as openReportsInDialog.
        new TaskRunner(getParentWindow(), task, false, false).startTask();
    }

    /**
     * Keeps the reports whose type differs from kind: from a log report and a text report with
     * kind LOG_REPORT, only the text report remains.
     */
    public static List<ReportBase> filterReportsByType(Collection<ReportBase> reports, ReportType kind) {

        List<ReportBase> result = new ArrayList<>();

        if (! CollectionUtils.isNotEmpty(reports)) {
            return result;
        }

        result = new ArrayList<>(reports.size());

        for (ReportBase report : reports) {
            if (report.getSummary() != kind) {
                result.add(report);
            }
        }

        return result;
    }

    public static List<ReportBase> filterVisibleReports(Collection<ReportBase> reports) {

        List<ReportBase> result = new ArrayList<>();

        // Null or empty input gives an empty list; otherwise only reports that are not ready are
        // kept, in input order.
        if (! CollectionUtils.isNotEmpty(reports)) {
            return result;
        }

        result = new ArrayList<>(reports.size());

        for (ReportBase report : reports) {
            if (! report.isReady()) {
                result.add(report);
            }
        }

        return result;
    }

    public static void decorateTabs(JideTabbedPane pane) {

        // Tab decoration happens only in the alias mode, and a null pane is ignored.
        if (! AppEnvironment.isVitisAnalyzerAlias()) {
            return;
        }

        if (pane == null) {
            return;
        }

        for (int i = 0; i < pane.getTabCount(); ++i) {

            Component source = pane.getComponentAt(i);

            // Only document tabs and busy report tabs are decorated; report tabs that are not busy
            // keep their current tab component.
            if (source instanceof DocumentTab ||
                (source instanceof ReportTab && ((ReportTab)source).isBusy()) ||
                (source instanceof ReportViewTab && ((ReportViewTab)source).isBusy())
            ) {

                ReportView view = (ReportView) source;

                Component c = pane.getTabComponentAt(i);
                StyledResourceLabel label;

                // A styled label is made once per tab; later calls only refresh the icon of
                // document tabs, so a running summary picks up the running icon.
                if (! (c instanceof StyledResourceLabel)) {

                    label = new StyledResourceLabel(view.getTitle(), getTabIcon(source), (Resource) null);
                    label.setBorder(UIManager.getBorder("WorkspaceTitle.border"));
                    label.setVerticalTextPosition(SwingConstants.TOP);
                    label.setVerticalAlignment(SwingConstants.CENTER);
                    label.setFont(BorderProvider.getFont(13.0f));

                    // New labels start styled as shown and highlighted.
                    styleTabTitle(label, true, true, false);

                    pane.setTabComponentAt(i, label);
                }
                else if (source instanceof DocumentTab) {
                    ((StyledResourceLabel)c).setIcon(getTabIcon(source));
                }
            }
        }
    }

    public static boolean checkSummaryStream(InputStream is, File file, FileInfo summary, String title) {

        // A non-null stream passes; a null one means the archive lacks the report file, which is
        // noted to the current reporter.
        if (is != null) {
            return true;
        }

        String name = (summary != null) ? "'" + summary.getPath() + "'" : "";
        String msg  = String.format("Summary archive %s does not contain report file '%s'", name, file.getName());

        MessageReporter inspector = MessageReporter.getCurrent();

        inspector.report(file, title, msg, MessageSeverity.info);

        return false;
    }

    public static boolean checkVitisEnvironment(boolean report, File file, String title) {

        // With the installation variable defined, reports may be generated; otherwise, when report
        // is set, a message naming the required environment variable is noted.
        if (AppEnvironment.isVitisHomeDefined()) {
            return true;
        }

        if (report) {
            String msg = String.format("%s must be set in your environment to generate '%s'.", "ELLAREL_VITIS", file.getName());
            MessageReporter inspector = MessageReporter.getCurrent();
            inspector.report(file, title, msg, MessageSeverity.info);
        }

        return false;
    }

    public static void resetPreferences() {
        // Stopping the worker also turns advanced mode off (see isAdvancedMode).
        getPreferences().stopWorker();
    }

    public static void onTabSelected(TdiGroup group, int selectedIdx) {

        if (UiActions.getDesignView() == null) {
            return;
        }

        // The selected index doubles as the rollover index for the tab styling.
        applyTabIndicator((JideTabbedPane) group, selectedIdx);

        if (selectedIdx >= 0) {

            Component c = group.getDocumentAt(selectedIdx);

            if (c != null) {

                Object model = null;

                // The event carries the tab's report for report tabs or the document model for
                // document tabs.
                if (c instanceof ReportTabView) {
                    model = ((ReportTabView)c).getReport();
                }
                else if (c instanceof DocumentTab) {
                    model = ((DocumentTab)c).getDocumentModel();
                }

                if (model != null) {
                    // With a model found, the event is sent from the tab itself and nothing else
                    // is sent.
                    dispatchEvent(new FrameworkEvent(508, c, model));
                    return;
                }
            }
        }

        // Sent from the group with no model when no tab is selected or the selected tab gives
        // none.
        dispatchEvent(new FrameworkEvent(508, group, null));
    }

    public static void onComponentSelected(Component c) {

        // Null components and a missing design view are ignored.
        if (c == null) {
            return;
        }

        if (UiActions.getDesignView() == null) {
            return;
        }

        ReportBase kind = null;

        if (c instanceof ReportTabView) {
            kind = ((ReportTabView) c).getReport();
        }

        else if (c instanceof DocumentTab) {

            // For a document tab, the report of its own active view is used.
            ReportView view = ((DocumentTab) c).getActiveView();

            if (view instanceof ReportTabView) {
                kind = ((ReportTabView) view).getReport();
            }
        }

        // No event without a report, or while popups are suppressed.
        if (kind != null && ! isPopupSuppressed()) {
            dispatchEvent(new FrameworkEvent(507, c, kind));
        }
    }

    private static void styleTabTitle(StyledResourceLabel title, boolean shown, boolean highlight, boolean rollover) {

        // Only in the alias mode, and only for a non-null label.
        if (! AppEnvironment.isVitisAnalyzerAlias()) {
            return;
        }

        if (title == null) {
            return;
        }

        title.clearStyleRanges();

        String text = title.getText();

        // Highlight wins over rollover, and rollover over shown; a tab that is none of these gets
        // the non-active title colour.
        Color c = highlight ?
                  UIManager.getColor("HNavigator.selection.foreground") :
                  (rollover ? UIManager.getDefaults().getColor("HNavigator.rollover.foreground") :
                   shown ? Colors.getActiveTitleColor() :
                           UIManager.getDefaults().getColor("WorkspaceTitle.nonactiveForegroundColor"));
        title.setForeground(c);

        // The part before the first "(" is bold and the part from the "(" on is plain: for "Report
        // (a.csv)" the "(" is at 7, the bold range starts at 0 with length 6, covering "Report",
        // and the plain range covers the 7 characters from index 7.
        int idx = text.indexOf("(");

        if (idx > 0) {
            title.addStyleRange(new StyleRange(0, idx-1, Font.BOLD));
            title.addStyleRange(new StyleRange(idx, text.length() - idx, Font.PLAIN, 64, 1.1F));
        }
        else {
            // A title with no "(" or starting with one is bold throughout.
            title.addStyleRange(new StyleRange(Font.BOLD));
        }
    }

    private static void applyTabIndicator(JideTabbedPane tabs, int rollover) {

        if (! AppEnvironment.isVitisAnalyzerAlias()) {
            return;
        }

        // Only tabs of shape 9 are restyled; other shapes keep their labels as they are.
        if (tabs.getTabShape() != 9) {
            return;
        }

        for (int i = 0; i < tabs.getTabCount(); ++i) {

            Component widget = tabs.getTabComponentAt(i);

            if (! (widget instanceof StyledResourceLabel)) {
                continue;
            }

            // A tab is shown when it is the selected one and highlighted when the active indicator
            // array marks it.
            boolean shown     = tabs.getSelectedIndex() == i;
            boolean highlight = isTabIndicatorShown(tabs, i);

            styleTabTitle((StyledResourceLabel) widget, shown, highlight, rollover == i);
        }
    }

    private static boolean isTabIndicatorShown(JideTabbedPane tabs, int tab) {
        Object indicator = tabs.getClientProperty("showActiveIndicator");
        // False when the property is missing, is not an int array, or is too short for the tab;
        // only the value 1 marks a tab.
        return indicator != null &&
               indicator instanceof int[] &&
               ((int[])indicator).length > tab &&
               ((int[])indicator)[tab] == 1;
    }

    private static Icon getTabIcon(Component c) {

        // A document tab whose summary content is running gets the running icon; every other tab
        // uses its view's own icon.
        if (c instanceof DocumentTab) {

            ReportSource o = ((DocumentTab)c).getDocumentModel();

            if (o instanceof FileInfo) {

                BuildSelectableBase summary = ((FileInfo)o).getContent();

                if (summary != null && summary.isRunning()) {
                    return IconSet.RUN_RUNNING_TABLE.getIcon();
                }
            }
        }

        return ((ReportView)c).getIcon();
    }

    private static void updateGroupIndicators(TdiGroup group, boolean selected) {

        // One entry per document, in tab order; 1 marks a tab, 0 leaves it unmarked.
        int tabs = group.getDocumentCount();
        int[] indicators = new int[tabs];

        for (int i = 0; i < tabs; ++i) {

            Component c = group.getDocumentAt(i);

            if (c instanceof ReportTabView) {

                ReportBase report   = ((ReportTabView) c).getReport();
                // The navigator selection is looked up again for each tab.
                ReportSource active = getCurrentSource();

                // A report whose data file equals the selected source's file is marked.
                if (report != null &&
                    active != null &&
                    report.getDataFile() != null &&
                    report.getDataFile().equals(active.getFile()))
                {
                    indicators[i] = 1;
                    continue;
                }

                // With no navigator selection, a report without a data file is marked only when it
                // is the group's selected document and the group is the active one.
                if (report != null &&
                    active == null &&
                    report.getDataFile() == null &&
                    group.getSelectedDocument().equals(c)   &&
                    selected)
                {
                    indicators[i] = 1;
                    continue;
                }
            }

            indicators[i] = 0;
        }

        // The tab painting reads this array through the group's client property.
        group.putClientProperty("showGroupIndicator", indicators);
    }

    private static void updateGroupAndActiveIndicators(TdiGroup group, boolean selected) {

        int tabs = group.getDocumentCount();

        int[] indicators = new int[tabs];
        int[] active = new int[tabs];

        // The navigator selection is read once for the whole group.
        ReportSource selection = getCurrentSource();

        for (int i = 0; i < tabs; ++i) {

            Component c = group.getDocumentAt(i);

            if (c instanceof ReportTabView) {

                ReportBase report = ((ReportTabView) c).getReport();

                boolean activeTab   = group.getSelectedDocument().equals(c);
                // && binds before ||: without a selection a busy report is displayed, and with one
                // a report is displayed when its source equals the selection.
                boolean displayReport = report != null &&
                                        (selection == null && report.isBusy() ||
                                         selection != null && selection.equals(report.getReportSource()));

                // Active marks only the selected tab of the active group, and only when its report
                // is displayed.
                if (selected && activeTab && displayReport) {
                    active[i] = 1;
                }

                // A displayed report is marked in the group array whether or not it is active.
                if (displayReport) {
                    indicators[i] = 1;
                    continue;
                }
            }
            else if (c instanceof DocumentTab) {

                // A document tab's inner pane gets its own indicators first, through
                // updateIndicators.
                updateIndicators(((DocumentTab) c).getDocumentPane());

                // A document tab whose model equals the selection is marked active, while its
                // group entry stays 0 from the array's initial value.
                boolean selectDoc = selection != null && selection.equals(((DocumentTab) c).getDocumentModel());

                if (selectDoc) {
                    active[i] = 1;
                    continue;
                }
            }

            // Every other tab is cleared in both arrays.
            indicators[i] = 0;
            active[i] = 0;
        }

        // Both arrays are stored as client properties; isTabIndicatorShown later reads the active
        // one to highlight tab titles.
        group.putClientProperty("showGroupIndicator", indicators);
        group.putClientProperty("showActiveIndicator", active);
    }
}

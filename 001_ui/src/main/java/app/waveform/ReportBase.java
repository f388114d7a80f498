/*
 * Keeps what the analyzer's reports share: where a report's data comes from (a file, file list,
 * build item, Report, summary FileInfo or TordeNex bundle), the view that shows it, and the flags
 * of its opening. getFile, getSourceFile and getParentFile resolve files through fixed fallbacks,
 * and matches and validateFiles check those files before a view is made. open() brings back an
 * existing document, runs a task dialog, or calls refreshView and createView either at once or
 * later on the Swing thread. The view registered through register or setToolBar is what closeView
 * removes from the renderer, and describe gives the identity that equals, hashCode and toString
 * share.
 */
package app.waveform;

import com.jidesoft.document.DocumentComponent;
import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import ui.DockableMainPanel;
import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.binarycontainer.BuildSelectableBase;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.FrankBuildSelectable;
import ui.binarycontainer.TordeNexFile;
import ui.analyzer.binarycontainer.builds.SourcedBuildSelectable;
import ui.analyzer.config.AnalyzerConstants;
import ui.analyzer.config.AppContext2;
import ui.d.j.c.contract.ComponentLifecycle;
import ui.d.j.c.contract.Openable;
import ui.analyzer.reports.core.contract.ReportHandle;
import ui.d.j.c.contract.ReportPanel;
import ui.d.j.c.contract.ReportSource;
import ui.d.j.c.contract.ReportTabView;
import ui.analyzer.reports.core.tab.ReportTab;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;
import ui.tree.nodes.NavigatorNode;
import ui.workspace.WorkspaceView;
import ui.report.kind.DocType;
import ui.docs.tabs.DocumentTab;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.boards.widgets.CancelListener;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.frmwork.Named;
import ui.frmwork.Task;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.callbacks.ActionCallback;
import ui.utils.collections.CollectionUtils;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.messages.MessageCollector;
import ui.utils.text.TextUtils2;
import ui.views.ReportView;
import ui.views.crossprobe.MessageSeverity;

public abstract class ReportBase implements CancelListener, ReportHandle, ComponentLifecycle, Openable, DataObject, Task, Named, ClusterEventListener, ActionCallback {
    /**
     * The panel set through setPanel or register. isSelectable and isShowing read it, and getPanel
     * hands it back.
     */
    private ReportPanel reportListener;
    private File file;
    /**
     * The file list given at construction or by setFiles. It may be null, but isDirty loops over
     * it directly and so needs it non-null.
     */
    private List<File> files;
    private BuildSelectableBase source;
    /**
     * Set by setOutputFile and returned by getTempFile. When present it wins over every other
     * source in getFile, yet getSourceFile prefers file and the Report's own file over it.
     */
    private File explicitFile;
    /**
     * Filled once by getCachedFile and not cleared by any code here. Later changes of the file or
     * parent therefore leave the cached directory as first computed.
     */
    private File cachedFile;
    /**
     * Set by cancelPerformed, the task dialog's cancel, and cleared by open and cleanup.
     * isFinished counts a cancelled load as finished.
     */
    private boolean cancelled = false;
    private NavigatorNode displayInfo;
    private String dialogTitle;
    private String openingTitle;
    /**
     * Stays Long.MIN_VALUE when no readable report file was found by init. Otherwise it holds that
     * file's modification time in milliseconds.
     */
    private long lastModified = Long.MIN_VALUE;
    /**
     * The docked view showing the report, set by setToolBar and the register calls and cleared by
     * closeView and initialize. A non-null value means the report counts as open for isFinished,
     * onOpen and setExpanded.
     */
    private ReportView documentView;
    /**
     * The view that was current when open() last began, kept for getPendingView.
     */
    private ReportView pendingView = null;
    /**
     * Set through setEditable and read by isRequired. open, closeView, reset and onDeactivate
     * clear it, and onSelect sets it.
     */
    private boolean working = false;
    private boolean refreshPending = false;

    private Report report;
    private FileInfo parent;
    private TordeNexFile tordeNexSource;
    /**
     * Cleared at the start of matches and execute. matches sets it when the report's file is
     * missing or empty.
     */
    protected boolean hasErrors = false;

    public ReportBase(File file) {
        this.file = file;
        init();
    }

    public ReportBase(BuildSelectableBase source) {
        this.source = source;
        init();
    }

    public ReportBase(List<File> files) {
        this.files = files;
        init();
    }

    public ReportBase(Report report) {
        this.report = report;
        init();
    }

    public ReportBase(Report report, FileInfo fileInfo) {
        this.report = report;
        this.parent = fileInfo;
        init();
    }

    public ReportBase(Report report, TordeNexFile tordeNexSource) {
        this.report = report;
        this.tordeNexSource = tordeNexSource;
        init();
    }

    public ReportBase(FileInfo parent, File file) {
        this.file = file;
        this.parent = parent;
        init();
    }

    public ReportBase(FileInfo parent, List<File> files) {
        this.files = files;
        // A one-element list also fills file, so getFile, getSourceFile and matches see that
        // single file directly. Longer lists leave file null, and only getParentFile reaches their
        // first entry.
        if (CollectionUtils.isNotEmpty(files) && files.size() == 1) {
            this.file = files.iterator().next();
        }
        this.parent = parent;
        init();
    }

    public ReportBase(TordeNexFile tordeNexSource, File file) {
        this.file = file;
        this.tordeNexSource = tordeNexSource;
        init();
    }

    /**
     * Runs from every constructor, so any subclass override it reaches (getTypeName,
     * installListeners) runs before the subclass's own fields are assigned. Without a Report it
     * does nothing: the titles stay null, and getMessage, getDialogTitle and getTitle() fall back
     * to getTitle(true).
     */
    public void init() {
        if (this.report == null) {
            return;
        }
        loadLastModified();
        installListeners();

        // Titles are filled only while still invalid. A kind named Timeline gives dialogTitle
        // Timeline and openingTitle Opening Timeline.
        if (!StringUtils2.isValid(dialogTitle)) {
            dialogTitle = getTypeName();
        }
        if (!StringUtils2.isValid(openingTitle)) {
            openingTitle = "Opening " + getTypeName();
        }
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
        // Nothing is shown until a view is registered and a renderer exists. The registered view
        // is then passed to showDocument with true.
        if (getToolBar() == null || getRenderer() == null) {
            return;
        }

        getRenderer().showDocument(getToolBar(), true);
    }

    public ReportView attachTab(ReportTab viewTab) {
        return attachToWorkspace(viewTab);
    }

    public ReportView attachTabView(ReportViewTab viewTab) {
        return attachToWorkspace(viewTab);
    }

    private void loadLastModified() {
        if (this.report == null) {
            return;
        }

        Path path = this.report.getReportFile();

        // A report with no file path, or with a file that cannot be read, keeps lastModified at
        // Long.MIN_VALUE.
        if (path == null || !FileUtils2.isReadableFile(path.toFile())) {
            return;
        }

        setLastModified(path.toFile().lastModified());
    }

    @Override
    public void onSelect(Object currentSelection) {
        // Deferred to the Swing thread. It marks the report working, then sends the same update
        // event that onDeselect sends, with the selection passed through.
        SwingUtilities.invokeLater(() -> {
            setEditable(true);
            onDeselect(currentSelection);
        });
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void cancelPerformed() {
        this.cancelled = true;
    }

    @Override
    public boolean isEditable() {
        return isValid();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean accepts(ReportCategory category) {
        // An unloaded report (see setLoaded) accepts no category at all.
        if (!isLoaded()) {
            return false;
        }

        // Each category is answered by one hook, and every hook is false in this class, so only
        // overrides make a category accepted. A category not listed falls through to false, and a
        // null category throws NullPointerException from the enum switch.
        switch (category) {
            case AIE_RUN_SUMMARY:
                return isPrintable();
            case AIE_COMPILE_SUMMARY:
                return isModified();
            case TORDENEX:
                return isCollapsed();
            case COMPILE_SUMMARY:
                return isFiltered();
            case LINK_SUMMARY:
                return isGrouped();
            case RUN_SUMMARY:
                return isExpanded();
        }

        return false;
    }

    @Override
    public void cleanup() {
        // The view is closed before listeners are removed. cancelled is then cleared so a
        // cleaned-up report no longer counts as finished through cancellation.
        close();
        uninstallListeners();
        this.cancelled = false;
    }

    @Override
    public void close() {
        closeView();
    }

    protected void closeView() {
        // Without a registered view or a renderer there is nothing to close.
        if (documentView == null || getRenderer() == null) {
            return;
        }
        // working is cleared before the renderer closes the document, and documentView is nulled
        // after it. From then on isFinished, getView and isShowing see the report as closed.
        setEditable(false);
        getRenderer().closeDocument(this.documentView);
        documentView = null;
    }

    protected void onCleanup() {
    }

    @Override
    public void startListening() {

    }

    @Override
    public void setProgress(int progress) {

    }

    /**
     * A ReportViewTab equals this when it wraps this report; two ReportBase objects are equal when
     * their full describe strings match. hashCode uses the same string, so changing a file, the
     * parent or the tordenex source changes the hash.
     */
    @Override
    public boolean equals(Object rightObject) {
        if (rightObject instanceof ReportViewTab) {
            ReportViewTab otherView = (ReportViewTab) rightObject;
            // A tab is compared through the report it wraps, which in turn compares describe
            // strings.
            return otherView.getReport().equals(this);
        }
        if (rightObject instanceof ReportBase) {
            ReportBase otherBase = ((ReportBase) rightObject);
            // Both sides use full paths and extensions, the same form that hashCode and toString
            // use.
            return otherBase.describe(true, true).equals(describe(true, true));
        }
        return super.equals(rightObject);
    }

    public boolean extractArchiveEntry(File archiveEntryFile, File dest) {
        // isArchive already requires a table model, so getTableModel below is non-null once this
        // check passes.
        if (!isArchive() || getFilter() == null) {
            return false;
        }
        // A summary that has a parent extracts from the parent content's build summary. Otherwise
        // the filter's run or build summary is chosen by whether the summary is run-like.
        if (getTableModel().hasParent()) {
            return getTableModel().getParent().getContent().getBuildSummary().extractDirectory(archiveEntryFile.toPath(), dest.toPath());
        }
        if (getTableModel().isRunLike()) {
            return getFilter().getRunSummary().extractDirectory(archiveEntryFile.toPath(), dest.toPath());
        } else {
            return getFilter().getBuildSummary().extractDirectory(archiveEntryFile.toPath(), dest.toPath());
        }
    }

    @Override
    public void stopListening() {
        AppContext2.sendSelectEvent(this, this);
    }

    @Override
    public void onDeselect(Object nextSelection) {
        AppContext2.sendUpdateEvent(this, this);
    }

    public InputStream openArchiveStream(File archiveEntryFile) {
        // Chooses the summary the same way as extractArchiveEntry, but gives null instead of false
        // when the report is not an archive or has no build item.
        if (!isArchive() || getFilter() == null) {
            return null;
        }

        if (getTableModel().hasParent()) {
            return getTableModel().getParent().getContent().getBuildSummary().getArchiveStream(archiveEntryFile.toPath());
        }

        if (getTableModel().isRunLike()) {
            return getFilter().getRunSummary().getArchiveStream(archiveEntryFile.toPath());
        } else {
            return getFilter().getBuildSummary().getArchiveStream(archiveEntryFile.toPath());
        }
    }

    @Override
    public String getCaption() {
        return getTitle(false);
    }

    @Override
    public String getTitle(boolean addExtension) {
        // A stand-alone report ignores addExtension. getConfig returns null in this class, so
        // getTitle and everything built on it (captions, labels, messages) need a subclass that
        // overrides getConfig.
        if (isStandAlone()) {
            return getConfig().captionFor(false);
        }
        return getConfig().captionFor(addExtension);
    }

    @Override
    public String describe(boolean fullPath, boolean addExtension) {
        StringBuilder sb = new StringBuilder();
        // getSummary delegates to getReportKind, which is null here, so a report that overrides
        // neither begins with Type{value=null}.
        sb.append("Type{value=").append(getSummary()).append("}");

        // Each part is added only when its path is valid. For example, a report with summary s.sum
        // and file /p/r.csv gives Type{value=K},SummaryFile{file=s.sum
        // isArchive=false},ReportFile{file=/p/r.csv}.
        String summaryFile = hasParent2() ? getTableModel().getPath() : null;
        String tordenexFile = hasTordeNex() ? getSearchModel().getPath() : null;
        String reportFile = getHelpText();

        List<String> warnings = getWarnings();
        // Without a valid source path, the first entry of the file list is used as the report
        // file.
        if (!StringUtils2.isValid(reportFile) && CollectionUtils.isNotEmpty(warnings)) {
            reportFile = warnings.iterator().next();
        }

        if (StringUtils2.isValid(summaryFile)) {
            sb.append(",");
            sb.append("SummaryFile{file=").append(FileUtils2.getName(summaryFile)).append(" isArchive=").append(getTableModel().isArchive()).append("}");
        }

        if (StringUtils2.isValid(tordenexFile)) {
            sb.append(",");
            sb.append("TordeNex{file=").append(FileUtils2.getName(tordenexFile)).append("}");
        }

        if (StringUtils2.isValid(reportFile)) {
            sb.append(",");
            // Only the report file honours fullPath. With fullPath false it is reduced to its base
            // name, keeping the extension only when addExtension is set.
            sb.append("ReportFile{file=").append(fullPath ? reportFile : FileUtils2.getBaseNameOrName(reportFile, addExtension)).append("}");
        }
        return sb.toString();
    }

    @Override
    public FrankCommand getOptions() {
        return null;
    }

    @Override
    public CommandHandler buildOptions(WorkspaceView view) {
        // A null view gives null. Otherwise the view resolves the options command and the result
        // is cast, so that result must be a CommandHandler.
        return view != null ? (CommandHandler) (view.resolveCommand(getOptions())) : null;
    }

    @Override
    public ReportPanel getPanel() {
        return this.reportListener;
    }

    @Override
    public String getDescription(boolean formatted) {
        // The nested ternary adds " Report" only when formatted and not stand-alone. Caption
        // Timeline gives Timeline Report, or Timeline when unformatted.
        return getConfig().getCaption() + (formatted ? !isStandAlone() ? " Report" : "" : "");
    }

    @Override
    public File getDirectory() {
        File reportFile = getFile();
        if (reportFile == null) {
            return null;
        }
        return new File(FileUtils2.getDirectoryPath(reportFile));
    }

    @Override
    public File getFile() {
        // Returns the first non-null of three: the output file from setOutputFile, the file from
        // the constructor or setFile, then the Report's own file. It gives null when none is
        // known.
        return this.explicitFile != null ? this.explicitFile : (this.file != null ? this.file :
                (getReport() != null && getReport().getReportFile() != null ? getReport().getReportFile().toFile() : null));
    }

    @Override
    public byte[] getFileAsByteArray() {
        return getReport().getFileAsByteArray();
    }

    @Override
    public String[] getExtensions() {
        return new String[]{};
    }

    @Override
    public String getFileName() {
        return "";
    }

    @Override
    public String getMimeType() {
        return "";
    }

    @Override
    public List<File> getFiles() {
        return this.files;
    }

    @Override
    public String getExtension() {
        getDescription(true);
        // Built from the formatted description, so a caption Timeline gives Timeline Report Files.
        return getDescription(true) + " Files";
    }

    @Override
    public File getParentFile() {
        // isHidden is true whenever any file resolves, and then getFile is itself non-null. Only
        // without one does the first entry of a non-empty file list apply; otherwise the result is
        // null.
        return isHidden() ? getFile() : (isSorted() ? getFiles().iterator().next() : null);
    }

    @Override
    public BuildSelectableBase getFilter() {
        // An explicit build item from the constructor wins. Otherwise the content of the parent
        // summary is used, or null without either.
        return source != null ? source : (getTableModel() != null ? getTableModel().getContent() : null);
    }

    @Override
    public File resolveFile(File fileOrPath) {
        return null;
    }

    @Override
    public Icon getIcon() {
        // isBusy means there is no parent summary. Such a report with a file gets that file's
        // system icon; other reports get their kind's provider icon, or null without a provider.
        return isBusy() && getFile() != null ? new ProjectFileView().getIcon(getFile()) :
                (getTypeDescriptor().getIconProvider() != null ? getTypeDescriptor().getIconProvider().getIcon() : null);
    }

    @Override
    public String getLabel(boolean addExtension) {
        return getTitle(false);
    }

    @Override
    public String getSubtitle() {
        BuildSelectableBase buildSelectable = getFilter();
        // Only a kernel build item gives a subtitle, its name. Any other item, or none, gives
        // null.
        if (!(buildSelectable instanceof FrankBuildSelectable)) {
            return null;
        }

        FrankBuildSelectable build = (FrankBuildSelectable) buildSelectable;
        return build.isKernel() ? build.getName() : null;
    }

    public ReportView getPendingView() {
        return pendingView;
    }

    /** The view that the report is shown in; null while it is not open. */
    public ReportView getView() {
        return documentView;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public DockableMainPanel getSettings() {
        return UiActions.getDesignSession();
    }

    @Override
    public String getBaseName() {
        File root = null;
        String title = "";

        // The bracketed root comes from the summary's file, then the source file, then the first
        // entry of the file list. A title Timeline with root /a/r.csv gives "Timeline - [/a/r.csv]
        // - ".
        if (getTableModel() != null) {
            root = getTableModel().getFile();
        } else if (getSourceFile() != null) {
            root = getSourceFile();
        } else if (CollectionUtils.isNotEmpty(getFiles())) {
            root = getParentFile();
        }

        if (root != null) {
            title = getTitle(false) + " - " + "[" + root + "]" + " - ";
        } else {
            title = getTitle(false) + " - ";
        }

        return title;
    }

    @Override
    public File getTempFile() {
        return this.explicitFile;
    }

    @Override
    public String getName() {
        return getReport() != null ? getReport().getDisplayName() : "unknown";
    }

    @Override
    public NavigatorNode getChooser() {
        return this.displayInfo;
    }

    /** The kind of the report; reports that name it as their kind (getKind) give it so. */
    @Override
    public BlockKind getTypeDescriptor() {
        return getKind();
    }

    @Override
    public File getSourceFile() {
        // Unlike getFile, the constructor's file wins over the output file here, then the Report's
        // own file comes next. The output file is reached only through the final getFile fallback.
        if (this.file != null) {
            return this.file;
        }

        File reportSourceFile
                = getReport() != null && getReport().getReportFile() != null ? getReport().getReportFile().toFile() : null;
        return reportSourceFile != null ? reportSourceFile : getFile();
    }

    @Override
    public String getHelpText() {
        return FileUtils2.canonicalPathOf(getSourceFile());
    }

    @Override
    public String getPath() {
        return FileUtils2.canonicalPathOf(getFile());
    }

    @Override
    public List<String> getWarnings() {
        // The file list as path strings. describe uses its first entry when there is no source
        // file.
        return FileUtils2.toPathStringList(this.files);
    }

    public Report getReport() {
        return this.report;
    }

    @Override
    public ReportSource getReportSource() {
        return getTableModel();
    }

    @Override
    public File getDataFile() {
        return getTableModel() != null ? getTableModel().getFile() : null;
    }

    @Override
    public ReportType getSummary() {
        // Null in this class unless getReportKind is overridden. getHint calls getShortName on
        // this value, so it needs a kind.
        return getReportKind();
    }

    public ReportType getDefaultReportType() {
        return null;
    }

    @Override
    public String getNameFor(Object obj) {
        return getName();
    }

    @Override
    public BlockKind getDataModel() {
        return getTypeDescriptor();
    }

    @Override
    public FileInfo getTableModel() {
        return this.parent;
    }

    @Override
    public String getTabTitle() {
        return getShortTitle(false);
    }

    @Override
    public String getShortTitle(boolean isHtml) {
        // Outside the analyzer alias the label is wrapped in HTML with a line break. Under the
        // alias it is the plain title followed by the subtitle.
        return getShortLabel(!AppEnvironment.isVitisAnalyzerAlias(), isHtml);
    }

    /**
     * includeTitle wraps the text in an HTML body. The title is escaped only when wrapping is on
     * and isHtml is false. The <br> break is used only outside the analyzer alias.
     */
    @Override
    public String getShortLabel(boolean includeTitle, boolean isHtml) {
        // includeTitle doubles as the subtitle's HTML flag, so an HTML-wrapped label gets an HTML
        // subtitle.
        String path = buildSubtitle(includeTitle);
        StringBuilder buf = new StringBuilder();

        if (includeTitle) {
            buf.append("<html><body style=\"text-align:center;\">");
        }

        String separator = (!AppEnvironment.isVitisAnalyzerAlias() && includeTitle) ? "<br>" : "";
        String line = getTitle(false) + separator + path;

        // For example, outside the alias with includeTitle true and isHtml false, a build item k1
        // gives an HTML body holding the escaped title, a <br>, and k1 in a 95% paragraph. The
        // subtitle itself is not escaped.
        if (isHtml || !includeTitle) {
            buf.append(line);
        } else {
            buf.append(TextUtils2.escapeHtml(getTitle(false))).append(separator).append(path);
        }

        if (includeTitle) {
            buf.append("</body></html>");
        }

        return buf.toString();
    }

    protected String buildSubtitle(boolean useHtml) {
        BuildSelectableBase filter = getFilter();
        String line = "";

        // Under the analyzer alias a subtitle appears only for a report with no build item. It is
        // the file name in parentheses, escaped rather than wrapped when HTML is asked for.
        if (AppEnvironment.isVitisAnalyzerAlias()) {
            if (filter == null && getFile() != null) {
                line = (" (" + getFile().getName() + ")");
                line = useHtml ? TextUtils2.escapeHtml(line) : line;
            }
        } else if (filter != null) {
            String sourcePath = "";
            // The source path is added only for sourced build items whose path passes
            // isValidVersion. Item k1 with path /b gives "k1 (/b)".
            if (filter instanceof SourcedBuildSelectable) {
                if (AppContext2.isValidVersion(filter.getSourcePath())) {
                    sourcePath = (" (" + filter.getSourcePath() + ")");
                }
            }

            line = filter.getName() + sourcePath;
            line = useHtml ? ("<p style=\"font-size:95%\">" + line + "</p>") : line;

        } else if (getFile() != null) {
            line = getFile().getName();
            line = useHtml ? ("<p style=\"font-size:95%\">" + line + "</p>") : line;
        }

        return line;
    }

    @Override
    public String getHint() {
        return getSummary().getShortName(true);
    }

    @Override
    public String getMessage() {
        // openingTitle is set only by init, which needs a Report. Without one the message is
        // Opening followed by the caption with its extension.
        return StringUtils2.isValid(this.openingTitle) ? this.openingTitle : ("Opening " + getTitle(true));
    }

    @Override
    public String getDialogTitle() {
        return StringUtils2.isValid(this.dialogTitle) ? this.dialogTitle : getTitle(true);
    }

    @Override
    public String getTitle() {
        // With dialogTitle Timeline this gives Open Timeline.
        return StringUtils2.isValid(this.dialogTitle) ? ("Open " + this.dialogTitle) : getTitle(true);
    }

    @Override
    public File getOutputFile() {
        return null;
    }

    @Override
    public File mapFile(File file) {
        return null;
    }

    protected File getCachedFile() {
        // Computed on the first call and then returned unchanged (see cachedFile).
        if (cachedFile != null) {
            return cachedFile;
        }

        // The cache directory is derived from the summary's file when there is a summary, else
        // from getFile. A null root is still passed on to getReportCacheDir.
        File rootPath = (getTableModel() != null) ? getTableModel().getFile() : null;
        if (rootPath == null) {
            rootPath = getFile();
        }

        cachedFile = AppContext2.getReportCacheDir(rootPath);
        return cachedFile;
    }

    @Override
    public String getTypeName() {
        return getTypeDescriptor().getName();
    }

    /**
     * The key that the settings know the report's kind by (the reports that the navigator lists):
     * FRANK_ and the name of its kind, as FRANK_PROFILE_SUMMARY_REPORT; null for a report of no kind.
     */
    @Override
    public String getDisplayName() {
        ReportType kind = getSummary();
        return kind != null ? "FRANK_" + kind.name() : null;
    }

    @Override
    public ReportView getToolBar() {
        return this.documentView;
    }

    @Override
    public DocType getConfig() {
        return null;
    }

    @Override
    public TabbedDocumentGroup getRenderer() {
        // Under the analyzer alias, a report with a report source is rendered by that source's
        // document tab. That tab may be null when none exists yet. Every other case uses the
        // workspace.
        if (AppEnvironment.isVitisAnalyzerAlias()) {
            ReportSource reportSource = getReportSource();
            if (reportSource != null) {
                return AppContext2.findDocumentFor(reportSource);
            }
            AppContext2.getWorkspace();
        }
        return AppContext2.getWorkspace();
    }

    @Override
    public TordeNexFile getSearchModel() {
        return tordeNexSource;
    }

    @Override
    public void refresh() {
        // Rebuilds each panel added by addListener. The panel from setPanel is rebuilt only if it
        // was also added.
        fireRebuild();
    }

    @Override
    public void accepts(FrameworkEvent event) {

    }

    @Override
    public boolean isSelectable() {
        return getPanel() != null;
    }

    @Override
    public boolean hasErrors() {
        return hasErrors;
    }

    @Override
    public boolean isHidden() {
        // True when any file resolves. Because getSourceFile falls back to getFile, this is true
        // exactly when getSourceFile is non-null.
        return getFile() != null || getSourceFile() != null;
    }

    @Override
    public boolean isSorted() {
        return CollectionUtils.isNotEmpty(getFiles());
    }
    @Override
    public int hashCode() {
        // Objects.hash of one value. It stays consistent with equals between ReportBase objects,
        // since both use describe(true, true).
        return Objects.hash(describe(true, true));
    }

    @Override
    public boolean canOpen(File file) {
        return resolveFile(file) != null;
    }

    @Override
    public boolean isRequired() {
        return working;
    }

    public boolean hasParent2() {
        return parent != null;
    }

    @Override
    public boolean isDirty() {
        // getFiles must be non-null here, because a for-each over null throws
        // NullPointerException. mapFile returns null in this class, so without an override the
        // answer is false.
        for (File f : getFiles()) {
            if (canSave(f)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean canSave(File file) {
        return mapFile(file) != null;
    }

    public boolean hasTordeNex() {
        return tordeNexSource != null;
    }

    @Override
    public void installListeners() {
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public boolean isPrintable() {
        return false;
    }

    @Override
    public boolean isBusy() {
        // True whenever there is no parent summary, since getReportSource returns getTableModel.
        return getReportSource() == null;
    }

    @Override
    public boolean isArchive() {
        return getTableModel() != null && getTableModel().isArchive();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isFiltered() {
        return false;
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isGrouped() {
        return false;
    }

    @Override
    public boolean isOpenable() {
        return true;
    }

    @Override
    public boolean isReadOnlyView() {
        return false;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Both the docked view and the panel's component must be on screen. A registered view
        // whose panel is missing counts as not showing.
        return this.documentView != null
                && this.documentView.isShowing()
                && this.reportListener != null
                && this.reportListener.getComponent() != null
                && this.reportListener.getComponent().isShowing();
    }

    @Override
    public boolean isStandAlone() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isValid() {
        // isSupported is false in this class, so without an override only an archive report is
        // valid. isEditable follows isValid.
        return isArchive() || isSupported(getFile()) || isSupported(getSourceFile()) || isSupported(getParentFile());
    }

    @Override
    public boolean isSupported(File file) {
        return false;
    }

    @Override
    public boolean isCollapsed() {
        return false;
    }

    @Override
    public void onProgress(Object obj) {

    }

    @Override
    public void open() {
        // A new open clears any earlier cancel and records the view that was current at the start.
        this.cancelled = false;
        pendingView = AppContext2.getCurrentView();

        // isPending is false here. An override that returns true shows the under-construction
        // notice instead of opening.
        if (isPending()) {
            AppContext2.showUnderConstruction(this);
            return;
        }
        AppContext2.ensureProject();
        TabbedDocumentGroup renderer = getRenderer();
        ReportTabView doc = AppContext2.findDocument(renderer, this);

        // An open document for this report, found through equals, is brought to the front instead
        // of a second one being made.
        if (renderer != null && doc != null) {
            renderer.activateDocument((ReportView) doc);
            return;
        }
        // The file checks report to the default collector. A missing or empty file stops the open
        // and sets hasErrors.
        if (!matches((EnvironmentUtils.getDefault()))) {
            return;
        }
        AppEnvironment.log("Opening Report: " + describe(true, true));
        // working stays false until onSelect sets it once the view is selected.
        setEditable(false);

        // A read-only view outside a background task opens through a task dialog. An openable
        // report defers to the Swing thread and first checks again that no document for it exists
        // in the active workspace, so two queued opens make one view. Otherwise the view is made
        // at once; isOpenable is true here, so that last branch needs an override.
        if (isReadOnlyView() && !AppEnvironment.isBackgroundTaskActive()) {
            refreshView();
            createDialog();
        } else if (isOpenable()) {
            SwingUtilities.invokeLater(() -> {
                ReportTabView dockView = AppContext2.findDocument(AppContext2.getActiveWorkspace(), this);
                if (dockView != null) {
                    return;
                }
                refreshView();
                createView();
            });

        } else {
            refreshView();
            createView();
        }
    }

    @Override
    public void showDetails() {

    }

    /**
     * Returns null here. An override builds the view, which setPanel(ReportView) registers with
     * the report.
     */
    protected ReportView createView() {
        return null;
    }

    protected TaskRunner createDialog() {
        // The report is both the dialog's task and its cancel listener, so cancelling the dialog
        // sets cancelled through cancelPerformed.
        TaskRunner dialog = new TaskRunner(getSettings(), this, isAvailable(), false);
        dialog.setListener(this);
        dialog.startTask();
        return dialog;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public boolean isRemovable() {
        return false;
    }

    @Override
    public void execute() {
        // Each run clears earlier errors before the view is made.
        hasErrors = false;
        createView();
    }

    @Override
    public void setPanel(ReportPanel panel) {
        this.reportListener = panel;
    }

    /** The docked view that createView made: registered with the report and handed back. */
    protected ReportView setPanel(ReportView view) {
        register(view);
        return view;
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void setFiles(List<File> fileArray) {
        this.files = fileArray;
    }

    @Override
    public void setEditable(boolean working) {
        this.working = working;
    }

    public void setLastModified(long value) {
        this.lastModified = value;
    }

    @Override
    public void setOutputFile(File outputFile) {
        this.explicitFile = outputFile;
    }

    @Override
    public void setChooser(NavigatorNode choice) {
        this.displayInfo = choice;
    }

    public void setRefreshPending(boolean flag) {
        this.refreshPending = flag;
    }

    @Override
    public void setToolBar(ReportView toolbar) {
        this.documentView = toolbar;
    }

    public void showInvalidFileError(boolean deleteOnClose) {
        SwingUtilities.invokeLater(() -> {
            // Runs on the Swing thread. For /p/r.csv the message reads "/p/r.csv  is not a valid"
            // followed by the formatted title and "file". With deleteOnClose it also creates a
            // CloseReportTimer with interval 1000 whose action closes the report.
            AppContext2.showErrorDialog(FileUtils2.canonicalPathOf(getFile()) + "  is not a valid " + StringUtils2.formatName(getTitle(true)) + " file", getTitle(true));
            if (deleteOnClose) {
                new CloseReportTimer(this, 1000, true, false, "Close Report Timer");
            }
        });
    }

    @Override
    public boolean isTaskLike() {
        return true;
    }

    public boolean supportsFileAsByteArray() {
        return getReport() != null && getReport().supportsFileAsByteArray();
    }

    @Override
    public String toString() {
        return describe(true, true);
    }

    @Override
    public void uninstallListeners() {
    }

    @Override
    public void setExpanded(boolean newValue) {
        // Retitling needs a view and is skipped under the analyzer alias.
        if (this.documentView == null) {
            return;
        }
        if (AppEnvironment.isVitisAnalyzerAlias()) {
            return;
        }
        // newValue is getShortTitle's isHtml flag, so it chooses between the raw and the escaped
        // title. The view's title, its section key and the renderer's document component all get
        // the same caption.
        String caption = getShortTitle(newValue);
        this.documentView.setTitle(caption);
        this.documentView.setSectionKey(caption);

        if (getRenderer() == null) {
            return;
        }
        DocumentComponent doc = getRenderer().getDocumentComponent(documentView);
        if (doc != null) {
            doc.setTitle(caption);
        }
    }

    @Override
    public boolean matches(EnvironmentUtils selection) {
        // hasErrors is reset first so a passing check clears an earlier failure. A null collector
        // falls back to the default.
        hasErrors = false;
        EnvironmentUtils chooser = selection != null ? selection : EnvironmentUtils.getDefault();

        // Archives are accepted without touching the file system.
        if (isArchive()) {
            return true;
        }

        File currentFile = getFile();
        File sourceFile = getSourceFile();

        List<File> currentFiles = getFiles();
        // The first existing file among getFile, getSourceFile and getParentFile is checked. With
        // file and source both null and a list [a.csv], getParentFile gives a.csv.
        File parentFile = currentFile;
        if (!FileUtils2.existsFile(parentFile)) {
            parentFile = sourceFile;
            if (!FileUtils2.existsFile(parentFile)) {
                parentFile = getParentFile();
            }
        }
        boolean isValidFile = FileUtils2.existsFile(parentFile);

        if (!isValidFile) {
            // The message names the source file, or the first list entry when there is no source.
            // With neither, it says that no file is specified. Both problems are reported at info
            // severity.
            File targetFile = (sourceFile == null && CollectionUtils.isNotEmpty(currentFiles))
                    ? currentFiles.iterator().next() : sourceFile;
            String infoMessage = targetFile == null ? "Report file is not specified" :
                    "Report file '" + FileUtils2.canonicalPathOf(targetFile) + "' does not exist.";
            chooser.addMessage(targetFile, "Missing Report File", infoMessage, MessageSeverity.info);
        } else {
            // An existing file must also be non-empty.
            isValidFile = !FileUtils2.isEmptyFile(parentFile);
            if (!isValidFile) {
                chooser.addMessage(parentFile, "Empty Report File", "Report file '" + FileUtils2.canonicalPathOf(parentFile) + "' is empty.", MessageSeverity.info);
            }
        }
        hasErrors = !isValidFile;
        return isValidFile;
    }

    @Override
    public void initialize() {
        // The reference is dropped without calling the renderer, unlike closeView.
        this.documentView = null;
        setEditable(false);
    }

    @Override
    public void reset() {
        setEditable(false);
    }

    protected boolean hasLogFile() {
        return FileUtils2.existsFile(new File(AnalyzerConstants.VP_ANALYZE_PATH));
    }

    private ReportView attachToWorkspace(ReportView view) {
        AppContext2.ensureProject();
        // A project is ensured first. Under the analyzer alias the view goes into the document tab
        // of its report source; otherwise it goes straight into the renderer, which is the
        // workspace in that mode.
        if (AppEnvironment.isVitisAnalyzerAlias()) {
            attachToDescriptor(view);
        } else {
            getRenderer().addDocument(view);
        }
        return view;
    }

    private void attachToDescriptor(ReportView view) {
        // Only report tabs are placed under the alias; other views are ignored.
        if (!(view instanceof ReportTabView)) {
            return;
        }

        ReportSource reportSource = getReportSource();

        if (reportSource != null) {
            DocumentTab documentTab = AppContext2.findDocumentFor(reportSource);
            // A missing tab is created from the view's report's source and added to the workspace.
            // The tab is activated before the view is added, and the assertion (checked only with
            // -ea) expects the view not to be in it yet.
            if (documentTab == null) {
                documentTab = new DocumentTab(((WorkspaceView) view.getHost()), ((ReportTabView) view).getReport().getReportSource());
                AppContext2.getWorkspace().addDocument(documentTab);
            }

            AppContext2.getWorkspace().activateDocument(documentTab);
            assert !documentTab.getDocuments().contains(view);
            documentTab.addDocument(view);
        } else {
            // A report without a source goes directly into the workspace.
            AppContext2.getWorkspace().addDocument(view);
        }
    }

    //======================================================================
    // The names that the views, nodes and handlers call the report by
    //======================================================================
    /**
     * A view registers itself with its report: the report keeps the panel, and the panel's
     * docked view, which it shows and retitles.
     */
    public void register(ReportPanel panel) {
        setPanel(panel);
        // A panel without a toolbar leaves the current view in place rather than clearing it.
        if (panel != null && panel.getToolBar() != null) {
            setToolBar(panel.getToolBar());
        }
    }

    /** A docked view registers itself with its report, which shows and retitles it. */
    public void register(ReportView view) {
        setToolBar(view);
    }

    public void registerPanel(ReportPanel panel) {
        register(panel);
    }

    public void registerView(ReportPanel panel) {
        register(panel);
    }

    public void registerView(ReportView view) {
        register(view);
    }

    public void attachPanel(ReportPanel panel) {
        register(panel);
    }

    public void attachView(ReportPanel panel) {
        register(panel);
    }

    /**
     * Registers the view of the report; a report tab that no window shows yet goes into the
     * workspace first, as attachTab does.
     */
    public ReportView attachView(ReportView view) {
        register(view);
        if (view instanceof ReportTabView && view.getParent() == null) {
            attachToWorkspace(view);
        }
        return view;
    }

    public ReportView installView(ReportView view) {
        return attachView(view);
    }

    /** The navigator node that shows the report. */
    public void attachNode(NavigatorNode node) {
        setChooser(node);
    }

    public void cancelLoading() {
        cancelPerformed();
    }

    /** The view tab of the report became the active one. */
    public void onActivate() {
        onSelect(null);
    }

    /** The view tab of the report stopped being the active one. */
    public void onDeactivate() {
        // working is cleared before the deselect event is sent.
        setEditable(false);
        onDeselect(null);
    }

    public void viewDeactivated() {
        onDeactivate();
    }

    /** The view's toolbar was built: the report starts listening for the changes it shows. */
    public void onToolBarInit() {
        installListeners();
    }

    public void release() {
        cleanup();
    }

    public void refreshReport() {
        refresh();
    }

    /** Whether the report has a view to show it in. */
    public boolean isViewable() {
        return isSelectable();
    }

    /** The summary file that the report belongs to. */
    public FileInfo getFileInfo() {
        return getTableModel();
    }

    public FileInfo getInfo() {
        return getTableModel();
    }

    public FileInfo getBinaryInfo() {
        return getTableModel();
    }

    public FileInfo getRunInfo() {
        return getTableModel();
    }

    /** The build item that the report was opened from. */
    public BuildSelectableBase getSelectedItem() {
        return getFilter();
    }

    /**
     * The build target of the summary that the report belongs to (a binary container, for one);
     * null when the summary has none.
     */
    public Object getContainer() {
        FileInfo info = getTableModel();
        // Only a BuildSummary has a build target. Any other summary, or none, gives null.
        if (info != null && info.getSummary() instanceof com.ellarel.frank.frameworks.BuildSummary) {
            return ((com.ellarel.frank.frameworks.BuildSummary) info.getSummary()).getBuildTarget();
        }
        return null;
    }

    /** The view of the report; null until it is opened. */
    public ReportView getContent() {
        return getToolBar();
    }

    public ReportView getReportView() {
        return getToolBar();
    }

    /** The run bundle that the report was opened from in the analyzer. */
    public TordeNexFile getRunSession() {
        return getSearchModel();
    }

    /** The kind of the report, for the reports that name it here rather than in getSummary. */
    public ReportType getReportKind() {
        return null;
    }

    public ReportType getReportType() {
        return getSummary();
    }

    /** The name that the recently opened reports remember the report by. */
    public String getUniqueName(boolean fullPath, boolean addExtension) {
        return describe(fullPath, addExtension);
    }

    public InputStream openEntry(File archiveEntryFile) {
        return openArchiveStream(archiveEntryFile);
    }

    public InputStream openStream(File archiveEntryFile) {
        return openArchiveStream(archiveEntryFile);
    }

    /** The build that the report belongs to (see getFilter). */
    public BuildSelectableBase getOwner() {
        return getFilter();
    }

    /** The summary file that the report was found in; null for a report opened on its own. */
    public FileInfo getContext() {
        return getTableModel();
    }

    /** Whether the next open is the report's first (its view is made then, not brought back). */
    private boolean initialOpen = true;

    public void setInitialOpen(boolean initialOpen) {
        this.initialOpen = initialOpen;
    }

    public boolean isInitialOpen() {
        return initialOpen;
    }

    //======================================================================
    // The hooks that the reports override, and what they read from here
    //======================================================================
    /** Whether the report is loaded: set false when it must be read again (see setLoaded). */
    private boolean loaded = true;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** As a task, the report's loading is finished once it has a view or was cancelled. */
    @Override
    public boolean isFinished() {
        return isCancelled() || getToolBar() != null;
    }

    /** The key that names the kind of the report (FRANK_..._REPORT). */
    public String getTypeKey() {
        return getTypeName();
    }

    /** The title of the report (see getTitle). */
    public String getTitleText(boolean addExtension) {
        return getTitle(addExtension);
    }

    /** Whether the report has a view of its own kind (see getOptions). */
    public boolean hasViewType() {
        return getOptions() != null;
    }

    public boolean supportsPreview() {
        return false;
    }

    public boolean supportsExport() {
        return false;
    }

    public boolean supportsCompare() {
        return false;
    }

    /** Whether the report may be read again from its file while it is open. */
    public boolean supportsReload() {
        return true;
    }

    /** Whether the report was opened from an archive (see isArchive). */
    public boolean isArchived() {
        return isArchive();
    }

    /** Whether the report is read in the background before its view is shown. */
    public boolean isLoadable() {
        return false;
    }

    /** Whether the files the report reads must be made again before it is shown. */
    public boolean needsRefresh() {
        return false;
    }

    /** Whether the view of the report may be kept after it is closed. */
    public boolean isCacheable() {
        return true;
    }

    /** Whether the report is of a binary container. */
    public boolean isBinaryContainer() {
        return false;
    }

    /** Whether the report's view lays its parts out by itself. */
    public boolean supportsCustomLayout() {
        return false;
    }

    /** Whether the report stays listed after its view is closed. */
    public boolean isPersistent() {
        return false;
    }

    /** Shows the view again; the index of the view's tab is the report's to use. */
    public void refreshView(int index) {
        refreshView();
    }

    /** Copies the files that the report reads out of its archive (nothing, unless it has any). */
    protected void copyArchivedFiles() {
    }

    /** The object that the report is of (a run, a build), when it was given one. */
    private Object target;

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    /** Opens the report on an event of its views (the event's code); it opens as open() does. */
    public void openOnEvent(int event) {
        open();
    }

    /** Selects the report in the host that shows it. */
    public void select(Object host) {
        onSelect(host);
    }

    /**
     * Whether the files of the report are there: an archive always is; otherwise the report's file
     * must exist, else the collector hears why not.
     */
    public boolean validateFiles(MessageCollector context) {
        // Unlike matches, this checks only getFile and reports at error severity. It ignores empty
        // files and treats a null collector as no reporting.
        if (isArchive()) {
            return true;
        }
        File reportFile = getFile();
        if (reportFile == null || !reportFile.exists()) {
            if (context != null) {
                context.addMessage(reportFile, "Missing File", FileUtils2.canonicalPathOf(reportFile) + " is missing.", MessageSeverity.error);
            }
            return false;
        }
        return true;
    }

    /** The same check (see validateFiles(MessageCollector)), its messages shown under the title. */
    public boolean validateFiles(String title) {
        return validateFiles((MessageCollector) null);
    }

    /** The summary that the report was made from (a platform's, for one); null when none. */
    public FileInfo getPlatformSource() {
        return getTableModel();
    }

    public boolean hasPlatformSource() {
        return getTableModel() != null;
    }

    /** The source whose bytes the report is read from (see getFileAsByteArray). */
    public Report getByteSource() {
        return getReport();
    }

    /** The run bundle the report was opened from (see getSearchModel). */
    public TordeNexFile getTordeNex() {
        return getSearchModel();
    }

    /** An entry of the report's archive, as a stream; null when it cannot be read. */
    public InputStream openArchiveEntry(File archiveEntryFile) {
        return openArchiveStream(archiveEntryFile);
    }

    public InputStream openArchivedStream(File archiveEntryFile) {
        return openArchiveStream(archiveEntryFile);
    }

    /** Shows a window of the report in the workspace (see attachTabView). */
    public ReportView openWindow(ReportViewTab window) {
        return attachTabView(window);
    }

    /** The summary that the report was opened from: the analyzer's project of the report. */
    public FileInfo getProject() {
        return getTableModel();
    }

    /** The panels that hear of the report: refresh rebuilds them. */
    private final java.util.List<ReportPanel> listeners = new java.util.ArrayList<>();

    public void addListener(ReportPanel panel) {
        // Duplicates by equals are ignored, so a panel rebuilds once per refresh.
        if (!listeners.contains(panel)) {
            listeners.add(panel);
        }
    }

    public void removeListener(ReportPanel panel) {
        listeners.remove(panel);
    }

    /** Rebuilds the panels that listen to the report. */
    protected void fireRebuild() {
        // A copy is iterated, so a panel may add or remove listeners while rebuilding without a
        // ConcurrentModificationException.
        for (ReportPanel panel : new java.util.ArrayList<>(listeners)) {
            panel.rebuild();
        }
    }

    /** Shows the view that the report's model was built into (see attachTabView). */
    public ReportView attachContext(ReportViewTab context) {
        return attachTabView(context);
    }
}

/*
 * Holds the open summary files as FileInfo entries, a SummaryFileWatcher per entry running on a
 * cached thread pool, and an event bus that the database itself listens to. Files join through
 * addFile, either directly, through getOrAddFile, or when a 502 event carrying a new file reaches
 * accepts. A watcher answers a change to its file with reloadFile, which queues the reload on a
 * single-thread executor, and a deletion with removeFile, which posts a deactivated then an
 * activated 503 event around discarding the file and its children. Queries lock the list while
 * streaming over it, since the synchronized wrapper does not lock streams.
 */
package ui.report.manager;

import ui.navigator.tree.nodes.BuildSummaryNode;
import ui.report.nodes.DirectoryNode;
import ui.utils.swing.tree.model.SettingsTreeNode;
import com.ellarel.frank.frameworks.RunSummary;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.binarycontainer.AieBuildItem;
import ui.binarycontainer.AieCompilerSummary;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.FrankBuildSelectable;
import ui.binarycontainer.RunSummarySelectable;
import ui.analyzer.report.SummaryType;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.console.report.ConsoleReport;
import ui.runconfig.model.RunSession;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;

public class SummaryFileDatabase implements ClusterEventListener {
    /**
     * Single calls are atomic through the wrapper; every stream or loop over it below runs inside
     * synchronized (summaryFiles) or over a copy from getSummaryFiles.
     */
    private final List<FileInfo> summaryFiles;
    /**
     * One watcher per added file, matched back to its file by equals in stopWatcher.
     */
    private final List<SummaryFileWatcher> watchers;
    /**
     * Each watcher blocks in WatchService.take for as long as it runs, so each holds a pool
     * thread; the cached pool creates threads as they are needed.
     */
    private final ThreadPoolExecutor cachedExecutor;
    private final EventDispatcher eventBus;
    /**
     * Runs reloads one at a time in submission order, off the caller's thread.
     */
    private final ExecutorService singleExecutor;

    public SummaryFileDatabase() {
        summaryFiles = Collections.synchronizedList(new ArrayList<>());
        watchers = new ArrayList<>();
        cachedExecutor = (ThreadPoolExecutor)Executors.newCachedThreadPool();
        eventBus = new EventDispatcher();
        singleExecutor = Executors.newSingleThreadExecutor();

        // Listening to itself routes 502 events posted on this bus, such as the one from
        // getOrCreateConsoleReport, into accepts.
        addListener(this);
    }

    public void addListener(ClusterEventListener listener) {
        eventBus.addListener(listener);
    }

    public void postEvent(FrameworkEvent event) {
        if(AppContext2.isPopupSuppressed()) {
            SwingUtilities.invokeLater(() -> this.eventBus.dispatch(event));
            return;
        }
        eventBus.dispatch(event);
    }

    /** A summary file whose content was read (502) joins the open summary files the first time. */
    @Override
    public void accepts(FrameworkEvent event) {
        // When postEvent deferred the 502 dispatch, this runs later on the Swing event thread, and
        // a file equal to a listed one is ignored.
        if (event.getType() == 502 && event.getObject() instanceof FileInfo file && !summaryFiles.contains(file)) {
            addFile(file);
        }
    }

    private void reset() {
    }

    @SuppressWarnings("UnusedParameters")
    private void handleReport(RunSession session) {
    }

    public boolean hasSummaryFiles() {
        return !getSummaryFiles().isEmpty();
    }

    public boolean hasStandaloneFiles() {
        // True when at least one file is neither an archive nor the child of another file; false
        // for an empty list.
        return getSummaryFiles().stream().anyMatch(file -> !file.isArchive() && !file.hasParent());
    }

    /** Whether summary files are open (closing them all has something to do). */
    public boolean hasOpenSummaries() {
        return hasSummaryFiles();
    }

    public boolean hasSummary(SummaryType kind) {
        return hasFilesOfType(kind);
    }

    public void closeAllSummaries() {
        removeAllFiles();
    }

    public void closeSummary(SummaryType kind) {
        removeFilesOfType(kind);
    }

    public boolean hasFilesOfType(SummaryType kind) {
        return !getFilesOfType(kind).isEmpty();
    }

    public List<FileInfo> getFilesOfType(SummaryType kind) {
        // The null test keeps files without a kind out, so a null argument matches nothing; any
        // other kind matches by identity.
        return getSummaryFiles().stream()
                .filter(file -> (file.getSummaryKind() != null) && (file.getSummaryKind() == kind))
                .collect(Collectors.toList());
    }

    public void removeAllFiles() {
        // getSummaryFiles returns a copy, so removeFile can shrink the list while this loop walks
        // the snapshot.
        removeFiles(getSummaryFiles());
    }

    public void removeFiles(List<FileInfo> list) {
        for(FileInfo file : list) {
            removeFile(file);
        }
        // Preferences are saved once after the batch, even when the list was empty.
        RecentFilesManager.savePreferences(true);
    }

    /**
     * Two events are posted: one deactivated before the file and its children leave the list,
     * then a new one activated afterwards. Listeners can release their state first and refresh
     * once removal is done. Removable reports are made non-editable before either post.
     */
    public void removeFile(FileInfo file) {
        for(ReportBase report : file.getReports()) {
            if(report.isRemovable()) {
                report.setEditable(false);
            }
        }

        FrameworkEvent event = new FrameworkEvent(503, this, file);
        //Phase 1 - deactivate
        event.deactivate();
        postEvent(event);

        // Children are gathered while the parent is still listed and are discarded before it; only
        // link-like files yield children. If the file is not listed, both events are still posted.
        // A watcher calls removeFile on deletion, so the removal then starts on the watcher's
        // thread.
        List<FileInfo> children = getChildFiles(file);
        children.forEach(this::discardFile);
        discardFile(file);

        //Phase 2 - activate
        event = new FrameworkEvent(503, this, file);
        event.activate();
        postEvent(event);
    }

    private void discardFile(FileInfo file) {
        // The watcher is stopped before cleanup; remove matches by equals and does nothing when
        // the file is already gone.
        stopWatcher(file);
        file.cleanup();
        summaryFiles.remove(file);
    }

    private void stopWatcher(FileInfo file) {
        // Removes every watcher whose file equals this one and sets the stop flag of the first;
        // the flag is read only after the watcher's blocked take() returns.
        watchers.stream().filter(watcher -> watcher.getSummaryFile().equals(file)).findFirst().ifPresent(watcher -> {
            watchers.removeIf(other -> other.getSummaryFile().equals(file));
            watcher.stop();
        });

    }

    private List<FileInfo> getChildFiles(FileInfo file) {
        List<FileInfo> list = new ArrayList<>();
        // Files that are not link-like return an empty list without locking. Any listed file whose
        // parent equals this one counts, whatever its kind, unlike hasChildFiles, which counts
        // only compile-like ones.
        if(!file.isLinkLike()) return list;

        synchronized (summaryFiles) {
            summaryFiles.stream()
                    .filter(candidate -> candidate.hasParent() && candidate.getParent().equals(file))
                    .forEach(list::add);

        }
        return list;
    }

    public final void reloadFile(FileInfo file) {
        // A watcher calls this on each modify event; queuing keeps reloads in order and returns at
        // once, so the watcher goes back to waiting.
        singleExecutor.execute(() -> notifyFileChanged(file));
    }

    private void notifyFileChanged(FileInfo file) {
        List<FrameworkEvent> events = new ArrayList<>();

        synchronized (summaryFiles) {
            summaryFiles.stream()
                    .filter(candidate -> candidate.equals(file))
                    .findFirst().ifPresent(found -> events.addAll(found.collectEvents()));
        }
        // Events are posted after the lock is released, so synchronously dispatched listeners
        // never run while the list is locked; the 506 event that follows comes even when the file
        // was not listed and nothing was collected.
        events.forEach(this::postEvent);

        //Notify of the reloaded files
        postEvent(new FrameworkEvent(506, this));
    }

    public FileInfo findFileByPath(File file) {
        synchronized (summaryFiles) {
            // File.equals compares abstract pathnames, so a relative path and the absolute path of
            // the same file do not match.
            return summaryFiles.stream().filter(candidate -> candidate.getFile().equals(file)).findFirst().orElse(null);
        }
    }

    public FileInfo findFile(File file, boolean isArchive) {
        synchronized (summaryFiles) {
            // The archive flag is part of the key, so one path may be listed twice, once as an
            // archive and once not, and each is found separately.
            return summaryFiles.stream()
                    .filter(candidate -> candidate.getFile().equals(file) && candidate.isArchive() == isArchive)
                    .findFirst().orElse(null);
        }
    }

    public boolean hasChildFiles(FileInfo file) {
        // Only link-like files can have children: compile-like files whose parent equals this
        // file.
        if(!file.isLinkLike()) return false;

        synchronized (summaryFiles) {
            return summaryFiles.stream()
                    .anyMatch(candidate -> candidate.isCompileLike() && file.equals(candidate.getParent()));
        }
    }

    public List<FrankBuildSelectable> getBuildSummaries() {
        synchronized (summaryFiles) {
            // Only top-level compile- or link-like files; their content is cast to
            // FrankBuildSelectable, so content of another type would throw ClassCastException.
            return summaryFiles.stream()
                    .filter(file -> (file.isCompileLike() || file.isLinkLike()) && !file.hasParent())
                    .map(file -> (FrankBuildSelectable)file.getContent()).collect(Collectors.toList());
        }
    }

    public List<ReportBase> getReports() {
        List<ReportBase> list = new ArrayList<>();
        synchronized (summaryFiles) {
            summaryFiles.forEach(file -> list.addAll(file.getReports()));
        }
        return list;
    }

    public List<RunSummarySelectable> getBinarySummaries() {
        synchronized (summaryFiles) {
            // Same pattern as getBuildSummaries: the kind test picks the files and the cast
            // assumes their content matches that kind.
            return summaryFiles.stream()
                    .filter(FileInfo::isRunLike)
                    .map(file -> (RunSummarySelectable)file.getContent()).collect(Collectors.toList());
        }
    }

    public List<AieBuildItem> getConfigSummaries() {
        synchronized (summaryFiles) {
            return summaryFiles.stream()
                    .filter(FileInfo::isTaskLike)
                    .map(file -> (AieBuildItem)file.getContent()).collect(Collectors.toList());
        }
    }

    public List<AieCompilerSummary> getProjectSummaries() {
        synchronized (summaryFiles) {
            return summaryFiles.stream()
                    .filter(FileInfo::isAieLike)
                    .map(file -> (AieCompilerSummary)file.getContent()).collect(Collectors.toList());
        }
    }

    public FrankBuildSelectable findBuildForBinary(RunSummarySelectable runSummary) {
        // A holder the lambda below can set, since a lambda cannot assign a local variable.
        AtomicReference<FrankBuildSelectable> reference = new AtomicReference<>();
        String binaryCreationCmdID = runSummary.getBinaryCreationCmdID();
        // A command ID that fails StringUtils2.isValid yields null without taking the lock.
        if(!StringUtils2.isValid(binaryCreationCmdID)) {
            return null;
        }

        synchronized (summaryFiles) {
            // The first link-like file whose primary command ID equals the binary's wins; null
            // when none does.
            summaryFiles.stream()
                    .filter(file -> file.isLinkLike() && ((FrankBuildSelectable)file.getContent()).getPrimaryCmdID().equals(binaryCreationCmdID))
                    .findFirst().ifPresent(file -> reference.set((FrankBuildSelectable)file.getContent()));
        }

        return reference.get();
    }

    public AieCompilerSummary findProjectForConfig(AieBuildItem item) {
        String displayName = item.getDisplayName();
        if(!StringUtils2.isValid(displayName)) {
            return null;
        }

        synchronized (summaryFiles) {
            // Calling equals on the valid displayName means a candidate with a null name simply
            // does not match.
            return (AieCompilerSummary)summaryFiles.stream()
                    .filter(file -> file.isAieLike() && displayName.equals(((AieCompilerSummary)file.getContent()).getDisplayName()))
                    .map(FileInfo::getContent).findFirst().orElse(null);
        }
    }

    /** Whether summaries are open, so that there is something to work on (to archive, say). */
    public boolean isReady() {
        return hasSummaryFiles();
    }

    /** The reports of the summary file of the build (none when the build has no file here). */
    public List<ReportBase> getReportsFor(FrankBuildSelectable build) {
        FileInfo owner;
        synchronized (summaryFiles) {
            // A file owns the build when its content is that very object or when the file equals
            // the build's context; the reports are then fetched outside the lock.
            owner = summaryFiles.stream()
                    .filter(file -> file.getContent() == build || file.equals(build.getContext()))
                    .findFirst().orElse(null);
        }
        return owner == null ? new ArrayList<>() : AppContext2.getReportsOf(owner, false);
    }

    public List<FileInfo> getSummaryFiles() {
        // A snapshot: the ArrayList copy constructor goes through toArray, which the synchronized
        // wrapper runs under its lock, so callers may loop over it while the database changes.
        return new ArrayList<>(summaryFiles);
    }

    public List<String> getFilePaths() {
        List<String> list = new ArrayList<>();

        List<FileInfo> files = getSummaryFiles();
        if(!CollectionUtils.hasItems(files)) {
            return list;
        }
        for(FileInfo file : files) {
            list.add(file.getPath());
        }
        return list;
    }

    public List<FrankBuildSelectable> getDependentBuilds(FrankBuildSelectable build) {
        List<FrankBuildSelectable> list = new ArrayList<>();
        // Only a binary container with a build target has dependents; then compile-like files
        // whose parent equals build.getContext() are collected, so that context must not be null.
        if(build.getBuildTarget() == null || !build.isBinaryContainer()) {
            return list;
        }

        synchronized (summaryFiles) {
            summaryFiles.stream()
                    .filter(file -> file.isCompileLike() && build.getContext().equals(file.getParent()))
                    .forEach(file -> list.add((FrankBuildSelectable)file.getContent()));
        }

        return list;
    }

    /**
     * The node under which the navigator shows the builds that the build depends on: for a binary
     * container, a "Kernels" node with the compile summaries of its kernels (empty for a build
     * without any).
     */
    public SettingsTreeNode findRelatedNode(FrankBuildSelectable build) {
        DirectoryNode node = new DirectoryNode("Kernels");
        for (FrankBuildSelectable kernel : getDependentBuilds(build)) {
            node.add(new BuildSummaryNode(kernel));
        }
        return node;
    }

    /** Closes the summary file and the reports of it (see removeFile). */
    public void remove(FileInfo file) {
        removeFile(file);
    }

    public void removeListener(ClusterEventListener listener) {
        this.eventBus.removeListener(listener);
    }

    public void removeFilesOfType(SummaryType kind) {
        this.removeFiles(this.getFilesOfType(kind));
    }

    public void addFile(FileInfo file) {
        //check if already present
        if(!summaryFiles.contains(file)) {
            this.summaryFiles.add(file);
            startWatcher(file);
            this.postEvent(new FrameworkEvent(500, this, file));
        } else {
            FrameworkEvent event = new FrameworkEvent(501, this, file);
            this.postEvent(event);
        }
    }

    private void startWatcher(FileInfo file) {
        SummaryFileWatcher watcher = new SummaryFileWatcher(this, file);
        // The watcher is handed to the pool before it is listed in watchers.
        cachedExecutor.execute(watcher);
        watchers.add(watcher);
    }

    public FileInfo relocateFile(FileInfo file, File newFile) {
        synchronized (summaryFiles) {
            summaryFiles.stream()
                    .filter(candidate -> candidate.equals(file))
                    .findFirst().ifPresent(found -> {
                stopWatcher(file);
                // The old path is kept as the output file before the entry points at newFile:
                // moving old/x to new/x leaves output file old/x, so findRegisteredFile and
                // getOrAddFile still find the entry by old/x. The content cast that follows
                // assumes a RunSummarySelectable.
                found.setOutputFile(found.getFile());
                found.setFile(newFile);
                ((RunSummarySelectable)found.getContent()).setRunSummary(new RunSummary(newFile.toPath()));
                startWatcher(file);
            });
        }

        // Runs on the caller's thread, not through the single-thread executor, after the lock is
        // released; the argument is returned even when nothing matched.
        notifyFileChanged(file);
        return file;
    }

    public FileInfo findRegisteredFile(FileInfo file) {
        synchronized (summaryFiles) {
            // Matches the argument's path against output files only; a candidate with a null
            // output file never matches, since File.equals(null) is false.
            return summaryFiles.stream()
                    .filter(candidate -> file.getFile().equals(candidate.getOutputFile()))
                    .findFirst().orElse(null);
        }
    }

    public FileInfo getOrAddFile(FileInfo file) {
        FileInfo registered;
        synchronized (summaryFiles) {
            // Same lookup as findRegisteredFile; with no match the argument is added and returned,
            // otherwise the caller gets the listed entry instead of its own object.
            registered = summaryFiles.stream()
                    .filter(candidate -> file.getFile().equals(candidate.getOutputFile()))
                    .findFirst().orElse(null);
        }

        //Normal behavior
        if(registered == null) {
            addFile(file);
            return file;
        }
        return registered;
    }

    public ConsoleReport getOrCreateConsoleReport(FileInfo file) {
        boolean addListener = false;
        ConsoleReport consoleReport = null;
        synchronized (summaryFiles) {
            for(FileInfo candidate : summaryFiles) {
                // A candidate matches on either its output file or its current file.
                if(file.getFile().equals(candidate.getOutputFile()) || file.getFile().equals(candidate.getFile())) {

                    List<ReportBase> reports = candidate.getContent().getReports();
                    for(ReportBase report : reports) {
                        if(report.getSummary() == ReportType.CONSOLE_REPORT) {
                            consoleReport = (ConsoleReport)report;
                            break;
                        }
                    }

                    // A report is created only while no console report has been found; it is
                    // appended to the content's reports list, which must accept additions, and the
                    // scan stops there.
                    if(consoleReport == null) {
                        consoleReport = new ConsoleReport(file.getFile());
                        reports.add(consoleReport);
                        addListener = true;
                        break;
                    }
                }
            }
        }

        if(addListener) {
            // Posted outside the lock; the database's own accepts receives it and adds the
            // argument if no equal file is listed.
            postEvent(new FrameworkEvent(502, this, file));
        }

        // Null when no listed file matches the path.
        return consoleReport;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SummaryFileDatabase\n");

        List<FileInfo> files = getSummaryFiles();
        if(files.isEmpty()) {
            builder.append("empty");
        }

        files.forEach(file -> {
            // Link-like files print with their children indented four spaces; other files print
            // only when top-level, so a file with a parent shows up only through a link-like
            // parent's getChildren.
            if(file.isLinkLike()) {
                builder.append(file).append("\n");
                file.getChildren().forEach(child -> builder.append("    ").append(child).append("\n"));
            } else if(!file.hasParent()) {
                builder.append(file).append("\n");
            }
        });

        return builder.toString();
    }
}

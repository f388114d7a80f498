/*
 * Opens several summary or project files strictly one at a time, using framework events to learn
 * when each has finished. The constructor registers as an AppContext2 listener and opens the first
 * file. Each matching event in accepts() calls openNext(), which advances the iterator and opens
 * the next file. Missing, invalid or failed files are skipped through recursion, and their
 * messages are collected in the notifier. When the iterator runs out, a CleanupTimer runs
 * cleanup(), which unregisters the listener, rebuilds the workspace, ends the ProgressHolder wait
 * and starts SelectFirstNodeTimer.
 */
package ui.open.handler.summary;

import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.navigator.tree.ReportNavigatorWindow;
import ui.d.j.c.contract.ReportSource;
import ui.d.j.c.contract.ReportView;
import ui.frmwork.Task;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.utils.notify.SummaryFilter;
import ui.views.crossprobe.MessageSeverity;

public class SummaryOpener implements ClusterEventListener {
    /**
     * Starts from the close-on-ready setting; setUp() also turns it on when hasReports(false) is
     * false. It decides whether workspace views are refreshed on each reset.
     */
    boolean reuseWindow = AppContext2.isCloseOnReady();
    String title;

    private Task progress;
    private AnimationTimer cleanupTimer;
    /**
     * Copy of the input used to recognise which event paths still belong to this run. fileIterator
     * walks the caller's list itself, so that list must not change while opening.
     */
    private List<String> pendingFiles;
    private Iterator<String> fileIterator;
    EnvironmentUtils notifier;  // Displays the messages that open summaries emit.
    /**
     * Path of the file most recently started; events for any other path are ignored until it
     * completes.
     */
    private String currentFile;
    /**
     * Read by OpeningDialog and ProgressHolder, so updating it changes the text they show.
     */
    String statusText;

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Creates a new SummaryOpener object and starts opening the given files one after another.
     */
    public SummaryOpener(List<String> files, String title, String status) {
        // With no files, nothing is registered and no dialog is shown; only the empty project is
        // hidden.
        if (!CollectionUtils.hasItems(files)) {
            AppContext2.hideEmptyProject();
            return;
        }
        pendingFiles = CollectionUtils.copyOf(files);
        fileIterator = files.iterator();
        this.title = title;
        statusText = status;
        setUp();
        startOpening();
    }

//-----------------------------------------------------------------------------------------------------------------
    public void cleanup() {
        // When a workspace exists the state is reset twice: first with reuseWindow, then with
        // false after the rebuild.
        resetState(reuseWindow);
        AppContext2.removeListener(this);
        ReportNavigatorWindow workspace = AppContext2.getMainPane();
            if (workspace != null) {
            	workspace.rebuild();
        	resetState(false);
    	}
        AppContext2.setPopupSuppressed(false);
        if (progress != null) {
            // setProgress(0) ends the ProgressHolder's waiting loop early.
            progress.setProgress(0);
        }

        new SelectFirstNodeTimer(this, 1500, true, false,
                                 "Select First Report Holder Node Timer");
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void accepts(FrameworkEvent event) {
        // Events without a source or object are ignored, since the object is cast and its path
        // read below.
        if ((event == null) || !event.hasSource() || !event.hasObject()) {
            return;
        }
        // The first five types carry a ReportSource and 517 carries a ReportView; in both cases
        // only the path is used to advance. Any other type is ignored.
        switch (event.getType()) {
            case 500:
            case 501:
            case 511:
            case 512:
            case 513:
                openNext(((ReportSource) event.getObject()).getPath());
                break;

            case 517:
                openNext(((ReportView) event.getObject()).getPath());
                break;
            default:
                break;
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    final void resetState(boolean reuse) {
        if (reuse) {
            AppContext2.refreshWorkspaceViews();
        }
        AppContext2.collapseTree();
    }

//-----------------------------------------------------------------------------------------------------------------
    private Task createProgress(int duration) {
        return new ProgressHolder(this, duration);
    }

//-----------------------------------------------------------------------------------------------------------------
    private void setUp() {
        registerListener();
        // The same compile_summary_already_open filter as in MultiFileOpener's bulk route, so both
        // routes hide that message.
        SummaryFilter suppress = summ -> "compile_summary_already_open".equals(summ.getId());
        notifier = new EnvironmentUtils(false);
        notifier.addFilter(suppress);
        // This notifier stays active until SelectFirstNodeTimer sets the active one back to null.
        EnvironmentUtils.setActive(notifier);
        if (!reuseWindow) {
            reuseWindow = !AppContext2.hasReports(false);
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    private void registerListener() {
        AppContext2.addListener(this);
    }

//-----------------------------------------------------------------------------------------------------------------
    private void openNext(String address) {
        // With no file left, any earlier cleanup timer is cancelled and replaced, so repeated end
        // events still leave a single pending cleanup.
        if ((fileIterator == null) || !fileIterator.hasNext()) {
            if (cleanupTimer != null) {
                cleanupTimer.cancel();
                resetState(reuseWindow);
            }

            cleanupTimer = new CleanupTimer(this, 1000, true, false, "Cleanup Timer");
            return;
        }

        // A null address comes from the first call or from a skip, so the checks below apply only
        // to event paths. While a.csv is current, an event for b.csv returns without advancing. An
        // event for a.csv removes it from pendingFiles and moves on, and a second a.csv event is
        // ignored because it is no longer pending.
        if (StringUtils2.isValid(address)) {
            // ensure one summary is entered per time
            if (StringUtils2.isValid(currentFile) && !currentFile.equals(address)) {
                return;
            }
            if (!pendingFiles.contains(address)) {
              // The address has already been opened
              return;
            }
            // Dequeue processed summary
            pendingFiles.remove(address);
        }

        String summaryFilePath = fileIterator.next();
        // Missing files and paths that are neither summary nor project paths are noted as info
        // messages and skipped through recursion, as are opens that return null. A successful open
        // waits for its event.
        if (FileUtils2.isValid(summaryFilePath)) {
            currentFile = summaryFilePath;
            statusText = "Opening " + FileUtils2.getName(summaryFilePath) + "...";
            AppContext2.openFile(statusText);
            if (AppContext2.isSummaryPath(summaryFilePath)) {
                // Only a summary open resets state right away; a successful project open just
                // waits for its event.
                if (AppContext2.openFileByPath(summaryFilePath, notifier) == null) {
                    openNext(null);
                } else {
                    resetState(reuseWindow);
                }
            } else if (AppContext2.isProjectPath(summaryFilePath)) {
                if (AppContext2.openPathReport(summaryFilePath, notifier) == null) {
                    openNext(null);
                }
            } else {
                notifier.addMessage(summaryFilePath, title,
                    String.format("File: '%s' is not a valid summary or report file.", summaryFilePath),
                    MessageSeverity.info);
                openNext(null);
            }
        } else {
            notifier.addMessage(summaryFilePath, title,
                String.format("File: '%s' does not exist.", summaryFilePath), MessageSeverity.info);
            openNext(null);
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Sequentially opens the summary files provided by {@code List}.
     */
    private void startOpening() {
        if (!fileIterator.hasNext()) {
            cleanup();
            return;
        }
        resetState(false);
        // Popups stay suppressed until cleanup() turns them back on.
        AppContext2.setPopupSuppressed(true);
        if (progress == null) {
            // The 25-second ProgressHolder keeps the progress dialog up while files open. It is
            // created only once, and its dialog is built on the event dispatch thread.
            progress = createProgress(25);
            SwingUtilities.invokeLater(() -> new OpeningDialog(this, AppEnvironment.getActiveWindow(), progress,
                    false, false).startTask());
            AppEnvironment.notifyCacheRefresh();
        }
        // Starts the first file without the event-path checks, since the address is null.
        openNext(null);
    }

}

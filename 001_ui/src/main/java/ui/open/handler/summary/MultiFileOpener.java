/*
 * Task that gathers files to open from explicit paths and from directory scans, then opens them on
 * the event dispatch thread. execute() scans each search root with the DirectoryScanner; a later
 * setProgress() call queues openCollected(). openCollected() lets the user choose among the scan
 * results, merges the choice with the explicit paths and sorts them. It then opens them all at
 * once through AppContext2 or hands them to a SummaryOpener, which opens them one by one.
 * cancelPerformed() sets a flag read by both phases, so a cancel stops the scan and suppresses the
 * opening.
 */
package ui.open.handler.summary;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.tool.exec.dialog.OpenDirectoryDialog;
import ui.open.handler.OpenFileHandler;
import ui.boards.widgets.CancelListener;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.DirectoryScanner;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.notify.SummaryFilter;

public class MultiFileOpener implements CancelListener, Task {
    private static final String OPENING_TITLE = "Opening Files";

    private final String m_title;
    private final String description;
    /**
     * Directories to scan; execute() stores the matches of each one under its own key in
     * searchResults.
     */
    private List<String> searchRoots = new ArrayList<>();
    /**
     * LinkedHashMap keeps the roots in the order they were scanned.
     */
    private Map<String, List<String>> searchResults = new LinkedHashMap<>();
    /**
     * Extensions handed to the scanner; both constructors fall back to the summary extensions when
     * none are given.
     */
    private List<String> filters = new ArrayList<>();
    /**
     * Explicit paths to open. openCollected() appends the user's picks to this same list and sorts
     * it in place, so getFiles() returns the final selection afterwards.
     */
    private List<String> files = new ArrayList<>();
    /**
     * Set only by the first constructor; the second leaves it null.
     */
    private OpenFileHandler owner;
    /**
     * Set by cancelPerformed(); checked between roots in execute() and at the start of
     * openCollected().
     */
    private boolean cancelled = false;
    /**
     * Passed to AppContext2.openFiles and setVitisFound when opening; the first constructor leaves
     * it false.
     */
    private boolean keepWindow;

    // Skips hidden directories and directories holding '.steps.log' files
    private DirectoryScanner scanner = new DirectoryScanner(file -> {
        // A null argument is accepted. When listFiles returns null, as it does for a plain file or
        // an unreadable directory, the entry is rejected.
        boolean sendMatch = true;
        if (file != null) {
            if (file.getName().startsWith(".")) {
                sendMatch = false;
            } else {
                File[] list = file.listFiles((File f, String name) -> name.endsWith(".steps.log"));
                sendMatch = (list != null) && (list.length == 0);
            }
        }
        return sendMatch;
    });

//-----------------------------------------------------------------------------------------------------------------
    public MultiFileOpener(OpenFileHandler owner, String title, String description, List<String> paths,
                           List<String> roots, String... filterExt) {
        this.owner = owner;
        m_title = title;
        this.description = description;
        // Null paths or roots leave the lists empty; roots are added as given here, whereas the
        // second constructor normalizes them.
        if (paths != null) {
            this.files.addAll(paths);
        }
        if (roots != null) {
            this.searchRoots.addAll(roots);
        }
        if (filterExt != null) {
            this.filters.addAll(Arrays.asList(filterExt));
        }
        // With no extensions given, the default summary extensions are used, so the scanner never
        // runs without filters.
        if (filters.isEmpty()) {
            addDefaultFilters();
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    public MultiFileOpener(String title, String description, List<String> paths, List<String> roots,
                           boolean keepWindow, String... filterExt) {
        m_title = title;
        this.description = description;
        if (paths != null) {
            this.files.addAll(paths);
        }
        if (roots != null) {
            for (String path : roots) {
                // Roots are normalized first, so the keys in searchResults use the normalized
                // form.
                searchRoots.add(FileUtils2.normalizePath(path));
            }
        }
        this.filters.addAll(Arrays.asList(filterExt));
        if (filters.isEmpty()) {
            addDefaultFilters();
        }
        this.keepWindow = keepWindow;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isAvailable() {
        return true;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void cancelPerformed() {
        // Cancels the scanner first so that a scan in progress can stop, then sets the flag that
        // ends the root loop and makes openCollected() open nothing.
        this.scanner.cancel();
        this.cancelled = true;
    }

//-----------------------------------------------------------------------------------------------------------------
    // Opens the collected files on the event dispatch thread
    @Override
    public void setProgress(int percent) {
        // The percent value is ignored; each call queues another openCollected() run.
        SwingUtilities.invokeLater(() -> openCollected());
    }

//-----------------------------------------------------------------------------------------------------------------
    public OpenFileHandler getOwner() {
        return owner;
    }

//-----------------------------------------------------------------------------------------------------------------
    public List<String> getFiles() {
        return files;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getMessage() {
        return description;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getTitle() {
        return m_title;
    }

//-----------------------------------------------------------------------------------------------------------------
    public boolean isCancelled() {
        return cancelled;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isIndeterminate() {
        return true;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override // collects the matching files under each search root
    public void execute() {
        for (String root : searchRoots) {
            // Checked only before each root, so a cancel during one root's scan takes effect at
            // the next root; results already gathered stay in searchResults.
            if (cancelled) {
                break;
            }
            List<String> results = new ArrayList<>();
            // Passes a status text naming the root being searched.
            AppContext2.openFile("Searching " + root + "...");
            List<File> collected = new ArrayList<>();
            scanner.collectMatches(new File(root), collected, filters);
            for (File file : collected) {
                results.add(file.getPath());
            }
            // Each scanned root gets an entry even with no matches, so once any root is scanned
            // the map is non-empty and the selection dialog is shown.
            searchResults.put(root, results);
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isFinished() {
        return true;
    }

//-----------------------------------------------------------------------------------------------------------------
    private void addDefaultFilters() {
        filters.addAll(Arrays.asList(ProjectFileView.getSummaryAllExts()));
    }

//-----------------------------------------------------------------------------------------------------------------
    private void openCollected() {
        // A cancelled run opens nothing and only hides the empty project.
        if (isCancelled()) {
            AppContext2.hideEmptyProject();
            return;
        }

        List<String> foundFiles = new ArrayList<>();
        if (!searchResults.isEmpty()) {
            // The dialog is shown only when roots were scanned; a null result from it counts as no
            // picks.
            foundFiles = selectFiles(searchResults);
        }
        List<String> selected = getFiles();
        if (foundFiles != null) {
            selected.addAll(foundFiles);
        }

        // With nothing chosen, the empty project is hidden and nothing opens.
        if (!CollectionUtils.hasItems(selected)) {
            AppContext2.hideEmptyProject();
            return;
        }

        // Sorting in place also reorders the list that getFiles() returns.
        Collections.sort(selected);
        AppContext2.setVitisFound(keepWindow);
        // All files open at once on Windows, for two files or fewer, or when the list holds a
        // project path or a design file. Otherwise three or more files go to SummaryOpener; five
        // summary paths on Linux, for example, take that route.
        if (AppEnvironment.isWindows() ||
            (selected.size() <= 2) ||
            AppContext2.containsProjectPath(selected) ||
            AppContext2.containsDesignFile(selected)) {
            SwingUtilities.invokeLater(() -> {
                AppContext2.ensureProject();
                // Hides any message whose id is compile_summary_already_open during this bulk
                // open.
                SummaryFilter suppress = summ -> "compile_summary_already_open".equals(summ.getId());
                AppContext2.openFiles(selected, keepWindow, suppress);

                // On Windows with more than two files the found flag stays set until
                // FinishOpenTimer runs, with its initial delay of 1500; in every other case it is
                // cleared at once.
                if (AppEnvironment.isWindows() && (selected.size() > 2)) {
                    new FinishOpenTimer(this, 1500, true, false,
                        "Select First Report Holder Node Timer");
                } else {
                    AppContext2.setVitisFound(false);
                }
            });
        } else {
            // SummaryOpener starts opening inside its constructor, so creating it is enough.
            SwingUtilities.invokeLater(() -> new SummaryOpener(selected, OPENING_TITLE,
                "Opening Files..."));
        }
    }

// Lets the user pick among the discovered files and returns the picked ones
//-----------------------------------------------------------------------------------------------------------------
    private List<String> selectFiles(Map<String, List<String>> foundFiles) {
        // Called on the event dispatch thread, since openCollected() only runs through
        // invokeLater.
        OpenDirectoryDialog dialog = new OpenDirectoryDialog(foundFiles);
        dialog.showDialog();
        return dialog.getFiles();
    }
}

package ui.open.handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.open.handler.summary.MultiFileOpener;
import ui.report.type.ReportType;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ContentView;

/**
 * Command to open a file or files read by an application using the provided parameters.
 */
public class OpenFileHandler  extends CommandHandler {
    /**
     * Fixed at construction. It picks the remembered start directory in run() and decides whether
     * the last summary path is stored.
     */
    private final FrankCommand type;
    /**
     * Set only by the ReportType constructor and null for every other handler.
     */
    private ReportType reportType;

    private String m_title;
    private String description;
    private File initialDirectory;
    private String filterName;
    /**
     * Stays null when the handler is built from a filter-entry list.
     */
    private String[] extensions;
    /**
     * When non-null, run() offers these filters instead of extensions and filterName.
     */
    private List<ExtensionFileFilter> entries;

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command using the given parameters.
     *
     * @param type command type
     * @param title dialog title
     * @param description file selection text
     * @param filterName name of file filter
     * @param extensions file extensions accepted by command
     */
    public OpenFileHandler(ContentView owner, FrankCommand type, String title, String description,
                           String filterName, String... extensions) {
            // Passes no initial directory, so run() starts at the directory remembered for the
            // command type.
            this(owner, type, title, description, null, filterName, extensions);
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command using the given parameters.
     *
     * @param type command type
     * @param title dialog title
     * @param description file selection text
     * @param initialDirectory initially selected directory
     * @param filterName name of file filter
     * @param extensions file extensions accepted by command
     */
    public OpenFileHandler(ContentView owner, FrankCommand type, String title, String description,
            File initialDirectory, String filterName, String... extensions) {
        super(owner);
        this.type = type;
        this.m_title = title;
        this.description = description;
        this.initialDirectory = initialDirectory;
        this.filterName = filterName;
        // A null varargs array becomes an empty one, so the filters and getHandlerName see no
        // extensions rather than null.
        this.extensions = (extensions == null) ? new String[0] : extensions;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command for the given report type.
     *
     * @param type report type supplying command type, title, description, filter name and extensions
     */
    public OpenFileHandler(ContentView owner, ReportType type) {
        super(owner);
        // Command type, title and description come from the report's descriptor; initialDirectory
        // stays null.
        this.type = type.getDescriptor();
        this.m_title = this.type.getCaption();
        this.description = this.type.getDescription();
        this.filterName = type.getFileName();
        this.extensions = type.getExtensions();
        reportType = type;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command using the given parameters.
     *  @param type command type
     * @param title dialog title
     * @param description file selection text
     * @param entries listing of known file filter entries
     */
    public OpenFileHandler(ContentView owner, FrankCommand type, String title, String description,
                           List<ExtensionFileFilter> entries) {
        super(owner);
        this.type = type;
        this.m_title = title;
        this.description = description;
        // Filter name and extensions stay null, so run() always takes the entries branch.
        this.entries = entries;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets command type.
     *
     * @return this command's {@code FrankCommand}
     */
    public FrankCommand getType() {
        return type;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets title of 'Open File' dialog.
     *
     * @return the file selection dialog's title
     */
    protected String getTitle() {
        return m_title;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Sets title of 'Open File' dialog.
     *
     * @param title the file selection dialog's title
     */
    protected void setTitle(String title) {
        m_title = title;

    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets description of dialog.
     * <p>
     * This text is placed in the file selection dialog.
     * </p>
     *
     * @return the dialog's file selection text
     */
    public String getDescription() {
        return description;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Sets description of dialog.
     *
     * @param description the dialog's file selection text
     */
    public void setDescription(String description) {
        this.description = description;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets initial directory of dialog.
     * <p>
     * When set, the dialog starts at this location (or at its parent directory, if it is a file).
     * Otherwise the dialog starts at the directory configured for the command type.
     * </p>
     *
     * @return the dialog's initial location
     */
    public File getInitialDirectory() {
        return initialDirectory;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets name of the dialog's file extensions/filter.
     *
     * @return the dialog's filter name
     */
    public String getFilterName() {
        return filterName;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Sets name of the dialog's file extensions/filter.
     *
     * @param name the dialog's filter name
     */
    public void setFilterName(String name) {
        filterName = name;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Gets accepted extensions of this command/dialog.
     *
     * @return the dialog's accepted extensions
     */
    protected String[] getExtensions() {
        return extensions;
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Sets accepted extensions of this command/dialog.
     *
     * @param extensions the dialog's accepted extensions
     */
    protected void setExtensions(String[] extensions) {
        this.extensions = extensions;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isEnabled() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    protected void run() {
        // By default the dialog starts at the directory remembered for this command type.
        String currentDirectory = AppContext2.getDirectoryFor(getType());
        if (getInitialDirectory() != null) {
        	// An initial directory overrides that default, and a file path is reduced to its
        	// parent, e.g. /a/b/c.csv starts the dialog at /a/b.
        	currentDirectory = FileUtils2.getParentPathIfFile(FileUtils2.canonicalPathOf(getInitialDirectory()));
        }

        String[] paths;
        if (this.entries != null) {
            // A fresh list is passed, so changes the dialog makes to it do not reach this
            // handler's entries.
            paths = FileDialogs.chooseFilesInDirectory(getView().getParentWindow(),
               getTitle(), currentDirectory, new ArrayList<>(this.entries));
        } else {
            paths = FileDialogs.chooseFilesWithFilter(getView().getParentWindow(), getTitle(),
               currentDirectory, extensions, filterName, "Open");
        }

        // When nothing is selected, no preference is written and nothing opens.
        if (!CollectionUtils.isNotEmpty(paths)) {
            return; // no files selected
        }

        // Saves the chooser's current directory for next time, which is not always the directory
        // of the picked files.
        RecentFilesManager.setPreference("FRANK_LAST_CURRENT_DIRECTORY", FileUtils2.canonicalPathOf(FileDialogs.getFileChooser().getCurrentDirectory()));
        if (getType() == FrankCommand.OPEN_SUMMARY) {
            // Only the first selected path is remembered as the last opened summary, and only for
            // OPEN_SUMMARY.
            RecentFilesManager.setPreference("FRANK_LAST_OPEN_SUMMARY", paths[0]);
        }

        openFiles(paths);
    }

//-----------------------------------------------------------------------------------------------------------------
    public ReportType getReportType() {
        return reportType;
    }

//-----------------------------------------------------------------------------------------------------------------
    public void openFile(String fileName) {
        openFiles(new String[] { fileName});
    }

//-----------------------------------------------------------------------------------------------------------------
    public void openFiles(String[] files) {
        // Null or empty input does nothing.
        if (!CollectionUtils.isNotEmpty(files)) {
            return;
        }

        // Check for reports and handle directly
        if (ProjectFileView.areReportNames(files) || ProjectFileView.areSummaryAllNames(files)) {
            // Report and summary names open directly on the calling thread; any other paths go to
            // a background MultiFileOpener.
            tryOpenFiles(files);
        } else {
            // This handler is the owner. With null roots no directory is scanned, and empty
            // extensions make the opener fall back to all summary extensions.
            MultiFileOpener opener = new MultiFileOpener(this, getTitle(), getDescription(),
                Arrays.asList(files), null, getExtensions());
            new TaskRunner(AppContext2.getParentWindow(), opener, false, false).startTask();
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Opens the files contained by {@code paths}.
     *
     * @param paths array of files to load
     * @return {@code false} if {@code paths} is empty, otherwise the result of {@link #openPaths(List)}
     */
    public boolean tryOpenFiles(String[] paths) {
        if (!CollectionUtils.isNotEmpty(paths)) {
            return false;
        }
        return openPaths(Arrays.asList(paths));
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Opens the files contained by {@code paths}.
     *
     * @param paths list of files to load
     * @return the result of {@code AppContext2.openFiles}
     */
    public boolean openPaths(List<String> paths) {
        return AppContext2.openFiles(paths, false);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        // Example: extensions {"csv", "json"} give "FrankOpenFileHandler:csv.json", and no
        // extensions give "FrankOpenFileHandler:".
        return "FrankOpenFileHandler:" + String.join(".", (extensions == null) ? new String[0] : extensions);
    }

}

/*
 * Loads regression test results from the given directories and shows them in a Swing window as a
 * grid of test names against builds, with check-box filters, a spreadsheet export and tabs for
 * change lists, logged exception entries and resource coverage. Parsing fills master collections
 * (testsByKey, testsByName, runDates, buildLabels and the name lists), then copies them into the
 * filter* collections that the table models, row helpers and export read. applyFilters rebuilds
 * every filter* collection from the masters and needs the filter widgets from buildFilterPanel.
 * The refresh methods join the background threads before building their tabs.
 */
package ui.frmwork.tracker;

import com.jidesoft.action.CommandBar;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.VerticalLayout;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.panel.selection.ListPanelBase;
import ui.strings.CommandStrings;
import ui.strings.PACommandNames;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.ColumnOptions;
import ui.utils.EventDispatcher;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.collections.tuples.ValueRecord;
import ui.utils.sort.ComparatorBase;
import ui.utils.setup.checkbox.CheckBoxList;
import ui.utils.table.BaseTable;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.widgets.table.renderers.NumberRenderer;
import ui.utils.debug.ErrorLogger;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SelectAllButton;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.text.TextUtils2;

public class TestTracker {
    /**
     * Every parsed result, keyed by testKey(name, date), which is "name (Date.toString())". Two
     * results of one test with the same run date share a key, so the later one replaces the
     * earlier here while testsByName keeps both.
     */
    final HashMap<String, TestResult> testsByKey =
            new HashMap<String, TestResult>(10000);
    /** mapping of test name to all results of that test */
    private final HashMap<String, ArrayList<TestResult>> testsByName =
            new HashMap<String, ArrayList<TestResult>>(1000);
    /**
     * Distinct run dates, sorted newest first once loading ends; getSortedTests relies on index 0
     * being the newest date.
     */
    private final ArrayList<Date> runDates = new ArrayList<Date>(30);
    /**
     * Distinct HTML build labels from describeTest(test, false), sorted with ComparatorBase and
     * then reversed once loading ends.
     */
    private final ArrayList<String> buildLabels = new ArrayList<String>(30);
    /**
     * Result count per build, keyed by testIdentity (formatted date plus change list, no markup);
     * lookups from a label first pass it through cleanBuildLabel to get a key.
     */
    private final HashMap<String, Integer> buildCounts =
            new HashMap<String, Integer>(30);
    /**
     * Distinct test names (the path after "regression/gui/"), sorted alphabetically after loading.
     */
    private final ArrayList<String> testNames = new ArrayList<String>(1000);
    /**
     * Distinct tags kept by parseTags, sorted after loading; buildFilterPanel builds the tag check
     * list from them.
     */
    private final ArrayList<String> tagNames = new ArrayList<String>(30);
    /**
     * Distinct owners parsed from the yml files, sorted after loading; source of the owner check
     * list.
     */
    private final ArrayList<String> ownerNames = new ArrayList<String>(10);
    /**
     * Run dates of results that pass the current filters, newest first; getTestAt maps model
     * column 5 to index 0, column 6 to index 1 and so on.
     */
    final ArrayList<Date> filterDates = new ArrayList<Date>(30);
    /**
     * Filtered build labels; after applyFilters each entry is a cell-style label followed by
     * "<br>N tests".
     */
    final ArrayList<String> filterBuilds = new ArrayList<String>(30);
    /**
     * Per-build counts of filtered results, keyed like buildCounts; applyFilters reads them to
     * append the test count to each label.
     */
    private final HashMap<String, Integer> filterBuildCounts =
            new HashMap<String, Integer>(30);
    /**
     * Row list of the results table: filtered test names sorted alphabetically, so a model row
     * index is an index into this list.
     */
    final ArrayList<String> filterTestNames = new ArrayList<String>(1000);
    /**
     * Filtered results keyed like testsByKey; findTest looks only here, so a result hidden by the
     * filters reads as an empty cell.
     */
    final HashMap<String, TestResult> filterTests =
            new HashMap<String, TestResult>(1000);

    /**
     * Main window, created in setupFrame before parsing so the "No tests were found." dialog has a
     * parent.
     */
    JXFrame frame;

    private ListPanelBase resultsView;
    private JPanel resultsPanel;
    /**
     * Replaced by a new TrackerTable on each refreshResultsView, so listeners or references to an
     * older table stop seeing updates.
     */
    BaseTable resultsTable;
    /**
     * Set only by applyFilters; while it or resultsTable is null, toModelRow and toModelColumn
     * return the view index unchanged.
     */
    private ResultsTableModel resultsSorter;
    ListPanelBase changesView;
    JPanel changesPanel;
    BaseTable changesTable;
    private ResultsTableModel changesSorter;
    /**
     * Started only on Linux; refreshChangesView blocks on join until it ends, then reads
     * changeLists.
     */
    Thread perforceThread;
    /**
     * Change-list rows filled by perforceThread; when null or empty, refreshChangesView builds
     * nothing.
     */
    List<List<String>> changeLists;
    private BaseTable ieTable;
    /**
     * Started only on Linux; refreshIeViews joins it before reading vivadoIes and sdxIes.
     */
    Thread ieThread;
    ListPanelBase ieView;
    JPanel ieVivadoPanel;
    BaseTable ieVivadoTable;
    ResultsTableModel ieVivadoSorter;
    /**
     * Rows built by scanVivadoLogs, each an 8-entry list: platform, build Date, build tag, time
     * zone, version, OS, trailing log text and canonical path. Sorted with ListDateComparator
     * after each scan.
     */
    List<List<Object>> vivadoIes =
            new ArrayList<List<Object>>(3000);
    /**
     * Rows whose platform, build date, build tag and log text equal an earlier row; kept apart so
     * the main list holds one row per distinct failure.
     */
    List<List<Object>> vivadoIeDuplicates =
            new ArrayList<List<Object>>(100);
    ListPanelBase sdxIeView;
    JPanel sdxIePanel;
    BaseTable sdxIeTable;
    ResultsTableModel sdxIeSorter;
    /**
     * Same 8-entry row layout as vivadoIes, filled when the scanned directory path contains "sdx"
     * in any case.
     */
    List<List<Object>> sdxIes =
            new ArrayList<List<Object>>(3000);
    /**
     * Duplicate rows for sdxIes, found with the same four-entry comparison.
     */
    List<List<Object>> sdxIeDuplicates =
            new ArrayList<List<Object>>(100);
    private JPanel resourcesPanel;
    /**
     * Created anew by each buildResourcesPanel call, from the coverage data gathered in
     * loadProjectData.
     */
    ResourcesModel resourcesModel;
    private ListPanelBase resourcesView;
    private JPanel resourcesContainer;
    DataTable resourcesTable;
    CoverageTableModel coverageModel;
    private JPanel contentPanel;
    TabbedPane tabs;
    JSplitPane splitPane;

    /**
     * Gates the early read of OUTPUT files in processResultFiles, the missing CR warnings for IE
     * and CRASH results, and the fixed default path in runSourceRefresh.
     */
    private boolean isInternalUser = AppEnvironment.isOverrideUser14();
    private boolean isOwnerFilterA = AppEnvironment.getUserName().equals("jdoe");
    private boolean isOwnerFilterB = AppEnvironment.getUserName().equals("asmith");
    /**
     * When non-null, the constructor clicks the export button once the layout is built.
     */
    File trackerDir;

    /**
     * Directories searched for RESULT files; when null or empty, no loading task starts and the
     * third tab is selected at startup.
     */
    List<File> inputFiles;

    /**
     * Filter widgets are null until buildFilterPanel runs; applyFilters returns after clearing the
     * table while any check list is null. Tag, owner and build lists also stay null when they have
     * no items.
     */
    private CheckBoxList statusFilter;
    private CheckBoxList mismatchFilter;
    private CheckBoxList tagFilter;
    private CheckBoxList ownerFilter;
    private CheckBoxList buildFilter;
    private CheckBoxList typeFilter;
    /**
     * Its last entry means "show all dates"; other entries map to cutoffs in getHistoryCutoff.
     */
    private BlockDesignComboBoxBase historyCombo;

    private ResourceJideButton2 exportButton;
    /**
     * Cell style per failure status for the workbook being written; styles belong to one workbook,
     * so exportSpreadsheet clears this map first.
     */
    private final HashMap<ResultStatus, HSSFCellStyle> testCellStyles =
            new HashMap<ResultStatus, HSSFCellStyle>();

    /**
     * Text shown while loading; set during parsing together with progress.
     */
    String statusMessage;
    /**
     * Loading progress from 1 to 100; parsing caps it at 99 while files remain and sets 100 when
     * done or when nothing was found.
     */
    int progress = 1;

    /**
     * Resource group name to its keys; the "Commands" group holds the command names instead of
     * resource keys.
     */
    HashMap<String, ArrayList<String>> resourceGroups =
            new HashMap<String, ArrayList<String>>(900);
    /**
     * Owner details per resource group or command: "user;designation", project, then package path
     * or the command enum name.
     */
    HashMap<String, PreferenceEntry<String, String, String>> resourceOwners =
            new HashMap<String, PreferenceEntry<String, String, String>>(900);
    /**
     * Resource key or command name to the number of robot source files that contain it; OUTPUT
     * files can only raise a zero to one.
     */
    HashMap<String, Integer> resourceUsage =
            new HashMap<String, Integer>(20000);
    /**
     * Dialog or wizard class name to the number of robot source files containing that name.
     */
    HashMap<String, Integer> dialogUsage =
            new HashMap<String, Integer>(20000);
    /**
     * Per dialog class: "user;designation", title, project and package path, collected from the
     * source file header.
     */
    HashMap<String, ValueRecord<String, String, String, String>> dialogInfo =
            new HashMap<String, ValueRecord<String, String, String, String>>(20000);
    private HashMap<String, Pair<String, String>> resourcePairs =
            new HashMap<String, Pair<String, String>>(1000);
    /**
     * Project name to its CSV columns; the third value joins two owner columns with "/" when the
     * line has five fields.
     */
    private HashMap<String, PreferenceEntry<String, String, String>> projectOwners =
            new HashMap<String, PreferenceEntry<String, String, String>>(100);
    /**
     * Command key (text after the first underscore of a command name) to its project, from a
     * two-column CSV.
     */
    private HashMap<String, String> commandProjects =
            new HashMap<String, String>(100);
    /**
     * Sorted (key, usage count) pairs built at the end of loadProjectData from resourceUsage.
     */
    ArrayList<Pair<String, Integer>> coverageRows =
            new ArrayList<Pair<String, Integer>>(10000);
    /**
     * Every source line containing "dismissDialog" from the robot files, searched by
     * findDialogTitle when a dialog's own source has no title.
     */
    private HashSet<String> dismissDialogTexts =
            new HashSet<String>(10000);
    /**
     * yml files listed in the disabled-tests tab; set by loadProjectData.
     */
    private ArrayList<File> disabledTestFiles;
    /**
     * Substrings from skipresource.txt; any resource or command name containing one is dropped by
     * isSkippedName.
     */
    private ArrayList<String> skipPrefixes = new ArrayList<String>(100);
    /**
     * File patterns from skipresource.txt lines ending in "java", with the last five characters
     * removed; matched by isSkippedFile.
     */
    private ArrayList<String> skipClasses = new ArrayList<String>(100);

    /**
     * Threads start first so they can run while results are parsed; setupFrame comes before
     * parsing because parsing may show a dialog on the frame; buildLayout comes last because the
     * filter counts come from the parsed data.
     */
    public TestTracker(List<File> inputFiles, File trackerDir) {
        this.trackerDir = trackerDir;
        this.inputFiles = inputFiles;

        // Off Linux neither thread starts, so the change and exception tabs find empty data and
        // stay empty.
        if (AppEnvironment.isLinux()) {
            startIeThread();
            startPerforceThread();
        }

        setupFrame();

        try {
            // An I/O failure stops parsing partway; the stack trace is printed and the layout is
            // still built from whatever was collected.
            processResultFiles(inputFiles);
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }

        buildLayout();
        // Queued with invokeLater so the click runs on the event thread after the constructor
        // returns and the layout exists.
        if (this.trackerDir != null)
            SwingUtilities.invokeLater(() -> exportButton.doClick());
    } // end of TestTracker

    /**
     * Helper function that appends an indented HTML line if the text is valid.
     * @param sb the string buffer
     * @param robotCL the text to append
     */
    static StringBuilder appendHtmlLine(StringBuilder sb,
                                                 String robotCL) {
        // Invalid text leaves the builder untouched; the same builder is returned either way so
        // calls can be chained.
        if (!StringUtils2.isValid(robotCL))
            return sb;

        // Starts a new line and indents it with three non-breaking spaces, since plain spaces
        // collapse in HTML.
        sb.append("<br>&nbsp;&nbsp;&nbsp;");
        sb.append(robotCL);
        return sb;
    }

    private void setupFrame() {
        // These UIManager defaults apply only to progress bars created afterwards, so they must be
        // set before the loading task can show one.
        UIManager.put("ProgressBar.font",
                      ((Font)UIManager.get("Button.font")).deriveFont(Font.BOLD,
                                                                      12));
        UIManager.put("ProgressBar.foreground", Color.GREEN.darker());
        UIManager.put("ProgressBar.selectionBackground", Color.BLACK);
        UIManager.put("ProgressBar.selectionForeground", Color.WHITE);
        // The frame is created here but made visible elsewhere; buildLayout later resizes and
        // places it.
        frame = new JXFrame("Acme Test Tracker", true);
        frame.setIconImage(IconSet.ELLAREL.getImage());
        frame.setSize(SwingUtils.sizeFor(1500, 650));
        SwingUtils.positionWindow(frame, false);

        // The loading task is started only when there are input files to read.
        if (CollectionUtils.isNonEmpty(inputFiles))
            startLoading();
    } // end of setupFrame

    private void processResultFiles(List<File> inputFiles) throws
                                                           IOException {
        if (!CollectionUtils.isNonEmpty(inputFiles))
            return;

        // RESULT files from all input directories, gathered first so progress can be reported as a
        // share of the total.
        ArrayList<File> resultFiles = new ArrayList<File>(10000);
        Charset csUTF8 = EventDispatcher.defaultCharset();
        // Fallback run date (now) for tests whose path carries no parsable date.
        Date date = new Date(Clock.now());
        // Set to true once any test falls back to the current date; passed to listFilesByPattern
        // when collecting debug and log files.
        boolean dateValid = false;
        for (File file : inputFiles) {
            resultFiles.addAll(FileUtils2.findFilesWithPatterns(file,
                                                               "RESULT",
                                                               TrackerConstants.excludedPaths));
        }
        int index = 0;
        for (File file : resultFiles) {
            ++index;
            String fileName = file.getName();
            // Only these three exact file names are processed; every other RESULT file found is
            // skipped.
            if (fileName.equals("TEST_WORK_lnx64.RESULT") ||
                fileName.equals("TEST_WORK_customer_gui_lnx64.RESULT") ||
                fileName.equals("TEST_WORK_internal_gui_lnx64.RESULT")) {
            } else
                continue;

            // The yml file beside the RESULT file is tried as testinfo.yml, then the internal
            // name, then the customer name; a test with none of them is skipped.
            File ymlFile = new File(file.getParentFile().getPath() +
                                    "/testinfo.yml");

            if (!ymlFile.exists()) {
                ymlFile =
                        new File(file.getParentFile().getPath() + "/TEST_WORK_internal" + "_gui_lnx64.yml");
                if (!ymlFile.exists()) {
                    ymlFile =
                            new File(file.getParentFile().getPath() + "/TEST_WORK_customer" + "_gui_lnx64.yml");
                    if (!ymlFile.exists())
                        continue;
                }
            }

            String outText = null;
            File output = null;
            boolean workaroundFilter = false;
            boolean workaroundFilter2 = false;
            String result;
            String yml;
            try {
                // Both files are read before any parsing; if either read fails the test is skipped
                // with a warning.
                result = FileUtils2.readFileToString(file, csUTF8);
                yml = FileUtils2.readFileToString(ymlFile, csUTF8);
            }
            catch (Exception e1) {
                AppEnvironment.printLine("Tracker Warning: can't read: " +
                                         file.getAbsolutePath());
                continue;
            }

            // A case-insensitive "disabled:1" (after space normalisation) excludes the test, but
            // any "#disabled:1" in the file keeps it, as it reads as commented out.
            if (StringUtils2.containsIgnoreCase(yml, "DISABLED")) {
                String cleanYml =
                    StringUtils2.normalizeSpaces(yml, " ").toLowerCase();
                if (cleanYml.contains("disabled:1")) {
                    if (!cleanYml.contains("#disabled:1"))
                        continue; // do not include disabled tests
                }
            }

            statusMessage = "Processing test files. Please wait...";
            // Two points above the share of files processed, capped at 99; for example, if
            // percentOf(5, 10) gives 50, progress becomes 52.
            progress = Math.min(99, Formats.percentOf(index, resultFiles.size()) + 2);
            // A test is dropped when its RESULT file has no "PATH: " line, when the path lacks
            // "regression/gui/", when the yml has no owner, or when LEVEL is missing.
            String path = parseTestPath(result, file);
            if (!StringUtils2.isValid(path))
                continue;
            String regression = parseRegressionPath(path, file); // test name
            if (!StringUtils2.isValid(regression))
                continue;
            // Change list is the text after the last underscore of the release segment; it may be
            // null here and becomes "Local" below.
            String changelist = extractBuildId(path);
            ResultStatus status = testStatus(result, file);
            String desc = parseDescription(yml, ymlFile);
            String owner = parseOwner(yml, ymlFile);
            if (!StringUtils2.isValid(owner))
                continue;
            Pair<String, Boolean> pair = parseVisibility(yml, ymlFile);
            int level = parseLevel(yml, ymlFile);
            if (level == -1)
                continue;
            int mem = parseMemoryFlag(yml, ymlFile);
            boolean expectedFail = parseFailStatus(yml, ymlFile);
            boolean resourceMissing = false;
            int cr = parseCrNumber(yml, ymlFile);
            // Internal users get a warning for IE or CRASH results whose yml lacks a "# CR" or
            // "#CR" number.
            if (isInternalUser && cr == -1 &&
                (status == ResultStatus.IE ||
                 status == ResultStatus.CRASH))
                AppEnvironment.printLine("Tracker Warning: missing CR # in " +
                                         FileUtils2.getPathFrom(ymlFile,
                                                                "robot"));
            // Each tag is also added to tagNames below so the tag filter can list it.
            ArrayList<String> tags = parseTags(yml, ymlFile);
            // The date comes from the release segment of the path; with none, the current time is
            // used and dateValid is set.
            Date changeDate = parseRunDate(path);
            if (changeDate == null) {
                changeDate = date;
                dateValid = true;
            }
            if (!StringUtils2.isValid(changelist))
                changelist = "Local";

            String dataElaspedTime = null;
            String dataCpuMem = null;
            String dataEngineMem = null;
            String dataUserPeakMem = null;
            String dataTopOffenders = null;
            // OUTPUT and STDERR files share the RESULT file's base name with a different
            // extension.
            File vivadoOutput =
                new File(FileUtils2.replaceExtension(file, "OUTPUT"));
            File vivadoStderrFile = new File(FileUtils2.replaceExtension(file, "STDERR"));
            String vivadoText = null;

            // Internal users read OUTPUT up front; files over 750,000 bytes are read only up to
            // the "**** SW Build" line so large logs stay cheap to load.
            if (isInternalUser &&
                vivadoOutput.exists() && vivadoStderrFile.exists()) {
                if (vivadoOutput.length() > 750000l)
                    vivadoText = FileUtils2.readLinesUntil(vivadoOutput, "**** SW Build");
                else
                    vivadoText =
                            FileUtils2.readFileToString(vivadoOutput, csUTF8);
            }

            // Only crash and timeout results are refined with log files; every other status keeps
            // what testStatus returned.
            if (status == ResultStatus.CRASH ||
                status == ResultStatus.TIMEOUT) {
                String debugText = null;
                String hsErrText = null;
                String hsVivadoText = null;
                File lastDebugFile = null;
                File lastLogFile = null;
                File lastVivadoLogFile = null;
                ArrayList<File> debugFileList =
                    FileUtils2.listFilesByPattern(file.getParentFile(), "debug",
                                                  dateValid);
                // The first debug file listFilesByPattern returns is the one used.
                if (!CollectionUtils.isEmpty(debugFileList))
                    lastDebugFile = debugFileList.get(0);
                ArrayList<File> logFileList =
                    FileUtils2.listFilesByPattern(file.getParentFile(), "log",
                                                  dateValid);
                if (!CollectionUtils.isEmpty(logFileList)) {
                    // Any hs_err_pid log is preferred, the last one found winning; vivado.log is
                    // tracked on its own; with neither, the first log listed is used.
                    for (File logFileTemp : logFileList) {
                        if (logFileTemp.getName().contains("hs_err_pid"))
                            lastLogFile = logFileTemp;
                        else if (logFileTemp.getName().equals("vivado.log"))
                            lastVivadoLogFile = logFileTemp;
                    }
                    if (lastLogFile == null)
                        lastLogFile = logFileList.get(0);
                }

                // Refinement needs both OUTPUT and STDERR; without them the crash or timeout
                // status stands.
                if (vivadoOutput.exists() && vivadoStderrFile.exists()) {
                    if (lastDebugFile != null)
                        debugText =
                                FileUtils2.readFileToString(lastDebugFile, csUTF8);
                    if (lastLogFile != null)
                        hsErrText =
                                FileUtils2.readFileToString(lastLogFile, csUTF8);
                    // The tool log is read only under 10,000,000 bytes; a larger log is treated as
                    // absent by the classifier.
                    if (lastVivadoLogFile != null && lastVivadoLogFile.length() < 10000000)
                        hsVivadoText =
                                FileUtils2.readFileToString(lastVivadoLogFile, csUTF8);
                    String stderrText =
                            FileUtils2.readFileToString(vivadoStderrFile, csUTF8);
                    if (vivadoText == null) {
                        if (vivadoOutput.length() > 750000l)
                            vivadoText = FileUtils2.readLinesUntil(vivadoOutput, "**** SW Build");
                        else
                            vivadoText =
                                FileUtils2.readFileToString(vivadoOutput, csUTF8);
                    }
                    // Arguments map as: stderr text as outText, OUTPUT as the tail, debug text as
                    // errText, hs_err text as vivadoLog and the tool log as vivadoOutLog.
                    status =
                            resolveStatus(result, stderrText, vivadoText, debugText,
                                          hsErrText, hsVivadoText, file);
                    changelist =
                            changelist == null ? parseChangeList(vivadoText, vivadoOutput) : changelist;
                    if (changelist == null)
                        continue;
                    changeDate =
                            changeDate == null ? parseBuildDate(vivadoText, vivadoOutput) :
                            changeDate;
                    if (changeDate == null)
                        continue;
                    // For TIMEOUT, CRASH and RDI, an OUTPUT that still reports exit status 0 marks
                    // the resource as missing, which keeps the result visible under the status
                    // filter.
                    if (status == ResultStatus.TIMEOUT ||
                        status == ResultStatus.CRASH ||
                        status == ResultStatus.RDI) {
                        resourceMissing =
                                vivadoText.contains("Exiting Vivado with a status code 0") ||
                                vivadoText.contains("Exiting (tcl) Vivado with a status code 0");
                        workaroundFilter =
                                vivadoText.contains("java.lang.NoSuchFieldError");
                    }
                    // Set for any refined crash or timeout whose OUTPUT shows a robot hang or too
                    // many unexpected dismissed dialogs.
                    workaroundFilter2 =
                            vivadoText.contains("ERROR: Robot Error Hang encountered") ||
                            vivadoText.contains("ERROR: Robot Error Exceeded the number of unexpected dismissed dialogs");
                }
            }

            // Timing and memory figures come from the OUTPUT text whenever it was read, whatever
            // the status.
            if (vivadoText != null) {
                dataElaspedTime = parseElapsedTime(vivadoText, vivadoOutput);
                dataUserPeakMem =
                        parseGuiPeakMemory(vivadoText, vivadoOutput);
                dataEngineMem = parseEngineMemory(vivadoText, vivadoOutput);
                dataCpuMem =
                        parseWrapperPeakCount(vivadoText, vivadoOutput);
                dataTopOffenders =
                        parseTopOffenders(vivadoText, vivadoOutput);
            }

            if (!StringUtils2.isValid(owner))
                owner = AppEnvironment.getUserName();

            TestResult testResult =
                new TestResult(this, file.getParentFile(), regression, path,
                               changelist, status, changeDate, owner, desc,
                               pair, expectedFail, workaroundFilter,
                               resourceMissing, workaroundFilter2, level, mem,
                               cr, tags, dataElaspedTime, dataUserPeakMem,
                               dataEngineMem, dataCpuMem, dataTopOffenders);

            // The label is for display and de-duplication in buildLabels; the identity string is
            // the count key in buildCounts.
            String buildString = describeTest(testResult, false);
            String buildIndex = testIdentity(testResult);
            if (!runDates.contains(changeDate))
                runDates.add(changeDate);
            if (!testNames.contains(regression))
                testNames.add(regression);
            // A new label starts its count at 1; a repeated label increments the count under the
            // identity key.
            if (!buildLabels.contains(buildString)) {
                buildLabels.add(buildString);
                buildCounts.put(buildIndex, 1);
            } else {
                int bc = buildCounts.get(buildIndex);
                buildCounts.put(buildIndex, ++bc);
            }
            if (!ownerNames.contains(owner))
                ownerNames.add(owner);
            for (String tag : tags) {
                if (!tagNames.contains(tag))
                    tagNames.add(tag);
            }

            // Stores the result under its key and name and sets its sortKey.
            addTestToMap(testResult);
        }

        // An empty scan still ends with progress at 100 and a warning, and the layout is built
        // with empty tables.
        if (testsByKey.isEmpty()) {
            progress = 100;
            CustomOptionPane.showTextDialog(frame, "No tests were found.",
                                            "Tracker",
                                            JOptionPane.WARNING_MESSAGE);
        }
        // Labels sort with ComparatorBase and are then reversed, so the order is the reverse of
        // ComparatorBase's.
        Collections.sort(buildLabels, new ComparatorBase());
        Collections.reverse(buildLabels);
        Clock.sortDatesDescending(runDates);
        Collections.sort(testNames);
        Collections.sort(tagNames);
        Collections.sort(ownerNames);
        TestDateComparator comparator = new TestDateComparator(this);
        Iterator<String> it = testsByName.keySet().iterator();
        // Each test's results are sorted by TestDateComparator and reversed; getTagsForRow reads
        // element 0 of these lists.
        while (it.hasNext()) { // date sort each test row (reverse sort)
            ArrayList<TestResult> list = testsByName.get(it.next());
            Collections.sort(list, comparator);
            Collections.reverse(list);
        }
        // The filter* collections start as full copies, so before any filter is applied every
        // parsed result is shown.
        filterDates.addAll(runDates);
        filterBuilds.addAll(buildLabels);
        filterBuildCounts.putAll(buildCounts);
        filterTestNames.addAll(testNames);
        filterTests.putAll(testsByKey);
        progress = 100;
    } // end of processResultFiles

    /** determine test status */
    private ResultStatus testStatus(String result, File file) {
        // Checks run in this order and the first case-insensitive substring match wins: TIME gives
        // TIMEOUT, FAIL and EXFL give CRASH, UNPS and PASS give PASS, anything else UNKNOWN. Text
        // with both "STATUS: PASS" and "STATUS: FAIL" yields CRASH.
        ResultStatus status = null;
        if (StringUtils2.containsIgnoreCase(result, "STATUS: TIME")) {
            status = ResultStatus.TIMEOUT;
        } else if (StringUtils2.containsIgnoreCase(result, "STATUS: FAIL"))
            status = ResultStatus.CRASH;
        else if (StringUtils2.containsIgnoreCase(result, "STATUS: EXFL")) // expected fail
            status = ResultStatus.CRASH;
        else if (StringUtils2.containsIgnoreCase(result, "STATUS: UNPS"))
            status = ResultStatus.PASS;
        else if (StringUtils2.containsIgnoreCase(result, "STATUS: PASS"))
            status = ResultStatus.PASS;
        else
            status = ResultStatus.UNKNOWN;
        return status;
    } // end of testStatus

    /** determine test status */
    private ResultStatus resolveStatus(String result,
                                              String outText,
                                              String tail, String errText,
                                              String vivadoLog,
                                              String vivadoOutLog, File file) {
        // Same order as testStatus, but failing statuses are classified from the logs. For a
        // timeout a plain CRASH classification stays TIMEOUT, while IE, TCL, RDI and ROBOT replace
        // it.
        ResultStatus status = null;
        if (StringUtils2.containsIgnoreCase(result, "STATUS: TIME")) {
            status =
                    classifyFailure(outText, tail, errText, vivadoLog, vivadoOutLog,
                                    file);
            if (status == ResultStatus.CRASH)
                status = ResultStatus.TIMEOUT;
        } else if (StringUtils2.containsIgnoreCase(result, "STATUS: FAIL"))
            status =
                    classifyFailure(outText, tail, errText, vivadoLog, vivadoOutLog,
                                    file);
        else if (StringUtils2.containsIgnoreCase(result, "STATUS: EXFL")) // expected fail
            status =
                    classifyFailure(outText, tail, errText, vivadoLog, vivadoOutLog,
                                    file);
        else if (StringUtils2.containsIgnoreCase(result, "STATUS: UNPS"))
            status = ResultStatus.PASS;
        else if (StringUtils2.containsIgnoreCase(result, "STATUS: PASS"))
            status = ResultStatus.PASS;
        else
            status = ResultStatus.UNKNOWN;
        return status;
    } // end of resolveStatus

    /** determine test failure type */
    private ResultStatus classifyFailure(String outText, String outTail,
                                                String errText,
                                                String vivadoLog,
                                                String vivadoOutLog,
                                                File file) {
        // A plain exception in the debug text decides IE before any other check; the remaining
        // checks set flags that are ranked at the end.
        if (isPlainException(errText, file))
            return ResultStatus.IE;

        boolean isInconsistentFile = false;
        // Starts true when the debug text holds a robot IllegalStateException; the stderr check
        // below can also set it.
        boolean isPreviousStepsFailure = isRobotErrorException(errText, file);
        boolean isForceExit = false;
        boolean isTCLFailure = false;
        boolean isHangFailure = false;
        if (StringUtils2.isValid(outText)) {
            // Mutex and boost lock errors in stderr or in the hs_err text mark the run as RDI
            // unless a TCL flag outranks it.
            if (outText.contains("mutex lock") || outText.contains("mutex_unlock") ||
                outText.contains("boost::lock_error"))
                isInconsistentFile = true;
            if (outText.contains("ERROR: Robot Error "))
                isPreviousStepsFailure = true;
        }
        if (StringUtils2.isValid(vivadoLog) &&
            (vivadoLog.contains("mutex lock") ||
             vivadoLog.contains("boost::lock_error") ||
             vivadoLog.contains("mutex_unlock")))
            isInconsistentFile = true;
        // "error copying" in the tool log counts as a TCL failure.
        if (StringUtils2.isValid(vivadoOutLog) &&
            vivadoOutLog.contains("error copying"))
            isTCLFailure = true;
        if (StringUtils2.isValid(outTail)) {
            if (outTail.contains("Force Exit"))
                isForceExit = true;
            if (outTail.contains("Tcl Error Message") ||
                outTail.contains("HOptionPane Error") ||
                outTail.contains("CommandFailedException") ||
                outTail.contains("ERROR: Robot Error Previous Steps Failed"))
                isTCLFailure = true;
            if (outTail.contains("unzip:  cannot find or open") ||
                outTail.contains("Error no Xvfb display available"))
                isInconsistentFile = true;
            // A hang sets its own flag; otherwise "status code -1" counts as TCL only when no
            // robot error was flagged.
            if (outTail.contains("ERROR: Robot Error Hang encountered"))
                isHangFailure = true;
            else if (!isPreviousStepsFailure && !isHangFailure &&
                     outTail.contains("status code -1"))
                isTCLFailure = true;
        }
        // Ranking: TCL, then RDI for inconsistent files, ROBOT, RDI for a forced exit, and CRASH
        // for hangs and everything else. A tail with both "Force Exit" and "Tcl Error Message"
        // yields TCL.
        if (isTCLFailure)
            return ResultStatus.TCL;
        else if (isInconsistentFile)
            return ResultStatus.RDI;
        else if (isPreviousStepsFailure)
            return ResultStatus.ROBOT;
        else if (isForceExit)
            return ResultStatus.RDI;
        else if (isHangFailure)
            return ResultStatus.CRASH;
        else
            return ResultStatus.CRASH;
    } // end of classifyFailure

    /**
     * checks if this test failure ended with a simple IE
     * @param full_outputText log file contents
     * @param output log file
     * @return is a general non-robot exception?
     */
    private boolean isPlainException(String full_outputText, File output) {
        // Empty text or text without "Exception" is not a plain exception.
        if (!StringUtils2.isValid(full_outputText))
            return false;
        if (!full_outputText.contains("Exception"))
            return false;
        int index = full_outputText.indexOf("Exception");
        if (index == -1)
            return false;
        // The window starts 30 characters before the first "Exception", or at 0 when it is nearer
        // the start. With at least 100 characters from there, a robot error in those 100 makes it
        // not plain; with fewer, it counts as plain whatever they hold.
        String largeSubText =
            full_outputText.substring(Math.max(0, index - 30));
        if (largeSubText.length() >= 100) {
            String smallSubText = largeSubText.substring(0, 100);
            if (smallSubText.contains("IllegalStateException: ERROR: Robot Error "))
                return false;
        }
        return true;
    } // end of isPlainException

    private boolean isRobotErrorException(String full_outputText,
                                                 File output) {
        // Counterpart of isPlainException: true only when more than 100 characters follow the
        // window start and those first 100 contain the robot IllegalStateException text.
        if (!StringUtils2.isValid(full_outputText))
            return false;
        if (!full_outputText.contains("Exception"))
            return false;
        int index = full_outputText.indexOf("Exception");
        if (index == -1)
            return false;
        String largeSubText =
            full_outputText.substring(Math.max(0, index - 30));
        if (largeSubText.length() > 100) {
            String smallSubText = largeSubText.substring(0, 100);
            if (smallSubText.contains("IllegalStateException: ERROR: Robot Error "))
                return true;
        }
        return false;
    } // end of isRobotErrorException

    /**
     * parse out test destination path
     * @param result result file contents
     * @param file .result file
     * @return destination test path
     */
    private String parseTestPath(String result, File file) {
        if (!StringUtils2.isValid(result))
            return null;

        // The value is the text after the first "PATH: " up to the next newline.
        int index = result.indexOf("PATH: ");
        if (index == -1) {
            AppEnvironment.printLine("Tracker Error: PATH:  is missing in " +
                                     FileUtils2.getPathFrom(file, "robot"));
            return null;
        }
        String subTest = result.substring(index + 6);
        return subTest.substring(0, subTest.indexOf("\n"));
    }

    private String extractBuildId(String path) {
        // For a release segment with three underscores such as p_q_r_s, the result is s.
        if (!StringUtils2.isValid(path))
            return null;
        String segment = findReleaseSegment(path);
        if (!StringUtils2.isValid(segment))
            return null;
        int lastIndex = segment.lastIndexOf('_');
        if (lastIndex == -1)
            return null;
        return segment.substring(lastIndex + 1);
    } // end of extractBuildId

    /**
     * parse out perforce change list from output file
     * @param outText .output file contents
     * @param result .output file
     * @return destination perforce change list
     */
    private String parseChangeList(String outText, File result) {
        // Reads the first whitespace token after "**** SW Build" and one more character; a
        // non-numeric token becomes "Local".
        if (!StringUtils2.isValid(outText)) {
            AppEnvironment.printLine("Unable to determine changeList in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        String lookFor = "**** SW Build";
        int index = outText.indexOf(lookFor);
        if (index == -1) {
            AppEnvironment.printLine("Tracker Warning: " +
                                     lookFor +
                                     " is missing in " +
                                     FileUtils2.getPathFrom(result,
                                                            "robot"));
            return null;
        }
        StringTokenizer st1 =
            new StringTokenizer(outText.substring(index + lookFor.length() +
                                                  1));
        String changeList = st1.nextToken().trim();
        if (!StringUtils2.isNumericId(changeList))
            changeList = "Local";
        return changeList;
    }

    /** parse test name from the test path */
    private String parseRegressionPath(String path, File file) {
        // For ".../regression/gui/a/b" the name is "a/b"; the first occurrence of the marker is
        // used.
        int index = path.indexOf("regression/gui/");
        if (index == -1) {
            AppEnvironment.printLine("Tracker Error: regression/gui/ is missing in " +
                                     FileUtils2.getPathFrom(file, "robot"));
            return null;
        }
        return path.substring(index + "regression/gui/".length());
    } // end of parseRegressionPath

    /** parse the run date from the test path */
    private Date parseRunDate(String path) {
        if (!StringUtils2.isValid(path))
            return null;
        // The release segment minus its last underscore part has its remaining underscores turned
        // into dots and is read as yyyy.MM.dd. The hour is set to 20. Any parse failure returns
        // null and the caller uses the current time.
        String currentTestName = findReleaseSegment(path);
        if (!StringUtils2.isValid(currentTestName))
            return null;
        currentTestName =
                currentTestName.substring(0, currentTestName.lastIndexOf('_'));
        currentTestName =
                StringUtils2.replaceChar(currentTestName, '_', '.');
        Date date = null;
        try {
            date =
                    new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).parse(currentTestName);
            date.setHours(20);
        }
        catch (Exception e2) {
        }
        return date;
    } // end of parseRunDate

    /**
     * Reads a "MMMM d hh:mm:ss" stamp after " on " on the "**** SW Build" line, then sets the year
     * from the token that begins at a known marker; each missing piece logs a message and returns
     * null.
     */
    private Date parseBuildDate(String outText, File result) {
        if (!StringUtils2.isValid(outText)) {
            AppEnvironment.printLine("Unable to determine date in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        String lookFor = "**** SW Build";
        int index = outText.indexOf(lookFor);
        if (index == -1) {
            AppEnvironment.printLine("Tracker Warning: " +
                                     lookFor +
                                     " is missing in " +
                                     FileUtils2.getPathFrom(result,
                                                            "robot"));
            return null;
        }
        index += (lookFor.length() + 1);
        outText = outText.substring(index);
        index = outText.indexOf(" on ");
        if (index == -1) {
            AppEnvironment.printLine("Unable to determine date in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        outText = outText.substring(index + 4);
        String sdate = null;
        // The candidate text runs to the first known marker plus 4 characters, or to 44 characters
        // when no marker is present.
        int size = 40;
        for (String marker : TrackerConstants.knownMarkers) {
            index = outText.indexOf(marker);
            if (index == -1)
                continue;
            size = index;
            break;
        }
        sdate = outText.substring(0, size + 4);
        // Stops at the first month token found; index stays -1 when none occurs.
        for (String fmt : StringUtils2.monthTokens) {
            index = sdate.indexOf(fmt);
            if (index == -1)
                continue;
            else
                break;
        }
        if (index == -1) {
            AppEnvironment.printLine("Unable to determine date in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        Date date = null;
        // Fifteen characters starting at the month token are trimmed and parsed; the pattern has
        // no year, so SimpleDateFormat yields year 1970 until setYear below.
        String stdate =
            sdate.substring(index, index + 15).trim();
        try {
            date =
                    new SimpleDateFormat("MMMM d hh:mm:ss", Locale.ENGLISH).parse(stdate);
        }
        catch (Exception e1) {
        }
        if (date == null) {
            AppEnvironment.printLine("Unable to determine date in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        // The first known marker in the candidate starts the year token; its number minus 1900 is
        // what Date.setYear expects.
        for (String fmt : TrackerConstants.knownMarkers) {
            index = sdate.indexOf(fmt);
            if (index == -1)
                continue;
            else
                break;
        }
        if (index == -1) {
            AppEnvironment.printLine("Unable to determine date in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        sdate = sdate.substring(index);
        StringTokenizer st3 = new StringTokenizer(sdate);
        String syyyy = st3.nextToken().trim();
        date.setYear(Integer.parseInt(syyyy) - 1900);

        return date;
    } // end of parseBuildDate

    private String parseElapsedTime(String fileText, File result) {
        if (!StringUtils2.isValid(fileText)) {
            AppEnvironment.printLine("Unable to determine elapsed time in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        // Uses the last "Elapsed time" in the text, skips the label plus two characters, and
        // returns the next nine characters as they stand.
        int idx_cmd = fileText.lastIndexOf("Elapsed time");
        if (idx_cmd == -1)
            return null;
        String robot_cmdLine = fileText.substring(idx_cmd + "Elapsed time".length() + 2);
        return robot_cmdLine.substring(0, 9);
    }

    private String parseGuiPeakMemory(String fileText, File result) {
        if (!StringUtils2.isValid(fileText)) {
            AppEnvironment.printLine("Unable to determine GUI peak memory usage in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        // Uses the last occurrence and returns the text after the label and two characters up to
        // and including "MB".
        int idx_cmd = fileText.lastIndexOf("GUI peak memory usage");
        if (idx_cmd == -1)
            return null;
        String robot_cmdLine = fileText.substring(idx_cmd + "GUI peak memory usage".length() + 2);
        return robot_cmdLine.substring(0, robot_cmdLine.indexOf("MB") + 2);
    }

    private String parseEngineMemory(String fileText, File result) {
        if (!StringUtils2.isValid(fileText)) {
            AppEnvironment.printLine("Unable to determine Engine memory usage in " +
                                     FileUtils2.getPathFrom(result, "robot"));
            return null;
        }
        // Same slicing as the GUI peak memory: last occurrence, through "MB".
        int idx_cmd = fileText.lastIndexOf("Engine memory usage");
        if (idx_cmd == -1)
            return null;
        String robot_cmdLine = fileText.substring(idx_cmd + "Engine memory usage".length() + 2);
        return robot_cmdLine.substring(0, robot_cmdLine.indexOf("MB") + 2);
    }

    private String parseWrapperPeakCount(String fileText, File result) {
        if (!StringUtils2.isValid(fileText))
            return null;
        // Returns the text after the last label and two characters through the word "objects".
        int idx_cmd = fileText.lastIndexOf("Wrapper peak count");
        if (idx_cmd == -1)
            return null;
        String robot_cmdLine = fileText.substring(idx_cmd + "Wrapper peak count".length() + 2);
        return robot_cmdLine.substring(0, robot_cmdLine.indexOf("objects") + 7);
    }

    private String parseTopOffenders(String fileText, File result) {
        if (!StringUtils2.isValid(fileText))
            return null;
        int idx_cmd = fileText.lastIndexOf("Top offenders");
        if (idx_cmd == -1)
            return null;
        String robot_cmdLine = fileText.substring(idx_cmd + "Top offenders".length() + 2);
        // Character code 10 is a newline; the result runs through that newline, or is empty when
        // none follows.
        int index = robot_cmdLine.indexOf(10);
        return robot_cmdLine.substring(0, index + 1);
    }

    /** parse test owner from output or result file contents */
    private String parseOwner(String result, File file) {
        // The last case-insensitive "OWNER" is used. "OWNER: xyz" skips "OWNER:" and reads "xyz";
        // "OWNER : xyz" reads ":" and takes the next token; ":xyz" has its colon stripped.
        int index = StringUtils2.lastIndexOfIgnoreCase(result, "OWNER");
        if (index == -1) {
            AppEnvironment.printLine("Tracker Error: OWNER is missing in " +
                                     FileUtils2.getPathFrom(file, "robot"));
            return null;
        }
        StringTokenizer st4 =
            new StringTokenizer(result.substring(index + "OWNER".length() +
                                                 1));
        String owner = st4.nextToken().trim();
        if (!owner.equals(":")) {
            if (owner.startsWith(":"))
                owner = owner.substring(1);
        } else
            owner = st4.nextToken().trim();
        return owner;
    } // end of parseOwner

    /** parse test description from output or result file contents */
    private String parseDescription(String result, File file) {
        String desc = null;
        // Uses the first "DESCRIPTION" and splits on newlines only, so a value with spaces stays
        // whole; a lone ":" line means the value is on the next line.
        int index = StringUtils2.indexOfIgnoreCase(result, "DESCRIPTION");
        if (index == -1)
            return null;
        StringTokenizer st6 =
            new StringTokenizer(result.substring(index + "DESCRIPTION".length() +
                                                 1), "\n");
        desc = st6.nextToken().trim();
        if (!desc.equals(":")) {
            if (desc.startsWith(":"))
                desc = desc.substring(1).trim();
        } else
            desc = st6.nextToken().trim();
        return desc;
    } // end of parseDescription

    /**
     * parse the test 'Visibility' field from the test result yml file contents
     * @param result yml file contents
     * @param file yml file
     * @return test type and whether the test is a precommit test
     */
    private Pair<String, Boolean> parseVisibility(String result, File file) {
        // With no VISIBILITY field the type is "SDx" when "SDX_GUI" appears anywhere, else "Tcl",
        // and precommit is a case-insensitive "Precommit" anywhere in the file.
        int index =
            StringUtils2.indexOfIgnoreCase(result, "VISIBILITY");
        boolean isSdx = StringUtils2.containsIgnoreCase(result, "SDX_GUI");
        if (index == -1) {
            boolean isPrecommit =
                StringUtils2.containsIgnoreCase(result, "Precommit");
            if (isSdx)
                return new Pair<String, Boolean>("SDx", isPrecommit);
            return new Pair<String, Boolean>("Tcl", isPrecommit);
        }
        StringTokenizer st4 =
            new StringTokenizer(result.substring(index + "VISIBILITY".length() +
                                                 1));
        // The token after the label is capitalised, with a leading colon removed; a lone ":" or an
        // empty value takes the next token instead.
        String type = st4.nextToken().trim();
        if (!type.equals(":")) {
            if (type.startsWith(":"))
                type = StringUtils2.capitalize(type.substring(1));
            else
                type = StringUtils2.capitalize(type);
        } else
            type = "";
        if (StringUtils2.isEmpty(type))
            type = StringUtils2.capitalize(st4.nextToken().trim());
        // "SDX_GUI" anywhere wins over the field; "Internal" maps to "Robot" and "Customer" to
        // "Tcl"; other values are returned capitalised. Precommit is any case-insensitive
        // "PRECOMMIT" in the file.
        if (isSdx)
            return new Pair<String, Boolean>("SDx",
                                             StringUtils2.containsIgnoreCase(result,
                                                        "PRECOMMIT"));
        else if (StringUtils2.containsIgnoreCase(type, "Internal"))
            return new Pair<String, Boolean>("Robot",
                                             StringUtils2.containsIgnoreCase(result,
                                  "PRECOMMIT"));
        else if (StringUtils2.containsIgnoreCase(type, "Customer"))
            return new Pair<String, Boolean>("Tcl",
                                             StringUtils2.containsIgnoreCase(result,
                                                        "PRECOMMIT"));
        return new Pair<String, Boolean>(type,
                                         StringUtils2.containsIgnoreCase(result,
                                                    "PRECOMMIT"));
    } // end of parseVisibility

    /**
     * parse the test 'Level' field from the test result yml file contents
     * @param result yml file contents
     * @param file yml file
     * @return test level or -1 if missing
     */
    private int parseLevel(String result, File file) {
        // Missing LEVEL returns -1 and processResultFiles skips the test. In "LOWLEVEL_X ...
        // level: 2" the first match is inside LOWLEVEL_X, the token "X" is not an integer, so the
        // search repeats on the rest and returns 2.
        int index = StringUtils2.indexOfIgnoreCase(result, "LEVEL");
        if (index == -1) {
            AppEnvironment.printLine("Tracker Error: LEVEL is missing in " +
                                     FileUtils2.getPathFrom(file, "robot"));
            return -1;
        }
        StringTokenizer st4 =
            new StringTokenizer(result.substring(index + "LEVEL".length() + 1));
        String level = st4.nextToken().trim();
        if (!level.equals(":")) {
            if (level.startsWith(":"))
                level = level.substring(1);
            else if (StringUtils2.isInteger(level))
                return Integer.parseInt(level);
            else {
                String result2 = result.substring(index + "LEVEL".length() + 1);
                return parseLevel(result2, file);
            }
        } else
            level = st4.nextToken().trim();
        return Integer.parseInt(level);
    } // end of parseLevel

    /**
     * parse the test 'Memory' field from the test result yml file contents
     * @param result yml file contents
     * @param file yml file
     * @return memory field value (1 if missing)
     */
    private int parseMemoryFlag(String result, File file) {
        // Same token rules and recursion as parseLevel, but a missing MEMORY field gives 1 rather
        // than -1.
        int index = StringUtils2.indexOfIgnoreCase(result, "MEMORY");
        if (index == -1)
            return 1;
        StringTokenizer st4 =
            new StringTokenizer(result.substring(index + "MEMORY".length() + 1));
        String mem = st4.nextToken().trim();
        if (!mem.equals(":")) {
            if (mem.startsWith(":"))
                mem = mem.substring(1);
            else if (StringUtils2.isInteger(mem))
                return Integer.parseInt(mem);
            else {
                String result2 = result.substring(index + "MEMORY".length() + 1);
                return parseMemoryFlag(result2, file);
            }
        } else
            mem = st4.nextToken().trim();
        return Integer.parseInt(mem);
    } // end of parseMemoryFlag

    /**
     * parse the test 'Expected Result' field from the test result yml file contents
     * @param result yml file contents
     * @param file yml file
     * @return true if expected result field value is fail
     */
    private boolean parseFailStatus(String result, File file) {
        // True only when the first STATUS label is not preceded by "#", some "FAIL" occurs in the
        // file, and the value after the label is FAIL in any case.
        int index = StringUtils2.indexOfIgnoreCase(result, "STATUS");
        if (index == -1)
            return false;
        if (!StringUtils2.containsIgnoreCase(result, "FAIL"))
            return false;
        if (index > 0 && result.substring(index - 1, index).equals("#"))
            return false; // value is commented, ignore
        StringTokenizer st4 =
            new StringTokenizer(result.substring(index + "STATUS".length() + 1));
        String status = st4.nextToken().trim();
        if (!status.equals(":")) {
            if (status.startsWith(":"))
                status = status.substring(1);
        } else
            status = st4.nextToken().trim();
        return status.equalsIgnoreCase("FAIL");
    } // end of parseFailStatus

    /**
     * parse the test CR number from the test result yml file contents if present
     * @param result yml file contents
     * @param file yml file
     * @return the CR number or -1 if not found (note: mal-formed numbers also return -1)
     */
    private int parseCrNumber(String result, File file) {
        int index;
        // "# CR" is tried before "#CR"; for "# CR 1234" the label and one more character are
        // skipped and "1234" parsed. A non-integer token returns -1.
        String CRstr = "# CR";
        index = StringUtils2.indexOfIgnoreCase(result, CRstr);
        if (index == -1) {
            CRstr = "#CR";
            index = StringUtils2.indexOfIgnoreCase(result, CRstr);
            if (index == -1)
                return -1;
        }
        StringTokenizer st1 =
            new StringTokenizer(result.substring(index + CRstr.length() + 1));
        String cr = st1.nextToken().trim();
        if (StringUtils2.isInteger(cr))
            return Integer.parseInt(cr);
        return -1;
    } // end of parseCrNumber

    private ArrayList<String> parseTags(String result, File file) {
        // Only the first "TAGS" line is read, up to its newline when that lies beyond position 1.
        // With "TAGS : GUI_A GUI_B" the ":" token is dropped and both tags are kept.
        int index = StringUtils2.indexOfIgnoreCase(result, "TAGS");
        if (index == -1)
            return new ArrayList<String>();
        int index2 = index + "TAGS".length() + 1;
        if (index2 >= result.length())
            return new ArrayList<String>();
        String result2 = result.substring(index2); // remove TAGS label
        int index3 = result2.indexOf('\n');
        if (index3 > 1)
            result2 = result2.substring(0, index3).trim();
        StringTokenizer st4 = new StringTokenizer(result2);
        if (!st4.hasMoreTokens())
            return new ArrayList<String>();
        if (st4.countTokens() > 1)
            st4.nextToken(); // strip off ':'
        ArrayList<String> tags = new ArrayList<String>();
        while (st4.hasMoreTokens()) {
            String tag = st4.nextToken();
            // A tag is kept only when it contains "GUI" and is not "GUI" itself.
            if (StringUtils2.containsIgnoreCase(tag, "GUI") &&
                !tag.equalsIgnoreCase("GUI")) // remove re-occuring GUI tag
                tags.add(tag);
        }
        return tags;
    } // end of parseTags

    private void addTestToMap(TestResult testResult) {
        // add to map with key: Test (run date)
        String key = testKey(testResult.m_name, testResult.date);
        testsByKey.put(key, testResult);
        testResult.sortKey = key;
        addTestToMap(testResult, testsByName);
    } // end of addTestToMap

    private void addTestToMap(TestResult testResult,
                                     HashMap<String, ArrayList<TestResult>> map) {
        ArrayList<TestResult> list = map.get(testResult.m_name);
        // Lists are created on first use and keep insertion order; processResultFiles sorts them
        // by date afterwards.
        if (list == null) {
            list = new ArrayList<TestResult>(10);
            map.put(testResult.m_name, list);
        }
        list.add(testResult);
    } // end of addTestToMap

    private TestResult findTest(String name, Date date) {
        // Only filtered results are found, so a null means either no run or a result hidden by the
        // filters.
        return filterTests.get(testKey(name, date));
    } // end of findTest

    /** get test result object from linear test index (row) and date index (col) */
    final TestResult getTestAt(int row, int col) {
        // View indices are mapped to the model first, since the table may be sorted.
        row = toModelRow(row);
        col = toModelColumn(col);
        // Model columns 0 to 4 hold row data rather than results; column 5 maps to filterDates
        // index 0, so model column 7 reads filterDates.get(2).
        if (col < 5)
            return null;
        if (filterDates.size() <= col - 5)
            return null;
        Date date = filterDates.get(col - 5);
        String name = filterTestNames.get(row);
        return findTest(name, date);
    } // end of getTestAt

    /** get test result object at the mouse event point */
    final TestResult getTestAtPoint(final MouseEvent me) {
        // Used by mouse handlers; the table cell under the pointer goes through the same
        // view-to-model mapping as getTestAt.
        Point point = me.getPoint();
        int rowAtPoint = resultsTable.rowAtPoint(point);
        int colAtPoint = resultsTable.columnAtPoint(point);
        return getTestAt(rowAtPoint, colAtPoint);
    } // end of getTestAtPoint

    /** format test resource name for display purposes */
    private String formatResourceName(String resource) {
        if (!StringUtils2.isValid(resource))
            return resource;
        // Lower-cased, underscores made spaces, then title-cased; a result starting with "I" loses
        // its first character, and "Drc" becomes "DRC".
        String x = StringUtils2.replaceChar(resource.toLowerCase(), '_', ' ');
        x = StringUtils2.toTitleCase(x);
        if (x.startsWith("I"))
            x = StringUtils2.dropChars(x, 1);
        else if (x.equals("Drc"))
            x = x.toUpperCase();
        return x;
    } // end of formatResourceName

    private String testKey(String name, Date date) {
        // Date.toString has one-second resolution, so results are keyed per second; getSortedTests
        // builds the same string inline and must stay in step with this format.
        return name + " (" + date.toString() + ")";
    } // end of testKey

    final int toModelRow(final int row) {
        if (resultsTable == null || resultsSorter == null)
            return row;
        // Maps the sorted view row back through the wrapped models to the row in
        // ResultsTableModel.
        return TableModelWrapperUtils.getActualRowAt(resultsTable.getModel(),
                                                     row, resultsSorter);
    } // end of toModelRow

    final int toModelColumn(final int col) {
        if (resultsTable == null || resultsSorter == null)
            return col;
        return resultsTable.convertColumnIndexToModel(col);
    } // end of toModelColumn

    final String getOwnerAt(int row) {
        // Returns the owner from the newest filtered run of the row's test, or an empty string
        // when no run is visible.
        String name = filterTestNames.get(row);
        for (Date date : filterDates) {
            TestResult result = findTest(name, date);
            if (result != null)
                return result.owner;
        }
        return "";
    } // end of getOwnerAt

    final String getType(int row) {
        // Lower-cased type of the newest filtered run, with " (precommit)" appended for precommit
        // tests.
        String name = filterTestNames.get(row);
        for (Date date : filterDates) {
            TestResult result = findTest(name, date);
            if (result != null) {
                if (result.precommit)
                    return result.type.toLowerCase() + " (precommit)";
                return result.type.toLowerCase();
            }
        }
        return "";
    } // getType

    final String getTagsAt(int row) {
        // Tags of the newest filtered run, with any "GUI_" prefix removed, joined and lower-cased.
        String name = filterTestNames.get(row);
        for (Date date : filterDates) {
            TestResult result = findTest(name, date);
            if (result != null) {
                ArrayList<String> list = new ArrayList<String>();
                for (String tag : result.tags) {
                    if (tag.startsWith("GUI_"))
                        list.add(tag.substring(4));
                    else
                        list.add(tag);
                }
                return StringUtils2.join(list).toLowerCase();
            }
        }
        return "";
    } // end of getTagsAt

    final int getLevelAt(int row) {
        // Level of the newest filtered run, or -1 when none is visible.
        String name = filterTestNames.get(row);
        for (Date date : filterDates) {
            TestResult result = findTest(name, date);
            if (result != null)
                return result.level;
        }
        return -1;
    }

    private ArrayList<String> getTagsForRow(int row, boolean sort, boolean stripPrefix) {
        // Reads the unfiltered list for the name; element 0 is the newest run after loading.
        // Passing false returns that result's own tag list, so callers must not change it.
        String name = filterTestNames.get(row);
        ArrayList<TestResult> list = testsByName.get(name);
        if (sort) {
            ArrayList<String> list2 = new ArrayList<String>(3);
            for (String tag : list.get(0).tags) {
                if (stripPrefix && tag.startsWith("GUI_"))
                    tag = tag.substring(4);
                list2.add(tag);
            }
            return list2;
        }
        return list.get(0).tags;
    } // end of getTagsForRow

    private ArrayList<TestResult> getSortedTests() {
        if (testNames.isEmpty())
            return new ArrayList<TestResult>();
        // Only results from the newest run date are collected; tests absent from that run are left
        // out.
        ArrayList<TestResult> result = new ArrayList<TestResult>(testNames.size());
        Date date = runDates.get(0);
        for (String name : testNames) {
            TestResult test = testsByKey.get(name + " (" + date.toString() + ")");
            if (test != null)
                result.add(test);
        }
        return result;
    } // end of getSortedTests

    final void refreshResultsView() {
        // Removes the old view so the panel never holds two; the table is rebuilt and filtered
        // before the new ResultsListPanel is created.
        if (resultsView != null)
            resultsPanel.remove(resultsView);
        buildResultsTable();
        resultsPanel.add(resultsView =
                new ResultsListPanel(this, (Resource)null));
        // The title shows filtered test names against all parsed results, which can count one test
        // more than once.
        frame.setTitle("Acme Test Tracker" + " (showing " +
                       filterTestNames.size() + " out of " +
                       testsByKey.size() + " tests)");
        resultsView.setCompact(true);
        resultsView.revalidate();
        resultsPanel.revalidate();
    } // end of refreshResultsView

    final void refreshChangesView() {
        try {
            // Blocks the caller until the change-list thread ends; an interrupted join is ignored
            // and the method carries on.
            if (perforceThread != null && perforceThread.isAlive())
                perforceThread.join(); // wait for thread to finish
        }
        catch (Exception e1) {
        }
        // With no change lists nothing is rebuilt and any earlier view stays in place.
        if (!CollectionUtils.isNonEmpty(changeLists))
            return;
        if (changesView != null)
            changesPanel.remove(changesView);
        buildChangesTable();
        changesPanel.add(changesView =
                new ChangesListPanel(this, (Resource)null));
        changesView.setCompact(true);
        changesView.revalidate();
        changesPanel.revalidate();
        if (perforceThread.isAlive())
            try {
                perforceThread.join();
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        // The model is installed after the panel exists; column sizing is queued so it runs after
        // the table has its columns.
        changesTable.setModel(new ChangelistTableModel(this));
        SwingUtilities.invokeLater(() -> {
            TableHelper.fitAllColumns(changesTable);
            changesTable.getColumnModel().getColumn(3).setMinWidth(1000);
        });
    } // end of refreshChangesView

    private void applyFilters() {
        // The empty model clears the table first, so an early return leaves it blank rather than
        // stale.
        resultsTable.setModel(new DefaultTableModel());
        if (tagFilter == null || ownerFilter == null ||
            buildFilter == null || typeFilter == null ||
            statusFilter == null || mismatchFilter == null)
            return;
        // resultsByName groups the base-filtered results by test name; resultsByKey holds the same results by
        // sortKey.
        final HashMap<String, ArrayList<TestResult>> resultsByName =
            new HashMap<String, ArrayList<TestResult>>(1000);
        final HashMap<String, TestResult> resultsByKey =
            new HashMap<String, TestResult>(1000);
        // All filter* collections are rebuilt from scratch on each call; table models and the
        // export read them afterwards.
        filterDates.clear();
        filterBuilds.clear();
        filterBuildCounts.clear();
        filterTestNames.clear();
        filterTests.clear();
        boolean filterCrashes = false;
        boolean filterIEs = false;
        boolean filterTCLs = false;
        boolean filterPasses = false;
        boolean filterTimeouts = false;
        boolean filterRobots = false;
        boolean filterRDIs = false;
        // An inverted mismatch list means only tests whose results differ across builds are shown.
        final boolean invertMismatches = mismatchFilter.isInverted();
        final long oldestDate = getHistoryCutoff(); // get earliest history date

        // Checked status labels become ResultStatus values; the flags below record which statuses
        // are checked.
        ArrayList<String> checkedStatuses = statusFilter.getCheckedValues(true);
        ArrayList<ResultStatus> statuses =
            new ArrayList<ResultStatus>(checkedStatuses.size());
        for (String status : checkedStatuses)
            statuses.add(ResultStatus.fromText(status));
        for (ResultStatus status : statuses) {
            switch (status) {
            case CRASH:
                filterCrashes = true;
                break;
            case PASS:
                filterPasses = true;
                break;
            case IE:
                filterIEs = true;
                break;
            case TIMEOUT:
                filterTimeouts = true;
                break;
            case TCL:
                filterTCLs = true;
                break;
            case ROBOT:
                filterRobots = true;
                break;
            case RDI:
                filterRDIs = true;
                break;
            default:
                break;
            }
        }

        ArrayList<String> checkedTags = tagFilter.getCheckedValues(true);
        ArrayList<String> checkedOwners = ownerFilter.getCheckedValues(true);
        ArrayList<String> checkedDates = buildFilter.getCheckedValues(true);
        ArrayList<String> checkedTypes = typeFilter.getCheckedValues(true);
        // An inverted tag list lets untagged tests through; otherwise a test without tags is
        // rejected.
        boolean hasNoTagOption = tagFilter.isInverted();
        // Selecting the last history entry disables the date cutoff.
        boolean showAllDates =
            historyCombo.getSelectedIndex() == historyCombo.getItemCount() -
            1;

        for (TestResult testResult : testsByKey.values()) {
            String sortKey = testResult.sortKey;
            boolean match = true;
            // A tagged result passes when any checked tag is among its tags exactly or in lower
            // case.
            if (!testResult.tags.isEmpty()) {
                match = false;
                for (String tag : checkedTags) {
                    if (testResult.tags.contains(tag) ||
                        testResult.tags.contains(tag.toLowerCase())) {
                        match = true;
                        break;
                    }
                }
            } else if (!hasNoTagOption)
                match = false;
            if (!match)
                continue; // reject
            // Results without an owner skip the owner check; others need their owner checked.
            if (StringUtils2.isValid(testResult.owner)) {
                match = false;
                for (String name : checkedOwners) {
                    if (name.equals(testResult.owner)) {
                        match = true;
                        break;
                    }
                }
            }
            if (!match)
                continue; // reject
            // The build check compares each checked value with the result's formatted run date, so
            // both must come from formatDate.
            if (StringUtils2.isValid(testResult.changelist)) {
                match = false;
                for (String date : checkedDates) {
                    if (date.equals(formatDate(testResult.date))) {
                        match = true;
                        break;
                    }
                }
            }
            if (!match)
                continue; // reject
            // A checked type passes when it starts with the result's type, e.g. "Tcl"; the
            // "Precommit" entry passes any precommit result.
            if (StringUtils2.isValid(testResult.type)) {
                match = false;
                for (String type : checkedTypes) {
                    if (type.startsWith(testResult.type)) {
                        match = true;
                        break;
                    } else if (type.equals("Precommit") &&
                               testResult.precommit) {
                        match = true;
                        break;
                    }
                }
            }
            if (!match)
                continue; // reject
            // Results older than the history cutoff are dropped unless all dates are shown.
            if (!showAllDates && testResult.date.getTime() < oldestDate)
                continue;
            // passes base filters, add to test list
            resultsByKey.put(sortKey, testResult);
            addTestToMap(testResult, resultsByName);
        }

        // filter by status (need the entire test list to process)
        for (TestResult testResult : resultsByKey.values()) {
            // The status filter runs as a second pass because the check below needs every
            // base-filtered result of a test name, which is only complete once resultsByName is filled.
            ResultStatus status = testResult.status;
            String sortKey = testResult.sortKey;
            String name = testResult.m_name;
            Date date = testResult.date;
            boolean match = true;
            // PASS results that were expected to fail and TIMEOUT results with a missing resource
            // are always kept; UNKNOWN never matches here.
            switch (status) {
            case CRASH:
                match = filterCrashes;
                break;
            case PASS:
                if (testResult.expectedFail)
                    match = true; // always show
                else
                    match = filterPasses;
                break;
            case IE:
                match = filterIEs;
                break;
            case TIMEOUT:
                if (testResult.resourceMissing)
                    match = true; // always show resource missing tests
                else
                    match = filterTimeouts;
                break;
            case TCL:
                match = filterTCLs;
                break;
            case ROBOT:
                match = filterRobots;
                break;
            case RDI:
                match = filterRDIs;
                break;
            default:
                match = false;
                break;
            }
            // An unchecked status is still kept when any base-filtered run of the same test has a
            // checked status, or is expected-fail or resource-missing, so the row keeps all its
            // builds. With no status checked this loop keeps nothing.
            if (!match) { // check for other related statuses for a test (by test name)
                ArrayList<TestResult> list = resultsByName.get(name);
                for (TestResult otherTest : list) {
                    for (ResultStatus otherStatus : statuses) {
                        if (otherTest.status == otherStatus ||
                            otherTest.expectedFail ||
                            otherTest.resourceMissing) {
                            match = true;
                            break;
                        }
                    }
                    if (match)
                        break;
                }
            }
            if (!match)
                continue; // reject
            // A test with two or more base-filtered runs is kept only when some run differs in
            // status from the first; a test with one run passes.
            if (invertMismatches) { // filter mismatches only
                ArrayList<TestResult> otherTests = resultsByName.get(name);
                if (otherTests != null && otherTests.size() > 1) {
                    ResultStatus firstStatus = otherTests.get(0).status;
                    match = false;
                    for (int index = 1; index < otherTests.size(); index++) {
                        Object nextStatus = otherTests.get(index).status;
                        match = firstStatus != nextStatus;
                        if (match)
                            break;
                    }
                }
            }
            if (!match)
                continue; // reject
            // passes all filters, add to table
            String buildString = describeTest(testResult, true);
            String buildIndex = testIdentity(testResult);
            filterTests.put(sortKey, testResult);
            if (!filterTestNames.contains(name))
                filterTestNames.add(name);
            if (!filterDates.contains(date))
                filterDates.add(date);
            // Labels are de-duplicated by text while counts go under the identity key, as when
            // loading.
            if (!filterBuilds.contains(buildString)) {
                filterBuilds.add(buildString);
                filterBuildCounts.put(buildIndex, 1);
            } else {
                int bc = filterBuildCounts.get(buildIndex);
                filterBuildCounts.put(buildIndex, ++bc);
            }
        }

        // Each label gets its result count appended, e.g. "...<br>3 tests", looked up through
        // cleanBuildLabel.
        ArrayList<String> tempBuilds =
            new ArrayList<String>(filterBuilds); // make copy
        filterBuilds.clear();
        for (String s : tempBuilds) {
            String labelKey = cleanBuildLabel(s);
            filterBuilds.add(s + "<br>" + filterBuildCounts.get(labelKey) +
                             " tests");
        }
        Collections.sort(filterBuilds, new ComparatorBase());
        Collections.reverse(filterBuilds);
        Clock.sortDatesDescending(filterDates);
        Collections.sort(filterTestNames);
        // Selection is cleared before the model swap, since old row indices mean nothing in the
        // new model.
        resultsTable.clearSelection(); // clear old row selection
        resultsTable.setModel(resultsSorter =
                new ResultsTableModel(this));
    } // end of applyFilters

    final void scanVivadoLogs(String wdir) throws IOException {
        // The directory path decides the target list: "sdx" anywhere in it fills sdxIes, otherwise
        // vivadoIes; that list is emptied first.
        boolean isSdx = wdir.toLowerCase().contains("sdx");
        if (isSdx)
            sdxIes.clear();
        else
            vivadoIes.clear();
        File wdirFile = new File(wdir);
        ArrayList<File> debugFiles =
            FileUtils2.listFilesByExtension(wdirFile, "debug");
        Charset csUTF8 = EventDispatcher.defaultCharset();
        // Each debug file is swapped for the first txt file in the same directory, when one
        // exists.
        if (!isSdx) {
            ArrayList<File> textFiles =
                FileUtils2.listFilesByExtension(wdirFile, "txt");
            for (int index = 0; index < debugFiles.size(); index++) {
                String parent = debugFiles.get(index).getParent();
                for (int i = 0; i < textFiles.size(); i++) {
                    if (parent.equals(textFiles.get(i).getParent())) {
                        debugFiles.set(index, textFiles.get(i));
                        break;
                    }
                }
            }
        }
        for (File file : debugFiles) {
            boolean isXsim = false;
            try {
                String outputText = FileUtils2.readFileToString(file, csUTF8);
                // Files under 800 characters are skipped; the header is taken from the first 800
                // characters, lower-cased and normalised.
                if (!StringUtils2.isValid(outputText) || outputText.length() < 800)
                    continue;
                // lower case log header
                String result =
                    StringUtils2.replaceText(outputText.substring(0, 800).toLowerCase(),
                                             "# ellarel ", "# ");
                String path = FileUtils2.canonicalPathOf(file);
                ArrayList<String> tokens = StringUtils2.splitToList(path, "/");
                if (tokens.size() < 4)
                    continue;
                // Platform is the third path segment from the end; for "/w/plat/run/x.debug" it is
                // "plat".
                String platform = tokens.get(tokens.size() - 3);
                if (!StringUtils2.isValid(platform))
                    continue;
                int index2 =
                    isSdx ? result.indexOf("# sdx v") : result.indexOf("# vivado v");
                if (index2 == -1) {
                    index2 = result.indexOf("# xsim v"); // also accept simulation logs
                    if (index2 == -1)
                        continue;
                    isXsim = true;
                }
                // Skips the matched header label, whose length is 7, 8 or 10 characters, to land
                // on the version text.
                index2 += isSdx ? 7 : isXsim ? 8 : 10;
                result = result.substring(index2);
                index2 = result.indexOf(' ');
                if (index2 == -1)
                    continue;
                String version = result.substring(0, index2).trim();
                if (!StringUtils2.isValid(version))
                    continue;
                // Versions with two or more dots lose their last part, so "2.1.3" becomes "2.1".
                if (StringUtils2.countOccurrences(version, ".") > 1) { // strip off build number from version number
                    index2 = version.lastIndexOf('.');
                    if (index2 != -1)
                        version = version.substring(0, index2);
                }
                index2 = outputText.indexOf("# SW Build ");
                if (index2 == -1) {
                    index2 = outputText.indexOf("# SW Build: ");
                    if (index2 == -1)
                        continue;
                }
                // Skipping two characters drops the leading "# " so the build line can be parsed.
                index2 += 2;
                String text = outputText.substring(index2);
                index2 = text.indexOf('\n');
                if (index2 == -1)
                    continue;
                text = text.substring(0, index2).trim();
                Date id = EventDispatcher.parseBuildDateStamp(text);
                if (id == null)
                    continue;
                String id_tag = EventDispatcher.parseBuildTag(text);
                if (!StringUtils2.isValid(id_tag))
                    continue;
                index2 = outputText.indexOf("# Current time: ");
                if (index2 == -1)
                    continue;
                index2 += 2;
                text = outputText.substring(index2);
                index2 = text.indexOf('\n');
                if (index2 == -1)
                    continue;
                // The time zone comes from the "# Current time: " line; files without one are
                // skipped.
                String tz = ErrorLogger.parseReportTimeZone(text.substring(0, index2).trim());
                if (!StringUtils2.isValid(tz))
                    continue;
                index2 = outputText.indexOf("# Process ID (PID): ");
                if (index2 == -1)
                    continue;
                index2 += 20;
                text = outputText.substring(index2);
                index2 = text.indexOf('\n');
                if (index2 == -1)
                    continue;
                String pidText = text.substring(0, index2).trim();
                if (!StringUtils2.isValid(pidText) ||
                    !StringUtils2.isNumeric(pidText))
                    continue;
                Integer pid = Integer.parseInt(pidText);

                index2 = outputText.indexOf("# OS: ");
                if (index2 == -1)
                    continue;
                index2 += 6;
                text = outputText.substring(index2);
                index2 = text.indexOf('\n');
                if (index2 == -1)
                    continue;
                String os = text.substring(0, index2).trim();
                if (!StringUtils2.isValid(os))
                    continue;
                // OS text is shortened to "Linux" or "Windows" when it contains Ubuntu, or is
                // longer than 15 characters with Linux, or longer than 7 with Windows.
                if (os.contains("Ubuntu"))
                    os = "Linux";
                if (os.length() > 15 && os.contains("Linux"))
                    os = "Linux";
                else if (os.length() > 7 && os.contains("Windows"))
                    os = "Windows";
                pid = Integer.parseInt(pidText);
                // The body begins two lines after the last separator: the rest of the separator
                // line and the next line are skipped.
                index2 = outputText.lastIndexOf("#-------------");
                if (index2 == -1)
                    continue;
                text = outputText.substring(index2);
                index2 = text.indexOf('\n');
                if (index2 == -1)
                    continue;
                text = text.substring(index2 + 10);
                index2 = text.indexOf('\n');
                if (index2 == -1)
                    continue;
                text = text.substring(index2 + 1);
                if (!StringUtils2.isValid(text))
                    continue;
                // The body is capped at 1400 characters and its trailing partial line removed, so
                // the duplicate check compares whole lines.
                text = text.substring(0, Math.min(text.length(), 1400));
                if (!StringUtils2.isValid(text) || text.length() < 5)
                    continue;
                index2 = text.lastIndexOf('\n');
                if (index2 != -1)
                    text = text.substring(0, index2); // strip off extra line
                // Entry order matters: the duplicate check reads indices 0, 1, 2 and 6, and the
                // table models read rows by position.
                ArrayList<Object> activeTest = new ArrayList<Object>(10);
                activeTest.add(platform);
                activeTest.add(id);
                activeTest.add(id_tag);
                activeTest.add(tz);
                activeTest.add(version);
                activeTest.add(os);
                activeTest.add(text);
                activeTest.add(path);

                // A row equal to an earlier row in entries 0, 1, 2 and 6 goes to the duplicate
                // list instead of the main list.
                boolean skip = false;
                if (isSdx) {
                    for (List<Object> data : sdxIes) {
                        if (data.get(0).equals(platform) && data.get(1).equals(id) &&
                            data.get(2).equals(id_tag) && data.get(6).equals(text)) {
                            sdxIeDuplicates.add(activeTest);
                            skip = true;
                            break;
                        }
                    }
                    if (skip)
                        continue;
                    sdxIes.add(activeTest);
                } else {
                    for (List<Object> data : vivadoIes) {
                        if (data.get(0).equals(platform) && data.get(1).equals(id) &&
                            data.get(2).equals(id_tag) && data.get(6).equals(text)) {
                            vivadoIeDuplicates.add(activeTest);
                            skip = true;
                            break;
                        }
                    }
                    if (!skip)
                        vivadoIes.add(activeTest);
                }
            }
            catch (Exception e1) {
                AppEnvironment.printLine("Tracker Warning: can't read: " +
                                         file.getAbsolutePath());
            }
        }
        // Sorted with ListDateComparator once all files are read.
        if (isSdx)
            Collections.sort(sdxIes, new ListDateComparator(this));
        else
            Collections.sort(vivadoIes, new ListDateComparator(this));
    } // end of scanVivadoLogs

    private void buildLayout() {
        contentPanel = (JPanel)frame.getContentPane();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(createToolBar(), BorderLayout.NORTH);
        resultsPanel = new JPanel(new BorderLayout(0, 0));
        // Filter panel on the left and results on the right; buildFilterPanel needs the parsed
        // data.
        splitPane =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, buildFilterPanel(), resultsPanel);
        splitPane.setDividerLocation(SwingUtils.scale(AppEnvironment.isLinux() ?
                                                      210 : 185));
        changesPanel = new JPanel(new BorderLayout(0, 0));
        ieVivadoPanel = new JPanel(new BorderLayout(0, 0));
        sdxIePanel = new JPanel(new BorderLayout(0, 0));
        resourcesContainer = new JPanel(new BorderLayout(0, 0));
        // Tab order sets the indices used elsewhere: 0 results, 1 change lists, 2 and 3 exception
        // lists, with coverage and disabled tests added later by loadProjectData.
        tabs = new TabbedPane(SwingConstants.TOP, (Resource)null);
        tabs.addTab("Test Results", IconSet.DESIGN_SUMMARY.getIcon(),
                    splitPane);
        tabs.addTab("Perforce Changes", IconSet.PERFORCE.getIcon(),
                    changesPanel);
        tabs.addTab("Vivado Logged IEs", IconSet.ERROR.getIcon(),
                    ieVivadoPanel);
        tabs.addTab("SDx Logged IEs", IconSet.ERROR.getIcon(),
                    sdxIePanel);
        // With no input files the first exception tab is selected, since the results tab would be
        // empty.
        if (!CollectionUtils.isNonEmpty(inputFiles))
            tabs.setSelectedIndex(2);
        contentPanel.add(tabs);
        // The results view is built before the two thread-backed views, which may block while
        // joining their threads.
        refreshResultsView();
        refreshChangesView();
        refreshIeViews();
        frame.setSize(SwingUtils.sizeFor(1400, 950));
        SwingUtils.positionWindow(frame, true);
        SwingUtils.placeWindow(frame, true, false);
        // Long tooltips stay for 25 seconds, a setting shared by every Swing component in the
        // process.
        ToolTipManager.sharedInstance().setDismissDelay(25000);
    } // end of buildLayout

    private JToolBar createToolBar() {
        JToolBar toolbar = new JToolBar();
        ResourceJideButton2 refreshButton =
            new ResourceJideButton2(IconSet.REFRESH.getSmallIcon(),
                                    "Refresh...", (Resource)null);
        refreshButton.addActionListener(new RefreshListener(this));
        // The refresh button is shown only on Linux, the only platform where the worker threads
        // start.
        if (AppEnvironment.isLinux())
            toolbar.add(refreshButton);
        // Kept in a field so the constructor can click it when trackerDir is set.
        exportButton =
                new ResourceJideButton2(IconSet.EXPORT_TO_XLS.getSmallIcon(),
                                        "Export to Spreadsheet...",
                                        (Resource)null);
        exportButton.addActionListener(new ExportAction(this));
        toolbar.add(exportButton);
        ResourceJideButton2 runButton =
            new ResourceJideButton2(IconSet.RUN.getSmallIcon(),
                                    "Run Selected Tests", (Resource)null);
        runButton.addActionListener(new FeatureStubAction(this));
        toolbar.add(runButton);
        ResourceJideButton2 coverageButton =
            new ResourceJideButton2(IconSet.RUN_WASSO32.getIcon(),
                                    "Test Coverage", (Resource)null);
        coverageButton.addActionListener(new RefreshAction(this));
        toolbar.add(coverageButton);
        ResourceJideButton2 screenButton =
            new ResourceJideButton2(IconSet.SCREEN_CAPTURE.getSmallIcon(),
                                    "Take a Screen Capture...",
                                    (Resource)null);
        screenButton.addActionListener(new ScreenCaptureAction(this));
        toolbar.add(screenButton);
        ResourceJideButton2 exitButton =
            new ResourceJideButton2(IconSet.EXIT.getSmallIcon(),
                                    "Exit Tracker", (Resource)null);
        exitButton.addActionListener(new ExitAction(this));
        toolbar.add(exitButton);
        return toolbar;
    } // end of createToolBar

    private void buildResultsTable() {
        boolean hadTable = resultsTable != null;
        // A fresh table each time; applyFilters installs the model, so renderers are set up only
        // afterwards.
        resultsTable = new TrackerTable(this, (Resource)null);
        resultsTable.setSortable(true);
        resultsTable.setRowSelectionAllowed(true);
        resultsTable.setColumnSelectionAllowed(false);
        resultsTable.setColumnResizable(true);
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultsTable.getTableHeader().setReorderingAllowed(false);
        applyFilters();
        // No columns means applyFilters stopped early, so there are no columns to style.
        if (resultsTable.getColumnCount() == 0)
            return;
        ((DefaultTableCellRenderer)resultsTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        TableColumn column = resultsTable.getColumnModel().getColumn(0);
        NumberRenderer cellRenderer = new NumberRenderer();
        cellRenderer.setAlignment(ColumnOptions.LEFT);
        column.setCellRenderer(cellRenderer);
        // Queued so column sizing runs after the new model's columns exist; column 1 and the build
        // columns from index 4 get the same width bounds.
        SwingUtilities.invokeLater(() -> {
            TableHelper.fitAllColumns(resultsTable);
            int minWidth = SwingUtils.scale(AppEnvironment.isLinux() ?
                                            140 : 110);
            int maxWidth = SwingUtils.scale(AppEnvironment.isLinux() ?
                                            160 : 120);
            if (resultsTable.getColumnModel().getColumnCount() > 1) {
                TableColumn column1 =
                    resultsTable.getColumnModel().getColumn(1);
                column1.setMinWidth(minWidth);
                column1.setMaxWidth(maxWidth);
                for (int index = 0; index < filterBuilds.size(); index++) {
                    TableColumn column2 =
                        resultsTable.getColumnModel().getColumn(index + 4);
                    column2.setMinWidth(minWidth);
                    column2.setMaxWidth(maxWidth);
                }
            }
        });
    } // end of buildResultsTable

    private void buildChangesTable() {
        changesTable = new ChangesTable(this, (Resource)null);
        changesTable.setSortable(true);
        changesTable.setRowSelectionAllowed(true);
        changesTable.setColumnSelectionAllowed(false);
        changesTable.setColumnResizable(true);
        changesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        changesTable.setReorderingAllowed(false);
    } // end of buildChangesTable

    private TitledPanel buildFilterPanel() {
        JPanel filterListPanel =
            new JPanel(new VerticalLayout(10));
        filterListPanel.setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
        ArrayList<TestResult> tests = getSortedTests();
        Collection<TestResult> allTests = testsByKey.values();
        ArrayList<String> names = new ArrayList<String>(testNames.size());
        ArrayList<String> items;
        ArrayList<String> checks;
        Pair<CheckBoxList, JPanel> pair;

        items = new ArrayList<String>(10);
        // Each status label shows how many distinct tests have that status on the newest run plus
        // those having it on any other run; a test passing now and crashing earlier counts under
        // both.
        for (ResultStatus status : ResultStatus.values()) {
            if (status == ResultStatus.UNKNOWN)
                continue;
            int tally = 0;
            names.clear();
            for (TestResult test : tests) {
                if (test.status.equals(status)) {
                    names.add(test.m_name);
                    ++tally;
                }
            }
            for (TestResult test : allTests) { // capture other test statuses
                if (test.status.equals(status) &&
                    !names.contains(test.m_name)) {
                    names.add(test.m_name);
                    ++tally;
                }
            }
            items.add("<html>" + status + " <font color=gray>(" +
                      tally + ")");
        }
        pair = createFilterList("Status", items, true, true);
        statusFilter = pair.getFirst();
        // Pass starts unchecked, so the first view shows failing tests only.
        statusFilter.check("Pass", false);
        filterListPanel.add(pair.getSecond());

        items = new ArrayList<String>(1);
        items.add("Show mismatches only");
        pair = createFilterList("Matching", items, false, true);
        mismatchFilter = pair.getFirst();
        mismatchFilter.setCheckedOnly("Show mismatches only");
        filterListPanel.add(pair.getSecond());

        items = new ArrayList<String>(10);
        names.clear();
        // Tags with no counted test are left out of the list.
        for (String tag : tagNames) {
            int count = 0;
            for (TestResult test : allTests) {
                if (names.contains(test.m_name))
                    continue;
                for (String name : test.tags) {
                    if (name.equals(tag)) {
                        ++count;
                        names.add(test.m_name);
                        break;
                    }
                }
            }
            if (count > 0)
                items.add("<html>" + tag + " <font color=gray>(" +
                          count + ")");
        }
        pair = createFilterList("Tag", items, true, true);
        if (pair != null) {
            tagFilter = pair.getFirst();
            filterListPanel.add(pair.getSecond());
        }

        names.clear();
        items = new ArrayList<String>(ownerNames.size());
        // Each owner's count is the number of distinct test names counted for them; owners with
        // none are left out.
        for (String owner : ownerNames) {
            int count = 0;
            for (TestResult test : allTests) {
                if (test.owner.equals(owner) &&
                    !names.contains(test.m_name)) {
                    ++count;
                    names.add(test.m_name);
                }
            }
            if (count > 0)
                items.add("<html>" + owner + " <font color=gray>(" +
                          count + ")");
        }
        pair = createFilterList("Owner", items, true, true);
        if (pair != null) {
            ownerFilter = pair.getFirst();
            filterListPanel.add(pair.getSecond());
        }

        // Build entries carry "[count]" taken from buildCounts through cleanBuildLabel; the date
        // flag is false so their loading order is kept.
        checks = new ArrayList<String>(buildLabels.size());
        for (String date : buildLabels) {
            String labelKey = cleanBuildLabel(date);
            checks.add(date + " [" + buildCounts.get(labelKey).intValue() + "]");
        }
        pair = createFilterList("Build", checks, true, false);
        if (pair != null) {
            buildFilter = pair.getFirst();
            filterListPanel.add(pair.getSecond());
        }

        names.clear();
        int noTypeCount = 0;
        int robotCount = 0;
        int sdxCount = 0;
        int precommitCount = 0;
        // Each test name is counted once, from whichever result the map yields first: "SDx" and
        // "Tcl" types have their own counts, every other type counts as Robot, and precommit is
        // counted separately.
        for (TestResult test : allTests) {
            if (names.contains(test.m_name))
                continue;
            if (test.type.equalsIgnoreCase("SDx"))
                ++sdxCount;
            else if (test.type.equalsIgnoreCase("Tcl"))
                ++noTypeCount;
            else
                ++robotCount;
            if (test.precommit)
                ++precommitCount;
            names.add(test.m_name);
        }

        items = new ArrayList<String>(3);
        items.add("<html>" + "Tcl" + "<font color=gray> (" + noTypeCount +
                  ")");
        items.add("<html>" + "Robot" + "<font color=gray> (" + robotCount +
                  ")");
        items.add("<html>" + "SDx" + "<font color=gray> (" + sdxCount +
                  ")");
        items.add("<html>" + "Precommit" + "<font color=gray> (" +
                  precommitCount + ")");
        pair = createFilterList("Type", items, true, true);
        typeFilter = pair.getFirst();
        filterListPanel.add(pair.getSecond());
        // The default is the last history option, which applyFilters treats as showing all dates.
        Pair<BlockDesignComboBoxBase, JPanel> historyPair =
                createHistoryFilter("History", TrackerConstants.historyOptions,
                                    TrackerConstants.historyOptions.size() - 1);
        historyCombo = historyPair.getFirst();
        filterListPanel.add(historyPair.getSecond());
        ScrollPaneFactory scrollPane = new ScrollPaneFactory(filterListPanel);
        TitledPanel filterPanel =
            new TitledPanel("Filter", scrollPane);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        ResourceJideButton2 hide =
            new ResourceJideButton2(IconSet.HIDE.getMenuIcon(),
                                    "Hide Filter", (Resource)null);
        hide.addActionListener(new HideFilterAction(this, hide));
        filterPanel.setRightDecoration(hide);
        return filterPanel;
    } // end of buildFilterPanel

    private Pair<CheckBoxList, JPanel> createFilterList(String title, List<String> items,
                                                        boolean addAll, boolean date) {
        SelectAllButton allButton = new SelectAllButton("All", (Resource)null);
        // Empty items return null, so callers must check before using the pair.
        if (items.isEmpty())
            return null;
        // HTML entries ending in ")" are sorted with NaturalNameComparator and reversed.
        if (date && items.get(0).contains("<html>")
            && items.get(0).endsWith(")")) {
            Collections.sort(items, new NaturalNameComparator(this));
            Collections.reverse(items);
        }
        CheckBoxList list = new FilterCheckList(this, items.toArray(), (Resource)null);
        // Shows between 1 and 8 rows; every item starts checked.
        list.setVisibleRowCount(Math.max(1, Math.min(8, items.size())));
        list.setClickInCheckBoxOnly(false);
        list.selectAll();
        list.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Selection changes and the All button both go to listeners that hold this list.
        list.getCheckBoxListSelectionModel().addListSelectionListener(new FilterSelectionListener(this, list, allButton));
        allButton.addActionListener(new FilterAllButtonListener(this, allButton, list));
        JPanel panel = new JPanel(new VerticalLayout(0));
        if (addAll)
            panel.add(allButton);
        panel.add(new ScrollPaneFactory(list));
        panel.setBorder(SwingUtils.titledBorder(title));
        return new Pair<CheckBoxList, JPanel>(list, panel);
    } // end of createFilterList

    private Pair<ResourceRadioButton[], JPanel> createFilterButtons(String title,
                                                             List<String> radioButtons,
                                                             int defaultActive) {
        FormBuilder formbuilder = new RadioFormBuilder(this, title);
        ResourceRadioButton[] buttons =
            formbuilder.addRadioGroup(0, 0, 1, null, radioButtons.toArray(),
                                      null, defaultActive, false, true);
        for (ResourceRadioButton button : buttons)
            button.addActionListener(new RadioPaneListener(this, button));
        return new Pair<ResourceRadioButton[], JPanel>(buttons, formbuilder);
    } // end of createFilterButtons

    private Pair<BlockDesignComboBoxBase, JPanel> createHistoryFilter(String title,
                                                                      List<String> items,
                                                                      int defaultActive) {
        FormBuilder formbuilder = new HistoryFormBuilder(this, false);
        formbuilder.setBorder(SwingUtils.titledBorder(title));
        BlockDesignComboBoxBase combo =
            formbuilder.addComboBox2(0, 0, null, (Resource)null,
                                     items.iterator(), false, true);
        combo.addActionListener(new HistoryComboListener(this, combo));
        combo.setSelectedIndex(defaultActive);
        return new Pair<BlockDesignComboBoxBase, JPanel>(combo, formbuilder);
    } // end of createHistoryFilter

    private long getHistoryCutoff() {
        switch (historyCombo.getSelectedText()) {
        case "The Past Day":
            // One and a half days: 86,400,000 + 43,200,000 = 129,600,000 ms before now.
            return Clock.now() -
                   (TimeUnit.DAYS.toMillis(1) + TimeUnit.DAYS.toMillis(1) /
                    2);
        case "The Past Two Days":
            return Clock.now() - TimeUnit.DAYS.toMillis(2);
        case "The Past Three Days":
            return Clock.now() - TimeUnit.DAYS.toMillis(3);
        case "The Past Week":
            return Clock.now() - TimeUnit.DAYS.toMillis(7);
        case "The Past Two Weeks":
            return Clock.now() - TimeUnit.DAYS.toMillis(14);
        }
        // Any other text, including the last "all" option, gives 0, so no result is excluded by
        // date.
        return 0;
    } // end of getHistoryCutoff

    private boolean containsKnownMarker(String seg) {
        for (String token : TrackerConstants.knownMarkers)
            if (seg.contains(token))
                return true;
        return false;
    } // end of containsKnownMarker

    /**
     * Returns the first "/"-separated segment that contains a known marker and has exactly three
     * underscores; run date and build id both come from it.
     */
    private String findReleaseSegment(String path) {
        if (!StringUtils2.isValid(path))
            return null;
        for (String segment : StringUtils2.splitToList(path, "/")) {
            if (containsKnownMarker(segment)
                &&
                StringUtils2.countChar(segment, '_') == 3)
                return segment;
        }
        return null;
    } // end of findReleaseSegment

    private String formatDate(Date date) {
        return Clock.formatDate(date, false, false, false);
    } // end of formatDate

    private String describeTest(TestResult test, boolean cell) {
        // The cell form is centred and closes the font tag; the list form leaves markup open, so
        // the two forms are different strings for one build.
        if (cell)
            return "<html><center>" + formatDate(test.date) +
                   "<font color=gray> (" + test.changelist + ")</font color>";
        return "<html>" + formatDate(test.date) + " <font color=gray>(" +
               test.changelist + ")";
    } // end of describeTest

    private String testIdentity(TestResult test) {
        // Plain key with no markup or separator, used in buildCounts and filterBuildCounts.
        return formatDate(test.date) + test.changelist;
    } // end of testIdentity

    private String cleanBuildLabel(String label) {
        // Strips markup, then all whitespace, then brackets, so a label can be compared with a
        // testIdentity key.
        label = TextUtils2.plainText(label);
        label = StringUtils2.removeWhitespace(label);
        label = StringUtils2.removeBrackets(label);
        return label;
    } // end of cleanBuildLabel

    private String cleanTagLabel(String label) {
        // Header text for spreadsheet build columns: the label without markup, normalised and
        // trimmed.
        label = TextUtils2.plainText(label);
        label = StringUtils2.normalizeLabel(label).trim();
        return label;
    } // end of cleanTagLabel

    private String extractParenthesized(String label) {
        String text = TextUtils2.plainText(label).trim();
        if (!text.endsWith(")"))
            return label;
        int start_idx = text.lastIndexOf('(');
        int end_idx = text.lastIndexOf(')');
        if (start_idx > end_idx)
            return label;
        return text.substring(start_idx + 1, end_idx);
    } // end of extractParenthesized

    /**
     * Columns 0 to 3 are Test, Owner, Type and Tags, followed by one column per filtered build
     * from column 4, with one row per filtered test name. Cell text precedence: resource missing
     * "(RM)", expected fail "(EXFL)", flaky as "Hang", ignored "(Pass)", otherwise the bare
     * status. PASS cells share one style; other cells share one style per status and get a link.
     */
    final void exportSpreadsheet(final File file) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        // Styles cached for the previous workbook cannot be used in this one.
        testCellStyles.clear();
        HSSFSheet spreadsheet = workbook.createSheet("Tracker");
        HSSFRow row_header = spreadsheet.createRow(0);
        HSSFCell cell;

        cell = row_header.createCell(0, Cell.CELL_TYPE_STRING);
        cell.setCellValue("Test");
        cell.setCellStyle(createHeaderStyle(workbook, true));

        cell = row_header.createCell(1, Cell.CELL_TYPE_STRING);
        cell.setCellValue("Owner");
        cell.setCellStyle(createHeaderStyle(workbook, true));

        cell = row_header.createCell(2, Cell.CELL_TYPE_STRING);
        cell.setCellValue("Type");
        cell.setCellStyle(createHeaderStyle(workbook, true));

        cell = row_header.createCell(3, Cell.CELL_TYPE_STRING);
        cell.setCellValue("Tags");
        cell.setCellStyle(createHeaderStyle(workbook, true));

        // One PASS style and one centred style are created per export and shared by many cells,
        // keeping the workbook's style count small.
        HSSFCellStyle styleStatusPASS = createPassStyle(workbook);
        HSSFCellStyle styleCenter = createHeaderStyle(workbook, false);
        // Build headers start at column 4, after Test, Owner, Type and Tags.
        for (int index = 0; index < filterBuilds.size(); index++) {
            cell = row_header.createCell(index + 4, Cell.CELL_TYPE_STRING);
            cell.setCellValue(cleanTagLabel(filterBuilds.get(index)));
            cell.setCellStyle(createHeaderStyle(workbook, true));
        }
        for (int index = 0; index < filterTestNames.size(); index++) {
            String test = filterTestNames.get(index);
            row_header = spreadsheet.createRow(index + 1);
            cell = row_header.createCell(0, Cell.CELL_TYPE_STRING);
            cell.setCellValue(test);
            cell = row_header.createCell(1, Cell.CELL_TYPE_STRING);
            HSSFCellStyle cellStyle = styleCenter;
            cellStyle.setAlignment(HorizontalAlignment.CENTER);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(getOwnerAt(index));
            cell = row_header.createCell(2, Cell.CELL_TYPE_STRING);
            cellStyle = styleCenter;
            cellStyle.setAlignment(HorizontalAlignment.CENTER);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(getType(index));
            cell = row_header.createCell(3, Cell.CELL_TYPE_STRING);
            cellStyle = styleCenter;
            cellStyle.setAlignment(HorizontalAlignment.CENTER);
            cell.setCellStyle(cellStyle);
            // Tags come from the newest unfiltered run, with "GUI_" removed, joined by ", ".
            ArrayList<String> tags = getTagsForRow(index, true, true);
            if (!CollectionUtils.isEmpty(tags)) {
                StringBuilder sb = new StringBuilder(30);
                for (int index2 = 0; index2 < tags.size(); index2++) {
                    sb.append(tags.get(index2));
                    if (index2 + 1 < tags.size())
                        sb.append(", ");
                }
                cell.setCellValue(sb.toString());
            }
            for (int dateIndex = 0; dateIndex < filterDates.size();
                 dateIndex++) {
                TestResult result = findTest(test, filterDates.get(dateIndex));
                // No visible result for this date leaves a blank cell.
                if (result == null) {
                    row_header.createCell(dateIndex + 4,
                                         Cell.CELL_TYPE_BLANK);
                    continue;
                }
                cell =
                        row_header.createCell(dateIndex + 4, Cell.CELL_TYPE_STRING);
                if (result.resourceMissing) {
                    cell.setCellValue(result.status.toString() + " (RM)");
                } else if (result.expectedFail) {
                    if (result.status == ResultStatus.PASS) {
                        cell.setCellValue("PASS (EXFL)");
                    } else {
                        cell.setCellValue(result.status.toString() +
                                          " (EXFL)");
                    }
                } else if (result.flaky) {
                    cell.setCellValue("Hang");
                } else if (result.ignored) {
                    cell.setCellValue(result.status.toString() + " (Pass)");
                } else
                    cell.setCellValue(result.status.toString());
                // PASS cells share one style; every other status gets a cached per-status style
                // and a file link from styleTestCell.
                switch (result.status) {
                case PASS:
                    cell.setCellStyle(styleStatusPASS);
                    break;
                default:
                    styleTestCell(result, cell, workbook);
                }
            }
        }
        // Only the test name and tags columns are auto-sized.
        spreadsheet.autoSizeColumn(0);
        spreadsheet.autoSizeColumn(3);
        try {
            // A write failure is logged and not rethrown, so the caller cannot tell the export
            // failed.
            FileOutputStream out = new FileOutputStream(file);
            workbook.write(out);
            out.close();
        }
        catch (Exception e) {
            AppEnvironment.logError(e);
        }
    } // end of exportSpreadsheet

    private void writeEmptyReport(final File file) {
    } // end of writeEmptyReport

    private HSSFCellStyle createHeaderStyle(HSSFWorkbook workbook,
                                            boolean createCenterFont) {
        // Every header style is centred; the flag adds a bold font.
        HSSFCellStyle headerCellStyle = workbook.createCellStyle();
        headerCellStyle.setAlignment(HorizontalAlignment.CENTER);
        if (createCenterFont) {
            HSSFFont headerFont = workbook.createFont();
            headerFont.setBold(true);
            headerCellStyle.setFont(headerFont);
        }
        return headerCellStyle;
    } // end of createHeaderStyle

    private HSSFCellStyle createPassStyle(HSSFWorkbook workbook) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        HSSFFont fontPASS = workbook.createFont();
        // Colours come from the status's spreadsheet colour fields, and the fill uses a solid
        // pattern so the foreground colour shows.
        fontPASS.setColor(ResultStatus.PASS.excelForeground);
        cellStyle.setFillForegroundColor(ResultStatus.PASS.excelBackground);
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setFont(fontPASS);
        return cellStyle;
    } // end of createPassStyle

    @SuppressWarnings("deprecation")
    private void styleTestCell(final TestResult testResult, HSSFCell cell,
                               HSSFWorkbook workbook) {
        // One style per status per workbook; CRASH, IE and TCL are bold and every failure cell is
        // underlined like a link.
        HSSFCellStyle style = testCellStyles.get(testResult.status);
        if (style == null) {
            style = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            style.setAlignment(HorizontalAlignment.CENTER);
            style.setFillForegroundColor(testResult.status.excelBackground);
            style.setFillBackgroundColor(testResult.status.excelBackground);
            font.setUnderline(HSSFFont.U_SINGLE);
            font.setColor(testResult.status.excelForeground);
            switch (testResult.status) {
            case CRASH:
            case IE:
            case TCL:
                font.setBold(true);
                break;
            default:
                font.setBold(false);
            }
            style.setFont(font);
            testCellStyles.put(testResult.status, style);
        }
        HSSFHyperlink link =
            workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
        link.setAddress("file:///" + testResult.file);
        cell.setHyperlink(link);
        cell.setCellStyle(style);
    } // end of styleTestCell

    private void startLoading() {
        progress = 1;
        // Loading runs on a minimum-priority thread so the event thread stays responsive; progress
        // starts at 1.
        LoadTask task = new LoadTask(this);
        Thread thread = new Thread(task);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    } // end of startLoading

    final void startPerforceThread() {
        // Minimum priority so the scan yields to the event thread; refreshChangesView joins it.
        perforceThread = new PerforceThread(this, "Perforce Changes Thread");
        perforceThread.setPriority(Thread.MIN_PRIORITY);
        perforceThread.start();
    } // end of startPerforceThread

    final void startIeThread() {
        // Minimum priority; refreshIeViews joins it before reading the exception lists.
        ieThread = new IeThread(this, "Logged IEs Thread");
        ieThread.setPriority(Thread.MIN_PRIORITY);
        ieThread.start();
    } // end of startIeThread

    private JPanel buildResourcesPanel() {

        if (resourcesView != null)
            resourcesContainer.remove(resourcesView);
        // A new model is built from the current coverage data each time the panel is rebuilt.
        resourcesModel = new ResourcesModel(this);
        resourcesPanel = new JPanel(new BorderLayout());
        resourcesPanel.add(resourcesView =
                new IeListPanel(this, (Resource)null));
        resourcesView.setCompact(true);
        CommandBar toolbar = new CommandBar();
        toolbar.setLayout(new FlowLayoutWrap());
        toolbar.setStretch(true);
        toolbar.setChevronAlwaysVisible(false);
        ResourceJideButton expandAllButton =
            new ResourceJideButton(IconSet.EXPAND.getMenuIcon(),
                                   "Expand All", (Resource)null);
        expandAllButton.addActionListener(new ExpandAllAction(this));
        toolbar.add(expandAllButton);
        ResourceJideButton collapseAllButton =
            new ResourceJideButton(IconSet.COLLAPSE.getMenuIcon(),
                                   "Collapse All", (Resource)null);
        collapseAllButton.addActionListener(new CollapseAllAction(this));
        toolbar.add(collapseAllButton);
        resourcesPanel.add(toolbar, BorderLayout.WEST);
        return resourcesPanel;
    } // end of buildResourcesPanel

    final void runSourceRefresh() {
        String defaultPath = AppEnvironment.getWorkingDirectoryPath();
        // Internal users get a fixed default source path; others start from the working directory.
        if (isInternalUser)
            defaultPath =
                    AppEnvironment.isWindows() ? "c:/cygwin/home/bwilson/w7/HEAD" : "/wrk/hdstaff/bwilson/work1/HEAD";
        FileChooserField pathField =
            new FileChooserField(frame, "HEAD", defaultPath, false,
                                 (Resource)null, true);
        BaseDialog dialog =
            new SourceRefreshDialog(this, frame, "Tracker", pathField);
        dialog.setPreferredWidth(SwingUtils.scale(450f));
        dialog.showDialog();
        // A cancelled dialog starts no work.
        if (dialog.isCancelled())
            return;
        ProgressDialog dialog2 =
            new ProgressDialog(this, "Processing Source and Test Files. May take up to 5 mins. Please wait...");
        // The worker starts before the progress dialog is shown; the dialog is queued on the event
        // thread so this method returns at once.
        new SourceRefreshWorker(this, pathField, dialog2).start();
        SwingUtilities.invokeLater(() -> dialog2.setVisible(true));
    } // end of runSourceRefresh

    private JPanel buildDisabledTestsPanel() {
        // With no disabled test files an empty panel is returned.
        if (disabledTestFiles.isEmpty())
            return new JPanel();

        int index = 1;
        ArrayList<String> list = new ArrayList<String>();
        for (File file : disabledTestFiles) { // list disabled tests
            String result;
            try {
                result = FileUtils2.readFileToString(file);
            }
            catch (Exception e1) {
                continue;
            }
            // An empty file is reported but still checked below, where it fails the "DISABLED"
            // test.
            if (!StringUtils2.isValid(result) || StringUtils2.isEmpty(result))
                AppEnvironment.printLine("Tracker Error: empty file: " +
                                         FileUtils2.getPathFrom(file, "robot"));
            if (!StringUtils2.containsIgnoreCase(result, "DISABLED"))
                continue;
            String cleanYml =
                    StringUtils2.normalizeSpaces(result, " ").toLowerCase();
            // Same rule as in processResultFiles: "disabled:1" must occur, and any "#disabled:1"
            // in the file counts as enabled.
            if (!cleanYml.contains("disabled:1") ||
               cleanYml.contains("#disabled:1"))
                continue;
            String owner = parseOwner(result, file);
            if (!StringUtils2.isValid(owner))
                owner = "UNSPECIFIED";
            String line = "";
            // Numbers below 10 get extra spaces so entries line up with two-digit numbers.
            if (index < 10)
                line =
                        (index++) + ".    " + FileUtils2.getPathFrom(file.getParentFile(), "robot") +
                        " (" + owner + ")";
            else
                line =
                        (index++) + ".  " + FileUtils2.getPathFrom(file.getParentFile(), "robot") +
                        " (" + owner + ")";
            list.add(line);
        }
        Vector<String> urls = new Vector<String>(list);
        FilterableList disabledList = new FilterableList(urls, (Resource)null);
        disabledList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        disabledList.addListSelectionListener(new DisabledSelectionListener(this));
        return new LayoutPanel(new ScrollPaneFactory(disabledList));
    } // end of buildDisabledTestsPanel

    private String extractTokenAfter(String fileText, String token) {
        ArrayList<String> lines =
            StringUtils2.linesContaining(fileText, token);
        if (lines.isEmpty())
            return null;
        for (String line : lines) {
            boolean shouldSkip = false;
            for (String marker : TrackerConstants.skipMarkers) {
                if (line.contains(marker)) {
                    shouldSkip = true;
                    break;
                }
            }
            if (shouldSkip)
                continue;
            line = line.substring(line.indexOf(token));
            int endIndex = 0;
            for (; endIndex < line.length(); endIndex++) {
                char ch = line.charAt(endIndex);
                if (ch == ',')
                    break;
                if (ch == ' ')
                    break;
                if (ch == ')')
                    break;
                if (ch == ';')
                    break;
                if (ch == '.' &&
                    line.charAt(endIndex + 1) == 'g' &&
                    line.substring(endIndex).startsWith(".getDescription"))
                    break;
            }
            return line.substring(0, endIndex);
        }
        return null;
    } // end of extractTokenAfter

    private ArrayList<String> collectResourceStrings(File original_file,
                                                            String fileText,
                                                            String token) {
        // Each line yields at most one key, from the first occurrence of the token.
        ArrayList<String> lines =
            StringUtils2.linesContaining(fileText, token);
        ArrayList<String> strings = new ArrayList<String>();
        if (lines.isEmpty())
            return strings;
        for (String line : lines) {
            boolean shouldSkip = false;
            for (String marker : TrackerConstants.skipMarkers) {
                if (line.contains(marker)) {
                    shouldSkip = true;
                    break;
                }
            }
            if (shouldSkip)
                continue;
            // Lines with "resource = " in files whose name contains "PropPanels" are ignored.
            if (line.contains("resource = ") &&
                original_file.getName().contains("PropPanels"))
                continue;
            line = line.substring(line.indexOf(token));
            int endIndex = 0;
            // The key ends at the first comma, space, ")", ";" or ".getDescription"; in
            // "call(R.ABC_DEF);" with token "R." it is "R.ABC_DEF".
            for (; endIndex < line.length(); endIndex++) {
                char ch = line.charAt(endIndex);
                if (ch == ',')
                    break;
                if (ch == ' ')
                    break;
                if (ch == ')')
                    break;
                if (ch == ';')
                    break;
                if (ch == '.' && line.length() > endIndex + 1 &&
                    line.charAt(endIndex + 1) == 'g' &&
                    line.substring(endIndex).startsWith(".getDescription"))
                    break;
            }
            String key = line.substring(0, endIndex);
            // Duplicates and skipped names are dropped, so the result has distinct keys.
            if (!strings.contains(key) && !isSkippedName(key))
                strings.add(key);
        }
        return strings;
    } // end of collectResourceStrings

    private String parseUser(String fileText) {
        // "User: " is preferred over "Author: "; the rest of that line is trimmed and must start
        // with a letter, else "" is returned.
        int startIndex = fileText.indexOf("User: ");
        int marker = 6;
        if (startIndex == -1) {
            startIndex = fileText.indexOf("Author: ");
            if (startIndex == -1)
                return "";
            marker = 8;
        }
        int endIndex = fileText.substring(startIndex + marker).indexOf("\n");
        String user =
                fileText.substring(startIndex + marker, startIndex + marker +
                                   endIndex).trim();
        if (!StringUtils2.isValid(user) || !Character.isAlphabetic(user.charAt(0)))
            return "";
        return user;
    } // end of parseUser

    private String parseProject(String fileText) {
        // The rest of the "Project: " line, trimmed; empty or non-letter starts give "".
        int startIndex = fileText.indexOf("Project: ");
        if (startIndex == -1)
            return "";
        int marker = 9;
        int endIndex =
                fileText.substring(startIndex + marker).indexOf("\n");
        String user =
                fileText.substring(startIndex + marker, startIndex + marker +
                                   endIndex).trim();
        if (!StringUtils2.isValid(user) || !Character.isAlphabetic(user.charAt(0)))
            return "";
        return user;
    } // end of parseProject

    private String parsePackageName(String fileText) {
        // "package ui.a.b;" yields "a.b"; a plain "package ui" gives "ui" and no match gives "".
        int startIndex = fileText.indexOf("package ui.");
        if (startIndex == -1) {
            if (fileText.contains("package ui"))
                return "ui"; // common package
            else
                return "";
        }
        int marker = 11;
        int endIndex = fileText.substring(startIndex + marker).indexOf(";");
        String path =
            fileText.substring(startIndex + marker, startIndex + marker +
                               endIndex).trim();
        return path;
    } // end of parsePackageName

    private String parseDialogTitle(String fileText) {
        // Source lines are searched in order: TITLE, then setTitle, then super, then DESCRIPTION;
        // the first line with two quotes supplies the quoted text.
        ArrayList<String> lines = StringUtils2.linesContaining(fileText, "TITLE");
        if (lines.isEmpty()) {
            lines = StringUtils2.linesContaining(fileText, "setTitle");
            if (lines.isEmpty()) {
                lines = StringUtils2.linesContaining(fileText, "super");
            }
        }
        if (lines.isEmpty()) {
            lines = StringUtils2.linesContaining(fileText, "DESCRIPTION");
            if (lines.isEmpty())
                return "";
        }
        for (String line : lines) {
            int startIndex = line.indexOf("\"");
            if (startIndex != -1 &&
                StringUtils2.countMatches(line, "\"") > 1) {
                line = line.substring(startIndex + 1);
                int endIndex = line.indexOf("\"");
                if (endIndex == -1)
                    continue;
                return line.substring(0, endIndex);
            }
        }
        // When no searched line had a quoted string, only the first DESCRIPTION line is tried.
        lines = StringUtils2.linesContaining(fileText, "DESCRIPTION");
        if (lines.isEmpty())
            return "";
        String line = lines.get(0);
        int startIndex = lines.get(0).indexOf("\"");
        if (startIndex != -1 &&
            StringUtils2.countMatches(line, "\"") > 1) {
            line = line.substring(startIndex + 1);
            int endIndex = line.indexOf("\"");
            if (endIndex == -1)
                return "";
            return line.substring(0, endIndex);
        }
        return "";
    } // end of parseDialogTitle

    private String findDialogTitle(String dialogClass) {
        // HashSet order is unspecified, so with several matching lines any one may supply the
        // title.
        for (String line : dismissDialogTexts) {
            if (line.contains(dialogClass)) {
                int startIndex = line.indexOf("\"");
                if (startIndex == -1)
                    return "";
                line = line.substring(startIndex + 1);
                int endIndex = line.indexOf("\"");
                if (endIndex == -1)
                    return "";
                return line.substring(0, endIndex);
            }
        }
        return "";
    } // end of findDialogTitle

    void loadProjectData(File DIR, File GUI_LOC) {
        // Both roots must be given and exist; otherwise nothing is loaded and no coverage tabs are
        // added.
        if (!(DIR != null && GUI_LOC != null && DIR.exists() &&
              GUI_LOC.exists()))
            return;
        String dirA = DIR.getAbsolutePath();
        String gui_locA = GUI_LOC.getAbsolutePath();
        File SHARED_DIR = new File(dirA + "/shared/ui");
        AppEnvironment.printLine("Tracker: retrieving shared/ui files: " +
                                 FileUtils2.getCanonicalPathOf(SHARED_DIR));
        FileUtils2.findFilesWithPatterns(SHARED_DIR, "java",
                                         TrackerConstants.excludedPaths);
        File PLANAHEAD_DIR = new File(dirA + "/products/planAhead/ui");
        AppEnvironment.printLine("Tracker: retrieving planAhead/ui files: " +
                                 FileUtils2.getCanonicalPathOf(PLANAHEAD_DIR));
        ArrayList<File> paFiles =
            FileUtils2.findFilesWithPatterns(PLANAHEAD_DIR, "java",
                                             TrackerConstants.excludedPaths);
        // Robot sources and OUTPUT files are both searched under gui/robot.
        File ROBOT_DIR = new File(gui_locA + "/gui/robot");
        AppEnvironment.printLine("Tracker: retrieving ROBOT.java files: " +
                                 FileUtils2.getCanonicalPathOf(ROBOT_DIR));
        ArrayList<File> robotFiles =
            FileUtils2.findFilesWithPatterns(ROBOT_DIR, "java",
                                             TrackerConstants.excludedPaths);
        File RUN_DIR = new File(gui_locA + "/gui/robot");
        AppEnvironment.printLine("Tracker: retrieving OUTPUT files: " +
                                 FileUtils2.getCanonicalPathOf(RUN_DIR));
        ArrayList<File> outputFiles =
            FileUtils2.findFilesWithPatterns(RUN_DIR, "OUTPUT",
                                             TrackerConstants.excludedPaths);
        File TEST_DIR = new File(gui_locA + "/gui");
        AppEnvironment.printLine("Tracker: retrieving test yml files: " +
                                 FileUtils2.getCanonicalPathOf(TEST_DIR));
        // testinfo.yml files are preferred; when none exist, the internal and customer yml names
        // are gathered instead.
        disabledTestFiles = FileUtils2.findFilesWithPatterns(TEST_DIR, "testinfo.yml", TrackerConstants.excludedPaths);
        if (!CollectionUtils.isNonEmpty(disabledTestFiles)) {
            disabledTestFiles = FileUtils2.findFilesWithPatterns(TEST_DIR, "TEST_WORK_" + "internal" + "_gui_lnx64.yml", TrackerConstants.excludedPaths);
            disabledTestFiles.addAll(FileUtils2.findFilesWithPatterns(TEST_DIR, "TEST_WORK_" + "customer" + "_gui_lnx64.yml", TrackerConstants.excludedPaths));
        }
        File FILE =
            AppEnvironment.isWindows() ? new File("c:/cygwin/home/bwilson/w7/HEAD/regression/gui/projectOwners.csv") :
            new File(DIR.getParent() + "/regression/gui/projectOwners.csv");
        if (FILE.exists() && FILE.canRead()) {
            List<String> fileData = FileUtils2.readLinesFromFile(FILE);
            for (String line : fileData) {
                ArrayList<String> strings = StringUtils2.splitToList(line, ",");
                // Four fields map to (1, 2, 3); five join fields 3 and 4 with "/"; three leave the
                // third value empty; other lines are logged as parse failures.
                if (strings.size() == 4)
                    projectOwners.put(strings.get(0),
                                      new PreferenceEntry<String, String, String>(strings.get(1),
                                                               strings.get(2),
                                                               strings.get(3)));
                else if (strings.size() == 5) // combined owners
                    projectOwners.put(strings.get(0),
                                      new PreferenceEntry<String, String, String>(strings.get(1),
                                                               strings.get(2),
                                                               strings.get(3) +
                                                               "/" +
                                                               strings.get(4)));
                else if (strings.size() == 3)
                    projectOwners.put(strings.get(0),
                                      new PreferenceEntry<String, String, String>(strings.get(1),
                                                               strings.get(2), ""));
                else {
                    AppEnvironment.printLine("=================================================================");
                    AppEnvironment.printLine("Tracker ERROR: projectOwners.csv parsing failure. Line: '" +
                                             line + "'");
                    AppEnvironment.printLine("=================================================================");
                    AppEnvironment.logWarning("Tracker ERROR: projectOwners.csv parsing failure. Line: '" +
                                              line + "'");
                }
            }
        } else {
            AppEnvironment.printLine("=================================================================");
            AppEnvironment.printLine("Can't open/find: " +
                                     FileUtils2.canonicalPathOf(FILE));
            AppEnvironment.printLine("=================================================================");
        }
        FILE =
                AppEnvironment.isWindows() ? new File("c:/cygwin/home/bwilson/w7/HEAD/regression/gui/commands2projects.csv") :
                new File(DIR.getParent() +
                         "/regression/gui/commands2projects.csv");
        if (FILE.exists() && FILE.canRead()) {
            List<String> fileData = FileUtils2.readLinesFromFile(FILE);
            for (String line : fileData) {
                ArrayList<String> strings = StringUtils2.splitToList(line, ",");
                if (strings.size() == 2)
                    commandProjects.put(strings.get(0), strings.get(1));
            }
        } else {
            AppEnvironment.printLine("=================================================================");
            AppEnvironment.printLine("Can't open/find: " +
                                     FileUtils2.canonicalPathOf(FILE));
            AppEnvironment.printLine("=================================================================");
        }
        FILE =
                AppEnvironment.isWindows() ? new File("c:/cygwin/home/bwilson/w7/HEAD/regression/gui/skipresource.txt") :
                new File(DIR.getParent() + "/regression/gui/skipresource.txt");
        if (FILE.exists() && FILE.canRead()) {
            List<String> fileData = FileUtils2.readLinesFromFile(FILE);
            for (String line : fileData) {
                // Blank and "#" lines are skipped; a line ending in "java" loses its last five
                // characters and becomes a class pattern, e.g. "FooDialog.java" to "FooDialog";
                // others become name substrings.
                if (!StringUtils2.isValid(line) || line.startsWith("#"))
                    continue; // comment, ignore
                if (line.endsWith("java"))
                    skipClasses.add(line.substring(0, line.length() - 5));
                else
                    skipPrefixes.add(line);
            }
        } else {
            AppEnvironment.printLine("=================================================================");
            AppEnvironment.printLine("Can't open/find: " +
                                     FileUtils2.canonicalPathOf(FILE));
            AppEnvironment.printLine("=================================================================");
        }
        AppEnvironment.printLine("Tracker: retrieved files");
        Charset csUTF8 =
            EventDispatcher.defaultCharset();
        // Every "dismissDialog" line is kept so dialog titles can be found when the dialog source
        // has none.
        for (File file : robotFiles) {
            String fileText =
                FileUtils2.readFileToString(file, csUTF8);
            ArrayList<String> dismissLines =
                StringUtils2.linesContaining(fileText, "dismissDialog");
            for (String line : dismissLines)
                dismissDialogTexts.add(line);
        }
        for (File file : paFiles) {
            if (isSkippedFile(file))
                continue;
            String fileText =
                FileUtils2.readFileToString(file, csUTF8);
            String user = parseUser(fileText);
            String desg = "";
            String project = parseProject(fileText);
            String path = parsePackageName(fileText);
            // A project listed in projectOwners replaces the header user and supplies the
            // designation.
            if (StringUtils2.isValid(project)) {
                PreferenceEntry<String, String, String> triplet =
                    projectOwners.get(project);
                if (triplet != null) {
                    user = triplet.getFirst();
                    desg = triplet.getThird();
                }
            }
            String token = null;
            String groupName = null;
            for (String prefix : TrackerConstants.resourcePrefixes) {
                token = prefix + ".";
                ArrayList<String> strings =
                    collectResourceStrings(file, fileText, token);
                if (strings.isEmpty())
                    continue;
                for (String key : strings) {
                    // XPG keys group up to the second underscore: "R.XPG_AB_CD" gives "R.XPG_AB";
                    // other keys group up to the first, "R.ABC_DEF" giving "R.ABC".
                    if (key.contains(".XPG_")) // XPG keys have group names on the 3rd level
                        groupName =
                                key.substring(0, key.indexOf("_") + 1 +
                                              key.substring(key.indexOf("_") +
                                                            1).indexOf("_"));
                    else {
                        int indexer = key.indexOf("_");
                        if (indexer == -1) {
                            AppEnvironment.printLine("Resource String on Multiple Lines: " +
                                                     file);
                            continue;
                        }
                        groupName = key.substring(0, indexer);
                    }
                    // Usage starts at 0 here; robot and OUTPUT files are counted after every key
                    // is known.
                    resourceUsage.put(key, 0);
                    ArrayList<String> group = resourceGroups.get(groupName);
                    if (group == null) {
                        group = new ArrayList<String>();
                        resourceGroups.put(groupName, group);
                        // A group's owner comes from the first file that adds a key to it.
                        resourceOwners.put(groupName,
                                           new PreferenceEntry<String, String, String>(user +
                                                          ";" + desg, project,
                                                          path));
                    }
                    if (!group.contains(key))
                        group.add(key);
                }
            }
            String name = FileUtils2.getBaseName(file);
            String lowerName = name.toLowerCase();
            // Class names ending in dialog, dlg or wizard in any case, except those starting with
            // "XPG", count as dialogs.
            if ((lowerName.endsWith("dialog") ||
                 lowerName.endsWith("dlg") ||
                 lowerName.endsWith("wizard")) && !name.startsWith("XPG")) {
                String title = parseDialogTitle(fileText);
                if (!StringUtils2.isValid(title))
                    title = findDialogTitle(name);
                // "%s" placeholders are removed from titles before trimming.
                if (StringUtils2.isValid(title) && title.contains("%s"))
                    title = StringUtils2.removeToken(title, "%s");
                title = title.trim();
                dialogUsage.put(name, 0);
                dialogInfo.put(name,
                              new ValueRecord<String,String,String,String>(user +";" + desg,
                                                                           title, project, path));
            }
        }
        AppEnvironment.printLine("Tracker: processed planAhead/ui");
        ArrayList<String> commands = new ArrayList<String>();
        resourceGroups.put("Commands", commands);

        PACommandNames[] commandsArray = PACommandNames.values();
        for (PACommandNames command : commandsArray) {
            String commandName = command.getEnumName();
            // Only command enums with this prefix count; "PAResourceCommand.PACommandNames_OPEN_X"
            // becomes "PACommandNames_OPEN_X" with key "OPEN_X".
            if (commandName.startsWith("PAResourceCommand.PACommandNames_") &&
                !isSkippedName(commandName)) {
                int dotIndex = commandName.indexOf(".");
                commandName =
                        commandName.substring(dotIndex + 1); // chop off PAResourceCommand.
                int underscoreIndex =
                    commandName.indexOf("_");
                String commandKey = commandName.substring(underscoreIndex + 1);
                String project = commandProjects.get(commandKey);
                if (StringUtils2.isValid(project)) {
                    PreferenceEntry<String, String, String> triplet =
                        projectOwners.get(project);
                    if (triplet != null) {
                        String user = triplet.getFirst();
                        String desg = triplet.getThird();
                        // Owner entries whose user or designation is "Owner" are not recorded.
                        if (!user.equals("Owner") && !desg.equals("Owner"))
                            resourceOwners.put(commandName,
                                               new PreferenceEntry<String, String, String>(user +
                                                              ";" + desg,
                                                              project,
                                                              "PACommandNames"));
                    }
                }
                resourceUsage.put(commandName, 0);
                commands.add(commandName);
            }
        }
        AppEnvironment.printLine("Tracker: processed PACommandNames");
        CommandStrings[] values = CommandStrings.values();
        for (CommandStrings command : values) {
            String commandName = command.getEnumName();
            // Handled like the PACommandNames loop, with its own prefix and "RDICommands" as the
            // stored source.
            if (commandName.startsWith("RDIResourceCommand.RDICommands_") &&
                !isSkippedName(commandName)) {
                int dotIndex = commandName.indexOf(".");
                commandName =
                        commandName.substring(dotIndex + 1); // chop off RDIResourceCommand.
                int underscoreIndex =
                    commandName.indexOf("_");
                String commandKey = commandName.substring(underscoreIndex + 1);
                String project = commandProjects.get(commandKey);
                if (StringUtils2.isValid(project)) {
                    PreferenceEntry<String, String, String> triplet =
                        projectOwners.get(project);
                    if (triplet != null) {
                        String user = triplet.getFirst();
                        String desg = triplet.getThird();
                        if (!user.equals("Owner") && !desg.equals("Owner"))
                            resourceOwners.put(commandName,
                                               new PreferenceEntry<String, String, String>(user +
                                                              ";" + desg,
                                                              project,
                                                              "RDICommands"));
                    }
                }
                resourceUsage.put(commandName, 0);
                commands.add(commandName);
            }
        }
        AppEnvironment.printLine("Tracker: processed RDICommands");
        for (File file : robotFiles) {
            String fileText =
                FileUtils2.readFileToString(file, csUTF8);
            // Each robot file adds 1 to every key or dialog name it contains as a substring.
            for (String key : resourceUsage.keySet()) {
                if (fileText.contains(key)) {
                    Integer classCount = resourceUsage.get(key);
                    resourceUsage.put(key, classCount + 1);
                }
            }
            for (String key : dialogUsage.keySet()) {
                if (fileText.contains(key)) {
                    Integer classCount = dialogUsage.get(key);
                    dialogUsage.put(key, classCount + 1);
                }
            }
        }
        AppEnvironment.printLine("Tracker: processed ROBOT.java files");
        int index = 0;
        for (File file : outputFiles) {
            // OUTPUT files over 250,000 bytes are skipped; a hit here only raises a zero count to
            // 1.
            if (file.length() > 250000l)
                continue;
            ++index;
            String fileText;
            try {
                fileText = FileUtils2.readFileToString(file, csUTF8);
            }
            catch (Exception e1) {
                continue;
            }
            for (String key : resourceUsage.keySet()) {
                if (fileText.contains(key)) {
                    Integer classCount = resourceUsage.get(key);
                    if (classCount == 0) // count as 1
                        resourceUsage.put(key, classCount + 1);
                }
            }
            if (index % 50 == 0)
                AppEnvironment.printLine("Tracker: processing OUTPUT files (" +
                                         index + " of " +
                                         outputFiles.size() + ")...");
        }
        AppEnvironment.printLine("Tracker: processed OUTPUT files");
        // Rows are sorted by key for the coverage table.
        ArrayList<String> strings = new ArrayList<String>(resourceUsage.size());
        for (String key : resourceUsage.keySet())
            strings.add(key);
        Collections.sort(strings);
        for (String key : strings) {
            coverageRows.add(new Pair<String, Integer>(key,
                                                       resourceUsage.get(key)));
        }
        AppEnvironment.printLine("Tracker: built database");
        int covered = 0;
        for (String key : resourceUsage.keySet()) {
            if (resourceUsage.get(key) > 0)
                ++covered;
        }
        int coveredC = 0;
        Collection<ArrayList<String>> lists = resourceGroups.values();
        // A group counts as covered when a key with usage above zero comes before its first
        // command key; a command key ends the scan uncounted, so the "Commands" group never counts
        // here.
        for (ArrayList<String> list : lists) {
            for (String key : list) {
                if (key.startsWith("PACommandNames") || key.startsWith("RDICommands"))
                    break;
                else if (resourceUsage.get(key) > 0) {
                    ++coveredC;
                    break;
                }
            }
        }
        int coveredD = 0;
        for (String key : dialogUsage.keySet()) {
            if (dialogUsage.get(key) > 0)
                ++coveredD;
        }
        int coveredB = 0;
        ArrayList<String> commandsGroup = resourceGroups.get("Commands");
        if (commandsGroup != null) {
            for (String key : commandsGroup) {
                if (resourceUsage.get(key) > 0)
                    ++coveredB;
            }
        } else
            commandsGroup = new ArrayList<String>();
        AppEnvironment.printLine("Tracker: processed stats");
        // Class coverage divides by the group count minus 2; with 50 groups and 24 covered it is
        // percentOf(24, 48).
        frame.setTitle("Acme Test Tracker (" + filterTestNames.size() + " tests)"
                       + " (Classes Coverage: " +
                               Formats.percentOf(coveredC,
                                                   resourceGroups.size() -
                                                   2) +
                               "%, Commands Coverage: " +
                               Formats.percentOf(coveredB,
                                                   commandsGroup.size()) +
                               "%, Dialogs & Wizards Coverage: " +
                               Formats.percentOf(coveredD,
                                                   dialogUsage.size()) +
                               "%, Total Coverage: " +
                               Formats.percentOf(covered,
                                                   resourceUsage.size()) +
                               "%)");
        AppEnvironment.printLine("");
        AppEnvironment.printLine("========================================================================================");
        AppEnvironment.printLine("Classes Coverage: " +
                                 Formats.percentOf(coveredC,
                                                     resourceGroups.size() -
                                                     2) + "%");
        AppEnvironment.printLine("Commands Coverage: " +
                                 Formats.percentOf(coveredB,
                                                     commandsGroup.size()) +
                                 "%");
        AppEnvironment.printLine("Dialogs & Wizards Coverage: " +
                                 Formats.percentOf(coveredD,
                                                     dialogUsage.size()) +
                                 "%");
        AppEnvironment.printLine("Total Coverage: " +
                                 Formats.percentOf(covered,
                                                     resourceUsage.size()) +
                                 "%");
        AppEnvironment.printLine("========================================================================================");
        AppEnvironment.printLine("");
        // Coverage and disabled-test tabs are appended after the four fixed tabs; index 1 is then
        // selected.
        tabs.addTab("Resources Coverage", buildResourcesPanel());
        tabs.setSelectedIndex(1);
        tabs.addTab("Disabled Tests", buildDisabledTestsPanel());
        // Column widths are queued for after the tabs are built and need resourcesTable to be set
        // by then.
        SwingUtilities.invokeLater(() -> {
            TableHelper.fitAllColumns(resourcesTable);
            resourcesTable.getColumnModel().getColumn(0).setMinWidth(SwingUtils.scale(AppEnvironment.isLinux() ?
                                                                                      240 : 230));
            resourcesTable.getColumnModel().getColumn(5).setMinWidth(SwingUtils.scale(AppEnvironment.isLinux() ?
                                                                                      140 : 130));
            resourcesTable.getColumnModel().getColumn(6).setMinWidth(SwingUtils.scale(AppEnvironment.isLinux() ?
                                                                                      240 : 230));
            resourcesTable.getColumnModel().getColumn(8).setMinWidth(SwingUtils.scale(AppEnvironment.isLinux() ?
                                                                                      120 : 110));
            resourcesTable.getColumnModel().getColumn(9).setMinWidth(SwingUtils.scale(AppEnvironment.isLinux() ?
                                                                                      130 : 120));
        });
    } // end of loadProjectData

    private boolean isSkippedFile(File file) {
        String className = file.getName();
        // "Foo*" matches names starting with "foo", "*Panel" names containing "panel", a name with
        // a java extension must match exactly, and any other name is compared with ".java" added;
        // all case-insensitive.
        for (String token : skipClasses) {
            if (token.endsWith("*")) {
                token = token.substring(0, token.length() - 1).toLowerCase();
                if (className.toLowerCase().startsWith(token))
                    return true;
            } else if (token.startsWith("*")) {
                token = token.substring(1, token.length()).toLowerCase();
                if (className.toLowerCase().contains(token))
                    return true;
            } else if (FileUtils2.hasExtensionEqual(token, "java")) {
                if (className.equalsIgnoreCase(token))
                    return true;
            } else if (className.equalsIgnoreCase(token + ".java"))
                return true;
        }
        return false;
    } // end of isSkippedFile

    public boolean isSkippedName(String className) {
        // Substring match: a name containing any skip prefix anywhere is skipped.
        for (String token : skipPrefixes)
            if (className.contains(token))
                return true;
        return false;
    } // end of isSkippedName

    final void exit() {
        // When another window is active and visible only the tracker frame is disposed; otherwise
        // the JVM exits.
        if (AppEnvironment.getActiveWindow() != null &&
            AppEnvironment.getActiveWindow().isVisible()) {
            frame.setVisible(false);
            frame.removeAll();
            frame.dispose();
        } else {
            System.exit(0);
        }
    } // end of exit

    private Toolbar buildCoveragePanel() {
        Toolbar panel =
            new Toolbar("CoverageSelectableTreeTablePanel", null, null);
        panel.setOrientation(SwingConstants.VERTICAL);
        panel.setPaintBackground(false);
        ListPanelBase.attachTo(panel, resourcesView, "");
        ResourceJideButton expandAllButton =
            new ResourceJideButton(IconSet.EXPAND.getMenuIcon(),
                                   "Expand All", (Resource)null);
        expandAllButton.addActionListener(new ExpandCoverageAction(this));
        panel.add(expandAllButton);
        ResourceJideButton collapseAllButton =
            new ResourceJideButton(IconSet.COLLAPSE.getMenuIcon(),
                                   "Collapse All", (Resource)null);
        collapseAllButton.addActionListener(new CollapseCoverageAction(this));
        panel.add(collapseAllButton);
        return panel;
    } // end of buildCoveragePanel

    final void refreshIeViews() {
        try {
            if (ieThread != null && ieThread.isAlive())
                ieThread.join(); // wait for thread to finish
        }
        catch (Exception e1) {
        }
        // Both exception tabs are rebuilt only when vivadoIes has rows; with none, neither view
        // changes.
        if (!CollectionUtils.isNonEmpty(vivadoIes))
            return;
        if (ieView != null)
            ieVivadoPanel.remove(ieView);
        if (sdxIeView != null)
            sdxIePanel.remove(sdxIeView);
        ieVivadoTable = createIeTable(false);
        sdxIeTable = createIeTable(true);
        ieVivadoPanel.add(ieView = new IeVivadoPanel(this, (Resource)null));
        sdxIePanel.add(sdxIeView = new TrackerPane(this, (Resource)null));
        ieView.setCompact(true);
        ieView.revalidate();
        ieVivadoPanel.revalidate();
        ieVivadoTable.setModel(new BuildInfoTableModel(this, vivadoIes));
        SwingUtilities.invokeLater(() -> {
            TableHelper.fitAllColumns(ieVivadoTable);
            ieVivadoTable.getColumnModel().getColumn(7).setMinWidth(2500);
            ieVivadoTable.getColumnModel().getColumn(2).setMinWidth(100);
        });
        sdxIeView.setCompact(true);
        sdxIeView.revalidate();
        sdxIePanel.revalidate();
        // The second table gets a model only when sdxIes has rows, else the view holds an empty
        // table.
        if (sdxIeTable != null && CollectionUtils.isNonEmpty(sdxIes)) {
            sdxIeTable.setModel(new BuildInfoTableModel(this, sdxIes));
            SwingUtilities.invokeLater(() -> {
                TableHelper.fitAllColumns(sdxIeTable);
                sdxIeTable.getColumnModel().getColumn(7).setMinWidth(2500);
                sdxIeTable.getColumnModel().getColumn(2).setMinWidth(100);
            });
        }
    } // end of refreshIeViews

    BaseTable createIeTable(final boolean isSdx) {
        // The new table is stored in the field for its kind and also returned.
        TableContextMenu table = new TableContextMenu(this, (Resource)null, isSdx);
        if (isSdx)
            sdxIeTable = table;
        else
            ieVivadoTable = table;
        if (isSdx) {
            sdxIeTable.setSortable(true);
            sdxIeTable.setRowSelectionAllowed(true);
            sdxIeTable.setColumnSelectionAllowed(false);
            sdxIeTable.setColumnResizable(true);
            sdxIeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            sdxIeTable.setReorderingAllowed(false);
        } else {
            ieVivadoTable.setSortable(true);
            ieVivadoTable.setRowSelectionAllowed(true);
            ieVivadoTable.setColumnSelectionAllowed(false);
            ieVivadoTable.setColumnResizable(true);
            ieVivadoTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            ieVivadoTable.setReorderingAllowed(false);
        }
        return table;
    } // end of createIeTable
} // end of TestTracker

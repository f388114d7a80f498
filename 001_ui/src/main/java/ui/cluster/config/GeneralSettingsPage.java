/*
 * Builds the General page of the settings dialog and moves each setting between its Swing control
 * and the shared Preferences store. initComponents stacks one titled form panel per topic inside a
 * scrollable container, and each create method reads the stored value and builds its controls.
 * applyChanges later validates the controls, writes them back, and pushes some values into live
 * state such as ToolTipManager and AppMode. When AppEnvironment.isLabtools() is true, several
 * sections are never built and their fields stay null, so every later reader either guards them or
 * returns early. The static resolvers turn the stored location preferences into real directories.
 */
package ui.cluster.config;

import ui.data.rtl.LanguageOptions;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.cluster.dialogs.ipcatalog.IpCatalogSettingsPanel;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ListEditor;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.SettingsPage;
import ui.data.coregen.IpRepository3;
import ui.data.common.AppMode;
import ui.data.webtalk.WebTalkSettings;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.messages.descriptions.ResourceDescriptions;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.timing.paths.PathDelayAction;

/**
 * Every field below is filled only by initComponents. So syncWithPreferences, applyChanges,
 * resetToDefaults and scrollToEnd assume initComponents has already run. applyChanges and
 * resetToDefaults also assume that the sections they read unguarded were built.
 */
public class GeneralSettingsPage extends SettingsPage {

    private static final String PAGE_TITLE = "General";

    /**
     * Built only outside Labtools mode, in createWebTalkPanel. It is compared with WebTalkSettings
     * on apply, so that the settings file is touched only when the value really changes.
     */
    private ResourceCheckBox enableWebTalkCheck;
    /**
     * The owning dialog. It is passed to every FileChooserField and to IpCatalogSettingsPanel, and
     * it is the parent of the invalid-directory error dialogs in applyChanges.
     */
    private SettingsDialog projectSettings;

    private IntSpinner recentProjectsSpinner;
    private IntSpinner recentDirectoriesSpinner;
    private IntSpinner recentFilesSpinner;
    private ResourceCheckBox reopenLastProjectCheck;
    private ResourceCheckBox sourceCheckBoxOne;
    private ResourceCheckBox sourceCheckBoxTwo;

    /**
     * These three source-file check boxes and the I/O check box exist only outside Labtools mode.
     * That is why applyChanges null-checks each one before writing its preference.
     */
    private ResourceCheckBox enforceLegalIoCheck;
    private ResourceCheckBox copySourcesCheck;
    private ResourceCheckBox addSubdirectoriesCheck;
    private ResourceCheckBox showFullPathCheck;
    /**
     * Four radios in one ButtonGroup map to the PROJECT_LOCATION_PREFERENCE tokens CWD, LAST and
     * HOME, or to an explicit path held in specifyDirectoryField.
     */
    private ResourceRadioButton startInDirectoryRadio;
    private ResourceRadioButton lastProjectDirectoryRadio;
    private ResourceRadioButton homeDirectoryRadio;
    /**
     * The radio and field are package-private rather than private, so that code in this package
     * outside the class can reach them.
     */
    ResourceRadioButton specifyDirectoryRadio;
    FileChooserField specifyDirectoryField;
    // IP Examples Project Directory
    private ResourceRadioButton ipExampleLastProjectRadio;
    /**
     * Package-private for the same reason as the project-directory pair. This radio selects a
     * stored path, and the private radio above it maps to the ROOT token.
     */
    ResourceRadioButton ipExampleSpecifyRadio;
    FileChooserField ipExampleDirectoryField;


    private ResourceRadioButton verilogRadio;
    private ResourceRadioButton vhdlRadio;

    /**
     * The simulator install-path fields. The first two are always built outside Labtools mode. The
     * next two exist only when AppMode.isIesSupported(), and the last two only when
     * AppMode.isRivieraSupported() is also true.
     */
    private FileChooserField modelSimPathField;
    private FileChooserField questaSimPathField;
    private FileChooserField iesSimPathField;
    private FileChooserField vcsSimPathField;
    private FileChooserField rivieraSimPathField;
    private FileChooserField activeHdlSimPathField;

    /**
     * Compiled-library path fields, all built together in createCompiledLibraryPanel, which runs
     * only outside Labtools mode.
     */
    private FileChooserField modelSimLibraryField;
    private FileChooserField questaLibraryField;
    private FileChooserField iesLibraryField;
    private FileChooserField vcsLibraryField;
    private FileChooserField rivieraLibraryField;
    private FileChooserField activeHdlLibraryField;

    /**
     * This pair shares one ButtonGroup. Its initial state comes from CONFIRM_SAVE_TEXT_EDITS, and
     * auto-save starts as the negation of prompt-save, so exactly one of the two starts selected.
     */
    private ResourceRadioButton promptSaveRadio;
    private ResourceRadioButton autoSaveRadio;

    private ResourceRadioButton openDocNavigatorRadio;
    private ResourceRadioButton openBrowserRadio;

    // Tooltips and Quick Help language selection
    private BlockDesignComboBoxBase languageCombo;
    /**
     * Holds the PathDelayAction strings. Its selected value is stored under
     * TIMING_PATH_DELAY_ACTION, and syncWithPreferences reloads it.
     */
    private BlockDesignComboBoxBase pathDelayActionCombo;

    private ResourceCheckBox selectClocksCheck;

    // Tooltips initial delay and dismiss delay
    private IntSpinner tooltipInitialDelaySpinner;
    private IntSpinner tooltipDismissDelaySpinner;

    // Informaton note for Quick Help language is English
    private JComponent quickHelpNote;

    // Ability to manage preferences of PlanAhead options
    private transient Preferences preferences;

    // Values stored in the default location preferences.
    public static final String LOCATION_CWD = "CWD";
    /**
     * These tokens are stored under PROJECT_LOCATION_PREFERENCE. Any stored value that is not one
     * of the tokens is treated as a directory path encoded with FileUtils2.encodeSpecialChars.
     */
    public static final String LOCATION_LAST = "LAST";
    public static final String LOCATION_HOME = "HOME";
    /**
     * Used only under DEFAULT_IP_EXAMPLE_LOCATION. It is both the default and the token that
     * selects the "Last project's directory" radio on the IP example section.
     */
    public static final String LOCATION_ROOT = "ROOT";  // for IP Examples only

    /**
     * Resolved once per class load. It is used only to build the restart notice shown after a
     * language change.
     */
    private static final String appName = AppEnvironment.getAppName();
    String tip = "";
    
    /**
     * Lists the repository search paths from IpRepository3. Its items are written back through
     * IpRepository3.setRepositoryPaths on apply. It stays null in Labtools mode.
     */
    private ListEditor ipRepositoryPathsField;

    /**
     * Always built. applyChanges reads it through notifyProjects, and scrollToEnd gives it the
     * focus after scrolling.
     */
    private IntSpinner messageLimitSpinner;

    /**
     * Wraps the whole form so it can scroll. scrollToEnd works on its viewport, and setContent
     * installs it as the page body.
     */
    private ScrollablePanel scrollPageContainer;
  
    /**
     * Created directly in initComponents, not through a create method. applyChanges calls its
     * savePreferences only when it exists.
     */
    private IpCatalogSettingsPanel ipCatalogSettings;

    /**
     * One shared listener for most check boxes and radios, and one for every FileChooserField
     * browse action. Each is built once with a reference to this page.
     */
    private transient ActionListener commonListener;
    private transient ChangeListener2 browseListener;

    // C O N S T R U C T O R S

    public GeneralSettingsPage(SettingsDialog projectSettings) {
        // Passes the fixed title and the project-settings icon to SettingsPage. No controls are
        // built here; that waits for initComponents.
        super(PAGE_TITLE, IconSet.PROJECT_SETTINGS.getIcon());

        this.preferences = Preferences.getInstance();

        // Both listeners must exist before initComponents runs, because the create methods attach
        // them to controls as they build them. A null here would register a null listener on each
        // control.
        commonListener = new CommonActionListener(this);
        browseListener = new BrowseChangeListener(this);
        this.projectSettings = projectSettings;
    }

    @Override
    public void initComponents() {
        // The SettingsPage setup runs first, then the form is built and handed to setContent at
        // the end.
        super.initComponents();

        // The empty border removes the scroll pane's own frame around the stacked section panels.
        scrollPageContainer = new ScrollablePanel();
        scrollPageContainer.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        FormBuilder builder = scrollPageContainer.getInnerPanel();

        // Each section takes the next row in column 0. The last section, compiled libraries, uses
        // row without incrementing because nothing follows it.
        int row = 0;
        JPanel panelProjectDirectory = createProjectDirectoryPanel();
        builder.addComponent(0, row++, panelProjectDirectory, true);
        
        JPanel ipExamplePanel = createIpExamplePanel();
        builder.addComponent(0, row++, ipExamplePanel, true);

        // In Labtools mode the source-file, IP catalog and target-language sections are skipped.
        // Their fields stay null, and later code must guard them.
        if (!AppEnvironment.isLabtools()) {

            JPanel panelSourceFiles = createSourceFilesPanel();
            builder.addComponent(0, row++, panelSourceFiles, true);
            
            ipCatalogSettings = new IpCatalogSettingsPanel(projectSettings);
            builder.addComponent(0, row++, ipCatalogSettings, true);
            
            JPanel panelTargetLanguage = createTargetLanguagePanel();
            builder.addComponent(0, row++, panelTargetLanguage, true);
        }
        
        // These sections are built in every mode, so applyChanges reads their controls without
        // null checks.
        JPanel panelRecent = createRecentPanel();
        builder.addComponent(0, row++, panelRecent, true);
  
        JPanel panelMessages = createMessagesPanel();
        builder.addComponent(0, row++, panelMessages, true);

        JPanel panelFileSaving = createFileSavingPanel();
        builder.addComponent(0, row++, panelFileSaving, true);
        
        JPanel panelTooltips = createTooltipsPanel();
        builder.addComponent(0, row++, panelTooltips, true);
        
        JPanel panelDocumentation = createDocumentationPanel();
        builder.addComponent(0, row++, panelDocumentation, true);

        // The second group of mode-dependent sections includes the simulator and library panels.
        // applyChanges relies on AppEnvironment.isLabtools() to decide whether those fields exist.
        if (!AppEnvironment.isLabtools()) {

            JPanel panelWebTalk = createWebTalkPanel();
            builder.addComponent(0, row++, panelWebTalk, true);
            
            JPanel ipCatalogPanel = createIpCatalogPanel();
            builder.addComponent(0, row++, ipCatalogPanel, true);

            JPanel panelIoPlacement = createIoPlacementPanel();
            builder.addComponent(0, row++, panelIoPlacement, true);

            JPanel panelTiming = createTimingPanel();
            builder.addComponent(0, row++, panelTiming, true);

            JPanel panel3rdParty = create3rdPartyToolsPanel();
            builder.addComponent(0, row++, panel3rdParty, true);

            JPanel panelCompiledLibrary = createCompiledLibraryPanel();
            builder.addComponent(0, row, panelCompiledLibrary, true);
        }

        setContent(scrollPageContainer);
    }

    /**
     * Builds the usage-statistics section. Its check box reflects the ENABLE_WEBTALK preference
     * and sits above a read-only note.
     */
    private JPanel createWebTalkPanel() {

        FormBuilder builder = new FormPanel("WebTalk");
        int row = 0;

        WebTalkSettings settings = new WebTalkSettings();
        boolean webtalkAvailable = settings.isAvailable();
        // Availability doubles as the default. If ENABLE_WEBTALK has never been stored, the box
        // starts checked exactly when WebTalkSettings reports itself available.
        boolean webtalkEnabledDefault = preferences.getBoolean("ENABLE_WEBTALK", webtalkAvailable);

        enableWebTalkCheck = builder.addCheckBox(0, row++,
            "Enable WebTalk to send software, IP and device usage statistics to Acme", webtalkEnabledDefault,
            Messages.ToolOptionsGeneralPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP, webtalkAvailable, true);
        enableWebTalkCheck.setName("enable_webtalk");
        enableWebTalkCheck.addActionListener(commonListener);

        String header = "Note: WebTalk is always enabled for WebPACK users. WebTalk ignores user and install " +
                        "preference when a bitstream is generated using the WebPACK license. If a design is " +
                        "using a device contained in WebPACK and a WebPACK license is available, the WebPACK " +
                        "license will always be used. To change this, please see Answer Record 34746";
        ResourceDescriptions.currentDescription = header;
        Resource tooltip = Messages.ToolOptionsGeneralPage_NOTE_WEBTALK_ALWAYS_ENABLED;
        JComponent headerComponent = UiBootstrap.createHeaderComponent(header, tooltip);

        builder.addComponent(0, row, headerComponent, true);

        return builder;
    }

    /**
     * Shows the current repository search paths in an editable list, followed by a note. The list
     * and the note take rows 1 and 2.
     */
    private JPanel createIpCatalogPanel() {
        FormBuilder builder = new FormPanel("IP Catalog");
        int row = 1;

        // The list comes straight from IpRepository3, and applyChanges writes the edited items
        // back the same way. Per the note below, the paths affect only projects created
        // afterwards.
        ArrayList paths = IpRepository3.getRepositoryPaths();
        
        ipRepositoryPathsField = new ListEditor(this, "Default IP Repository Search Paths", Messages.ToolOptionsGeneralPage_DEFAULT_IP_REPOSITORY_SEARCH_PATHS, null, true);
        ipRepositoryPathsField.getHeaderLabel().setMnemonic('D');
        ipRepositoryPathsField.setItems(paths);
        builder.addComponent(0, row++, ipRepositoryPathsField, true);

        JComponent headerComponent = UiBootstrap.createHeaderComponent("Note: Default IP repository search paths will be applied only at new project creation.", Messages.ToolOptionsGeneralPage_NOTE_DEFAULT_IP_REPOSITORY_SEARCH_PATHS);
        builder.addComponent(0, row++, headerComponent, true);

        return builder;
    }

    /**
     * Builds the startup and recent-items section. The reopen check box and three count spinners
     * are each preloaded from their preference.
     */
    private JPanel createRecentPanel() {
        FormBuilder builder = new FormPanel("Recent");
        int row = 0;

        // Reopen last project options
        boolean reopen = preferences.getBoolean("REOPEN_LAST_PROJECT_ON_STARTUP", false);
        reopenLastProjectCheck = builder.addCheckBox(0, row++,
            "Reopen last project on startup", reopen,
            Messages.ToolOptionsGeneralPage_REOPEN_LAST_PROJECT_ON_STARTUP, true, true);
        reopenLastProjectCheck.setName("reopen_last_project_on_startup");
        reopenLastProjectCheck.addActionListener(commonListener);

        int defaultValue = preferences.getPreference("NUM_RECENT_PROJECTS", 10);
        // Recent-project counts are limited to the range 1 to 50. If nothing is stored, the value
        // starts at 10.
        recentProjectsSpinner = builder.addSpinner(0, row, "Number of recent projects to list: ", null,
            Messages.ToolOptionsGeneralPage_NUMBER_OF_RECENT_PROJECTS_TO_LIST,
            1, 50, defaultValue, true, false);
        builder.addSpacer(1, row++);
        // Each spinner has its own change listener. The value is persisted only in applyChanges,
        // under NUM_RECENT_PROJECTS, NUM_RECENT_DIRECTORIES and NUM_RECENT_FILES.
        recentProjectsSpinner.addChangeListener(new RecentProjectsListener(this));

        // Recent directories default to 15, unlike the other two counts, which default to 10.
        // resetToDefaults repeats these same fallbacks, so keep the numbers in step.
        defaultValue = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
        recentDirectoriesSpinner = builder.addSpinner(0, row, "Number of recent directories to list: ", null,
            Messages.ToolOptionsGeneralPage_NUMBER_OF_RECENT_DIRECTORIES_TO_LIST,
            1, 50, defaultValue, true, false);
        builder.addSpacer(1, row++);
        recentDirectoriesSpinner.addChangeListener(new RecentDirectoriesListener(this));

        defaultValue = preferences.getPreference("NUM_RECENT_FILES", 10);
        recentFilesSpinner = builder.addSpinner(0, row, "Number of recent files to list: ", null,
            Messages.ToolOptionsGeneralPage_NUMBER_OF_RECENT_FILES_TO_LIST,
            1, 50, defaultValue, true, false);
        builder.addSpacer(1, row);
        recentFilesSpinner.addChangeListener(new RecentFilesListener(this));

        return builder;
    }

    /**
     * Builds the timing section: the hyperlink-action combo and the clock-selection check box.
     * syncWithPreferences refreshes both.
     */
    private JPanel createTimingPanel() {
        FormBuilder builder = new FormPanel("Timing");
        int row = 0;

        String defaultItem = "TIMING_PATH_DELAY_ACTION";
        Resource tooltip = Messages.ToolOptionsGeneralPage_ACTION_WHEN_PATH_DELAY_HYPERLINK;
        pathDelayActionCombo = builder.addComboBox(0, row++, "Action when path delay hyperlink is clicked: ", tooltip,
            PathDelayAction.getStrings(), false, false);
        PathDelayAction action = PathDelayAction.Display_menu;  // default
        // Falls back to the string form of PathDelayAction.Display_menu when nothing is stored.
        // The combo is then selected by that string, so the stored value must match one of
        // PathDelayAction.getStrings().
        String prefValue = preferences.getString(defaultItem, action.toString());
        pathDelayActionCombo.setSelectedItem(prefValue);
        // The listener is added after the initial setSelectedItem, so loading the stored value
        // does not reach PathDelayActionListener.
        pathDelayActionCombo.addItemListener(new PathDelayActionListener(this));

        // Select Clocks when Timing Paths are selected
        defaultItem = "TIMING_PATH_INCLUDE_CLOCK_PATH";
        boolean includeClocks = preferences.getBoolean(defaultItem, false);
        tooltip = Messages.ToolOptionsGeneralPage_SELECT_CLOCKS_WHEN_TIMING_PATHS_ARE;
        selectClocksCheck = builder.addCheckBox(0, row++,
            "Select Clocks when Timing Paths are selected", includeClocks, tooltip, true, true);
        selectClocksCheck.addActionListener(commonListener);

        builder.addSpacer(1, 0);

        return builder;
    }

    /**
     * Builds the one-spinner message-limit section. Its value comes from the static
     * Preferences.getMessageLimit rather than from a keyed preference.
     */
    private JPanel createMessagesPanel() {
        FormBuilder builder = new FormPanel("Messages");
        int row = 0;

        int defaultValue = Preferences.getMessageLimit();
        // The range runs from 0 up to Integer.MAX_VALUE, so any non-negative limit is accepted.
        // applyChanges passes the value on through notifyProjects.
        messageLimitSpinner = builder.addSpinner(0, row, "Message display limit: ", null,
            Messages.ToolOptionsGeneralPage_MESSAGE_DISPLAY_LIMIT, 0, Integer.MAX_VALUE, defaultValue, true, false);
        builder.addSpacer(1, row);
        messageLimitSpinner.addChangeListener(new MessageLimitListener(this));

        return builder;
    }
    
    /**
     * Builds the source-file options. The path option reads Preferences.isShowFullPath but is
     * written back under SHOW_PATH_IN_EDITOR.
     */
    private JPanel createSourceFilesPanel() {
        FormBuilder builder = new FormPanel("Source Files");
        int row = 0;

        boolean defaultValue = preferences.getBoolean("COPY_SOURCES_INTO_PROJECT", false);
        Resource tooltip = Messages.ToolOptionsGeneralPage_COPY_SOURCES_INTO_PROJECT;
        copySourcesCheck = builder.addCheckBox(0, row++,
            "Copy sources into project", defaultValue, tooltip, true, true);

        ResourceDescriptions.currentDescription = "Recurse all subdirectories and add found HDL files to your project";
        // Adding from subdirectories defaults to true, while copying sources defaults to false.
        defaultValue = preferences.getBoolean("RECURSIVE_ADD_SOURCES_INTO_PROJECT", true);
        tooltip = Messages.ToolOptionsGeneralPage_ADD_SOURCES_FROM_SUBDIRECTORIES;
        addSubdirectoriesCheck = builder.addCheckBox(0, row++,
            "Add sources from subdirectories", defaultValue, tooltip, true, true);

        defaultValue = Preferences.isShowFullPath();
        tooltip = Messages.ToolOptionsGeneralPage_SHOW_FILE_PATH_IN_TEXT_EDITOR;
        showFullPathCheck = builder.addCheckBox(0, row, "Show file path in text editor",
            defaultValue, tooltip, true, true);

        // The names and listeners are attached after all three boxes are built. Each name is a
        // fixed identifier for its component.
        copySourcesCheck.setName("copy_sources_in_project");
        addSubdirectoriesCheck.setName("add_sources_from_subdirectories");
        showFullPathCheck.setName("show_full_path");
        copySourcesCheck.addActionListener(commonListener);
        addSubdirectoriesCheck.addActionListener(commonListener);
        showFullPathCheck.addActionListener(commonListener);

        return builder;
    }

    /**
     * Builds the default-project-directory radios and path field, restores the stored choice, and
     * then registers the listeners.
     */
    private JPanel createProjectDirectoryPanel() {
        FormBuilder builder = new FormPanel("Default Project Directory");
        int row = 0;

        // Default project directory

        // Start in user's directory
        ButtonGroup group = new ButtonGroup();
        String cwd = AppEnvironment.getWorkingDirectoryPath();
        // Only the radio label is shortened, to 65 characters by StringUtils2.abbreviate. The
        // tooltip set just below appends the full working-directory path.
        cwd = StringUtils2.abbreviate(cwd, 65, true);
        String defaultItem = "Use the 'started-in' directory as default project directory";
        Resource tooltip = Messages.ToolOptionsGeneralPage_START_IN_DIRECTORY;
        ResourceDescriptions.currentDescription = defaultItem;
        startInDirectoryRadio = builder.addRadio(0, row++, "Start in directory" + " (" + cwd + ")",
            tooltip, group, true, true, true);
        startInDirectoryRadio.setToolTipText(ResourceDescriptions.getDescription(Messages.ToolOptionsGeneralPage_START_IN_DIRECTORY)
            + " (" + AppEnvironment.getWorkingDirectoryPath() + ")");

        // Start in last project's directory location
        defaultItem = "Use last project's directory as default project directory";
        tooltip = Messages.ToolOptionsGeneralPage_LAST_PROJECTS_DIRECTORY;
        ResourceDescriptions.currentDescription = defaultItem;
        lastProjectDirectoryRadio = builder.addRadio(0, row++,
            "Last project's directory", tooltip, group, true, false, true);

        // Start in home directory
        defaultItem = "Use your home directory as default project directory";
        tooltip = Messages.ToolOptionsGeneralPage_HOME_DIRECTORY;
        ResourceDescriptions.currentDescription = defaultItem;
        homeDirectoryRadio = builder.addRadio(0, row++,
            "Home directory" + " (" + AppEnvironment.getHomeDirectoryPath() + ")", tooltip, group, true, false, true);

        // Specify project directory
        defaultItem = "Specify directory as default project directory";
        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT;
        ResourceDescriptions.currentDescription = defaultItem;
        specifyDirectoryRadio = builder.addRadio(0, row,
            "Specify project directory:", tooltip, group, true, false, false);

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT;
        tip = "Specify directory as default project directory";
        // The path field starts disabled. It is enabled only when the stored value turns out to be
        // a readable directory, or later when the specify radio is chosen.
        specifyDirectoryField = new FileChooserField(projectSettings, "Specify project directory", null, true, tooltip, true);
        builder.addComponent(1, row, specifyDirectoryField, true);
        specifyDirectoryField.setEnabled(false);

        // Set preferred project location
        String defaultLockLabel = LOCATION_LAST;
        if (AppEnvironment.isLinux()) {
            defaultLockLabel = LOCATION_CWD;
        }
        String loc = preferences.getString("PROJECT_LOCATION_PREFERENCE", defaultLockLabel);
        if (loc.equals(LOCATION_CWD)) {
            startInDirectoryRadio.setSelected(true);
        } else if (loc.equals(LOCATION_LAST)) {
            lastProjectDirectoryRadio.setSelected(true);
        } else if (loc.equals(LOCATION_HOME)) {
            homeDirectoryRadio.setSelected(true);
        } else {
            // Any non-token value is a path saved with encodeSpecialChars in applyChanges. It must
            // be decoded before the existence checks.
            File dir = new File(FileUtils2.decodeSpecialChars(loc));
            if (dir.exists() && dir.isDirectory() && dir.canRead()) {
                specifyDirectoryRadio.setSelected(true);
                specifyDirectoryField.setEnabled(true);
                specifyDirectoryField.getTextField().setText(FileUtils2.getPathString(dir, false));
            } else {
                // Cant read the specified directory. Does it no longer exist?
                if (AppEnvironment.isLinux()) {
                    // Reset default value to start location for Linux
                    preferences.setPreference("PROJECT_LOCATION_PREFERENCE", LOCATION_CWD);
                    // If the stored path is no longer a readable directory, the preference is
                    // rewritten to the platform token right away. doClick selects the matching
                    // radio before this page adds its location listener, so that listener does not
                    // see the click.
                    startInDirectoryRadio.doClick();
                } else {
                    preferences.setPreference("PROJECT_LOCATION_PREFERENCE", LOCATION_LAST);
                    lastProjectDirectoryRadio.doClick();
                }
            }
        }

        // Listen to selection changes
        LocationRadioListener locationListener = new LocationRadioListener(this);
        specifyDirectoryField.getTextField().addKeyListener(new LocationFieldKeyListener(this));

        startInDirectoryRadio.addActionListener(locationListener);
        lastProjectDirectoryRadio.addActionListener(locationListener);
        homeDirectoryRadio.addActionListener(locationListener);
        specifyDirectoryRadio.addActionListener(locationListener);
        specifyDirectoryField.addBrowseListener(browseListener);

        return builder;
    }
    
    /**
     * Builds the IP-example directory section. It works like the project-directory section but has
     * two choices: ROOT, or a stored path.
     */
    private JPanel createIpExamplePanel() {
        FormBuilder builder = new FormPanel("Default IP Example Project Directory");
        int row = 0;

        ButtonGroup group = new ButtonGroup();

        // Start in last project's directory location
        tip = "Use the 'started-in' directory as default project directory";
        Resource tooltip = Messages.ToolOptionsGeneralPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT;
        ipExampleLastProjectRadio = builder.addRadio(0, row++,
            "Last project's directory", tooltip, group, true, true, true);

        // Specify project directory
        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_PROJECT_DIRECTORY;
        ipExampleSpecifyRadio = builder.addRadio(0, row,
            "Specify project directory:", tooltip, group, true, false, false);

        tip = "Specify directory as default example IP project directory";
        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_EXAMPLE;
        ipExampleDirectoryField = new FileChooserField(projectSettings, "Specify project directory", null, true, tooltip, true);
        builder.addComponent(1, row, ipExampleDirectoryField, true);
        ipExampleDirectoryField.setEnabled(false);

        // Set preferred project location
        String defaultLockLabel = LOCATION_ROOT;
        // ROOT is both the default and the token for the first radio. Any other value is decoded
        // and checked as a directory.
        String loc = preferences.getString("DEFAULT_IP_EXAMPLE_LOCATION", defaultLockLabel);
        if (loc.equals(LOCATION_ROOT)) {
            ipExampleLastProjectRadio.setSelected(true);
        } else {
            File dir = new File(FileUtils2.decodeSpecialChars(loc));
            if (dir.exists() && dir.isDirectory() && dir.canRead()) {
                ipExampleSpecifyRadio.setSelected(true);
                ipExampleDirectoryField.setEnabled(true);
                ipExampleDirectoryField.getTextField().setText(FileUtils2.getPathString(dir, false));
            } else {
                // An unreadable stored path is reset to ROOT in the preferences immediately, and
                // the first radio is selected before its listener is attached.
                preferences.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", defaultLockLabel);
                ipExampleLastProjectRadio.doClick();
            }
        }

        // Listen to selection changes
        IpExampleRadioListener ipLocationListener = new IpExampleRadioListener(this);
        ipExampleDirectoryField.getTextField().addKeyListener(new IpExampleFieldKeyListener(this));

        ipExampleLastProjectRadio.addActionListener(ipLocationListener);
        ipExampleSpecifyRadio.addActionListener(ipLocationListener);
        ipExampleDirectoryField.addBrowseListener(browseListener);

        return builder;
    }

    /**
     * Builds the Verilog/VHDL choice. It is preloaded from DEFAULT_TARGET_LANGUAGE, with
     * Project2.getDefaultTargetLanguage() as the fallback.
     */
    private JPanel createTargetLanguagePanel() {
        String defaultItem = "DEFAULT_TARGET_LANGUAGE";
        String defaultValue = Project2.getDefaultTargetLanguage();
        String lang = preferences.getString(defaultItem, defaultValue);

        FormBuilder builder = new FormPanel("Target Language");
        int row = 0;

        ButtonGroup group = new ButtonGroup();

        defaultItem = "Verilog Language";
        Resource tooltip = Messages.ToolOptionsGeneralPage_VERILOG_LANGUAGE;
        // Each radio is selected only on an exact, case-sensitive match with "Verilog" or "VHDL".
        // Any other stored string leaves both radios unselected.
        verilogRadio = builder.addRadio(0, row, "Verilog", tooltip, group,
            true, lang.equals("Verilog"), false);
        verilogRadio.addActionListener(commonListener);

        defaultItem = "VHDL Language";
        tooltip = Messages.ToolOptionsGeneralPage_VHDL_LANGUAGE;
        vhdlRadio = builder.addRadio(1, row++, "VHDL", tooltip, group,
            true, lang.equals("VHDL"), true);
        vhdlRadio.addActionListener(commonListener);

        String header = "Note: Default target language will be applied only at new project creation.";
        Resource help = Messages.ToolOptionsGeneralPage_NOTE_DEFAULT_TARGET_LANGUAGE_WILL_BE;
        JComponent headerComponent = UiBootstrap.createHeaderComponent(header, help);

        builder.addComponent(0, row, headerComponent, true);

        return builder;
    }

    /**
     * Builds the single legal-I/O check box, which defaults to true when
     * ENFORCE_LEGAL_IO_PLACEMENT is unset.
     */
    private JPanel createIoPlacementPanel() {
        FormBuilder builder = new FormPanel("I/O Placement");
        int row = 0;

        boolean value = preferences.getBoolean("ENFORCE_LEGAL_IO_PLACEMENT", true);
        enforceLegalIoCheck = builder.addCheckBox(0, row, "Automatically enforce legal I/O placement",
            value, Messages.ToolOptionsGeneralPage_AUTOMATICALLY_ENFORCE_LEGAL_IO_PLACEMENT, true, false);

        builder.addSpacer(1, row);

        return builder;
    }

    /**
     * Builds the save-behaviour pair. Only the prompt radio reads a preference; the auto radio
     * takes the opposite value.
     */
    private JPanel createFileSavingPanel() {
        FormBuilder builder = new FormPanel("File Saving");
        int row = 0;

        ButtonGroup group = new ButtonGroup();

        String defaultItem = "Ask before saving modified files";
        Resource tooltip = Messages.ToolOptionsGeneralPage_PROMPT_TO_SAVE_FILES;
        ResourceDescriptions.currentDescription = defaultItem;
        promptSaveRadio = builder.addRadio(0, row, "Prompt to save files",
            tooltip, group, true, preferences.getBoolean("CONFIRM_SAVE_TEXT_EDITS", true), false);
        promptSaveRadio.addActionListener(commonListener);

        defaultItem = "Save modified files without asking";
        tooltip = Messages.ToolOptionsGeneralPage_AUTOMATICALLY_SAVE_FILES;
        ResourceDescriptions.currentDescription = defaultItem;
        autoSaveRadio = builder.addRadio(1, row, "Automatically save files",
            tooltip, group, true, !promptSaveRadio.isSelected(), true);
        autoSaveRadio.addActionListener(commonListener);

        return builder;
    }

    /**
     * Builds the documentation-viewer pair, using the same one-reads, other-negates pattern as the
     * file-saving section. The preference is OPEN_PDF_WITH_DOCNAV.
     */
    private JPanel createDocumentationPanel() {
        FormBuilder builder = new FormPanel("Documentation");
        int row = 0;

        ButtonGroup group = new ButtonGroup();

        String defaultItem = "Open documentation with Acme Documentation Navigator";
        Resource tooltip = Messages.ToolOptionsGeneralPage_OPEN_WITH_ELLAREL_DOCUMENTATION_NAVIGATOR;
        ResourceDescriptions.currentDescription = defaultItem;
        
        openDocNavigatorRadio = builder.addRadio(0, row,
            "Open with Acme Documentation Navigator", tooltip, group, true, isOpenPdfWithDocNav(), false);
        openDocNavigatorRadio.addActionListener(commonListener);

        // Open with your web browser
        defaultItem = "Open documentation with your web browser";
        tooltip = Messages.ToolOptionsGeneralPage_OPEN_WITH_YOUR_WEB_BROWSER;
        ResourceDescriptions.currentDescription = defaultItem;
        openBrowserRadio= builder.addRadio(1, row,
            "Open with your web browser", tooltip, group, true, !openDocNavigatorRadio.isSelected(), true);
        openBrowserRadio.addActionListener(commonListener);

        return builder;
    }

    /**
     * This is a prefix test. "Chinese (Simplified)" matches, and so would any longer label that
     * starts with it. Values rejected by StringUtils2.isValid, such as null, give false without
     * calling startsWith.
     */
    private boolean isChineseSimplified(String s) {
        if (StringUtils2.isValid(s)) {
            return s.startsWith("Chinese (Simplified)");
        } else {
            return false;
        }
    }

    /**
     * Shows the quick-help note only while a Chinese (Simplified) entry is selected. The null
     * check makes calls that come before the note is built do nothing.
     */
    final void updateQuickHelpVisibility() {
        if (quickHelpNote != null) {
            boolean b = isChineseSimplified(languageCombo.getSelectedValue());
            quickHelpNote.setVisible(b);
        }
    }

    /**
     * Builds the language and tooltip-delay controls in an inner FormBuilder, which is then placed
     * as one component in the section panel.
     */
    private JPanel createTooltipsPanel() {
        String description = "Properties for configuring tooltips preference";

        FormBuilder builder = new FormPanel("Tooltips and Quick Help");
        int row = 0;

        // Falls back to getDefaultLanguage, which follows the system locale. resetToDefaults and
        // applyChanges use the same fallback.
        String languageLocale = preferences.getString("LANGUAGE_LOCALE", getDefaultLanguage());

        FormBuilder panel = new FormBuilder(false);
        int innerRow = 0;

        String defaultItem = "Choose the preferred language for tooltips";
        Resource tooltip = Messages.ToolOptionsGeneralPage_CHOOSE_PREFERRED_LANGUAGE_FOR_TOOLTIPS;
        languageCombo = panel.addComboBoxFromIterator(0, innerRow++, "Language:", tooltip,
            new LanguageOptions().iterator(), false, false);
        // The item listener is attached before the note exists. That is why
        // updateQuickHelpVisibility has to tolerate a null note.
        languageCombo.addItemListener(new LanguageItemListener(this));

        ResourceDescriptions.currentDescription = "Note: Quick Help current only has English and Japanese versions.";
        Resource help = Messages.ToolOptionsGeneralPage_NOTE_QUICK_HELP_ENGLISH;
        quickHelpNote = panel.addNote(2, 0, "Note: Quick Help is English", help, IconSet.STATUS.getLabelIcon(), true);

        // The stored language is selected only after the note has been created. The explicit
        // update call then sets the note's visibility for that selection.
        languageCombo.setSelectedItem(languageLocale);
        updateQuickHelpVisibility();

        // With no stored value, the delay starts at ToolTipManager's current setting, so the
        // spinner first shows whatever the running application already uses.
        int delay = preferences.getPreference("TOOLTIP_INITIAL_DELAY", ToolTipManager.sharedInstance().getInitialDelay());
        defaultItem = "Tooltips initial delay:";
        ResourceDescriptions.currentDescription = "Specify the number of milliseconds to delay (after the cursor has paused) before displaying the tooltip";
        help = Messages.ToolOptionsGeneralPage_TOOLTIPS_INITIAL_DELAY;

        // The initial delay ranges from 0 to 100000 ms in steps of 50. The spinner's width is
        // matched to the language combo so the controls line up.
        tooltipInitialDelaySpinner = panel.addSpinnerWithUnit(0, innerRow++, defaultItem, null, "ms   ", help, 0, 100000, delay, true, false);
        ((SpinnerNumberModel) tooltipInitialDelaySpinner.getModel()).setStepSize(50);
        SwingUtils.setPreferredWidth(tooltipInitialDelaySpinner, languageCombo.getPreferredSize().width);
        tooltipInitialDelaySpinner.addChangeListener(new TooltipInitialDelayListener(this));

        delay = preferences.getPreference("TOOLTIP_DISMISS_DELAY", ToolTipManager.sharedInstance().getDismissDelay());
        defaultItem = "Tooltips dismiss delay:";
        ResourceDescriptions.currentDescription = "Specify the number of milliseconds to delay before taking away the tooltip";
        help = Messages.ToolOptionsGeneralPage_TOOLTIPS_DISMISS_DELAY;

        // The dismiss delay has the same 0 to 100000 ms range but steps by 500. Holding the arrow
        // moves, for example, from 4000 straight to 4500.
        tooltipDismissDelaySpinner = panel.addSpinnerWithUnit(0, innerRow, defaultItem, null, "ms", help, 0, 100000, delay, true, true);
        ((SpinnerNumberModel) tooltipDismissDelaySpinner.getModel()).setStepSize(500);
        SwingUtils.setPreferredWidth(tooltipDismissDelaySpinner, languageCombo.getPreferredSize().width);
        tooltipDismissDelaySpinner.addChangeListener(new TooltipDismissDelayListener(this));

        builder.addComponent(0, row, panel, false);
        builder.addSpacer(1, row);

        return builder;
    }

    /**
     * Builds one label and path-field row per supported simulator. Each row follows the same
     * steps: read the install-path preference, turn an invalid value into null so the field starts
     * empty, decode a valid one, then attach a key listener, the shared browse listener and
     * refreshState.
     */
    private JPanel create3rdPartyToolsPanel() {
        String defaultItem;
        Resource tooltip;
        String currModelSim;
        String currQuestaSim;
        String currIesSim;
        String currVcsSim;
        String currRivieraSim;
        String currActiveHdlSim;

        FormBuilder builder = new FormPanel("3rd Party Tools");
        int row = 0;

        // ModelSim
        defaultItem = "ModelSim install path: ";
        tooltip = Messages.ToolOptionsGeneralPage_MODELSIM_INSTALL_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "MODELSIM_INSTALL_PATH";
        currModelSim = preferences.getString(defaultItem, "");
        // An invalid or empty stored string becomes null, so the FileChooserField starts empty
        // instead of showing an empty path. applyChanges treats an empty field as a request to
        // clear the preference.
        if (!StringUtils2.isValid(currModelSim)) {
            currModelSim = null;
        } else {
            currModelSim = FileUtils2.decodeSpecialChars(currModelSim);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_MODELSIM_INSTALL_PATH;
        modelSimPathField = new FileChooserField(projectSettings, "Specify ModelSim install path",
            currModelSim, true, tooltip, true);
        builder.addComponent(1, row++, modelSimPathField, true);
        // Add key listener in case the user manually enters a path
        modelSimPathField.getTextField().addKeyListener(new ModelSimKeyListener(this));
        modelSimPathField.addBrowseListener(browseListener);
        // refreshState runs after both listeners are attached, so the field's state reflects the
        // value it was built with.
        modelSimPathField.getTextField().refreshState();

        // QuestaSim
        defaultItem = "QuestaSim install path: ";
        tooltip = Messages.ToolOptionsGeneralPage_QUESTASIM_INSTALL_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "QUESTASIM_INSTALL_PATH";
        currQuestaSim = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currQuestaSim)) {
            currQuestaSim = null;
        } else {
            currQuestaSim = FileUtils2.decodeSpecialChars(currQuestaSim);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_QUESTASIM_INSTALL_PATH;
        questaSimPathField = new FileChooserField(projectSettings, "Specify QuestaSim install path", currQuestaSim, true, tooltip, true);
        builder.addComponent(1, row++, questaSimPathField, true);
        // Add key listener in case the user manually enters a path
        questaSimPathField.getTextField().addKeyListener(new QuestaSimKeyListener(this));
        questaSimPathField.addBrowseListener(browseListener);
        questaSimPathField.getTextField().refreshState();

        // The second pair of simulators is built only when AppMode.isIesSupported(). applyChanges
        // checks the same flag before reading these fields, so the two checks must stay the same.
        if (AppMode.isIesSupported()) {
            // IES
            defaultItem = "IES Simulator install path: ";
            tooltip = Messages.ToolOptionsGeneralPage_IES_SIMULATOR_INSTALL_PATH;
            builder.addLabel(0, row, defaultItem, tooltip);

            defaultItem = "IES_INSTALL_PATH";
            currIesSim = preferences.getString(defaultItem, "");
            if (!StringUtils2.isValid(currIesSim)) {
                currIesSim = null;
            } else {
                currIesSim = FileUtils2.decodeSpecialChars(currIesSim);
            }

            tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_IES_SIMULATOR_INSTALL_PATH;
            iesSimPathField = new FileChooserField(projectSettings, "Specify IES Simulator install path", currIesSim, true, tooltip, true);
            builder.addComponent(1, row++, iesSimPathField, true);
            // Add key listener in case the user manually enters a path
            iesSimPathField.getTextField().addKeyListener(new IesSimKeyListener(this));
            iesSimPathField.addBrowseListener(browseListener);
            iesSimPathField.getTextField().refreshState();

            // VCS
            defaultItem = "VCS Simulator install path: ";
            tooltip = Messages.ToolOptionsGeneralPage_VCS_SIMULATOR_INSTALL_PATH;
            builder.addLabel(0, row, defaultItem, tooltip);

            defaultItem = "VCSMX_INSTALL_PATH";
            currVcsSim = preferences.getString(defaultItem, "");
            if (!StringUtils2.isValid(currVcsSim)) {
                currVcsSim = null;
            } else {
                currVcsSim = FileUtils2.decodeSpecialChars(currVcsSim);
            }

            tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_VCS_SIMULATOR_INSTALL_PATH;
            vcsSimPathField = new FileChooserField(projectSettings, "Specify VCS Simulator install path", currVcsSim, true, tooltip, true);
            builder.addComponent(1, row++, vcsSimPathField, true);
            // Add key listener in case the user manually enters a path
            vcsSimPathField.getTextField().addKeyListener(new VcsSimKeyListener(this));
            vcsSimPathField.addBrowseListener(browseListener);
            vcsSimPathField.getTextField().refreshState();

            // Nested inside the previous check, so this last pair appears only when both AppMode
            // flags are true. These two rows fall back to AppMode's default paths rather than to
            // the empty string.
            if (AppMode.isRivieraSupported()) {
                // RIVIERA
                defaultItem = "Riviera Simulator install path: ";
                tooltip = Messages.ToolOptionsGeneralPage_RIVIERA_SIMULATOR_INSTALL_PATH;
                builder.addLabel(0, row, defaultItem, tooltip);

                defaultItem = "RIVIERA_INSTALL_PATH";
                currRivieraSim = preferences.getString(defaultItem, AppMode.getDefaultRivieraPath());
                if (!StringUtils2.isValid(currRivieraSim)) {
                    currRivieraSim = null;
                } else {
                    currRivieraSim = FileUtils2.decodeSpecialChars(currRivieraSim);
                }

                tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_RIVIERA_SIMULATOR_INSTALL_PATH;
                rivieraSimPathField = new FileChooserField(projectSettings, "Specify Riviera Simulator install path", currRivieraSim, true, tooltip, true);
                builder.addComponent(1, row++, rivieraSimPathField, true);
                // Add key listener in case the user manually enters a path
                rivieraSimPathField.getTextField().addKeyListener(new RivieraSimKeyListener(this));
                rivieraSimPathField.addBrowseListener(browseListener);
                rivieraSimPathField.getTextField().refreshState();

                // ACTIVEHDL
                defaultItem = "ActiveHDL Simulator install path: ";
                tooltip = Messages.ToolOptionsGeneralPage_ACTIVEHDL_SIMULATOR_INSTALL_PATH;
                builder.addLabel(0, row, defaultItem, tooltip);

                defaultItem = "ACTIVEHDL_INSTALL_PATH";
                currActiveHdlSim = preferences.getString(defaultItem, AppMode.getDefaultActiveHdlPath());
                if (!StringUtils2.isValid(currActiveHdlSim)) {
                    currActiveHdlSim = null;
                } else {
                    currActiveHdlSim = FileUtils2.decodeSpecialChars(currActiveHdlSim);
                }

                tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_SIMULATOR_INSTALL;
                activeHdlSimPathField = new FileChooserField(projectSettings, "Specify ActiveHDL Simulator install path", currActiveHdlSim, true, tooltip, true);
                builder.addComponent(1, row++, activeHdlSimPathField, true);
                // Add key listener in case the user manually enters a path
                activeHdlSimPathField.getTextField().addKeyListener(new ActiveHdlSimKeyListener(this));
                activeHdlSimPathField.addBrowseListener(browseListener);
                activeHdlSimPathField.getTextField().refreshState();
            }
        }

        return builder;
    }

    /**
     * Builds one compiled-library path row per simulator, using the same load, decode and listener
     * steps as the install paths. Unlike those rows, these have no AppMode checks.
     */
    private JPanel createCompiledLibraryPanel() {
        String defaultItem;
        Resource tooltip;
        String currModelSimLibrary;
        String currQuestaLibrary;
        String currIesLibrary;
        String currVcsLibrary;
        String currRivieraLibrary;
        String currActiveHdlLibrary;

        FormBuilder builder = new FormPanel("Default Compiled Library Location");
        int row = 0;

        // ModelSim compiled library
        defaultItem = "ModelSim Compiled Library path: ";
        tooltip = Messages.ToolOptionsGeneralPage_MODELSIM_COMPILED_LIBRARY_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "MODELSIM_COMPILED_LIBRARY_DIR";
        currModelSimLibrary = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currModelSimLibrary)) {
            currModelSimLibrary = null;
        } else {
            currModelSimLibrary = FileUtils2.decodeSpecialChars(currModelSimLibrary);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_MODELSIM_COMPILED_LIBRARY_PATH;
        modelSimLibraryField = new FileChooserField(projectSettings, "Specify ModelSim Compiled Library path",
            currModelSimLibrary, true, tooltip, true);
        builder.addComponent(1, row++, modelSimLibraryField, true);

        // Add key listener in case the user manually enters a path
        modelSimLibraryField.getTextField().addKeyListener(new ModelSimLibraryKeyListener(this));
        modelSimLibraryField.addBrowseListener(browseListener);
        modelSimLibraryField.getTextField().refreshState();

        // QuestaSim compiled library
        defaultItem = "Questa Compiled Library path: ";
        tooltip = Messages.ToolOptionsGeneralPage_QUESTA_COMPILED_LIBRARY_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "QUESTA_COMPILED_LIBRARY_DIR";
        currQuestaLibrary = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currQuestaLibrary)) {
            currQuestaLibrary = null;
        } else {
            currQuestaLibrary = FileUtils2.decodeSpecialChars(currQuestaLibrary);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_QUESTA_COMPILED_LIBRARY_PATH;
        questaLibraryField = new FileChooserField(projectSettings, "Specify Questa Compiled Library path",
            currQuestaLibrary, true, tooltip, true);
        builder.addComponent(1, row++, questaLibraryField, true);
        // Add key listener in case the user manually enters a path
        questaLibraryField.getTextField().addKeyListener(new QuestaLibraryKeyListener(this));
        questaLibraryField.addBrowseListener(browseListener);
        questaLibraryField.getTextField().refreshState();

        // IES compiled library
        defaultItem = "IES Compiled Library path: ";
        tooltip = Messages.ToolOptionsGeneralPage_IES_COMPILED_LIBRARY_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "IES_COMPILED_LIBRARY_DIR";
        currIesLibrary = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currIesLibrary)) {
            currIesLibrary = null;
        } else {
            currIesLibrary = FileUtils2.decodeSpecialChars(currIesLibrary);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_IES_COMPILED_LIBRARY_PATH;
        iesLibraryField = new FileChooserField(projectSettings, "Specify IES Compiled Library path",
            currIesLibrary, true, tooltip, true);
        builder.addComponent(1, row++, iesLibraryField, true);

        // Add key listener in case the user manually enters a path
        iesLibraryField.getTextField().addKeyListener(new IesLibraryKeyListener(this));
        iesLibraryField.addBrowseListener(browseListener);
        iesLibraryField.getTextField().refreshState();

        // VCS compiled library
        defaultItem = "VCS Compiled Library path: ";
        tooltip = Messages.ToolOptionsGeneralPage_VCS_COMPILED_LIBRARY_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "VCS_COMPILED_LIBRARY_DIR";
        currVcsLibrary = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currVcsLibrary)) {
            currVcsLibrary = null;
        } else {
            currVcsLibrary = FileUtils2.decodeSpecialChars(currVcsLibrary);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_VCS_COMPILED_LIBRARY_PATH;
        vcsLibraryField = new FileChooserField(projectSettings, "Specify VCS Compiled Library path",
            currVcsLibrary, true, tooltip, true);
        builder.addComponent(1, row++, vcsLibraryField, true);

        // Add key listener in case the user manually enters a path
        vcsLibraryField.getTextField().addKeyListener(new VcsLibraryKeyListener(this));
        vcsLibraryField.addBrowseListener(browseListener);
        vcsLibraryField.getTextField().refreshState();

        // RIVIERA compiled library
        defaultItem = "Riviera Compiled Library path: ";
        tooltip = Messages.ToolOptionsGeneralPage_RIVIERA_COMPILED_LIBRARY_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "RIVIERA_COMPILED_LIBRARY_DIR";
        currRivieraLibrary = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currRivieraLibrary)) {
            currRivieraLibrary = null;
        } else {
            currRivieraLibrary = FileUtils2.decodeSpecialChars(currRivieraLibrary);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_RIVIERA_COMPILED_LIBRARY_PATH;
        rivieraLibraryField = new FileChooserField(projectSettings, "Specify Riviera Compiled Library path",
            currRivieraLibrary, true, tooltip, true);
        builder.addComponent(1, row++, rivieraLibraryField, true);

        // Add key listener in case the user manually enters a path
        rivieraLibraryField.getTextField().addKeyListener(new RivieraLibraryKeyListener(this));
        rivieraLibraryField.addBrowseListener(browseListener);
        rivieraLibraryField.getTextField().refreshState();

        // ACTIVEHDL compiled library
        defaultItem = "ActiveHDL Compiled Library path: ";
        tooltip = Messages.ToolOptionsGeneralPage_ACTIVEHDL_COMPILED_LIBRARY_PATH;
        builder.addLabel(0, row, defaultItem, tooltip);

        defaultItem = "ACTIVEHDL_COMPILED_LIBRARY_DIR";
        currActiveHdlLibrary = preferences.getString(defaultItem, "");
        if (!StringUtils2.isValid(currActiveHdlLibrary)) {
            currActiveHdlLibrary = null;
        } else {
            currActiveHdlLibrary = FileUtils2.decodeSpecialChars(currActiveHdlLibrary);
        }

        tooltip = Messages.ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_COMPILED_LIBRARY_PATH;
        activeHdlLibraryField = new FileChooserField(projectSettings, "Specify ActiveHDL Compiled Library path",
            currActiveHdlLibrary, true, tooltip, true);
        // The last library row takes row and increments it, so the note below lands on the next
        // free row.
        builder.addComponent(1, row++, activeHdlLibraryField, true);

        String header = "Note: Default compiled library path will be applied only at new project creation.";
        Resource help = Messages.ToolOptionsGeneralPage_NOTE_DEFAULT_COMPILED_LIBRARY_PATH;
        JComponent headerComponent = UiBootstrap.createHeaderComponent(header, help);

        builder.addComponent(0, row, headerComponent, true);
        // Add key listener in case the user manually enters a path
        activeHdlLibraryField.getTextField().addKeyListener(new ActiveHdlLibraryKeyListener(this));
        activeHdlLibraryField.addBrowseListener(browseListener);
        activeHdlLibraryField.getTextField().refreshState();

        return builder;
    }

    /**
     * Reloads a few controls from preferences that may have changed while the page was already
     * built. In Labtools mode it returns early, because every control it touches exists only
     * outside that mode.
     */
    public void syncWithPreferences() {
        if (!isInitialized() || AppEnvironment.isLabtools()) {
            return;
        }

        enforceLegalIoCheck.setSelected(preferences.getBoolean("ENFORCE_LEGAL_IO_PLACEMENT", true));

        WebTalkSettings webTalkSettings = new WebTalkSettings();
        boolean webtalkAvailable = webTalkSettings.isAvailable();

        // Note: Always init check to available
        enableWebTalkCheck.setEnabled(webtalkAvailable);
        // The fallback is stricter here than in createWebTalkPanel. When nothing is stored, the
        // box is checked only if the settings are both available and enabled.
        enableWebTalkCheck.setSelected(preferences.getBoolean("ENABLE_WEBTALK",
            webtalkAvailable && webTalkSettings.isEnabled()));

        String defaultItem = "TIMING_PATH_DELAY_ACTION";
        PathDelayAction action = PathDelayAction.Display_menu;  // default
        String prefValue = preferences.getString(defaultItem, action.toString());
        pathDelayActionCombo.setSelectedItem(prefValue);

        defaultItem = "TIMING_PATH_INCLUDE_CLOCK_PATH";
        boolean includeClocks = preferences.getBoolean(defaultItem, false);
        selectClocksCheck.setSelected(includeClocks);
    }

    @Override
    protected boolean applyChanges() {
        // Each block writes its own preferences straight away. If a later validation returns
        // false, every preference written before it stays changed.
        SettingsDialog.beforeApply();

        if (copySourcesCheck != null) {
            preferences.setBoolean("COPY_SOURCES_INTO_PROJECT", copySourcesCheck.isSelected());
        }
        
        if (ipCatalogSettings != null) {
            ipCatalogSettings.savePreferences();
        }

        if (addSubdirectoriesCheck != null) {
            preferences.setBoolean("RECURSIVE_ADD_SOURCES_INTO_PROJECT", addSubdirectoriesCheck.isSelected());
        }

        if (showFullPathCheck != null) {
            preferences.setBoolean("SHOW_PATH_IN_EDITOR", showFullPathCheck.isSelected());
        }

        if (enforceLegalIoCheck != null) {
            preferences.setBoolean("ENFORCE_LEGAL_IO_PLACEMENT", enforceLegalIoCheck.isSelected());
        }

        // The settings file is rewritten only if it is available, the box exists, and the checked
        // state differs from WebTalkSettings.isEnabled(). The ENABLE_WEBTALK preference is updated
        // in that same case.
        if (!AppEnvironment.isLabtools()) {
            WebTalkSettings settings = new WebTalkSettings();

            if (settings.isAvailable() && (enableWebTalkCheck != null)
                    && enableWebTalkCheck.isSelected() != settings.isEnabled()) {
                settings.setEnabled(enableWebTalkCheck.isSelected());

                preferences.setBoolean("ENABLE_WEBTALK",
                    enableWebTalkCheck.isSelected());

                settings.save();
            }
        }
        
        // These reads are unguarded, because the recent-items section is built in every mode. The
        // Integer casts rely on the spinners holding integer values.
        preferences.setInt("NUM_RECENT_PROJECTS", (Integer) recentProjectsSpinner.getValue());
        preferences.setInt("NUM_RECENT_DIRECTORIES", (Integer) recentDirectoriesSpinner.getValue());
        preferences.setInt("NUM_RECENT_FILES", (Integer) recentFilesSpinner.getValue());

        preferences.setBoolean("REOPEN_LAST_PROJECT_ON_STARTUP", reopenLastProjectCheck.isSelected());

        notifyProjects();
        
        if (ipRepositoryPathsField != null) {
          IpRepository3.setRepositoryPaths(ipRepositoryPathsField.getItems());
        }

        // Set preferred project location
        String loc;
        // Turns the selected radio into its stored token. Only the specify choice needs a path,
        // and it is checked before it is stored.
        if (startInDirectoryRadio.isSelected()) {
            loc = LOCATION_CWD;
        } else if (lastProjectDirectoryRadio.isSelected()) {
            loc = LOCATION_LAST;
        } else if (homeDirectoryRadio.isSelected()) {
            loc = LOCATION_HOME;
        } else {
            // Check the validity of the specified directory
            String path = specifyDirectoryField.getPath(false, true);

            if (path == null) {
                return false;
            }
            if (path.isEmpty()) {
                return false;
            }
            File dir = new File(path);
            // A readable directory is stored in encoded form, which the create and resolve methods
            // decode. An unreadable one is replaced by the token for the platform, CWD on Linux
            // and HOME elsewhere.
            if (dir.exists() && dir.isDirectory() && dir.canRead()) {
                loc = FileUtils2.encodeSpecialChars(path);
            } else {
                // Default directory location does not exist. Reset start location
                loc = AppEnvironment.isLinux()? LOCATION_CWD : LOCATION_HOME;
            }
        }
        if (loc != null) {
            preferences.setPreference("PROJECT_LOCATION_PREFERENCE", loc);
        }
        
        String ipexloc;
        // ROOT is stored for the first radio. A specified path is checked the same way as the
        // project directory, and a null or empty path returns false in the same way.
        if (ipExampleLastProjectRadio.isSelected()) {
            ipexloc = LOCATION_ROOT;
        } else {
            // Check the validity of the specified directory
            String path = ipExampleDirectoryField.getPath(false, true);

            if (path == null) {
                return false;
            }
            if (path.isEmpty()) {
                return false;
            }
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory() && dir.canRead()) {
              ipexloc = FileUtils2.encodeSpecialChars(path);
            } else {
                // Default directory location does not exist. Reset start location
                ipexloc = AppEnvironment.isLinux()? LOCATION_CWD : LOCATION_HOME;
            }
        }
        if (ipexloc != null) {
            preferences.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", ipexloc);
        }

        // The save and documentation preferences are written only when the matching check reports
        // a difference from the stored value.
        if (isConfirmSaveChanged()) {
            setConfirmSaveEnabled(promptSaveRadio.isSelected());
        }

        if (isDocNavigatorChanged()) {
            setOpenPdfWithDocNav(openDocNavigatorRadio.isSelected());
        }

        // Nothing is written unless the selected language differs both from the locale default and
        // from the stored value. Only then is LANGUAGE_LOCALE updated and the restart notice
        // shown.
        String language = (String) languageCombo.getSelectedItem();
        if (!language.equals(getDefaultLanguage())) {
            if (!language.equals(preferences.getString("LANGUAGE_LOCALE", ""))) {
                preferences.setPreference("LANGUAGE_LOCALE", language);
                CustomOptionPane.showTextDialog(this,
                    "For the new language setting to take effect, please save your work and restart " + appName,
                    appName + " Options", JOptionPane.INFORMATION_MESSAGE);
            }
        }

        // The delays take effect immediately on the shared ToolTipManager, for every component in
        // the application. The reshow delay is set to the same value as the initial delay.
        int delay = (Integer) tooltipInitialDelaySpinner.getValue();
        ToolTipManager.sharedInstance().setInitialDelay(delay);
        ToolTipManager.sharedInstance().setReshowDelay(delay);
        preferences.setInt("TOOLTIP_INITIAL_DELAY", delay);

        delay = (Integer) tooltipDismissDelaySpinner.getValue();
        ToolTipManager.sharedInstance().setDismissDelay(delay);
        preferences.setInt("TOOLTIP_DISMISS_DELAY", delay);

        if (pathDelayActionCombo != null) {
            preferences.setPreference("TIMING_PATH_DELAY_ACTION",
                    pathDelayActionCombo.getSelectedValue());
        }
        if (selectClocksCheck != null) {
            preferences.setBoolean("TIMING_PATH_INCLUDE_CLOCK_PATH",
                    selectClocksCheck.isSelected());
        }

        if (verilogRadio != null && verilogRadio.isSelected()) {
            preferences.setPreference("DEFAULT_TARGET_LANGUAGE", "Verilog");
        } else {
            preferences.setPreference("DEFAULT_TARGET_LANGUAGE", "VHDL");
        }

        // The blocks for each simulator share a pattern. An empty field clears both the preference
        // and the AppMode path. A non-empty one must be an existing, readable directory; otherwise
        // an error dialog appears and the method returns false before any later simulator is
        // saved.
        String currPath;
        if (modelSimPathField != null) {
            currPath = (!modelSimPathField.isEmpty()) ?
                modelSimPathField.getPath(false, false) : "";
            if (StringUtils2.isValid(currPath)) {
                File path = new File(currPath);
                if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                    CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid ModelSim directory name.",
                        "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                preferences.setPreference("MODELSIM_INSTALL_PATH", FileUtils2.encodeSpecialChars(currPath));
                AppMode.setModelSimPath(currPath);
            } else {
                preferences.setPreference("MODELSIM_INSTALL_PATH", "");
                AppMode.setModelSimPath("");
            }
        }

        if (questaSimPathField != null) {
            currPath = (!questaSimPathField.isEmpty()) ?
                questaSimPathField.getPath(false, false) : "";
            if (StringUtils2.isValid(currPath)) {
                File path = new File(currPath);
                if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                    CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid QuestaSim directory name.",
                        "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                preferences.setPreference("QUESTASIM_INSTALL_PATH", FileUtils2.encodeSpecialChars(currPath));
                AppMode.setQuestaSimPath(currPath);
            } else {
                preferences.setPreference("QUESTASIM_INSTALL_PATH", "");
                AppMode.setQuestaSimPath("");
            }
        }

        // The inner checks repeat the AppMode conditions used in create3rdPartyToolsPanel. These
        // fields exist only under those same conditions, which is why these reads need no null
        // checks.
        if (!AppEnvironment.isLabtools()) {

            if (AppMode.isIesSupported()) {

                currPath = (!iesSimPathField.isEmpty()) ?
                    iesSimPathField.getPath(false, false) : "";
                if (StringUtils2.isValid(currPath)) {
                    File path = new File(currPath);
                    if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                        CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid IES Simulator directory name.",
                            "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    preferences.setPreference("IES_INSTALL_PATH", FileUtils2.encodeSpecialChars(currPath));
                    AppMode.setIesSimPath(currPath);
                } else {
                    preferences.setPreference("IES_INSTALL_PATH", "");
                    AppMode.setIesSimPath("");
                }

                currPath = (!vcsSimPathField.isEmpty()) ?
                    vcsSimPathField.getPath(false, false) : "";
                if (StringUtils2.isValid(currPath)) {
                    File path = new File(currPath);
                    if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                        CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid VCS Simulator directory name.",
                            "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    preferences.setPreference("VCSMX_INSTALL_PATH", FileUtils2.encodeSpecialChars(currPath));
                    AppMode.setVcsSimPath(currPath);
                } else {
                    preferences.setPreference("VCSMX_INSTALL_PATH", "");
                    AppMode.setVcsSimPath("");
                }

                if (AppMode.isRivieraSupported()) {

                    currPath = (!rivieraSimPathField.isEmpty()) ?
                        rivieraSimPathField.getPath(false, false) : "";
                    if (StringUtils2.isValid(currPath)) {
                        File path = new File(currPath);
                        if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                            CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid Riviera Simulator directory name.",
                                "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                            return false;
                        }
                        preferences.setPreference("RIVIERA_INSTALL_PATH", FileUtils2.encodeSpecialChars(currPath));
                        AppMode.setRivieraSimPath(currPath);
                    } else {
                        preferences.setPreference("RIVIERA_INSTALL_PATH", "");
                        AppMode.setRivieraSimPath("");
                    }

                    currPath = (!activeHdlSimPathField.isEmpty()) ?
                        activeHdlSimPathField.getPath(false, false) : "";
                    if (StringUtils2.isValid(currPath)) {
                        File path = new File(currPath);
                        if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                            CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid ActiveHDL Simulator directory name.",
                                "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                            return false;
                        }
                        preferences.setPreference("ACTIVEHDL_INSTALL_PATH", FileUtils2.encodeSpecialChars(currPath));
                        AppMode.setActiveHdlSimPath(currPath);
                    } else {
                        preferences.setPreference("ACTIVEHDL_INSTALL_PATH", "");
                        AppMode.setActiveHdlSimPath("");
                    }
                }
            }
        }

        // The library fields exist only outside Labtools mode, where createCompiledLibraryPanel
        // has run.
        if (AppEnvironment.isLabtools()) {
            return true;
        }
        // Library paths use the same validate-or-clear rule as the install paths. They update only
        // the preference, not AppMode. The first invalid one stops the apply, leaving the later
        // library rows unsaved.
        currPath = (!modelSimLibraryField.isEmpty()) ?
            modelSimLibraryField.getPath(false, false) : "";
        if (StringUtils2.isValid(currPath)) {
            File path = new File(currPath);
            if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid ModelSim Compiled Library directory name.",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            preferences.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", FileUtils2.encodeSpecialChars(currPath));
        } else {
            preferences.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
        }

        currPath = (!questaLibraryField.isEmpty()) ?
            questaLibraryField.getPath(false, false) : "";
        if (StringUtils2.isValid(currPath)) {
            File path = new File(currPath);
            if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid Questa Compiled Library directory name.",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            preferences.setPreference("QUESTA_COMPILED_LIBRARY_DIR", FileUtils2.encodeSpecialChars(currPath));
        } else {
            preferences.setPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
        }

        currPath = (!iesLibraryField.isEmpty()) ?
            iesLibraryField.getPath(false, false) : "";
        if (StringUtils2.isValid(currPath)) {
            File path = new File(currPath);
            if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid IES Compiled Library directory name.",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            preferences.setPreference("IES_COMPILED_LIBRARY_DIR", FileUtils2.encodeSpecialChars(currPath));
        } else {
            preferences.setPreference("IES_COMPILED_LIBRARY_DIR", "");
        }

        currPath = (!vcsLibraryField.isEmpty()) ?
            vcsLibraryField.getPath(false, false) : "";
        if (StringUtils2.isValid(currPath)) {
            File path = new File(currPath);
            if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid VCS Compiled Library directory name.",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            preferences.setPreference("VCS_COMPILED_LIBRARY_DIR", FileUtils2.encodeSpecialChars(currPath));
        } else {
            preferences.setPreference("VCS_COMPILED_LIBRARY_DIR", "");
        }

        currPath = (!rivieraLibraryField.isEmpty()) ?
            rivieraLibraryField.getPath(false, false) : "";
        if (StringUtils2.isValid(currPath)) {
            File path = new File(currPath);
            if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid Riviera Compiled Library directory name.",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            preferences.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", FileUtils2.encodeSpecialChars(currPath));
        } else {
            preferences.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
        }

        currPath = (!activeHdlLibraryField.isEmpty()) ?
            activeHdlLibraryField.getPath(false, false) : "";
        if (StringUtils2.isValid(currPath)) {
            File path = new File(currPath);
            if (!path.exists() || !path.isDirectory() || !path.canRead()) {
                CustomOptionPane.showTextDialog(projectSettings, "Please specify a valid ActiveHDL Compiled Library directory name.",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            preferences.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", FileUtils2.encodeSpecialChars(currPath));
        } else {
            preferences.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
        }
        return true;
    }

    /**
     * Stores the spinner's message limit through the static setter. It then fires a FrameworkEvent
     * with id 205 on the project of every open window that has one; windows whose project
     * reference is null are skipped.
     */
    private void notifyProjects() {
        Preferences.setMessageLimit((Integer) messageLimitSpinner.getValue());

        PlanAhead pa = PlanAhead.getInstance();
        for (ProjectWindow pw : pa.getProjectWindows()) {
            Project2 p = pw.getProjectRef();
            if (p != null) {
                p.fireEvent(new FrameworkEvent(205, p));
            }
        }
    }

    /**
     * True when the radios disagree with the stored value. For example, if the stored value is
     * true and the user chose auto-save, the prompt radio is false and differs from true, so the
     * method returns true and applyChanges stores false.
     */
    private boolean isConfirmSaveChanged() {
        boolean isConfirmSaveEnabled = isConfirmSaveEnabled();
        return isConfirmSaveEnabled != promptSaveRadio.isSelected()
            || isConfirmSaveEnabled == autoSaveRadio.isSelected();
    }

    private boolean isConfirmSaveEnabled() {
        return preferences.getBoolean("CONFIRM_SAVE_TEXT_EDITS", true);
    }

    private void setConfirmSaveEnabled(boolean b) {
        preferences.setBoolean("CONFIRM_SAVE_TEXT_EDITS", b);
    }

    /**
     * Uses the same test as isConfirmSaveChanged. If OPEN_PDF_WITH_DOCNAV is stored as true and
     * the browser radio is chosen, the second clause matches and applyChanges stores false.
     */
    private boolean isDocNavigatorChanged() {
        boolean openPdfInDocNav = isOpenPdfWithDocNav();
        return (openPdfInDocNav != openDocNavigatorRadio.isSelected())
            || (openPdfInDocNav == openBrowserRadio.isSelected());
    }

    /**
     * Defaults to true, so the navigator radio starts selected when nothing is stored.
     */
    private boolean isOpenPdfWithDocNav() {
        return preferences.getBoolean("OPEN_PDF_WITH_DOCNAV", true);
    }

    private void setOpenPdfWithDocNav(boolean enable) {
        preferences.setBoolean("OPEN_PDF_WITH_DOCNAV", enable);
    }

    /**
     * Scrolls the viewport to a rectangle near the bottom of the preferred size. For a preferred
     * height of 2000 pixels, the rectangle starts at y = 1990. The focus request is queued with
     * invokeLater, so it runs after the events already waiting on the event thread.
     */
    public void scrollToEnd() {
        Dimension size = scrollPageContainer.getScrollPane().getViewport().getPreferredSize();
        scrollPageContainer.getScrollPane().getViewport().scrollRectToVisible(new Rectangle(0, size.height - 10, 20, size.height));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                messageLimitSpinner.requestFocusInWindow();
                messageLimitSpinner.getTextField().requestFocusInWindow();
            }
        });
    }

    // S T A T I C   M E T H O D S

    /**
     * Method to resolve and return the preferred project directory.
     *
     * @param dir the last project's directory.
     *
     * @return the working or home directory if the preference is
     * either CWD or HOME, the specified directory if it is readable,
     * and otherwise the given directory (replaced by a platform default
     * if it is not readable).
     */
    public static String resolveProjectDirectory(String dir) {
        // The fallback token follows the same platform rule as the project-directory section: CWD
        // on Linux, LAST elsewhere.
        Preferences pref = Preferences.getInstance();
        String defaultLocationLabel = LOCATION_LAST;
        if (AppEnvironment.isLinux()) {
            defaultLocationLabel = LOCATION_CWD;
        }
        String projectLocationPref = pref.getString("PROJECT_LOCATION_PREFERENCE", defaultLocationLabel);
        if (projectLocationPref.equals(LOCATION_CWD)) {
            dir = AppEnvironment.getWorkingDirectoryPath();
        } else if (projectLocationPref.equals(LOCATION_HOME)) {
            dir = AppEnvironment.getHomeDirectoryPath();
        } else {
            // Specified path. Check it can be read first
            File currDir = new File(dir);
            // For LAST or a specified path, the given directory is checked first. If it is not a
            // readable directory, it is replaced by the working directory on Linux or the home
            // directory elsewhere.
            if (!currDir.exists() || !currDir.isDirectory() || !currDir.canRead()) {
                // Reset project location to parent directory
                dir = AppEnvironment.isLinux()? AppEnvironment.getWorkingDirectoryPath() : AppEnvironment.getHomeDirectoryPath();
            }
            // For LAST, the checked or replaced directory is the result. For example, on a
            // non-Linux system an unreadable argument returns the home directory.
            if (projectLocationPref.equals(LOCATION_LAST)) {
                return dir;
            }

            // Specified directory
            File specDir = new File(FileUtils2.decodeSpecialChars(projectLocationPref));
            if (specDir.exists() && specDir.isDirectory() && specDir.canRead()) {
                dir = FileUtils2.getPathString(specDir, false);
            } else {
                // Default project location does not exist. Reset start location
                if (AppEnvironment.isLinux()) {
                    Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", LOCATION_CWD);
                } else {
                    Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", LOCATION_LAST);
                }
                // Only Linux switches to the working directory here. Other platforms keep the
                // directory checked above, which matches the LAST behaviour they were just reset
                // to.
                if (AppEnvironment.isLinux()) {
                    dir = AppEnvironment.getWorkingDirectoryPath();
                }
            }
        }

        return dir;
    }

    /**
     * Method to resolve and return the preferred IP example project directory.
     *
     * @param dir the parent directory.
     *
     * @return the specified directory if it is readable, and otherwise
     * the given directory (replaced by a platform default if it is not
     * readable).
     */
    public static String resolveIpExampleDirectory(String dir) {
        // The given directory is checked and, if unreadable, replaced the same way as in
        // resolveProjectDirectory. With ROOT stored, that directory is the result.
        Preferences pref = Preferences.getInstance();
        String ipexloc = pref.getString("DEFAULT_IP_EXAMPLE_LOCATION", LOCATION_ROOT);
        // Check the given directory can be read first
        File currDir = new File(dir);
        if (!currDir.exists() || !currDir.isDirectory() || !currDir.canRead()) {
            dir = AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() : AppEnvironment.getHomeDirectoryPath();
        }
        if (ipexloc.equals(LOCATION_ROOT)) {
            return dir;
        }

        // Specified directory
        File specDir = new File(FileUtils2.decodeSpecialChars(ipexloc));
        if (specDir.exists() && specDir.isDirectory() && specDir.canRead()) {
            return FileUtils2.getPathString(specDir, false);
        }
        // An unreadable stored path is reset to ROOT. Linux then returns the working directory,
        // and other platforms return the checked given directory.
        Preferences.getInstance().setPreference("DEFAULT_IP_EXAMPLE_LOCATION", LOCATION_ROOT);
        return AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() : dir;
    }

    // O V E R R I D E S

    @Override
    protected void resetToDefaults() {
        // Reloads the controls from the stored preferences rather than from fixed factory values.
        // Any spinner change not yet applied is discarded, with the same fallbacks as the create
        // methods.
        int defaultValue = preferences.getPreference("NUM_RECENT_PROJECTS", 10);
        recentProjectsSpinner.setValue(defaultValue);
        defaultValue = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
        recentDirectoriesSpinner.setValue(defaultValue);
        defaultValue = preferences.getPreference("NUM_RECENT_FILES", 10);
        recentFilesSpinner.setValue(defaultValue);

        defaultValue = Preferences.getMessageLimit();
        messageLimitSpinner.setValue(defaultValue);

        // Project directory
        specifyDirectoryField.getTextField().setText(null);
        String defaultLockLabel = AppEnvironment.isLinux()? LOCATION_CWD : LOCATION_LAST;
        String loc = preferences.getString("PROJECT_LOCATION_PREFERENCE", defaultLockLabel);
        if (loc.equals(LOCATION_CWD)) {
            startInDirectoryRadio.setSelected(true);
        } else if (loc.equals(LOCATION_LAST)) {
            lastProjectDirectoryRadio.setSelected(true);
        } else if (loc.equals(LOCATION_HOME)) {
            homeDirectoryRadio.setSelected(true);
        } else {
            File dir = new File(FileUtils2.decodeSpecialChars(loc));
            if (dir.exists() && dir.isDirectory() && dir.canRead()) {
                specifyDirectoryRadio.setSelected(true);
                specifyDirectoryField.setEnabled(true);
                specifyDirectoryField.getTextField().setText(FileUtils2.getPathString(dir, false));
            } else {
                // Cant read the specified directory. Does it no longer exist?
                if(AppEnvironment.isLinux()) {
                    // Reset default value to start location for Linux
                    preferences.setPreference("PROJECT_LOCATION_PREFERENCE", LOCATION_CWD);
                    startInDirectoryRadio.setSelected(true);
                } else {
                    preferences.setPreference("PROJECT_LOCATION_PREFERENCE", LOCATION_LAST);
                    lastProjectDirectoryRadio.setSelected(true);
                }

            }
        }

        // IP Example directory
        ipExampleDirectoryField.getTextField().setText(null);
        String ipexloc = preferences.getString("DEFAULT_IP_EXAMPLE_LOCATION", LOCATION_ROOT);
        if (ipexloc.equals(LOCATION_ROOT)) {
            ipExampleLastProjectRadio.setSelected(true);
        } else {
            File dir = new File(FileUtils2.decodeSpecialChars(ipexloc));
            if (dir.exists() && dir.isDirectory() && dir.canRead()) {
                ipExampleSpecifyRadio.setSelected(true);
                ipExampleDirectoryField.setEnabled(true);
                ipExampleDirectoryField.getTextField().setText(FileUtils2.getPathString(dir, false));
            } else {
                // Cant read the specified directory. Does it no longer exist?
                preferences.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", LOCATION_ROOT);
                ipExampleLastProjectRadio.setSelected(true);
            }
        }

        // Reselecting the language fires the combo's item listener, if the selection changes, now
        // that it is attached.
        String language = preferences.getString("LANGUAGE_LOCALE", getDefaultLanguage());
        languageCombo.setSelectedItem(language);

        // Delays come back from the stored preferences, falling back to ToolTipManager's current
        // values.
        defaultValue = preferences.getPreference("TOOLTIP_INITIAL_DELAY", ToolTipManager.sharedInstance().getInitialDelay());
        tooltipInitialDelaySpinner.setValue(defaultValue);

        defaultValue = preferences.getPreference("TOOLTIP_DISMISS_DELAY", ToolTipManager.sharedInstance().getDismissDelay());
        tooltipDismissDelaySpinner.setValue(defaultValue);
    }

    // S T A T I C   M E T H O D S

    private static String getDefaultLanguage() {
        // Chinese (Simplified) is tested before Japanese, and any other locale gives English. The
        // result is the fallback for LANGUAGE_LOCALE, and applyChanges writes that preference only
        // when it differs from this default.
        String value = "English";
        if (LocaleUtils.isChineseSimplifiedLocale()) {
            value = "Chinese (Simplified)";
        } else if (LocaleUtils.isJapaneseLocale()) {
            value = "Japanese";
        }
        return value;
    }

    /** Moves the focus to the chosen default target language (when the page offers one). */
    public void focusTargetLanguage() {
        // Prefers the VHDL radio when it is selected, otherwise the Verilog one. In Labtools mode
        // both are null and nothing takes the focus.
        ResourceRadioButton radio = (vhdlRadio != null && vhdlRadio.isSelected()) ? vhdlRadio : verilogRadio;
        if (radio != null) {
            radio.requestFocusInWindow();
        }
    }

    /**
     * The part is chosen on the project's General page, not here: nothing on this page takes the
     * focus for it.
     */
    public void focusPart() {
    }

    /** Like focusPart: the top module is set on the project's General page. */
    public void focusTopModule() {
    }
}

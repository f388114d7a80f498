/*
 * Builds the application's top menu bar once, at construction, by registering commands into File,
 * View, Run, Window and Help menus. A Tools menu is added only when the analyzer alias flag is on,
 * and an Internal menu only in debug mode. Later calls adjust that structure: configure relabels
 * and hides items from the window state, and populateRunMenu rebuilds the run-configuration
 * entries. The Unselect Type submenu and the window reference are package-visible so that
 * UnselectTypeMenuListener can refill the submenu whenever View opens.
 */
package ui.report.menu;

import com.jidesoft.action.CommandBar;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import ui.MainMenuManager;
import ui.ProjectWindow;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.frmwork.AppCommand;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import ui.recent.menu.RecentListsMenu;
import ui.analyzer.reports.core.contract.ReportDefinition;
import ui.report.type.ReportType;
import ui.runconfig.RunConfigList;
import ui.runconfig.model.RunConfiguration;
import ui.frmwork.CommandId;
import ui.commands.FrankCommand;
import ui.utils.FeatureFlags;
import ui.utils.swing.SwingUtils;

public class MainMenuBar extends MainMenuManager {
    private ResourceMenu fileMenu;
    private ResourceMenu helpMenu;
    private ResourceMenu internalMenu;
    /**
     * Read directly by UnselectTypeMenuListener to find the current view.
     */
    ProjectWindow window;

    public ResourceMenu openReportMenu;
    public ResourceMenu openFileMenu;

    /**
     * Field initializers run before the constructor body, so this is already set when buildMenus
     * reaches populateRunMenu.
     */
    private RunConfigList reportRegistry = AppContext2.getSessionState();
    public RecentListsMenu navigator;

    private ResourceMenu runMenu;
    public ResourceMenu testMenu;

    private ResourceMenu toolsMenu;
    private ResourceMenu viewMenu;
    private ResourceMenu windowMenu;
    private MenuItem navigatorToggle;
    /**
     * Emptied and refilled by UnselectTypeMenuListener each time the View menu is selected.
     */
    CategoryMenu unselectTypeMenu;

    public MainMenuBar(ProjectWindow mainWindow) {
        window = mainWindow;

        buildMenus();

        // The bar registers itself with AppContext2 only after every menu exists.
        AppContext2.setSession(this);
    }

    @Override
    protected void buildMenus() {
        // The order of the add calls is the left-to-right order: File, Tools (analyzer alias
        // only), View, Run, Window, Help, Internal (debug only).
        CommandBar mainMenu = getMenuBar();
        mainMenu.add(createFileMenu());
        if (FeatureFlags.isAnalyzerAlias()) {
            mainMenu.add(createToolsMenu());
        }
        mainMenu.add(createViewMenu());
        mainMenu.add(createRunMenu());
        mainMenu.add(createWindowMenu());

        mainMenu.add(createHelpMenu());

        if (FeatureFlags.isDebugMode()) {
            // internalMenu is assigned only here, so the field stays null outside debug mode.
            createInternalMenu();
            mainMenu.add(internalMenu);
        }
    }

    public void refreshNavigator() {
        navigator.addRecentLists();
    }

    @Override
    public void initMenus() {
    }

    @Override
    public void configure() {
        // The View menu is hidden while the window has no project reference.
        boolean enableViewMenu = window.getProjectRef() != null;
        viewMenu.setVisible(enableViewMenu);

        boolean visible = window.isMainVisible();
        // REPORT_NAVIGATOR's title is "Navigator", giving "Hide Navigator" or "Show Navigator".
        String name = DocType.REPORT_NAVIGATOR.getName();
        if (visible) {
            navigatorToggle.setText("Hide " + name);
        } else {
            navigatorToggle.setText("Show " + name);
        }
        navigatorToggle.setMnemonic('v');

        SwingUtils.updateMenu(fileMenu);
        SwingUtils.updateMenu(viewMenu);
    }

    public void openReport(String tab) {
        navigator.addMenuFor(tab);
    }

    /**
     * Rebuilds the configuration entries in place and keeps the menu disabled while it does so. It
     * relies on the Run Executable item sitting at position 0.
     */
    public void populateRunMenu() {
        runMenu.setEnabled(false);
        // getMenuComponents returns an array, so removing items inside the loop does not disturb
        // the iteration.
        Component[] components = runMenu.getMenuComponents();
        for (Component menuComponent : components) {
            if (menuComponent instanceof ReportActionItem) {
                runMenu.remove(menuComponent);
            }
        }
        // Inserting from position 1 keeps the entries between Run Executable and the first
        // separator. For example, configurations A, B (active) and C give A at 1 and C at 2.
        int index = 1;
        RunConfiguration active = reportRegistry.getActiveConfiguration();
        for (RunConfiguration rc : reportRegistry.getConfigurations()) {
            // When no configuration is active, every configuration gets an entry.
            if (active != null && active.equals(rc)) {
                // the active configuration is skipped
            } else {
                runMenu.add(new ReportActionItem(rc), index++);
            }
        }

        runMenu.setEnabled(true);
    }

    private JMenu createFileMenu() {
        fileMenu = createMnemonicMenu("File", 'f', null);

        FrankCommand c = FrankCommand.OPEN_SUMMARY;
        registerMenuItem(c, addMenuItem(fileMenu, c, 'o'));

        c = FrankCommand.OPEN_BINARY_CONTAINER;
        registerMenuItem(c, addMenuItem(fileMenu, c, 'b'));

        c = FrankCommand.OPEN_DIRECTORY;
        registerMenuItem(c, addMenuItem(fileMenu, c, 'd'));

        fileMenu.addSeparator();

        c = FrankCommand.OPEN_PLATFORM;
        registerMenuItem(c, addMenuItem(fileMenu, c, 'p'));

        fileMenu.addSeparator();

        fileMenu.add(createOpenReportMenu());
        fileMenu.add(createOpenFileMenu());

        fileMenu.addSeparator();

        // The navigator field is created here, so refreshNavigator and openReport work only after
        // buildMenus has run.
        fileMenu.add(createNavigatorMenu());

        fileMenu.addSeparator();

        c = FrankCommand.ARCHIVE_SUMMARY;
        registerMenuItem(c, addMenuItem(fileMenu, c, 'a'));

        fileMenu.addSeparator();

        c = FrankCommand.CLOSE_ALL_REPORT_TABS;
        registerMenuItem(c, addMenuItem(fileMenu, c, 't'));

        c = FrankCommand.CLOSE_ALL_FILES;
        registerMenuItem(c, addMenuItem(fileMenu, c, 'f'));

        c = FrankCommand.CLOSE_ALL_SOURCES;
        registerMenuItem(c, addMenuItem(fileMenu, c, 's'));

        fileMenu.addSeparator();

        CommandId c2 = CommandId.EXIT;
        registerMenuItem(c2, addMenuItem(fileMenu, c2, 'x'));

        return fileMenu;
    }

    private JMenu createHelpMenu() {
        helpMenu = createMnemonicMenu("Help", 'h', null);
        FrankCommand c = FrankCommand.DOC_HELP;
        registerMenuItem(c, addMenuItem(helpMenu, c, 'd'));

        c = FrankCommand.DEVELOPER_HELP;
        registerMenuItem(c, addMenuItem(helpMenu, c, 'v'));

        c = FrankCommand.ABOUT;
        registerMenuItem(c, addMenuItem(helpMenu, c, 'a'));

        return helpMenu;
    }

    private void createInternalMenu() {
        // DEBUG ONLY
        internalMenu = createMnemonicMenu("Internal (debug)", 'i', null);
        internalMenu.setEnabled(true);
        addDebugMenu(window, internalMenu);
        internalMenu.addSeparator();

        AppCommand c = AppCommand.SHOW_HTML_VIEW;
        registerMenuItem(c, addMenuItem(internalMenu, c, 'm'));

        c = AppCommand.SHOW_GENERIC_TREE_TABLE_VIEW;
        registerMenuItem(c, addMenuItem(internalMenu, c, 'g'));
    }

    private JMenu createNavigatorMenu() {
        navigator = new RecentListsMenu(this);
        return navigator;
    }


    /**
     * Lists read-only, non-standalone report definitions in ReportType.sortedValues order. Each
     * item gets the first character of its caption whose lowercase form is not taken yet.
     */
    private JMenu createOpenReportMenu() {
        openReportMenu = createMnemonicMenu("Open Report", 'p', null);
        List<Character> usedChars = new ArrayList<>();

        for (ReportType type : ReportType.sortedValues()) {
            ReportDefinition source = type.getDelegate();
            if (source != null && source.isReadOnly() && !source.isStandAlone()) {

                FrankCommand c = source.getOptions();
                String title = c.getCaption();
                // This first character remains the mnemonic, and is not recorded, when every
                // character is already taken.
                char mnemonic = title.charAt(0);
                for (char c2 : title.toCharArray()) {
                    // Used characters are stored lowercased, but the chosen mnemonic keeps its
                    // case. For captions "Timeline" and then "Trace", the first gets 'T' and the
                    // second skips 't' and gets 'r'.
                    if (!usedChars.contains(Character.toLowerCase(c2))) {
                        mnemonic = c2;
                        usedChars.add(Character.toLowerCase(c2));
                        break;
                    }
                }

                registerMenuItem(c, addMenuItem(openReportMenu, c, mnemonic));
            }
        }

        return openReportMenu;
    }

    /**
     * Lists read-only standalone report definitions. Each mnemonic is the character after the
     * first space, or the first character when there is no space.
     */
    private JMenu createOpenFileMenu() {
        openFileMenu = createMnemonicMenu("Open File", 'e', null);
        List<Character> usedChars = new ArrayList<>();

        for (ReportType type : ReportType.sortedValues()) {
            ReportDefinition source = type.getDelegate();
            if (source != null && source.isReadOnly() && source.isStandAlone()) {
                FrankCommand c = source.getOptions();

                String title = c.getCaption();
                char mnemonic = title.charAt(0);

                int space = title.indexOf(' ');
                if (space > 0 && title.length() > space) {
                    mnemonic = title.charAt(space + 1);
                }

                // Unlike the report menu, this check is case-sensitive. If "Open Text File" finds
                // 'T' taken, it moves to the character after the last space, 'F'.
                if (usedChars.contains(mnemonic)) {
                    space = title.lastIndexOf(' ');
                    if (space > 0 && title.length() > space) {
                        mnemonic = title.charAt(space + 1);
                    }
                }
                // The mnemonic is recorded even when both choices were already used, so duplicates
                // are possible.
                usedChars.add(mnemonic);

                MenuItem menuItem = addMenuItem(openFileMenu, c, mnemonic);
                registerMenuItem(c, menuItem);
                // Each Open File item has its accelerator cleared after registration.
                menuItem.setAccelerator(null);
            }
        }

        return openFileMenu;
    }

    private JMenu createRunMenu() {
        runMenu = createMnemonicMenu("Run", 'r', null);
        FrankCommand c = FrankCommand.RUN_EXECUTABLE;
        registerMenuItem(c, addMenuItem(runMenu, c, 'r'));
        // Must run after Run Executable is added and before the separators, so configuration
        // entries land right after it.
        populateRunMenu();

        runMenu.addSeparator();
        c = FrankCommand.STOP_EXECUTABLE;
        registerMenuItem(c, addMenuItem(runMenu, c, 's'));

        runMenu.addSeparator();

        c = FrankCommand.EDIT_PROFILE_CONFIGURATIONS;
        registerMenuItem(c, addMenuItem(runMenu, c, 'e'));

        return runMenu;
    }

    private JMenu createTestMenu() {
        testMenu = createMnemonicMenu("Test", 't', null);
        FrankCommand c = FrankCommand.RUN_TEST;
        registerMenuItem(c, addMenuItem(testMenu, c, 'p'));

        c = FrankCommand.CHOOSE_TEST_LOCATION;
        registerMenuItem(c, addMenuItem(testMenu, c, 'c'));

        return testMenu;
    }

    private JMenu createToolsMenu() {
        toolsMenu = createMnemonicMenu("Tools", 't', null);

        // The Test submenu, and with it the testMenu field, exists only when HLS is available.
        if (FeatureFlags.isHlsAvailable()) {
            JMenu testMenu = createTestMenu();
            toolsMenu.add(testMenu);
        }

        AppCommand c = AppCommand.SETTINGS;
        registerMenuItem(c, addOptionalMenuItem(toolsMenu, c, 's', true));

        return toolsMenu;
    }

    private JMenu createViewMenu() {
        viewMenu = createMnemonicMenu("View", 'v', null);
        viewMenu.setMnemonic('v');

        viewMenu.addSeparator();

        CommandId c = CommandId.ZOOM_IN;
        registerMenuItem(c, addMenuItem(viewMenu, c, 'n'));

        c = CommandId.ZOOM_OUT;
        registerMenuItem(c, addMenuItem(viewMenu, c, 'o'));

        c = CommandId.ZOOM_FIT;
        registerMenuItem(c, addMenuItem(viewMenu, c, 'z'));

        viewMenu.addSeparator();

        c = CommandId.FIT_SELECTION;
        registerMenuItem(c, addMenuItem(viewMenu, c, 's'));

        viewMenu.addSeparator();

        c = CommandId.SELECT_AREA;
        registerMenuItem(c, addMenuItem(viewMenu, c, 'a'));

        // Places Unselect Type between Select Area and Unselect All.
        addUnselectTypeMenu(viewMenu);
        AppCommand c2 = AppCommand.UNSELECT_ALL;
        registerMenuItem(c2, addMenuItem(viewMenu, c2, 'u'));

        viewMenu.addSeparator();

        FrankCommand c3 = FrankCommand.TOGGLE_NAVIGATOR_WINDOW;
        // Kept in a field so configure can rewrite its Show/Hide text.
        navigatorToggle = addMenuItem(viewMenu, c3, 'q');
        registerMenuItem(c3, navigatorToggle);

        AppCommand c4 = AppCommand.SHOW_WORLD_VIEW;
        registerMenuItem(c4, addMenuItem(viewMenu, c4, 'w'));

        c4 = AppCommand.HIDE_WORLD_VIEW;
        registerMenuItem(c4, addMenuItem(viewMenu, c4, 'h'));

        return viewMenu;
    }

    private void addUnselectTypeMenu(JMenu viewMenu) {
        unselectTypeMenu = createDisabledMenuItem(viewMenu, "Unselect Type", 't', null);

        // Index 9 of "Unselect Type" is the 'T' of "Type". Without this, the 't' at index 7 would
        // be underlined.
        unselectTypeMenu.setDisplayedMnemonicIndex(9);
        UnselectTypeMenuListener listener = new UnselectTypeMenuListener(this);
        // The listener is attached to the View menu, not the submenu, so the submenu is rebuilt
        // each time View opens.
        viewMenu.addMenuListener(listener);
    }

    private JMenu createWindowMenu() {
        windowMenu = createMnemonicMenu("Window", 'w', null);
        CommandId c = CommandId.PROPERTIES_WINDOW;
        registerMenuItem(c, addMenuItem(windowMenu, c, 'p'));

        FrankCommand c2 = FrankCommand.FRANK_CONSOLE;
        registerMenuItem(c2, addMenuItem(windowMenu, c2, 'c'));

        return windowMenu;
    }

}

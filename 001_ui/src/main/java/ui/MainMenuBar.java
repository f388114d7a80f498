/*
 * Builds and maintains the main window's menu bar. The constructor runs buildMenus once, which
 * creates each top-level menu through the inherited createMenu, addMenuItem and registerMenuItem
 * helpers, picks entries from the AppUtils mode flags, and then adds to the JIDE CommandBar only
 * the menus that have visible items. Many submenus start empty and are filled by MenuListener
 * objects when their parent opens, which is why the builders keep those submenus in fields.
 * configure later sets visibility, enabled state and captions from the current project and view,
 * and it relies on the fields set during building. The package-private helpers at the end of the
 * class serve the listener classes.
 */
package ui;

import com.jidesoft.action.CommandBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MenuListener;

import ui.actions.ProjectActions;
import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandCategory;
import ui.frmwork.CommandId;
import ui.frmwork.CommandSearchPanel;
import ui.frmwork.MenuButtonBinding;
import ui.frmwork.custom.CustomCommand;
import ui.frmwork.custom.CustomCommandSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.MnemonicShortcut;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.icons.IconSet;
import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.project.Project2;
import ui.strings.CommandStrings;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.utils.AppUtils;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.projects.ProjectChecks;
import ui.views.routing.util.FedUtils;
import ui.views.schematic.SessionContext;
import ui.views.simulation.run.SimulationUtils;

/**
 * Menu bar for one ProjectWindow. Every path to the window's views and actions goes through
 * projectWindow, which cleanup clears.
 */
public class MainMenuBar extends MainMenuManager {

    /**
     * Owning window. The Help menu wiring, the deferred search panel, configure and the view
     * helpers all read it, and cleanup sets it to null.
     */
    ProjectWindow projectWindow;

    /**
     * Lazily filled submenus. They are kept in fields so that listeners and configure can reach
     * them after building. openRecentIpMenu stays null when its builder is skipped in waveform or
     * lab mode, and configure checks for that.
     */
    CategoryMenu unselectTypeMenu;
    CategoryMenu unhighlightColorMenu;
    CategoryMenu openRecentCheckpointMenu;
    CategoryMenu openRecentIpMenu;
    CategoryMenu openRecentFileMenu;
    CategoryMenu openRecentProjectMenu;
    CategoryMenu customCommandsMenu;
    /**
     * Built only when AppUtils.isLicensed() returns true, as the last group of the Tools menu.
     */
    private CategoryMenu internalDebugMenu;
    /**
     * The Customize item that opens the custom commands menu. clearMenu adds this same instance
     * back after removeAll, so it must be assigned before the first refresh of that menu.
     */
    private MenuItem customizeCommandsItem;

    CategoryMenu highlightMenu;
    CategoryMenu markMenu;

    /**
     * Set by whichever File builder runs. addOpenRecentIpMenu, addOpenRecentCheckpointMenu and
     * addOpenRecentFileMenu compare their parent against it to choose a longer label when they sit
     * directly in File.
     */
    ResourceMenu fileMenu;
    private ResourceMenu editMenu;
    private ResourceMenu viewMenu;
    /**
     * Stays null in lab and educational modes, because buildMenus skips buildFlowMenu there and
     * adds it to the bar only when non-null.
     */
    ResourceMenu flowMenu;
    ResourceMenu toolsMenu;
    ResourceMenu windowMenu;
    private CategoryMenu unusedCategoryMenu;
    ResourceMenu vorplexMenu;
    private ResourceMenu runMenu;
    CategoryMenu importMenu;
    CategoryMenu exportMenu;
    MenuItem exportSimulationItem;
    private ResourceMenu helpMenu;
    private ResourceMenu debugMenu;
    private ResourceMenu unusedResourceMenu;
    ResourceMenu simulationRunMenu;
    CategoryMenu openResultsMenu;
    /**
     * Each of these links a flow menu item to the DesignStage it leads to. All four are set only
     * in the default, non-system-view branch of buildFlowMenu.
     */
    MenuItemUpdater rtlDesignUpdater;
    MenuItemUpdater netlistDesignUpdater;
    MenuItemUpdater programDebugUpdater;
    MenuItemUpdater ioDesignUpdater;
    MenuItem gotoIpIntegratorItem;
    MenuItem gotoSimulationItem;
    MenuItem gotoProjectManagerItem;

    CategoryMenu floorplanningMenu;
    CategoryMenu ioPlanningMenu;

    private CategoryMenu timingMenu;
    private CategoryMenu timingReportMenu;
    private CategoryMenu reportMenu;
    private CategoryMenu analysisMenu;

    /**
     * configure sets its text to Hide or Show followed by the flow navigator name, depending on
     * whether the window's main area is visible.
     */
    private MenuItem toggleFlowNavItem;
    /**
     * configure changes its caption to "Close " plus the current view's stage name, or hides it
     * when the view disables closing.
     */
    MenuItem closeDesignItem;
    /**
     * In system-view mode, configure retitles these two items from the current SessionContext's
     * stage. They stay null when the educational branch skips them.
     */
    private MenuItem saveRsbDesignItem;
    private MenuItem saveRsbDesignAsItem;

    private ActionMenuItem routingResourcesItem;
    CategoryMenu programDeviceMenu;
    CategoryMenu configMemoryMenu;
    CategoryMenu openRecentTargetMenu;
    MenuItem tclStoreItem;
    MenuItem xhubStoreItem;
    private MenuItem ecoNavigatorItem;
    CategoryMenu hardwareDashboardsMenu;
    /**
     * Set to true only when the system-view Flow menu is built; otherwise it keeps the default
     * false.
     */
    boolean vsiFlowEnabled;
    /**
     * Top-level Reports menu. It is built only when isAlwaysTrueL is true and the lab edition is
     * off.
     */
    private ResourceMenu reportsMenu;
    CategoryMenu projectMenu;
    private CategoryMenu constraintsMenu;
    private CategoryMenu simulationWaveformMenu;
    private CategoryMenu checkpointMenu;
    private CategoryMenu ipMenu;
    private CategoryMenu textEditorMenu;
    /**
     * The IO report submenu and its two items are built only in the isAlwaysTrueL branch of
     * buildTimingReportMenu. configure shows the submenu when either item is enabled.
     */
    private CategoryMenu ioReportMenu;

    private MenuItem reportIoItem;
    private MenuItem runNoiseIoItem;

    /**
     * projectWindow must be assigned before buildMenus runs, because the Help menu takes its
     * actions from the window and the deferred search panel is constructed with it.
     */
    public MainMenuBar(ProjectWindow projectWindow) {
        this.projectWindow = projectWindow;

        buildMenus();
    }

    /**
     * Returns the screen width remaining to the right of the given component,
     * less the given additional width.
     *
     * @param menuItem the top-level menubar menu item
     * @param additionalWidth an optional width (in pixels) to allow for any submenu items
     * @return the remaining width in pixels
     */
    public static int getRemainingWidth( Component menuItem, int additionalWidth ) {
        // Placeholder only; both the normal path and the fallback overwrite it.
        int remainingScreenWidth = -1;

        try {
            // Uses the bounds of the screen the component is on, so on a multi-screen desktop the
            // offset is measured from that screen's left edge. Example: a screen at x=1920 and
            // 1920 wide, an item at screen x=2120 and additionalWidth 300 give a delta of 200 and
            // a result of 1920-200-300=1420.
            Rectangle screenBounds = menuItem.getGraphicsConfiguration().getBounds();
            int mainWindowXOffset = menuItem.getLocationOnScreen().x;
            int mainWindowDeltaX = mainWindowXOffset - screenBounds.x;
            remainingScreenWidth = screenBounds.width - mainWindowDeltaX - additionalWidth;
        } catch (Exception e) {
            // Fallback taken when the per-screen lookup throws. It measures from the overall
            // screen size and the absolute x, so the same example gives 1920-2120-300=-500 on a
            // two-screen desktop whose reported size is one screen.
            Dimension screenSize = SwingUtils.getScreenSize();
            Point windowXOffset = menuItem.getLocationOnScreen();
            remainingScreenWidth = screenSize.width - windowXOffset.x - additionalWidth;
        }

        return remainingScreenWidth;
    }

    /** The tool view in front of the window, as a tab to bring back later; null when none is. */
    public ui.views.tabs.ViewTab getSelectedTab() {
        // Null when the window, its view manager or docking manager is missing, or when no frame
        // is active. The returned tab pairs the active key with its frame.
        com.jidesoft.docking.DockingManager docking = dockingManager();
        String key = docking != null ? docking.getActiveFrameKey() : null;
        return key != null ? new ui.views.tabs.ViewTab(key, docking.getFrame(key)) : null;
    }

    /** Brings the tool view of the tab to the front again. */
    public void selectTab(ui.views.tabs.ViewTab tab) {
        com.jidesoft.docking.DockingManager docking = dockingManager();
        // Activates the frame only if one still exists under the tab's title, so a tab whose view
        // has since closed is silently ignored.
        if (docking != null && tab != null && docking.getFrame(tab.getTitle()) != null) {
            docking.activateFrame(tab.getTitle());
        }
    }

    private com.jidesoft.docking.DockingManager dockingManager() {
        // Each step of this chain is null-checked, so callers receive null rather than an
        // exception when the window or views are not set up.
        ui.views.tabs.ViewManager views = projectWindow != null ? projectWindow.getViewTabs() : null;
        return views != null ? views.getDockingManager() : null;
    }

    @Override
    public ContentView getActiveView() {
        // Prefers the window's current view and falls back to the content view of the dialog
        // owner. The result is null when neither exists.
        PlanAheadBaseTab currentView = projectWindow.getCurrentView();
        if (currentView == null) {
            currentView = this.getViews() != null ? this.getViews().getContentView() : null;
        }

        return currentView;
    }
    
    public PlanAheadBaseTab getActiveTab() {
        // getActiveView already holds a PlanAheadBaseTab, so the cast only narrows the declared
        // type. A null active view comes back as null.
        PlanAheadBaseTab view = (PlanAheadBaseTab)getActiveView();
        
        return view;
    }

    public Project2 getProject() {
        // Precondition: an active view exists, because the tab is dereferenced without a check.
        PlanAheadBaseTab view = getActiveTab();
        Project2 project = view.getProject();
        
        return project;
    }

    @Override
    protected void buildMenus() {
        // Everything below must run before the add calls, because addMenuIfVisible inspects the
        // finished menus.
        CommandBar menuBar = getMenuBar();

        // Waveform mode gets only the File menu. It is added directly, without the visibility
        // check, and the remaining menus, the search panel and the mnemonic registration are all
        // skipped.
        if( AppUtils.isWaveform() ) {
            buildWaveformFileMenu();
            menuBar.add( fileMenu );
            return;
        }

        // isAlwaysTrueL chooses the compact File menu, which groups items into submenus; otherwise
        // the flat project File menu is built.
        if( AppUtils.isAlwaysTrueL() ) {
            buildFileMenuCompact();
        } else {
            buildProjectFileMenu();
        }
        buildEditMenu();
        // Flow is left out in lab and educational modes. Window, Tools and Reports are left out in
        // educational mode, and Reports also needs isAlwaysTrueL and a non-lab edition.
        if( !AppUtils.isLabtools() && !AppUtils.isEducational() ) {
            buildFlowMenu();
        }
        if( !AppUtils.isEducational() ) {
            buildWindowMenu();
            buildToolsMenu();
            if (AppUtils.isAlwaysTrueL() && !AppUtils.isLabtools()) {
                buildReportsMenu();
            }
        }

        // The build order differs from the add order below. The order of menus on the bar is fixed
        // only by the add calls.
        buildViewMenu();
        if( !AppUtils.isEducational() ) {
            createLayoutMenu();
        }
        buildRunMenu();
        buildHelpMenu();
        if( AppUtils.isLicensed() ) {
            buildDebugMenu();
        }

        // Vorplex build menu
        if (AppUtils.isVorplex()) {
            buildVorplexMenu();
        }

        // fileMenu and editMenu always exist at this point, but the other menus can be null
        // depending on the mode, hence the guards. flowMenu is the one menu added without a
        // visibility check.
        addMenuIfVisible( menuBar, fileMenu );
        addMenuIfVisible( menuBar, editMenu );
        if (flowMenu != null) {
            menuBar.add(flowMenu);
        }
        if (toolsMenu != null) {
            addMenuIfVisible(menuBar, toolsMenu);
        }
        if (AppUtils.isAlwaysTrueL() && reportsMenu != null) {
            addMenuIfVisible(menuBar, reportsMenu);
        }
        if (windowMenu != null) {
            addMenuIfVisible(menuBar, windowMenu);
        }
        if (vorplexMenu != null) {
            addMenuIfVisible(menuBar, vorplexMenu);
        }
        if (layoutMenu != null) {
            addMenuIfVisible(menuBar, layoutMenu);
        }
        addMenuIfVisible( menuBar, viewMenu );
        addMenuIfVisible( menuBar, runMenu );
        addMenuIfVisible( menuBar, helpMenu );

        // The Debug menu is built whenever the app is licensed, but it is only put on the bar when
        // educational mode is also off.
        if( AppUtils.isLicensed() && !AppUtils.isEducational() ) {
            addMenuIfVisible( menuBar, debugMenu );
        }

        // add spacer
        SwingUtilities.invokeLater( () -> {
            // When isSynthetica is true, an explicit spacer component pushes the search panel
            // right; otherwise CommandBar.addExpansion takes up the free space.
            if (LookAndFeelManager.isSynthetica()) {
                menuBar.add( SwingUtils.createMenuBarSpacer() );
                menuBar.add( new CommandSearchPanel( menuBar, projectWindow ) );
            } else {
                menuBar.addExpansion();
                // add search panel
                menuBar.add( new CommandSearchPanel( menuBar, projectWindow ) );
            }
        } );

        // register menu mnemonics for tab navigation
        {
            // Registers each menu item mnemonic found on the bar as a shortcut under one shared
            // resource name, so that keyboard navigation recognizes these keys. The caption entry
            // is put into UIManager first, under the registry's bundle prefix, so the resource has
            // a display name.
            ResourceRegistry registry = ResourceRegistry.getInstance();
            final String mnemonicResource = "Menu Mnemonic";
            UIManager.put( ResourceRegistry.getBundlePrefix() + mnemonicResource +".caption", mnemonicResource );

            Enumeration menuComponents = SwingUtils.findComponents( JMenuItem.class, menuBar );
            while( menuComponents.hasMoreElements() ) {
                JMenuItem menuItem = (JMenuItem)menuComponents.nextElement();
                int mnemonic = menuItem.getMnemonic();
                // A mnemonic of 0 means the item has none, so nothing is registered for it.
                if( mnemonic != 0 ) {
                    try {
                        MnemonicShortcut key = new MnemonicShortcut( mnemonic );
                        registry.getKeyTree().addShortcut( mnemonicResource, key, true );
                    } catch( IllegalArgumentException e ) {
                        // skip mnemonics that cannot be turned into a shortcut key
                    }
                }
            }
        }
    }

    /**
     * A menu with no visible items at build time is never put on the bar. configure can later hide
     * or show menus that were added, but it cannot add new ones.
     */
    private void addMenuIfVisible( CommandBar menuBar, JMenu menu ) {
        if( SwingUtils.hasVisibleItems( menu ) ) {
            menuBar.add( menu );
        }
    }

    /**
     * Flat File menu used when isAlwaysTrueL is false, with groups split by separators and several
     * groups gated by the educational, waveform, lab and system-view flags. Each item returned by
     * addMenuItem is passed to registerMenuItem under the same command, which links the command to
     * the item.
     */
    private void buildProjectFileMenu() {
        fileMenu = createMenu( "File", MainMenuMgr.MainMenuMgr_FILE );
        fileMenu.setMnemonic( 'f' );

        registerMenuItem( CommandId.NEW_PROJECT, addMenuItem( fileMenu, CommandId.NEW_PROJECT, 'n' ) );
        registerMenuItem( CommandId.OPEN_PROJECT, addMenuItem( fileMenu, CommandId.OPEN_PROJECT, 'o' ) );

        addOpenRecentProjectMenu( fileMenu );

        if( !AppUtils.isWaveform() && !AppUtils.isLabtools() && !AppUtils.isEducational() ) {
            CommandId openExampleProject = CommandId.OPEN_EXAMPLE_PROJECT;
            registerMenuItem( openExampleProject, addMenuItem( fileMenu, openExampleProject, 'a' ) );
        }

        fileMenu.addSeparator();

        // "Waveform" commands
        AppCommand waveformNewConfiguration = AppCommand.WAVEFORM_NEW_CONFIGURATION;
        registerMenuItem( waveformNewConfiguration, addMenuItem( fileMenu, waveformNewConfiguration, 'g' ) );

        AppCommand waveformOpenConfiguration = AppCommand.WAVEFORM_OPEN_CONFIGURATION;
        registerMenuItem( waveformOpenConfiguration, addMenuItem( fileMenu, waveformOpenConfiguration, 'v' ) );

        AppCommand waveformSaveConfiguration = AppCommand.WAVEFORM_SAVE_CONFIGURATION;
        registerMenuItem( waveformSaveConfiguration, addMenuItem( fileMenu, waveformSaveConfiguration, 'g' ) );

        AppCommand waveformSaveConfigurationAs = AppCommand.WAVEFORM_SAVE_CONFIGURATION_AS;
        registerMenuItem( waveformSaveConfigurationAs, addMenuItem( fileMenu, waveformSaveConfigurationAs, 'r' ) );

        CommandId simulationClose = CommandId.SIMULATION_CLOSE;
        registerMenuItem( simulationClose, addMenuItem( fileMenu, simulationClose, 'm' ) );

        fileMenu.addSeparator();

        registerMenuItem( CommandId.SAVE_PROJECT, addMenuItem( fileMenu, CommandId.SAVE_PROJECT, 's' ) );
        registerMenuItem( CommandId.SAVE_PROJECT_AS, addMenuItem( fileMenu, CommandId.SAVE_PROJECT_AS, 'A' ) );
        if( !AppUtils.isEducational() ) {
            registerMenuItem( CommandId.WRITE_PROJECT_TCL, addMenuItem( fileMenu, CommandId.WRITE_PROJECT_TCL, 't' ) );
            registerMenuItem( CommandId.ARCHIVE_PROJECT, addMenuItem( fileMenu, CommandId.ARCHIVE_PROJECT, 'h' ) );
        }
        CommandId closeProjectCmd = CommandId.CLOSE_PROJECT;
        registerMenuItem( closeProjectCmd, addMenuItem( fileMenu, closeProjectCmd, 'c' ) );

        if( !AppUtils.isEducational() ) {
            fileMenu.addSeparator();

            CommandId pinPlanning2Rtl = CommandId.PIN_PLANNING_2_RTL;
            registerMenuItem( pinPlanning2Rtl, addMenuItem( fileMenu, pinPlanning2Rtl, '2' ) );

            registerMenuItem( CommandId.SAVE_DESIGN, addMenuItem( fileMenu, CommandId.SAVE_DESIGN, 's' ) );
            registerMenuItem( CommandId.SAVE_DESIGN_AS, addMenuItem( fileMenu, CommandId.SAVE_DESIGN_AS, 'v' ) );

            CommandId saveRsbDesignCmd = CommandId.SAVE_RSB_DESIGN;
            // Kept in fields because configure retitles them from the current view's stage in
            // system-view mode.
            saveRsbDesignItem = addOptionalMenuItem( fileMenu, saveRsbDesignCmd, 's', showMenuIcons() );
            registerMenuItem( saveRsbDesignCmd, saveRsbDesignItem );

            CommandId saveRsbDesignAsCmd = CommandId.SAVE_RSB_DESIGN_AS;
            saveRsbDesignAsItem = addOptionalMenuItem( fileMenu, saveRsbDesignAsCmd, 'a', showMenuIcons() );
            registerMenuItem( saveRsbDesignAsCmd, saveRsbDesignAsItem );
        }

        CommandId closeDesignCmd = CommandId.CLOSE_DESIGN;
        // Stored so that configure can rename it after the current stage or hide it.
        closeDesignItem = addMenuItem( fileMenu, closeDesignCmd, 'c' );
        registerMenuItem( closeDesignCmd, closeDesignItem );

        if( !AppUtils.isEducational() && !AppUtils.isSystemView() ) {
            fileMenu.addSeparator();

            // The checkpoint group is omitted in both educational and system-view modes. Inside
            // it, the recent checkpoints submenu is also omitted in waveform and lab modes.
            registerMenuItem( CommandId.OPEN_CHECKPOINT, addMenuItem( fileMenu, CommandId.OPEN_CHECKPOINT, 'k' ) );

            if( !AppUtils.isWaveform() && !AppUtils.isLabtools() ) {
                addOpenRecentCheckpointMenu( fileMenu );
            }

            registerMenuItem( CommandId.SAVE_CHECKPOINT, addMenuItem( fileMenu, CommandId.SAVE_CHECKPOINT, 'h' ) );
            registerMenuItem( CommandId.SAVE_CHECKPOINT_AS, addMenuItem( fileMenu, CommandId.SAVE_CHECKPOINT_AS, 'w' ) );
            registerMenuItem( CommandId.WRITE_CHECKPOINT, addMenuItem( fileMenu, CommandId.WRITE_CHECKPOINT, 'w' ) );
            registerMenuItem( CommandId.CLOSE_CHECKPOINT, addMenuItem( fileMenu, CommandId.CLOSE_CHECKPOINT, 'c' ) );
        }

        fileMenu.addSeparator();

        registerMenuItem( CommandId.NEW_IP_LOCATION, addMenuItem( fileMenu, CommandId.NEW_IP_LOCATION, 'a' ) );
        registerMenuItem( CommandId.OPEN_IP_LOCATION, addMenuItem( fileMenu, CommandId.OPEN_IP_LOCATION, 'o' ) );

        if( !AppUtils.isWaveform() && !AppUtils.isLabtools() ) {
            addOpenRecentIpMenu( fileMenu );
        }

        if( !AppUtils.isEducational() ) {
            fileMenu.addSeparator();

            registerMenuItem( CommandId.NEW_FILE, addMenuItem( fileMenu, CommandId.NEW_FILE, 'w' ) );
            registerMenuItem( CommandId.OPEN_FILE, addMenuItem( fileMenu, CommandId.OPEN_FILE, 'l' ) );
        }
        addOpenRecentFileMenu( fileMenu );

        if( !AppUtils.isEducational() ) {
            registerMenuItem( CommandId.PACKAGER_OPEN_IPXACT_FILE, addMenuItem( fileMenu, CommandId.PACKAGER_OPEN_IPXACT_FILE, 'c' ) );
            registerMenuItem( CommandId.OPEN_REPORT, addMenuItem( fileMenu, CommandId.OPEN_REPORT, 'i' ) );

            fileMenu.addSeparator();

            AppCommand saveFile = AppCommand.SAVE_FILE;
            registerMenuItem( saveFile, addOptionalMenuItem( fileMenu, saveFile, 's', showMenuIcons() ) );

            AppCommand saveFileAs = AppCommand.SAVE_FILE_AS;
            registerMenuItem( saveFileAs, addMenuItem( fileMenu, saveFileAs, 'v' ) );

            AppCommand saveAllFiles = AppCommand.SAVE_ALL_FILES;
            registerMenuItem( saveAllFiles, addMenuItem( fileMenu, saveAllFiles, 'i' ) );

            fileMenu.addSeparator();

            CommandId addSources = CommandId.ADD_SOURCES;
            registerMenuItem( addSources, addOptionalMenuItem( fileMenu, addSources, 'u', showMenuIcons() ) );
            registerMenuItem( CommandId.ADD_EXISTING_IP, addMenuItem( fileMenu, CommandId.ADD_EXISTING_IP, 'i' ) );
            registerMenuItem( CommandId.OPEN_SOURCE, addMenuItem( fileMenu, CommandId.OPEN_SOURCE, 'o' ) );

            fileMenu.addSeparator();
        }
        // Import and Export are built only once fileMenu exists, because each names fileMenu as
        // its parent when created.
        buildImportMenu();
        fileMenu.add( importMenu );
        buildExportMenu();
        fileMenu.add( exportMenu );
        // The listener is attached after the Import and Export submenus exist on fileMenu.
        addMenuVisibilityListener();

        if( !AppUtils.isEducational() ) {
            fileMenu.addSeparator();

            registerMenuItem( CommandId.VIEW_LOG_FILE, addMenuItem( fileMenu, CommandId.VIEW_LOG_FILE, 'g' ) );
            registerMenuItem( CommandId.VIEW_JOURNAL_FILE, addMenuItem( fileMenu, CommandId.VIEW_JOURNAL_FILE, 'j' ) );
        }

        fileMenu.addSeparator();

        CommandId print = CommandId.PRINT;
        registerMenuItem( print, addMenuItem( fileMenu, print, 'p' ) );

        fileMenu.addSeparator();

        CommandId exit = CommandId.EXIT;
        registerMenuItem( exit, addMenuItem( fileMenu, exit, 'x' ) );

        // Feature items are appended last, so they always follow Exit.
        addFeatureMenuItems();
    }

    private void addMenuVisibilityListener() {
        // The listener receives this bar, so it can reach the fields and helpers below when File
        // opens.
        fileMenu.addMenuListener( new MenuVisibilityListener( this ) );
    }

    /**
     * Each enabled extension brings its own separator, so both entries can appear, one after the
     * other, below Exit.
     */
    private void addFeatureMenuItems() {
        if (AppUtils.isFileMenuExtensionEnabled()) {
            fileMenu.addSeparator();
            FileMenuExtensionItem extensionItem = new FileMenuExtensionItem( this );
            fileMenu.add( extensionItem );
        }
        if (AppUtils.isFileMenuExtraEnabled()) {
            fileMenu.addSeparator();
            FileMenuExtraItem extraItem = new FileMenuExtraItem( this );
            fileMenu.add( extraItem );
        }
    }

    /**
     * Compact File menu used when isAlwaysTrueL is true. Related commands sit in Project,
     * Constraints, Simulation Waveform, Checkpoint, IP and Text Editor submenus, and the order of
     * separators and submenus follows the build calls below.
     */
    private void buildFileMenuCompact() {
        fileMenu = createMenu( "File", MainMenuMgr.MainMenuMgr_FILE );
        fileMenu.setMnemonic( 'f' );

        // Project is built first. The recent projects submenu inside it gets the short "Open
        // Recent" label when the parent's text starts with "Project".
        buildProjectMenu( fileMenu );
        if( !AppUtils.isEducational() ) {
            CommandId addSources = CommandId.ADD_SOURCES;
            registerMenuItem( addSources, addOptionalMenuItem( fileMenu, addSources, 'u', showMenuIcons() ) );
        }

        registerMenuItem( CommandId.CLOSE_PROJECT, addMenuItem( fileMenu, CommandId.CLOSE_PROJECT, 'c' ) );

        if( !AppUtils.isEducational() ) {
            fileMenu.addSeparator();

            registerMenuItem( CommandId.PIN_PLANNING_2_RTL, addMenuItem( fileMenu, CommandId.PIN_PLANNING_2_RTL, '2' ) );

            CommandId saveRsbDesignCmd = CommandId.SAVE_RSB_DESIGN;
            saveRsbDesignItem = addOptionalMenuItem( fileMenu, saveRsbDesignCmd, 's', showMenuIcons() );
            registerMenuItem( saveRsbDesignCmd, saveRsbDesignItem );

            CommandId saveRsbDesignAsCmd = CommandId.SAVE_RSB_DESIGN_AS;
            saveRsbDesignAsItem = addOptionalMenuItem( fileMenu, saveRsbDesignAsCmd, 'a', showMenuIcons() );
            registerMenuItem( saveRsbDesignAsCmd, saveRsbDesignAsItem );
        }

        fileMenu.addSeparator();

        CommandId closeDesignCmd = CommandId.CLOSE_DESIGN;
        closeDesignItem = addMenuItem( fileMenu, closeDesignCmd, 'c' );
        registerMenuItem( closeDesignCmd, closeDesignItem );

        fileMenu.addSeparator();

        buildConstraintsMenu( fileMenu );

        fileMenu.addSeparator();

        buildSimulationWaveformMenu( fileMenu );

        fileMenu.addSeparator();

        buildCheckpointMenu( fileMenu );

        fileMenu.addSeparator();

        buildIpMenu( fileMenu );

        fileMenu.addSeparator();

        buildTextEditorMenu( fileMenu );

        fileMenu.addSeparator();
        buildImportMenu();
        fileMenu.add( importMenu );
        buildExportMenu();
        fileMenu.add( exportMenu );
        addMenuVisibilityListener();

        fileMenu.addSeparator();

        CommandId print = CommandId.PRINT;
        registerMenuItem( print, addMenuItem( fileMenu, print, 'p' ) );

        fileMenu.addSeparator();

        CommandId exit = CommandId.EXIT;
        registerMenuItem( exit, addMenuItem( fileMenu, exit, 'x' ) );

        addFeatureMenuItems();
    }

    /**
     * False when isSynthetica is true. The result is passed as the last argument of
     * addOptionalMenuItem for the items that take that flag.
     */
    private boolean showMenuIcons() {
        return !LookAndFeelManager.isSynthetica();
    }

    /**
     * The only File menu in waveform mode: the four configuration commands and Exit.
     */
    private void buildWaveformFileMenu() {
        fileMenu = createMenu( "File", MainMenuMgr.MainMenuMgr_FILE );
        fileMenu.setMnemonic( 'f' );

        // "Waveform" commands
        AppCommand waveformNewConfiguration = AppCommand.WAVEFORM_NEW_CONFIGURATION;
        registerMenuItem( waveformNewConfiguration, addMenuItem( fileMenu, waveformNewConfiguration, 'g' ) );

        AppCommand waveformOpenConfiguration = AppCommand.WAVEFORM_OPEN_CONFIGURATION;
        registerMenuItem( waveformOpenConfiguration, addMenuItem( fileMenu, waveformOpenConfiguration, 'v' ) );

        AppCommand waveformSaveConfiguration = AppCommand.WAVEFORM_SAVE_CONFIGURATION;
        registerMenuItem( waveformSaveConfiguration, addMenuItem( fileMenu, waveformSaveConfiguration, 'g' ) );

        AppCommand waveformSaveConfigurationAs = AppCommand.WAVEFORM_SAVE_CONFIGURATION_AS;
        registerMenuItem( waveformSaveConfigurationAs, addMenuItem( fileMenu, waveformSaveConfigurationAs, 'r' ) );

        fileMenu.addSeparator();

        CommandId exit = CommandId.EXIT;
        registerMenuItem( exit, addMenuItem( fileMenu, exit, 'x' ) );
    }

    private void buildImportMenu() {
        // The submenu comes from createDisabledMenuItem and is enabled right away, because it
        // holds a fixed set of commands.
        importMenu = createDisabledMenuItem( fileMenu, "Import", 'm', MainMenuMgr.MainMenuMgr_IMPORT );
        importMenu.setEnabled( true );

        registerMenuItem( CommandId.IMPORT_PORTS, addMenuItem( importMenu, CommandId.IMPORT_PORTS, 'p' ) );
        registerMenuItem( CommandId.IMPORT_SCHEMATIC, addMenuItem( importMenu, CommandId.IMPORT_SCHEMATIC, 's' ) );
        registerMenuItem( CommandId.IMPORT_ILA_DATA, addMenuItem( importMenu, CommandId.IMPORT_ILA_DATA, 'i' ) );
    }

    private void buildExportMenu() {
        // Enabled right away, like Import. The simulation export item is also kept in a field.
        exportMenu = createDisabledMenuItem( fileMenu, "Export", 't', MainMenuMgr.MainMenuMgr_EXPORT );
        exportMenu.setEnabled( true );

        registerMenuItem( CommandId.EXPORT_HARDWARE, addMenuItem( exportMenu, CommandId.EXPORT_HARDWARE, 'h' ) );
        registerMenuItem( CommandId.EXPORT_LAB_EDITION, addMenuItem( exportMenu, CommandId.EXPORT_LAB_EDITION, 'l' ) );
        registerMenuItem( CommandId.EXPORT_BD_TCL, addMenuItem( exportMenu, CommandId.EXPORT_BD_TCL, 't' ) );
        registerMenuItem( CommandId.EXPORT_NETLIST, addMenuItem( exportMenu, CommandId.EXPORT_NETLIST, 'n' ) );
        registerMenuItem( CommandId.EXPORT_CONSTRAINTS, addMenuItem( exportMenu, CommandId.EXPORT_CONSTRAINTS, 'c' ) );
        registerMenuItem( CommandId.EXPORT_PBLOCKS, addMenuItem( exportMenu, CommandId.EXPORT_PBLOCKS, 'b' ) );
        registerMenuItem( CommandId.EXPORT_IBIS, addMenuItem( exportMenu, CommandId.EXPORT_IBIS, 'E' ) );
        registerMenuItem( CommandId.EXPORT_PINOUT, addMenuItem( exportMenu, CommandId.EXPORT_PINOUT, 'o' ) );
        registerMenuItem( CommandId.EXPORT_BITSTREAM_FILE, addMenuItem( exportMenu, CommandId.EXPORT_BITSTREAM_FILE, 'x' ) );
        registerMenuItem( CommandId.EXPORT_SCHEMATIC, addMenuItem( exportMenu, CommandId.EXPORT_SCHEMATIC, 's' ) );
        CommandId exportSimulationCmd = CommandId.EXPORT_SIMULATION;
        // Stored in exportSimulationItem so that it can be reached after building.
        exportSimulationItem = addMenuItem( exportMenu, exportSimulationCmd, 'm' );
        registerMenuItem( exportSimulationCmd, exportSimulationItem );
        registerMenuItem( CommandId.EXPORT_ILA_DATA, addMenuItem( exportMenu, CommandId.EXPORT_ILA_DATA, 'i' ) );
    }

    /**
     * Project submenu of the compact File menu. addNamedMenuItem supplies shorter labels, such as
     * "Open...", than the flat menu uses for the same commands.
     */
    private void buildProjectMenu( JMenu menu ) {
        projectMenu = createDisabledMenuItem( menu, "Project", 'j', MainMenuMgr.MainMenuMgr_PROJECT );

        // These items are registered under the same CommandId values as in the flat builder. Only
        // one of the two File builders runs per bar.
        registerMenuItem( CommandId.NEW_PROJECT, addNamedMenuItem( projectMenu, "New...", CommandId.NEW_PROJECT, 'n' ) );
        registerMenuItem( CommandId.OPEN_PROJECT, addNamedMenuItem( projectMenu, "Open...", CommandId.OPEN_PROJECT, 'o' ) );

        addOpenRecentProjectMenu( projectMenu );

        if( !AppUtils.isWaveform() && !AppUtils.isLabtools() && !AppUtils.isEducational() ) {
            CommandId openExampleProject = CommandId.OPEN_EXAMPLE_PROJECT;
            registerMenuItem( openExampleProject, addNamedMenuItem( projectMenu, "Open Example...", openExampleProject, 'a' ) );
        }

        registerMenuItem( CommandId.SAVE_PROJECT, addMenuItem( projectMenu, CommandId.SAVE_PROJECT, 's' ) );
        registerMenuItem( CommandId.SAVE_PROJECT_AS, addNamedMenuItem( projectMenu, "Save As...", CommandId.SAVE_PROJECT_AS, 's' ) );
        
        projectMenu.addSeparator();

        registerMenuItem( CommandId.VIEW_LOG_FILE, addMenuItem( projectMenu, CommandId.VIEW_LOG_FILE, 'g' ) );
        registerMenuItem( CommandId.VIEW_JOURNAL_FILE, addMenuItem( projectMenu, CommandId.VIEW_JOURNAL_FILE, 'j' ) );
        
        projectMenu.addSeparator();
        
        if( !AppUtils.isEducational() ) {
            registerMenuItem( CommandId.WRITE_PROJECT_TCL, addNamedMenuItem( projectMenu, "Write Tcl...", CommandId.WRITE_PROJECT_TCL, 't' ) );
            registerMenuItem( CommandId.ARCHIVE_PROJECT, addNamedMenuItem( projectMenu, "Archive...", CommandId.ARCHIVE_PROJECT, 'h' ) );
        }
    }
    
    /**
     * Holds the design save commands. It stays empty in educational mode, and configure then hides
     * it because its item count is 0.
     */
    private void buildConstraintsMenu( ResourceMenu menu ) {
        constraintsMenu = createDisabledMenuItem( menu, "Constraints", 'c', MainMenuMgr.MainMenuMgr_CONSTRAINTS );

        if( !AppUtils.isEducational() ) {
            registerMenuItem( CommandId.SAVE_DESIGN, addNamedMenuItem( constraintsMenu, "Save", CommandId.SAVE_DESIGN, 's' ) );
            registerMenuItem( CommandId.SAVE_DESIGN_AS, addNamedMenuItem( constraintsMenu, "Save As...", CommandId.SAVE_DESIGN_AS, 'v' ) );
        }
    }

    /**
     * Groups the four waveform configuration commands under short names in the compact layout.
     */
    private void buildSimulationWaveformMenu( ResourceMenu menu ) {
        simulationWaveformMenu = createDisabledMenuItem( menu, "Simulation Waveform", 'a', MainMenuMgr.MainMenuMgr_SIMULATION_WAVEFORM );

        // "Waveform" commands
        AppCommand waveformNewConfiguration = AppCommand.WAVEFORM_NEW_CONFIGURATION;
        registerMenuItem( waveformNewConfiguration, addNamedMenuItem( simulationWaveformMenu, "New Configuration", waveformNewConfiguration, 'g' ) );

        AppCommand waveformOpenConfiguration = AppCommand.WAVEFORM_OPEN_CONFIGURATION;
        registerMenuItem( waveformOpenConfiguration, addNamedMenuItem( simulationWaveformMenu, "Open Configuration...", waveformOpenConfiguration, 'v' ) );

        AppCommand waveformSaveConfiguration = AppCommand.WAVEFORM_SAVE_CONFIGURATION;
        registerMenuItem( waveformSaveConfiguration, addNamedMenuItem( simulationWaveformMenu, "Save Configuration", waveformSaveConfiguration, 'g' ) );

        AppCommand waveformSaveConfigurationAs = AppCommand.WAVEFORM_SAVE_CONFIGURATION_AS;
        registerMenuItem( waveformSaveConfigurationAs, addNamedMenuItem( simulationWaveformMenu, "Save Configuration As...", waveformSaveConfigurationAs, 'r' ) );

        CommandId simulationClose = CommandId.SIMULATION_CLOSE;
        registerMenuItem( simulationClose, addMenuItem( fileMenu, simulationClose, 'm' ) );
    }

    /**
     * Checkpoint commands are omitted in educational and system-view modes. configure hides this
     * submenu when it has no items.
     */
    private void buildCheckpointMenu( ResourceMenu menu ) {
        checkpointMenu = createDisabledMenuItem( menu, "Checkpoint", 'k', MainMenuMgr.MainMenuMgr_CHECKPOINT );

        if( !AppUtils.isEducational() && !AppUtils.isSystemView() ) {
            registerMenuItem( CommandId.OPEN_CHECKPOINT, addNamedMenuItem( checkpointMenu, "Open...", CommandId.OPEN_CHECKPOINT, 'k' ) );

            if( !AppUtils.isWaveform() && !AppUtils.isLabtools() ) {
                addOpenRecentCheckpointMenu( checkpointMenu );
            }

            registerMenuItem( CommandId.SAVE_CHECKPOINT, addNamedMenuItem( checkpointMenu, "Save", CommandId.SAVE_CHECKPOINT, 'v' ) );
            registerMenuItem( CommandId.SAVE_CHECKPOINT_AS, addNamedMenuItem( checkpointMenu, "Save As...", CommandId.SAVE_CHECKPOINT_AS, 'a' ) );
            registerMenuItem( CommandId.WRITE_CHECKPOINT, addNamedMenuItem( checkpointMenu, "Write...", CommandId.WRITE_CHECKPOINT, 'w' ) );
            registerMenuItem( CommandId.CLOSE_CHECKPOINT, addMenuItem( fileMenu, CommandId.CLOSE_CHECKPOINT, 'c' ) );
        }
    }

    /**
     * IP location commands. The recent locations submenu is skipped in waveform and lab modes, and
     * the IP-XACT and add-IP items are skipped in educational mode.
     */
    private void buildIpMenu( ResourceMenu menu ) {
        ipMenu = createDisabledMenuItem( menu, "IP", 'i', MainMenuMgr.MainMenuMgr_IP );

        registerMenuItem( CommandId.NEW_IP_LOCATION, addNamedMenuItem( ipMenu, "New Location...", CommandId.NEW_IP_LOCATION, 'a' ) );
        registerMenuItem( CommandId.OPEN_IP_LOCATION, addNamedMenuItem( ipMenu, "Open Location...", CommandId.OPEN_IP_LOCATION, 'o' ) );
        if( !AppUtils.isWaveform() && !AppUtils.isLabtools() )
            addOpenRecentIpMenu( ipMenu );

        if( !AppUtils.isEducational() ) {
            registerMenuItem( CommandId.PACKAGER_OPEN_IPXACT_FILE, addNamedMenuItem( ipMenu, "Open IP-XACT File...", CommandId.PACKAGER_OPEN_IPXACT_FILE, 'c' ) );
            registerMenuItem( CommandId.ADD_EXISTING_IP, addMenuItem( ipMenu, CommandId.ADD_EXISTING_IP, 'i' ) );
        }
    }

    /**
     * Text editor commands. configure shows this submenu only while a project reference exists.
     */
    private void buildTextEditorMenu( ResourceMenu menu ) {
        textEditorMenu = createDisabledMenuItem( menu, "Text Editor", 'd', MainMenuMgr.MainMenuMgr_TEXT_EDITOR );

        if( !AppUtils.isEducational() ) {
            fileMenu.addSeparator();

            registerMenuItem( CommandId.NEW_FILE, addMenuItem( textEditorMenu, CommandId.NEW_FILE, 'w' ) );

            registerMenuItem( CommandId.OPEN_FILE, addMenuItem( textEditorMenu, CommandId.OPEN_FILE, 'l' ) );
            registerMenuItem( CommandId.OPEN_SOURCE, addNamedMenuItem( textEditorMenu, "Open Source...", CommandId.OPEN_SOURCE, 'o' ) );
        }

        addOpenRecentFileMenu( textEditorMenu );

        if( !AppUtils.isEducational() ) {
            AppCommand saveFile = AppCommand.SAVE_FILE;
            registerMenuItem( saveFile, addOptionalMenuItem( textEditorMenu, saveFile, 's', showMenuIcons() ) );

            AppCommand saveAllFiles = AppCommand.SAVE_ALL_FILES;
            registerMenuItem( saveAllFiles, addMenuItem( textEditorMenu, saveAllFiles, 'i' ) );

            AppCommand saveFileAs = AppCommand.SAVE_FILE_AS;
            registerMenuItem( saveFileAs, addMenuItem( textEditorMenu, saveFileAs, 'v' ) );
        }
    }

    /**
     * The refresh listener sits on the parent menu, so the recent list is refreshed each time the
     * parent opens. The popup listener added in createOpenRecentProjectMenu covers the submenu
     * itself.
     */
    private void addOpenRecentProjectMenu( JMenu menu ) {
        CategoryMenu recentProjectMenu = createOpenRecentProjectMenu( menu );

        MenuListener listener = new RecentProjectsMenuHandler( this, recentProjectMenu, menu );
        menu.addMenuListener( listener );

        openRecentProjectMenu = recentProjectMenu;
    }

    static CategoryMenu createOpenRecentProjectMenu( JMenu menu ) {
        // check if we can use a more specific label: "Project >> Open Recent" vs "File >> Open Recent Project"
        boolean isProjectMenu = ( menu != null ) ? menu.getText().startsWith( "Project" ) : false;
        String menuName = isProjectMenu ? "Open Recent" : "Open Recent Project";
        CategoryMenu recentProjectMenu = createDisabledMenuItem( menu, menuName, 'r', MainMenuMgr.MainMenuMgr_OPEN_RECENT_PROJECT );
        // Adds a refresh listener to the submenu's popup, so the list is refreshed when the
        // submenu itself opens.
        recentProjectMenu.getPopupMenu().addPopupMenuListener( new PopupMenuRefreshListener( recentProjectMenu ) );
        return recentProjectMenu;
    }

    private void addOpenRecentIpMenu( JMenu menu ) {
        // The longer label is used only when the submenu sits directly in fileMenu. Inside the IP
        // submenu, "Location" is already clear from context.
        String menuName = ( menu.equals( fileMenu ) ? "Open Recent IP Location" : "Open Recent Location" );
        openRecentIpMenu = createDisabledMenuItem( menu, menuName, 'c', MainMenuMgr.MainMenuMgr_OPEN_RECENT_IP_LOCATION );
        MenuListener listener = new MenuRefreshListener( this );
        menu.addMenuListener( listener );
    }

    /**
     * Fills the given menu with one item per recent IP location reported by the board manager,
     * then appends Clear List. Each item is disabled while a background task is active.
     */
    void populateIpLocations( JMenu openRecentMenu ) {
        for( String projName : PlanAhead.getInstance().getBoardManager().getExistingRecentIps() ) {
            JMenuItem menuItem = new MenuItem( projName, MainMenuMgr.MainMenuMgr_OPEN_RECENT_IP_LOCATION );
            Localizer.setTooltip( menuItem, projName, (String) null );
            menuItem.setEnabled( !AppUtils.isBackgroundTaskActive() );
            menuItem.addMouseListener( mouseListener );

            boolean isValidProj = ProjectActions.doesIpProjectExist( projName );
            // Only locations whose project still exists are shown, so stale entries in the recent
            // list never appear.
            if( isValidProj )
                openRecentMenu.add( menuItem );

            menuItem.addActionListener( new OpenRecentItemListener( this, menuItem ) );
        }

        // Add Clear List item
        String tooltip = "Clear recent customized IP locations.";
        JMenuItem clearList = new MenuItem( "Clear List", MainMenuMgr.MainMenuMgr_CLEAR_RECENT_CUSTOMIZED_IP_LOCATIONS );
        clearList.addMouseListener( mouseListener );
        clearList.addActionListener( new ProjectMenuActionListener( this ) );
        // Clear List and its separator are added only when at least one location was shown.
        // Example: two recent entries, one missing, give one location, a separator and Clear List,
        // so 3 items.
        if( openRecentMenu.getItemCount() > 0 ) {
            openRecentMenu.addSeparator();
            openRecentMenu.add( clearList );
        }

        SwingUtils.cleanupSeparators( openRecentMenu );
        // With no recent locations the menu has zero items and is disabled, so the user cannot
        // open an empty submenu.
        openRecentMenu.setEnabled( openRecentMenu.getItemCount() != 0 );
    }

    private void addOpenRecentCheckpointMenu( JMenu menu ) {
        boolean isFileMenu = menu.equals( fileMenu );
        openRecentCheckpointMenu = createDisabledMenuItem( menu, isFileMenu ? "Open Recent Checkpoint" : "Open Recent", 'c', MainMenuMgr.MainMenuMgr_OPEN_RECENT_CHECKPOINT );
        MenuListener listener = new RecentCheckpointsMenuHandler( this );
        menu.addMenuListener( listener );
    }

    /**
     * Returns true when there is no project or the project is not restricted. It returns false
     * only for a restricted project.
     */
    public static boolean isProjectUnavailable( DialogOwner dialogOwner ) {
        if( dialogOwner.getProject() == null ||
            ( ( dialogOwner.getProject() != null ) && !dialogOwner.getProject().isRestricted() ) )
            return true;
        else
            return false;
    }

    /**
     * Same precondition as getProject: an active tab must exist.
     */
    final boolean isProjectOpen() {
        return getActiveTab().isProjectOpen();
    }

    private void addOpenRecentFileMenu( JMenu menu ) {
        // ResourceHelper.lastPath is shared static state. It is set here, before the recent files
        // submenu is created.
        ResourceHelper.lastPath = "Open a recent file";

        boolean isFileMenu = menu.equals( fileMenu );
        // The longer "Open Recent File" label is used only directly under File; inside Text Editor
        // the short label suffices.
        openRecentFileMenu = createDisabledMenuItem( menu, isFileMenu ? "Open Recent File" : "Open Recent", 'f', MainMenuMgr.MainMenuMgr_OPEN_RECENT_FILE );
        MenuListener listener = new RecentFilesMenuListener( this );
        menu.addMenuListener( listener );
    }

    /**
     * Undo, redo, copy, paste and delete are always present. Find, file search and whitespace
     * commands are added only outside the lab and educational modes.
     */
    private void buildEditMenu() {
        editMenu = createMenu( "Edit", MainMenuMgr.MainMenuMgr_EDIT );
        editMenu.setMnemonic( 'e' );

        AppCommand undo = AppCommand.UNDO;
        registerMenuItem( undo, addMenuItem( editMenu, undo, 'u' ) );

        AppCommand redo = AppCommand.REDO;
        registerMenuItem( redo, addMenuItem( editMenu, redo, 'r' ) );

        AppCommand copy = AppCommand.COPY;
        registerMenuItem( copy, addMenuItem( editMenu, copy, 'c' ) );

        AppCommand paste = AppCommand.PASTE;
        registerMenuItem( paste, addMenuItem( editMenu, paste, 'p' ) );

        AppCommand delete = AppCommand.DELETE;
        registerMenuItem( delete, addMenuItem( editMenu, delete, 'd' ) );

        if( !AppUtils.isLabtools() && !AppUtils.isEducational() ) {
            editMenu.addSeparator();

            AppCommand findCmd = AppCommand.FIND;
            registerMenuItem( findCmd, addMenuItem( editMenu, findCmd, 'f' ) );

            registerMenuItem( CommandId.FIND_IN_FILES, addMenuItem( editMenu, CommandId.FIND_IN_FILES, 'i' ) );
            registerMenuItem( CommandId.REPLACE_IN_FILES, addMenuItem( editMenu, CommandId.REPLACE_IN_FILES, 'r' ) );
            buildBlankOperationsMenu( editMenu );
        }
    }

    private void buildBlankOperationsMenu( ResourceMenu menu ) {
        // Created directly as a ResourceMenu and added before its listener link is made, then
        // filled with the trim and tab/space conversion commands.
        ResourceMenu blankMenu = new ResourceMenu( "Blank Operations", MainMenuMgr.MainMenuMgr_BLANK_OPERATIONS );
        menu.add( blankMenu );

        addSubMenuListener( menu, blankMenu );

        AppCommand trimTrailingWhitespace = AppCommand.TRIM_TRAILING_WHITESPACE;
        registerMenuItem( trimTrailingWhitespace, addMenuItem( blankMenu, trimTrailingWhitespace, 't' ) );

        AppCommand trimLeadingWhitespace = AppCommand.TRIM_LEADING_WHITESPACE;
        registerMenuItem( trimLeadingWhitespace, addMenuItem( blankMenu, trimLeadingWhitespace, 'l' ) );

        AppCommand trimLeadingAndTrailingWhitespace = AppCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE;
        registerMenuItem( trimLeadingAndTrailingWhitespace, addMenuItem( blankMenu, trimLeadingAndTrailingWhitespace, 'w' ) );

        blankMenu.addSeparator();

        AppCommand tabToSpace = AppCommand.TAB_TO_SPACE;
        registerMenuItem( tabToSpace, addMenuItem( blankMenu, tabToSpace, 's' ) );

        AppCommand spaceToTab = AppCommand.SPACE_TO_TAB;
        registerMenuItem( spaceToTab, addMenuItem( blankMenu, spaceToTab, 'b' ) );
    }

    /**
     * Two different Flow menus. System-view mode gets platform and system commands, while every
     * other mode gets the stage-by-stage flow of settings, run and open commands.
     */
    private void buildFlowMenu() {
        flowMenu = createMenu( "Flow", MainMenuMgr.MainMenuMgr_FLOW );
        flowMenu.setMnemonic( 'l' );

        if( AppUtils.isSystemView() ) {
            // add submenu listener to create new Platforms and Systems items
            vsiFlowEnabled = true;
            flowMenu.addMenuListener( new FlowMenuListener( this ) );

            // create and add Platform menu item
            CommandId vsiCreatePlatform = CommandId.VSI_CREATE_PLATFORM;
            registerMenuItem( vsiCreatePlatform, addOptionalMenuItem( flowMenu, vsiCreatePlatform, 'p', showMenuIcons() ) );
            // Placed right after its Create item, so each Open submenu follows the matching Create
            // command.
            addOpenPlatformOrSystemItem( true );

            // create and add System menu item
            CommandId vsiCreateSystem = CommandId.VSI_CREATE_SYSTEM;
            registerMenuItem( vsiCreateSystem, addOptionalMenuItem( flowMenu, vsiCreateSystem, 's', showMenuIcons() ) );
            addOpenPlatformOrSystemItem( false );

            // create and add Context menu item
            CommandId vsiCreateContext = CommandId.VSI_CREATE_CONTEXT;
            registerMenuItem( vsiCreateContext, addOptionalMenuItem( flowMenu, vsiCreateContext, 't', showMenuIcons() ) );
            
            CommandId vsiImportPlatform = CommandId.VSI_IMPORT_PLATFORM;
            registerMenuItem( vsiImportPlatform, addOptionalMenuItem( flowMenu, vsiImportPlatform, 'i', showMenuIcons() ) );

            CommandId vsiCompilePlatform = CommandId.VSI_COMPILE_PLATFORM;
            registerMenuItem( vsiCompilePlatform, addOptionalMenuItem( flowMenu, vsiCompilePlatform, 'c', showMenuIcons() ) );

            CommandId vsiGenerateSystem = CommandId.VSI_GENERATE_SYSTEM;
            registerMenuItem( vsiGenerateSystem, addOptionalMenuItem( flowMenu, vsiGenerateSystem, 'g', showMenuIcons() ) );

            CommandId vsiBuildHls = CommandId.VSI_BUILD_HLS;
            registerMenuItem( vsiBuildHls, addOptionalMenuItem( flowMenu, vsiBuildHls, 'h', showMenuIcons() ) );

            CommandId vsiBuildContext = CommandId.VSI_BUILD_CONTEXT;
            registerMenuItem( vsiBuildContext, addOptionalMenuItem( flowMenu, vsiBuildContext, 'b', showMenuIcons() ) );

            CommandId vsiBuildHardware = CommandId.VSI_BUILD_HARDWARE;
            registerMenuItem( vsiBuildHardware, addOptionalMenuItem( flowMenu, vsiBuildHardware, 'w', showMenuIcons() ) );
        } else {
            // default flow menu
            gotoProjectManagerItem = addMenuItem( flowMenu, CommandId.GOTO_PROJECT_MANAGER, 'p' );
            registerMenuItem( CommandId.GOTO_PROJECT_MANAGER, gotoProjectManagerItem );

            // When isSynthetica is true, the six settings commands are gathered in one Settings
            // submenu. Otherwise each appears inline before its stage, through the !isSynthetica
            // checks below.
            boolean isSynthetica = LookAndFeelManager.isSynthetica();
            CategoryMenu settingsMenu = null;
            if( isSynthetica ) {
                settingsMenu = createDisabledMenuItem( flowMenu, "Settings", 's', MainMenuMgr.MainMenuMgr_SETTINGS );
                registerMenuItem( CommandId.SIMULATION_SETTINGS, addMenuItem( settingsMenu, CommandId.SIMULATION_SETTINGS, 'e' ) );
                registerMenuItem( CommandId.ELABORATION_SETTINGS, addMenuItem( settingsMenu, CommandId.ELABORATION_SETTINGS, '$' ) );
                registerMenuItem( CommandId.SYNTH_SETTINGS, addMenuItem( settingsMenu, CommandId.SYNTH_SETTINGS, '$' ) );
                registerMenuItem( CommandId.IMPL_SETTINGS, addMenuItem( settingsMenu, CommandId.IMPL_SETTINGS, 'g' ) );
                registerMenuItem( CommandId.BITSTREAM_SETTINGS, addMenuItem( settingsMenu, CommandId.BITSTREAM_SETTINGS, 'b' ) );
                registerMenuItem( CommandId.GENERATE_DEVICE_IMAGE_SETTINGS, addMenuItem( settingsMenu, CommandId.GENERATE_DEVICE_IMAGE_SETTINGS, 'p' ) );
            }
            
            flowMenu.addSeparator();
            // This item passes true for the flag unconditionally, while its neighbours pass
            // showMenuIcons().
            registerMenuItem( CommandId.GENERATE_RTL_KERNEL, addOptionalMenuItem( flowMenu, CommandId.GENERATE_RTL_KERNEL, 'r', true ) );
            
            flowMenu.addSeparator();

            gotoIpIntegratorItem = addOptionalMenuItem( flowMenu, CommandId.GOTO_IP_INTEGRATOR, 'n', showMenuIcons() );
            registerMenuItem( CommandId.GOTO_IP_INTEGRATOR, gotoIpIntegratorItem );

            registerMenuItem( CommandId.CREATE_BLOCK_DESIGN, addOptionalMenuItem( flowMenu, CommandId.CREATE_BLOCK_DESIGN, 'b', showMenuIcons() ) );
            addOpenBlockDesignItem();

            flowMenu.addSeparator();
            
            CommandId gotoIoDesign = CommandId.GOTO_IO_DESIGN;
            MenuItem mItem = addMenuItem( flowMenu, gotoIoDesign, 'i' );
            registerMenuItem( gotoIoDesign, mItem );
            // Links the Go To I/O item to the empty I/O planning stage.
            ioDesignUpdater = new MenuItemUpdater( this, mItem, gotoIoDesign, DesignStage.IO_EMPTY_PLANNING );
            
            registerMenuItem( CommandId.OPEN_IO_DESIGN, addMenuItem( flowMenu, CommandId.OPEN_IO_DESIGN, 'i' ) );
            flowMenu.addSeparator();
            
            gotoSimulationItem = addMenuItem( flowMenu, CommandId.GOTO_SIMULATION, 's' );
            registerMenuItem( CommandId.GOTO_SIMULATION, gotoSimulationItem );
            if( !isSynthetica ) {
                registerMenuItem( CommandId.SIMULATION_SETTINGS, addMenuItem( flowMenu, CommandId.SIMULATION_SETTINGS, 'e' ) );
            }
            // Cascading submenu that lists the behavioral, post-synthesis and post-implementation
            // simulation runs. Its icon is null when isSynthetica is true.
            simulationRunMenu = createActionMenu( CommandId.SIMULATION_RUN );
            Icon simulationRunIcon = isSynthetica ? null : getMenuIcon( CommandId.SIMULATION_RUN.getIconKey() );
            simulationRunMenu.setIcon( simulationRunIcon );
            simulationRunMenu.addMenuListener( new ScopeMenuListener( this ) );
            flowMenu.add( simulationRunMenu );

            // settingsMenu is null here when isSynthetica is false, because no Settings submenu
            // exists in that layout.
            flowMenu.addMenuListener( new VisibilityMenuListener( this, settingsMenu ) );

            registerMenuItem( CommandId.SIMULATION_RUN_BEHAVIORAL, addMenuItem( simulationRunMenu, CommandId.SIMULATION_RUN_BEHAVIORAL, 'b' ) );

            simulationRunMenu.addSeparator();
            registerMenuItem( CommandId.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL, addMenuItem( simulationRunMenu, CommandId.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL, 's' ) );
            registerMenuItem( CommandId.SIMULATION_RUN_POST_SYNTHESIS_TIMING, addMenuItem( simulationRunMenu, CommandId.SIMULATION_RUN_POST_SYNTHESIS_TIMING, 'p' ) );
            simulationRunMenu.addSeparator();
            registerMenuItem( CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL, addMenuItem( simulationRunMenu, CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL, 'i' ) );
            registerMenuItem( CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING, addMenuItem( simulationRunMenu, CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING, 't' ) );

            registerMenuItem( CommandId.SIMULATION_OPEN_STATIC, addMenuItem( flowMenu, CommandId.SIMULATION_OPEN_STATIC, 'i' ) );

            flowMenu.addSeparator();
            
            if( !isSynthetica ) {
                registerMenuItem( CommandId.ELABORATION_SETTINGS, addMenuItem( flowMenu, CommandId.ELABORATION_SETTINGS, '$' ) );
            }
            
            mItem = addMenuItem( flowMenu, CommandId.GOTO_RTL_DESIGN, 'r' );
            registerMenuItem( CommandId.GOTO_RTL_DESIGN, mItem );
            rtlDesignUpdater = new MenuItemUpdater( this, mItem, CommandId.GOTO_RTL_DESIGN, DesignStage.RTL_PLANNING );
            
            registerMenuItem( CommandId.NEW_RTL_DESIGN, addMenuItem( flowMenu, CommandId.NEW_RTL_DESIGN, 'r' ) );
            flowMenu.addSeparator();
            
            if( !isSynthetica ) {
                registerMenuItem( CommandId.SYNTH_SETTINGS, addMenuItem( flowMenu, CommandId.SYNTH_SETTINGS, '$' ) );
            }
            registerMenuItem( CommandId.RUN_SYNTHESIS, addMenuItem( flowMenu, CommandId.RUN_SYNTHESIS, 's' ) );
            
            mItem = addMenuItem( flowMenu, CommandId.GOTO_NETLIST_DESIGN, 'n' );
            registerMenuItem( CommandId.GOTO_NETLIST_DESIGN, mItem );
            netlistDesignUpdater = new MenuItemUpdater( this, mItem, CommandId.GOTO_NETLIST_DESIGN, DesignStage.NETLIST_PLANNING );
            
            registerMenuItem( CommandId.NEW_NETLIST_DESIGN, addMenuItem( flowMenu, CommandId.NEW_NETLIST_DESIGN, 'n' ) );
            
            flowMenu.addSeparator();
            
            if( !isSynthetica ) {
                registerMenuItem( CommandId.IMPL_SETTINGS, addMenuItem( flowMenu, CommandId.IMPL_SETTINGS, 'g' ) );
            }
            registerMenuItem( CommandId.RUN_IMPLEMENTATION, addMenuItem( flowMenu, CommandId.RUN_IMPLEMENTATION, 'i' ) );
            // addOpenResultsItem assigns openResultsMenu, which is then appended right after Run
            // Implementation.
            addOpenResultsItem();
            flowMenu.add( openResultsMenu );
            flowMenu.addSeparator();
            
            registerMenuItem( CommandId.UPDATE_RUNS_WITH_SOFTWARE_ONLY_PARAMS, addMenuItem( flowMenu, CommandId.UPDATE_RUNS_WITH_SOFTWARE_ONLY_PARAMS, 's' ) );
            mItem = addMenuItem( flowMenu, CommandId.OPEN_HARDWARE_MANAGER, 'd' );
            registerMenuItem( CommandId.OPEN_HARDWARE_MANAGER, mItem );
            programDebugUpdater = new MenuItemUpdater( this, mItem, CommandId.OPEN_HARDWARE_MANAGER, DesignStage.PROGRAM_DEBUG );

            // The hardware manager item is made persistent, unlike the other Flow items.
            mItem.setPersistent( true );
            if( !isSynthetica ) {
                registerMenuItem( CommandId.BITSTREAM_SETTINGS, addMenuItem( flowMenu, CommandId.BITSTREAM_SETTINGS, 'b' ) );
            }
            registerMenuItem( CommandId.RUN_BITGEN, addMenuItem( flowMenu, CommandId.RUN_BITGEN, 'u' ) );
            registerMenuItem( CommandId.GENERATE_DEVICE_IMAGE, addMenuItem( flowMenu, CommandId.GENERATE_DEVICE_IMAGE, 'u' ) );

            registerMenuItem( CommandId.DESIGN_AHEAD, addOptionalMenuItem( flowMenu, CommandId.DESIGN_AHEAD, 'n', showMenuIcons() ) );

            // Added after every other Flow listener, so it is the last one registered on flowMenu.
            flowMenu.addMenuListener( new DeferredRefreshMenuListener( this ) );
        }
    }

    
    /**
     * Adds Platform or System secondary menu
     * @param isPlatform - determines if Platform or System is added to the primary menu item
     */
    private void addOpenPlatformOrSystemItem( boolean isPlatform) {
        // Creates an Open Platform or Open System submenu on flowMenu, with a resource chosen by
        // the same flag. The listener given that flag fills it when Flow opens.
        String openPlatformTitle = "Open Platform";
        String openSystemTitle = "Open System";
        CategoryMenu openPlatformOrSystemMenu = createDisabledMenuItem( flowMenu, isPlatform ? openPlatformTitle : openSystemTitle, 'o', isPlatform ? MainMenuMgr.MainMenuMgr_OPEN_PLATFORM : MainMenuMgr.MainMenuMgr_OPEN_SYSTEM );
        MenuListener listener = new ResourceMenuListener( this, openPlatformOrSystemMenu, isPlatform );        
        flowMenu.addMenuListener( listener );
    }


    /**
     * Recursively builds submenus from a list of maps. Each map's "label" becomes a submenu; if
     * the map has "children", those become nested entries, and otherwise the submenu gets one item
     * driven by an ActionMapAction over the map. Maps without a label are skipped.
     */
    private void addMenuEntries( JMenu parentMenu, List<Map> entryList ) {
        for (Map map : entryList) {
            String label = (String) map.get("label");
            if (label != null) {
                JMenu submenu = createDisabledMenuItem(parentMenu, label, 'a', null);
                submenu.setEnabled(true);
                List sublist = (List) map.get("children");
                if (sublist != null) {
                    addMenuEntries(submenu, sublist);
                    continue;
                }
                MenuItem mItem = new MenuItem(new ActionMapAction(this, map), null);
                submenu.add(mItem);
            }
        }
    }

    private void addOpenBlockDesignItem() {
        String openPlatformTitle = "Open Platform";
        String openBdTitle = "Open Block Design";
        // The title and resource switch to the platform variant when isSystemView is true. The
        // listener fills the submenu when Flow opens.
        CategoryMenu openBdMenu = createDisabledMenuItem( flowMenu, AppUtils.isSystemView() ? openPlatformTitle : openBdTitle, 'o', AppUtils.isSystemView() ? MainMenuMgr.MainMenuMgr_OPEN_PLATFORM : MainMenuMgr.MainMenuMgr_OPEN_BLOCK_DESIGN );
        MenuListener listener = new IntegratorMenuListener( this, openBdMenu );        
        flowMenu.addMenuListener( listener );
        
    }    
    

    private void addOpenResultsItem() {
        // The label is "Open " plus the display name of the results analysis stage, and the
        // listener on flowMenu fills the submenu.
        openResultsMenu = createDisabledMenuItem( flowMenu, "Open " + DesignStage.RESULTS_ANALYSIS.getDisplayName(), '&', MainMenuMgr.MainMenuMgr_OPEN );

        MenuListener listener = new ItemsMenuListener( this );
        flowMenu.addMenuListener( listener );
    }

    /**
     * Lists the tool windows, result windows and simulation windows, then a Hardware Dashboards
     * submenu. The listener added at the end runs when Window opens.
     */
    private void buildWindowMenu() {
        boolean isSynthetica = LookAndFeelManager.isSynthetica();

        windowMenu = createMenu( "Window", MainMenuMgr.MainMenuMgr_WINDOW );
        windowMenu.setMnemonic( 'w' );

        registerMenuItem( CommandId.PROJECT_SUMMARY, addMenuItem( windowMenu, CommandId.PROJECT_SUMMARY, 'm' ) );

        registerMenuItem( CommandId.FILESET_WINDOW, addMenuItem( windowMenu, CommandId.FILESET_WINDOW, 's' ) );

        registerMenuItem( CommandId.CORE_GEN, addMenuItem( windowMenu, CommandId.CORE_GEN, 'c' ) );

        registerMenuItem( CommandId.MATHENGINE_WINDOW, addMenuItem( windowMenu, CommandId.MATHENGINE_WINDOW, 'm' ) );
        
        // NDPA is listed only when AppUtils.isNdpaEnabled() reports true.
        if( AppUtils.isNdpaEnabled() ) {
            registerMenuItem( CommandId.NDPA_WINDOW, addMenuItem( windowMenu, CommandId.NDPA_WINDOW, 'a' ) );
        }
        
        registerMenuItem( CommandId.PROPERTIES_WINDOW, addMenuItem( windowMenu, CommandId.PROPERTIES_WINDOW, 'e' ) );
        registerMenuItem( CommandId.SELECTION_WINDOW, addMenuItem( windowMenu, CommandId.SELECTION_WINDOW, 'l' ) );

        registerMenuItem( CommandId.HIGHLIGHT_WINDOW, addMenuItem( windowMenu, CommandId.HIGHLIGHT_WINDOW, 'l' ) );
        registerMenuItem( CommandId.MARK_WINDOW, addMenuItem( windowMenu, CommandId.MARK_WINDOW, 'l' ) );

        windowMenu.addSeparator();

        registerMenuItem( CommandId.RESOURCE_EST_WINDOW, addMenuItem( windowMenu, CommandId.RESOURCE_EST_WINDOW, 'r' ) );

        registerMenuItem( CommandId.SYSTEMTREE_WINDOW, addMenuItem( windowMenu, CommandId.SYSTEMTREE_WINDOW, 's' ) );
        registerMenuItem( CommandId.SIGNAL_TREE_WINDOW, addMenuItem( windowMenu, CommandId.SIGNAL_TREE_WINDOW, 'n' ) );

        registerMenuItem( CommandId.SYSTEM_BOARD_INTERFACE_WINDOW, addMenuItem( windowMenu, CommandId.SYSTEM_BOARD_INTERFACE_WINDOW, 's' ) );
        registerMenuItem( CommandId.PLATFORM_INTF_WINDOW, addMenuItem( windowMenu, CommandId.PLATFORM_INTF_WINDOW, 'p' ) );


        registerMenuItem( CommandId.SCRATCH_PAD_WINDOW, addMenuItem( windowMenu, CommandId.SCRATCH_PAD_WINDOW, 'y' ) );

        registerMenuItem( CommandId.NETLIST_WINDOW, addMenuItem( windowMenu, CommandId.NETLIST_WINDOW, 'n' ) );
        registerMenuItem( CommandId.RTL_NETLIST_WINDOW, addMenuItem( windowMenu, CommandId.RTL_NETLIST_WINDOW, 'n' ) );

        registerMenuItem( CommandId.DEVICE_CONSTRAINTS_WINDOW, addMenuItem( windowMenu, CommandId.DEVICE_CONSTRAINTS_WINDOW, 'c' ) );
        registerMenuItem( CommandId.PHYSICAL_CONSTRAINTS_WINDOW, addMenuItem( windowMenu, CommandId.PHYSICAL_CONSTRAINTS_WINDOW, 'h' ) );
        registerMenuItem( CommandId.TIMING_CONSTRAINTS_WINDOW, addMenuItem( windowMenu, CommandId.TIMING_CONSTRAINTS_WINDOW, 'c' ) );

        registerMenuItem( CommandId.PACKAGE_PINS_WINDOW, addMenuItem( windowMenu, CommandId.PACKAGE_PINS_WINDOW, 'p' ) );
        registerMenuItem( CommandId.PORTS_WINDOW, addMenuItem( windowMenu, CommandId.PORTS_WINDOW, 'o' ) );

        registerMenuItem( CommandId.CLOCK_REGIONS_WINDOW, addMenuItem( windowMenu, CommandId.CLOCK_REGIONS_WINDOW, 'r' ) );

        registerMenuItem( CommandId.DEBUG_WINDOW, addMenuItem( windowMenu, CommandId.DEBUG_WINDOW, '@' ) );
        registerMenuItem( CommandId.PROBES_WINDOW, addMenuItem( windowMenu, CommandId.PROBES_WINDOW, '@' ) );

        registerMenuItem( CommandId.HARDWARE_WINDOW, addMenuItem( windowMenu, CommandId.HARDWARE_WINDOW, '@' ) );
        registerMenuItem( CommandId.HARDWARE_SIO_LINKS_WINDOW, addMenuItem( windowMenu, CommandId.HARDWARE_SIO_LINKS_WINDOW, '@' ) );
        registerMenuItem( CommandId.HARDWARE_SIO_SCANS_WINDOW, addMenuItem( windowMenu, CommandId.HARDWARE_SIO_SCANS_WINDOW, '@' ) );

        registerMenuItem( CommandId.METRICS_WINDOW, addMenuItem( windowMenu, CommandId.METRICS_WINDOW, 'm' ) );

        windowMenu.addSeparator();

        registerMenuItem( CommandId.DEVICE_VIEW, addMenuItem( windowMenu, CommandId.DEVICE_VIEW, 'v' ) );
        registerMenuItem( CommandId.PACKAGE_VIEW, addMenuItem( windowMenu, CommandId.PACKAGE_VIEW, 'g' ) );

        registerMenuItem( CommandId.OPEN_HIERARCHY_BLOCK, addMenuItem( windowMenu, CommandId.OPEN_HIERARCHY_BLOCK, 'g' ) );

        registerMenuItem( CommandId.ADDRESSEDITOR_WINDOW, addMenuItem( windowMenu, CommandId.ADDRESSEDITOR_WINDOW, 'd' ) );
        registerMenuItem( CommandId.ADDRESSMAPHTML_WINDOW, addMenuItem( windowMenu, CommandId.ADDRESSMAPHTML_WINDOW, '@' ) );

        registerMenuItem( CommandId.NOC_WINDOW, addMenuItem( windowMenu, CommandId.NOC_WINDOW, 'n' ) );

        windowMenu.addSeparator();

        registerMenuItem( CommandId.TCL_CONSOLE_WINDOW, addMenuItem( windowMenu, CommandId.TCL_CONSOLE_WINDOW, 'e' ) );

        registerMenuItem( CommandId.MESSAGE_WINDOW, addMenuItem( windowMenu, CommandId.MESSAGE_WINDOW, 'a' ) );

        if( !AppUtils.isLabtools() ) {
            registerMenuItem( CommandId.LOG_WINDOW, addMenuItem( windowMenu, CommandId.LOG_WINDOW, 'l' ) );
        }

        registerMenuItem( CommandId.REPORTS_WINDOW, addMenuItem( windowMenu, CommandId.REPORTS_WINDOW, 'r' ) );
        registerMenuItem( CommandId.DESIGN_RUNS_WINDOW, addMenuItem( windowMenu, CommandId.DESIGN_RUNS_WINDOW, 'u' ) );
        registerMenuItem( CommandId.PARTITION_CONFIGURATIONS_WINDOW, addMenuItem( windowMenu, CommandId.PARTITION_CONFIGURATIONS_WINDOW, 'u' ) );

        // Results
        windowMenu.addSeparator();

        registerMenuItem( CommandId.CLOCK_NETWORKS_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.CLOCK_NETWORKS_RESULTS_WINDOW, 'c' ) );
        registerMenuItem( CommandId.TIMING_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.TIMING_RESULTS_WINDOW, 't' ) );
        registerMenuItem( CommandId.METHODOLOGY_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.METHODOLOGY_RESULTS_WINDOW, 'y' ) );
        registerMenuItem( CommandId.DRC_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.DRC_RESULTS_WINDOW, 'd' ) );
        registerMenuItem( CommandId.SSN_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.SSN_RESULTS_WINDOW, 's' ) );

        registerMenuItem( CommandId.FIND_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.FIND_RESULTS_WINDOW, 'f' ) );
        registerMenuItem( CommandId.FIND_IN_FILES_WINDOW, addMenuItem( windowMenu, CommandId.FIND_IN_FILES_WINDOW, 'i' ) );

        registerMenuItem( CommandId.METRIC_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.METRIC_RESULTS_WINDOW, 'm' ) );
        registerMenuItem( CommandId.POWER_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.POWER_RESULTS_WINDOW, 'p' ) );
        registerMenuItem( CommandId.UTILIZATION_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.UTILIZATION_RESULTS_WINDOW, 'u' ) );
        registerMenuItem( CommandId.GENERIC_REPORTS_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.GENERIC_REPORTS_RESULTS_WINDOW, 'g' ) );
        registerMenuItem( CommandId.POWER_OPTIMIZATION_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.POWER_OPTIMIZATION_RESULTS_WINDOW, 'z' ) );
        registerMenuItem( CommandId.HFN_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.HFN_RESULTS_WINDOW, 'h' ) );
        registerMenuItem( CommandId.DESIGN_ANALYSIS_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.DESIGN_ANALYSIS_RESULTS_WINDOW, 'a' ) );
        registerMenuItem( CommandId.CLOCK_UTILIZATION_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.CLOCK_UTILIZATION_RESULTS_WINDOW, 'a' ) );
        registerMenuItem( CommandId.QOR_SUGGESTIONS_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.QOR_SUGGESTIONS_RESULTS_WINDOW, 'a' ) );
        registerMenuItem( CommandId.IO_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.IO_RESULTS_WINDOW, 'i' ) );
        registerMenuItem( CommandId.IP_STATUS_RESULTS_WINDOW, addMenuItem( windowMenu, CommandId.IP_STATUS_RESULTS_WINDOW, 'i' ) );
        
        // Simulation 
        registerMenuItem( CommandId.SIMULATION_SCOPE_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_SCOPE_WINDOW, 's' ) );
        registerMenuItem( CommandId.SIMULATION_OBJECTS_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_OBJECTS_WINDOW, 'o' ) );
        registerMenuItem( CommandId.SIMULATION_PROTOCOL_INSTANCES_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_PROTOCOL_INSTANCES_WINDOW, 'o' ) );
        // The stacks, frames and locals windows are added only when
        // AppUtils.isXsimCallStackDisabled() returns true.
        if( AppUtils.isXsimCallStackDisabled() ) {
            registerMenuItem( CommandId.SIMULATION_STACKS_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_STACKS_WINDOW, 'o' ) );
            registerMenuItem( CommandId.SIMULATION_FRAMES_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_FRAMES_WINDOW, 'o' ) );
            registerMenuItem( CommandId.SIMULATION_LOCALS_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_LOCALS_WINDOW, 'o' ) );
        }
        registerMenuItem( CommandId.SIMULATION_DEFAULT_WAVEFORM_WINDOW, addMenuItem( windowMenu, CommandId.SIMULATION_DEFAULT_WAVEFORM_WINDOW, 'w' ) );

        CommandId createHardwareDashboardsCmd = CommandId.CREATE_HARDWARE_DASHBOARDS;
        // The submenu takes its caption and resource from the create-dashboards command. Its icon
        // is null when isSynthetica is true, and it is enabled at once because it holds fixed
        // items.
        hardwareDashboardsMenu = createDisabledMenuItem( windowMenu, createHardwareDashboardsCmd.getCaption(), 'd', createHardwareDashboardsCmd.getResource() );
        Icon hardwareDashboardsIcon = isSynthetica ? null : getMenuIcon( createHardwareDashboardsCmd.getIconKey() );
        hardwareDashboardsMenu.setIcon( hardwareDashboardsIcon );
        hardwareDashboardsMenu.setEnabled( true );

        CommandId newHardwareDashboardCmd = CommandId.NEW_HARDWARE_DASHBOARD;
        JMenuItem item = addMenuItem( hardwareDashboardsMenu, newHardwareDashboardCmd, 'd' );
        // The New Dashboard item gets the ADD icon, replacing whatever icon its command supplied.
        item.setIcon( getMenuIcon( IconSet.ADD ) );
        registerMenuItem( newHardwareDashboardCmd, item );

        registerMenuItem( CommandId.RESET_HARDWARE_DASHBOARDS, addMenuItem( hardwareDashboardsMenu, CommandId.RESET_HARDWARE_DASHBOARDS, 'r' ) );
        registerMenuItem( CommandId.CLOSE_HARDWARE_DASHBOARDS, addMenuItem( hardwareDashboardsMenu, CommandId.CLOSE_HARDWARE_DASHBOARDS, 'c' ) );

        windowMenu.addMenuListener( new ViewMenuListener( this ) );
    }

    /**
     * Tools holds planning submenus, design checks, packaging, hardware target commands, custom
     * commands and settings. Its listeners fill the recent target, program device and config
     * memory submenus when Tools opens.
     */
    private void buildToolsMenu() {
        toolsMenu = createMenu( "Tools", MainMenuMgr.MainMenuMgr_TOOLS );
        toolsMenu.setMnemonic( 't' );

        buildFloorplanningMenu();
        toolsMenu.add( floorplanningMenu );

        buildIoPlanningMenu();
        toolsMenu.add( ioPlanningMenu );

        buildTimingMenu();
        toolsMenu.add( timingMenu );

        // When isAlwaysTrueL is true, this command is placed inside the Timing submenu instead
        // (see buildTimingMenu).
        if( !AppUtils.isAlwaysTrueL() )
            registerMenuItem( CommandId.EDIT_TIMING_CONSTRAINTS, addMenuItem( toolsMenu, CommandId.EDIT_TIMING_CONSTRAINTS, 'm' ) );
        registerMenuItem( CommandId.POWER_CONSTRAINTS_WIZARD, addMenuItem( toolsMenu, CommandId.POWER_CONSTRAINTS_WIZARD, 'm' ) );

        buildAnalysisMenu();
        toolsMenu.add( analysisMenu );

        toolsMenu.addSeparator();
        
        registerMenuItem( CommandId.VALIDATE_RSB_DESIGN, addMenuItem( toolsMenu, CommandId.VALIDATE_RSB_DESIGN, 'v' ) );
        registerMenuItem( CommandId.SCHEMATIC, addMenuItem( toolsMenu, CommandId.SCHEMATIC, 'e' ) );
        registerMenuItem( CommandId.SHOW_CONNECTIVITY, addMenuItem( toolsMenu, CommandId.SHOW_CONNECTIVITY, 'c' ) );
        registerMenuItem( CommandId.SHOW_HIERARCHY, addMenuItem( toolsMenu, CommandId.SHOW_HIERARCHY, 'h' ) );

        toolsMenu.addSeparator();

        // The Report submenu exists only outside the lab edition and only when isAlwaysTrueL is
        // false. Otherwise reports go to the top-level Reports menu.
        if( !AppUtils.isLabtools() ) {
            if( !AppUtils.isAlwaysTrueL() ) {
                buildReportMenu();
                toolsMenu.add( reportMenu );
            }
        }

        registerMenuItem( CommandId.CONFIG_BITSTREAM, addMenuItem( toolsMenu, CommandId.CONFIG_BITSTREAM, 'b' ) );

        toolsMenu.addSeparator();

        registerMenuItem( CommandId.IP_PACKAGER_WIZARD, addMenuItem( toolsMenu, CommandId.IP_PACKAGER_WIZARD, 'k' ) );
        registerMenuItem( CommandId.PACKAGER_CREATE_INTERFACE_DEFINITION, addMenuItem( toolsMenu, CommandId.PACKAGER_CREATE_INTERFACE_DEFINITION, 'b' ) );
        registerMenuItem( CommandId.PACKAGER_CREATE_PARAMETER_DEFINITION, addMenuItem( toolsMenu, CommandId.PACKAGER_CREATE_PARAMETER_DEFINITION, 'p' ) );
        registerMenuItem( CommandId.DISABLE_PLATFORM_INTERFACES, addMenuItem( toolsMenu, CommandId.DISABLE_PLATFORM_INTERFACES, 'd' ) );
        registerMenuItem( CommandId.ENABLE_PARTIAL_RECONFIGURATION, addMenuItem( toolsMenu, CommandId.ENABLE_PARTIAL_RECONFIGURATION, 'p' ) );
        registerMenuItem( CommandId.PARTIAL_RECONFIGURATION_WIZARD, addMenuItem( toolsMenu, CommandId.PARTIAL_RECONFIGURATION_WIZARD, 'p' ) );

        registerMenuItem( AppCommand.RUN_SCRIPT, addMenuItem( toolsMenu, AppCommand.RUN_SCRIPT, 'r' ) );
        registerMenuItem( AppCommand.SHOW_PROPERTY_EDITOR, addMenuItem( toolsMenu, AppCommand.SHOW_PROPERTY_EDITOR, 'j' ) );

        registerMenuItem( CommandId.ELF_FILE_ASSOCIATION, addMenuItem( toolsMenu, CommandId.ELF_FILE_ASSOCIATION, 'f' ) );
        registerMenuItem( CommandId.WRITE_CONFIG_MEMORY_FILE, addMenuItem( toolsMenu, CommandId.WRITE_CONFIG_MEMORY_FILE, 'u' ) );

        registerMenuItem( CommandId.SIMULATION_COMPILE_LIBRARIES, addMenuItem( toolsMenu, CommandId.SIMULATION_COMPILE_LIBRARIES, 'r' ) );

        registerMenuItem( CommandId.DEBUG_WIZARD, addMenuItem( toolsMenu, CommandId.DEBUG_WIZARD, 'c' ) );

        toolsMenu.addSeparator();

        registerMenuItem( CommandId.AUTO_CONNECT_TARGET, addMenuItem( toolsMenu, CommandId.AUTO_CONNECT_TARGET, 'a' ) );

        addOpenRecentTargetItem();

        registerMenuItem( CommandId.OPEN_TARGET_WIZARD, addMenuItem( toolsMenu, CommandId.OPEN_TARGET_WIZARD, 'n' ) );

        addProgramDeviceItem();

        addConfigMemoryItem();

        registerMenuItem( CommandId.CREATE_SVF_TARGET, addMenuItem( toolsMenu, CommandId.CREATE_SVF_TARGET, 'v' ) );

        toolsMenu.addSeparator();

        registerMenuItem( CommandId.RUN_TRIGGER, addMenuItem( toolsMenu, CommandId.RUN_TRIGGER, 'g' ) );
        registerMenuItem( CommandId.TRIGGER_IMMEDIATE, addMenuItem( toolsMenu, CommandId.TRIGGER_IMMEDIATE, 'i' ) );
        registerMenuItem( CommandId.STOP_TRIGGER, addMenuItem( toolsMenu, CommandId.STOP_TRIGGER, 's' ) );

        registerMenuItem( CommandId.CREATE_USER_DEFINED_DEBUG_PROBE, addMenuItem( toolsMenu, CommandId.CREATE_USER_DEFINED_DEBUG_PROBE, 'p' ) );
        registerMenuItem( CommandId.SHOW_BUS_PLOT, addMenuItem( toolsMenu, CommandId.SHOW_BUS_PLOT, 'u' ) );

        toolsMenu.addSeparator();

        // The store item and the one below are created hidden here but are still registered with
        // their commands.
        tclStoreItem = addMenuItem( toolsMenu, CommandId.TCL_STORE, 't' );
        registerMenuItem( CommandId.TCL_STORE, tclStoreItem );
        tclStoreItem.setVisible( false );

        xhubStoreItem = addMenuItem( toolsMenu, CommandId.XHUB_STORE, 't' );
        registerMenuItem( CommandId.XHUB_STORE, xhubStoreItem );
        xhubStoreItem.setVisible( false );

        buildCustomCommandsMenu( toolsMenu );

        if( !AppUtils.isLabtools() ) {
            toolsMenu.addSeparator();
            registerMenuItem( CommandId.LAUNCH_VITIS, addMenuItem( toolsMenu, CommandId.LAUNCH_VITIS, 'l' ) );
        }

        toolsMenu.addSeparator();

        // With merged settings, Project Settings is left out and the single Settings command
        // replaces Options.
        if( !AppUtils.isMergeSettings() ) {
            registerMenuItem( CommandId.PROJECT_SETTINGS, addMenuItem( toolsMenu, CommandId.PROJECT_SETTINGS, 's' ) );
        }
        registerMenuItem( CommandId.LANGUAGE_TEMPLATES, addMenuItem( toolsMenu, CommandId.LANGUAGE_TEMPLATES, 't' ) );

        if( AppUtils.isMergeSettings() ) {
            registerMenuItem( AppCommand.SETTINGS, addMenuItem( toolsMenu, AppCommand.SETTINGS, 'o' ) );
        } else {
            registerMenuItem( AppCommand.OPTIONS, addMenuItem( toolsMenu, AppCommand.OPTIONS, 'o' ) );
        }

        // internal developer menu
        if( AppUtils.isLicensed() ) {
            toolsMenu.addSeparator();
            buildInternalDebugMenu( toolsMenu );
        }

        toolsMenu.addMenuListener( new StatusMenuListener( this ) );
    }
    /**
     * Top-level Reports menu. Its contents come mostly from buildTimingReportMenu, and the
     * position of Open Report depends on isAlwaysTrueL.
     */
    private void buildReportsMenu() {
        reportsMenu = createMenu( "Reports", MainMenuMgr.MainMenuMgr_REPORTS );
        reportsMenu.setMnemonic( 'o' );

        registerMenuItem( CommandId.REPORT_IP_STATUS, addMenuItem( reportsMenu, CommandId.REPORT_IP_STATUS, 'i' ) );
        registerMenuItem( CommandId.DIFF_BD_DESIGNS, addMenuItem( reportsMenu, CommandId.DIFF_BD_DESIGNS, 'c' ) );

        reportsMenu.addSeparator();
        if( !AppUtils.isAlwaysTrueL() ) {
            CommandId openReportCmd = CommandId.OPEN_REPORT;
            // setCategory changes the category on the shared CommandId constant itself, not just
            // on this menu's entry.
            openReportCmd.setCategory( CommandCategory.REPORTS );
            registerMenuItem( openReportCmd, addMenuItem( reportsMenu, openReportCmd, 'i' ) );
            reportsMenu.addSeparator();
        }
        buildTimingReportMenu( reportsMenu );
        // In this mode Open Report goes after the timing and analysis reports; in the other mode
        // it goes before them, followed by a separator.
        if( AppUtils.isAlwaysTrueL() ) {
            CommandId openReportCmd = CommandId.OPEN_REPORT;
            openReportCmd.setCategory( CommandCategory.REPORTS );
            registerMenuItem( openReportCmd, addMenuItem( reportsMenu, openReportCmd, 'i' ) );
        }
    }

    private void addOpenRecentTargetItem() {
        // The submenu's caption and resource come from the command. Its listener sits on
        // toolsMenu, so it is filled when Tools opens; the two helpers below work the same way.
        openRecentTargetMenu = createDisabledMenuItem( toolsMenu, CommandId.OPEN_RECENT_TARGET.getMenuCaption( true ), 'e', CommandId.OPEN_RECENT_TARGET.getResource() );
        MenuListener listener = new ViewComponentMenuListener( this );
        toolsMenu.addMenuListener( listener );
    }

    private void addProgramDeviceItem() {
        programDeviceMenu = createDisabledMenuItem( toolsMenu, CommandId.PROGRAM_DEVICE.getMenuCaption( true ), 'p', CommandId.PROGRAM_DEVICE.getResource() );
        MenuListener listener = new ComponentMenuListener( this );
        toolsMenu.addMenuListener( listener );
    }

    private void addConfigMemoryItem() {
        configMemoryMenu = createDisabledMenuItem( toolsMenu, CommandId.ADD_CONFIG_MEMORY.getMenuCaption( true ), 'a', CommandId.ADD_CONFIG_MEMORY.getResource() );
        MenuListener listener = new FilteredMenuListener( this );
        toolsMenu.addMenuListener( listener );
    }

    /**
     * Live simulation controls. configure shows this menu only when the current view's config
     * supports run.
     */
    private void buildRunMenu() {
        runMenu = createMenu( "Run", MainMenuMgr.MainMenuMgr_RUN );
        runMenu.setMnemonic( 'r' );

        registerMenuItem( CommandId.SIMULATION_LIVE_RESTART, addMenuItem( runMenu, CommandId.SIMULATION_LIVE_RESTART, 't' ) );

        runMenu.addSeparator();

        registerMenuItem( CommandId.SIMULATION_LIVE_RUN_ALL, addMenuItem( runMenu, CommandId.SIMULATION_LIVE_RUN_ALL, 'r' ) );
        registerMenuItem( CommandId.SIMULATION_LIVE_RUN_FOR_EDIT, addMenuItem( runMenu, CommandId.SIMULATION_LIVE_RUN_FOR_EDIT, 'f' ) );

        runMenu.addSeparator();

        registerMenuItem( CommandId.SIMULATION_LIVE_STEP, addMenuItem( runMenu, CommandId.SIMULATION_LIVE_STEP, 's' ) );
        registerMenuItem( CommandId.SIMULATION_LIVE_BREAK, addMenuItem( runMenu, CommandId.SIMULATION_LIVE_BREAK, 'b' ) );

        runMenu.addSeparator();

        registerMenuItem( CommandId.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS, addMenuItem( runMenu, CommandId.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS, 'p' ) );

        runMenu.addSeparator();

        registerMenuItem( CommandId.SIMULATION_RELAUNCH, addMenuItem( runMenu, CommandId.SIMULATION_RELAUNCH, 'u' ) );
    }

    private void buildFloorplanningMenu() {
        // Enabled right away because it holds a fixed set of pblock and placement commands.
        floorplanningMenu = createDisabledMenuItem( windowMenu, "Floorplanning", 'f', MainMenuMgr.MainMenuMgr_FLOORPLANNING );
        floorplanningMenu.setEnabled( true );

        registerMenuItem( CommandId.CREATE_PBLOCKS, addMenuItem( floorplanningMenu, CommandId.CREATE_PBLOCKS, 'n' ) );
        registerMenuItem( CommandId.AUTOCREATE_PBLOCKS, addMenuItem( floorplanningMenu, CommandId.AUTOCREATE_PBLOCKS, 'i' ) );
        registerMenuItem( CommandId.PLACE_PBLOCKS, addMenuItem( floorplanningMenu, CommandId.PLACE_PBLOCKS, 'p' ) );

        floorplanningMenu.addSeparator();

        registerMenuItem( CommandId.CLEAR_PLACEMENT, addMenuItem( floorplanningMenu, CommandId.CLEAR_PLACEMENT, 'c' ) );

    }

    private void buildIoPlanningMenu() {
        ioPlanningMenu = createDisabledMenuItem( windowMenu, "I/O Planning", 'i', MainMenuMgr.MainMenuMgr_IO_PLANNING );

        ioPlanningMenu.setEnabled( true );

        CommandId createPortsCmd = CommandId.CREATE_PORTS;
        MenuItem mItem;
        mItem = addMenuItem( ioPlanningMenu, createPortsCmd, 'c' );

        // Under isSynthetica, the Create Ports item loses its icon.
        if( !showMenuIcons() ) {
            mItem.setIcon( null );
        }
        registerMenuItem( createPortsCmd, mItem );

        registerMenuItem( CommandId.AUTOPLACE_PORTS, addMenuItem( ioPlanningMenu, CommandId.AUTOPLACE_PORTS, 'a' ) );

        registerMenuItem( CommandId.FIX_PORTS, addMenuItem( ioPlanningMenu, CommandId.FIX_PORTS, 'f' ) );
        registerMenuItem( CommandId.UNFIX_PORTS, addMenuItem( ioPlanningMenu, CommandId.UNFIX_PORTS, 'u' ) );

        registerMenuItem( CommandId.SET_PART_COMPATIBILITY, addMenuItem( ioPlanningMenu, CommandId.SET_PART_COMPATIBILITY, 's' ) );

        CommandId memoryPlannerCmd = CommandId.MEMORY_BYTE_PLANNER;
        MenuItem memoryPlannerMenuItem = addMenuItem( ioPlanningMenu, memoryPlannerCmd, 'm' );
        registerMenuItem( memoryPlannerCmd, memoryPlannerMenuItem );

        // The listener on this submenu receives the memory planner item, so it can update that
        // item when I/O Planning opens.
        MenuListener listener = new AdvancedIoMenuListener( this, memoryPlannerMenuItem );
        ioPlanningMenu.addMenuListener( listener );
    }

    /**
     * Timing submenu of Tools. It has the constraints wizard, the edit command when isAlwaysTrueL
     * is true, the timing report commands when it is false, and Reset Timing last.
     */
    private void buildTimingMenu() {
        timingMenu = createDisabledMenuItem( toolsMenu, "Timing", 't', MainMenuMgr.MainMenuMgr_TIMING );
        timingMenu.setEnabled( true );
        addSubMenuListener(toolsMenu, timingMenu);
        
        registerMenuItem( CommandId.TIMING_CONSTRAINTS_WIZARD,
                          addOptionalMenuItem( timingMenu, CommandId.TIMING_CONSTRAINTS_WIZARD, 'w', false ) );
        if( AppUtils.isAlwaysTrueL() ) {
            registerMenuItem( CommandId.EDIT_TIMING_CONSTRAINTS, addMenuItem( timingMenu, CommandId.EDIT_TIMING_CONSTRAINTS, 'm' ) );
        }

        timingMenu.addSeparator();
        
        if( !AppUtils.isAlwaysTrueL() ) {
            addTimingReportItems( timingMenu, false );
        }
        
        registerMenuItem( CommandId.RESET_TIMING, addMenuItem( timingMenu, CommandId.RESET_TIMING, 'e' ) );
    }

    /**
     * Report submenu of Tools, used only when isAlwaysTrueL is false. All of its contents come
     * from buildTimingReportMenu.
     */
    private void buildReportMenu() {
        reportMenu = createDisabledMenuItem( toolsMenu, "Report", 'p', MainMenuMgr.MainMenuMgr_REPORT );
        reportMenu.setEnabled( true );
        addSubMenuListener(toolsMenu, reportMenu);
        
        buildTimingReportMenu( reportMenu );
    }

    /**
     * Fills the given menu with analysis reports and a Timing submenu, in one of two layouts. When
     * isAlwaysTrueL is true, an IO submenu and the timing summary items come first. Otherwise
     * RUN_NOISE, REPORT_IO, clock networks and IP status sit inline, and the Timing submenu,
     * filled with the DUP_ commands, comes last.
     */
    private void buildTimingReportMenu( JMenu menu ) {
        boolean isTabletUI = AppUtils.isAlwaysTrueL();

        // Created before either layout branch, so both branches can place the same
        // timingReportMenu field at different positions.
        timingReportMenu = createDisabledMenuItem( menu, "Timing", 't', MainMenuMgr.MainMenuMgr_TIMING );

        if( isTabletUI ) {
            menu.addSeparator();
            buildIoReports( menu );

            menu.addSeparator();
            addTimingSummaryItems( timingReportMenu );
            menu.add( timingReportMenu );
            timingReportMenu.setEnabled( true );
        }

        registerMenuItem( CommandId.REPORT_METHODOLOGY, addMenuItem( menu, CommandId.REPORT_METHODOLOGY, 'd' ) );
        registerMenuItem( CommandId.REPORT_DRC, addMenuItem( menu, CommandId.REPORT_DRC, 'd' ) );

        registerMenuItem( CommandId.REPORT_DESIGN_ANALYSIS, addMenuItem( menu, CommandId.REPORT_DESIGN_ANALYSIS, 'a' ) );
        registerMenuItem( CommandId.REPORT_QOR_SUGGESTIONS, addMenuItem( menu, CommandId.REPORT_QOR_SUGGESTIONS, 'l' ) );
        
        if( !isTabletUI ) {
            // In the other layout, RUN_NOISE is reached through the IO submenu built by
            // buildIoReports.
            registerMenuItem( CommandId.RUN_NOISE, addMenuItem( menu, CommandId.RUN_NOISE, 'n' ) );            
        }
        registerMenuItem( CommandId.RESOURCE_UTILIZATION, addMenuItem( menu, CommandId.RESOURCE_UTILIZATION, 'u' ) );
        registerMenuItem( CommandId.REPORT_CLOCK_UTILIZATION, addMenuItem( menu, CommandId.REPORT_CLOCK_UTILIZATION, 'l' ) );
        
        registerMenuItem( CommandId.POWER_ESTIMATION, addMenuItem( menu, CommandId.POWER_ESTIMATION, 'P' ) );
        registerMenuItem( CommandId.REPORT_POWER_OPTIMIZATION, addMenuItem( menu, CommandId.REPORT_POWER_OPTIMIZATION, 'O' ) );
        
        registerMenuItem( CommandId.REPORT_HIGH_FANOUT_NETS, addMenuItem( menu, CommandId.REPORT_HIGH_FANOUT_NETS, 'n' ) );

        if( !isTabletUI ) {
            registerMenuItem( CommandId.REPORT_IO, addMenuItem( menu, CommandId.REPORT_IO, 'i' ) );
            registerMenuItem( CommandId.REPORT_CLOCK_NETWORKS, addOptionalMenuItem( menu, CommandId.REPORT_CLOCK_NETWORKS, 'c', false ) );
            registerMenuItem( CommandId.REPORT_IP_STATUS, addMenuItem( menu, CommandId.REPORT_IP_STATUS, 'i' ) );
        }

        if( isTabletUI ) {
            menu.addSeparator();
        }
        
        if( isTabletUI ) {
            menu.addSeparator();
        } else {
            // dup is true here, so this copy registers the DUP_ command ids. That keeps them
            // separate from the plain ids registered in the Timing submenu of Tools.
            addTimingReportItems( timingReportMenu, true );
            menu.add( timingReportMenu );
            timingReportMenu.setEnabled( true );
        }
    }

    /**
     * Holds RUN_NOISE and REPORT_IO. Both items are kept in fields so that configure can show the
     * submenu only while one of them is enabled.
     */
    private void buildIoReports( JMenu menu ) {
        ioReportMenu = createDisabledMenuItem( menu, "IO", 'i', MainMenuMgr.MainMenuMgr_IO );
        ioReportMenu.setEnabled( true );

        CommandId runNoiseCmd = CommandId.RUN_NOISE;
        runNoiseIoItem = addMenuItem( ioReportMenu, runNoiseCmd, 'n' );
        registerMenuItem( runNoiseCmd, runNoiseIoItem );

        CommandId reportIoCmd = CommandId.REPORT_IO;
        reportIoItem = addMenuItem( ioReportMenu, reportIoCmd, 'i' );
        registerMenuItem( reportIoCmd, reportIoItem );
    }

    /**
     * Adds the timing report commands, using the DUP_ variant of each id when dup is true. That
     * lets the same reports appear in two menus under distinct registrations. Clock networks is
     * added only when dup is false, and it uses the DUP_REPORT_CLOCK_NETWORKS id.
     */
    private void addTimingReportItems( JMenu menu, boolean dup ) {
        CommandId checkTimingCmd = dup ? CommandId.DUP_CHECK_TIMING : CommandId.CHECK_TIMING;
        registerMenuItem( checkTimingCmd, addMenuItem( menu, checkTimingCmd, 'k' ) );

        CommandId reportTimingCmd = dup ? CommandId.DUP_REPORT_TIMING : CommandId.REPORT_TIMING;
        registerMenuItem( reportTimingCmd, addMenuItem( menu, reportTimingCmd, 'r' ) );

        CommandId reportSummaryCmd = dup ? CommandId.DUP_REPORT_TIMING_SUMMARY : CommandId.REPORT_TIMING_SUMMARY;
        registerMenuItem( reportSummaryCmd, addMenuItem( menu, reportSummaryCmd, 's' ) );

        CommandId reportExceptionsCmd = dup ? CommandId.DUP_REPORT_EXCEPTIONS : CommandId.REPORT_EXCEPTIONS;
        registerMenuItem( reportExceptionsCmd, addMenuItem( menu, reportExceptionsCmd, 'e' ) );

        if( !dup ) {
            CommandId reportClockNetworksCmd = CommandId.DUP_REPORT_CLOCK_NETWORKS;
            registerMenuItem( reportClockNetworksCmd, addOptionalMenuItem( menu, reportClockNetworksCmd, 'n', false ) );
        }

        CommandId reportPulseWidthCmd = dup ? CommandId.DUP_REPORT_PULSE_WIDTH : CommandId.REPORT_PULSE_WIDTH;
        registerMenuItem( reportPulseWidthCmd, addMenuItem( menu, reportPulseWidthCmd, 'p' ) );

        CommandId createHistogramCmd = dup ? CommandId.DUP_CREATE_HISTOGRAM : CommandId.CREATE_HISTOGRAM;
        registerMenuItem( createHistogramCmd, addMenuItem( menu, createHistogramCmd, 'h' ) );

        CommandId reportClockInteractionCmd = dup ? CommandId.DUP_REPORT_CLOCK_INTERACTION : CommandId.REPORT_CLOCK_INTERACTION;
        registerMenuItem( reportClockInteractionCmd, addMenuItem( menu, reportClockInteractionCmd, 'i' ) );

        CommandId reportCdcCmd = dup ? CommandId.DUP_REPORT_CDC : CommandId.REPORT_CDC;
        registerMenuItem( reportCdcCmd, addMenuItem( menu, reportCdcCmd, 'c' ) );

        CommandId reportDatasheetCmd = dup ? CommandId.DUP_REPORT_DATASHEET : CommandId.REPORT_DATASHEET;
        registerMenuItem( reportDatasheetCmd, addMenuItem( menu, reportDatasheetCmd, 'd' ) );

        CommandId reportBusSkewCmd = dup ? CommandId.DUP_REPORT_BUS_SKEW : CommandId.REPORT_BUS_SKEW;
        registerMenuItem( reportBusSkewCmd, addMenuItem( menu, reportBusSkewCmd, 'b' ) );
    }

    /**
     * Timing items for the isAlwaysTrueL layout. They use the plain ids and come in a different
     * order from addTimingReportItems, with Config Timing added.
     */
    private void addTimingSummaryItems( JMenu menu ) {
        registerMenuItem( CommandId.REPORT_TIMING_SUMMARY, addMenuItem( menu, CommandId.REPORT_TIMING_SUMMARY, 's' ) );

        registerMenuItem( CommandId.REPORT_BUS_SKEW, addMenuItem( menu, CommandId.REPORT_BUS_SKEW, 'b' ) );

        registerMenuItem( CommandId.REPORT_TIMING, addMenuItem( menu, CommandId.REPORT_TIMING, 'r' ) );

        registerMenuItem( CommandId.CHECK_TIMING, addMenuItem( menu, CommandId.CHECK_TIMING, 'k' ) );
        registerMenuItem( CommandId.CONFIG_TIMING, addMenuItem( menu, CommandId.CONFIG_TIMING, 'g' ) );

        registerMenuItem( CommandId.CREATE_HISTOGRAM, addMenuItem( menu, CommandId.CREATE_HISTOGRAM, 'h' ) );
        menu.addSeparator();
        registerMenuItem( CommandId.REPORT_CLOCK_INTERACTION, addMenuItem( menu, CommandId.REPORT_CLOCK_INTERACTION, 'i' ) );
        registerMenuItem( CommandId.REPORT_CDC, addMenuItem( menu, CommandId.REPORT_CDC, 'c' ) );
        registerMenuItem( CommandId.REPORT_EXCEPTIONS, addMenuItem( menu, CommandId.REPORT_EXCEPTIONS, 'e' ) );
        registerMenuItem( CommandId.REPORT_CLOCK_NETWORKS, addOptionalMenuItem( menu, CommandId.REPORT_CLOCK_NETWORKS, 'n', false ) );
        registerMenuItem( CommandId.REPORT_PULSE_WIDTH, addMenuItem( menu, CommandId.REPORT_PULSE_WIDTH, 'p' ) );

        menu.addSeparator();

        registerMenuItem( CommandId.REPORT_DATASHEET, addMenuItem( menu, CommandId.REPORT_DATASHEET, 'd' ) );
    }

    private void buildAnalysisMenu() {
        // No items are added to this submenu here. It is enabled and linked to toolsMenu through
        // addSubMenuListener.
        analysisMenu = createDisabledMenuItem( windowMenu, "Analysis", 'a', MainMenuMgr.MainMenuMgr_ANALYSIS );
        analysisMenu.setEnabled( true );
        addSubMenuListener(toolsMenu, analysisMenu);
    }

    /**
     * Zoom, fit, selection, highlight and navigation commands, then the routing toggle and device
     * layers items. Those last two carry their own action listeners as well as registration.
     */
    private void buildViewMenu() {
        viewMenu = createMenu( "View", MainMenuMgr.MainMenuMgr_VIEW );
        viewMenu.setMnemonic( 'v' );

        viewMenu.addSeparator();

        registerMenuItem( CommandId.ZOOM_IN, addMenuItem( viewMenu, CommandId.ZOOM_IN, 'n' ) );
        registerMenuItem( CommandId.ZOOM_OUT, addMenuItem( viewMenu, CommandId.ZOOM_OUT, 'o' ) );
        registerMenuItem( CommandId.ZOOM_FIT, addMenuItem( viewMenu, CommandId.ZOOM_FIT, 'z' ) );

        registerMenuItem( CommandId.ZOOM_AREA, addMenuItem( viewMenu, CommandId.ZOOM_AREA, 'a' ) );

        viewMenu.addSeparator();

        registerMenuItem( CommandId.FIT_SELECTION, addMenuItem( viewMenu, CommandId.FIT_SELECTION, 's' ) );
        registerMenuItem( CommandId.PAN_SELECTION, addMenuItem( viewMenu, CommandId.PAN_SELECTION, 'p' ) );
        registerMenuItem( CommandId.FIT_HIGHLIGHT, addMenuItem( viewMenu, CommandId.FIT_HIGHLIGHT, 'f' ) );
        registerMenuItem( CommandId.FIT_MARKERS, addMenuItem( viewMenu, CommandId.FIT_MARKERS, 'm' ) );

        viewMenu.addSeparator();

        registerMenuItem( CommandId.SELECT_AREA, addMenuItem( viewMenu, CommandId.SELECT_AREA, 'a' ) );

        // Inserted between Select Area and Unselect All; its listener fills it when View opens.
        addUnselectTypeItem( viewMenu );

        registerMenuItem( AppCommand.UNSELECT_ALL, addMenuItem( viewMenu, AppCommand.UNSELECT_ALL, 'u' ) );

        viewMenu.addSeparator();
        viewMenu.addSeparator();

        buildHighlightMenu( viewMenu );

        viewMenu.addSeparator();

        registerMenuItem( CommandId.GOTO_SOURCE, addMenuItem( viewMenu, CommandId.GOTO_SOURCE, 's' ) );
        registerMenuItem( CommandId.GOTO_INSTANTIATION, addMenuItem( viewMenu, CommandId.GOTO_INSTANTIATION, 'i' ) );
        registerMenuItem( CommandId.GOTO_DEFINITION, addMenuItem( viewMenu, CommandId.GOTO_DEFINITION, 'd' ) );

        viewMenu.addSeparator();

        CommandId ecoCmd = CommandId.ECO_NAVIGATOR;
        ecoNavigatorItem = addMenuItem( viewMenu, ecoCmd, 'e' );
        registerMenuItem( ecoCmd, ecoNavigatorItem );

        CommandId toggleDispViewCmd = CommandId.TOGGLE_VIEW_NAV;
        // Registered with a mnemonic here, but configure resets its text and mnemonic every time
        // it runs.
        toggleFlowNavItem = addMenuItem( viewMenu, toggleDispViewCmd, 'q' );
        registerMenuItem( toggleDispViewCmd, toggleFlowNavItem );

        registerMenuItem( AppCommand.SHOW_WORLD_VIEW, addMenuItem( viewMenu, AppCommand.SHOW_WORLD_VIEW, 'w' ) );
        registerMenuItem( AppCommand.HIDE_WORLD_VIEW, addMenuItem( viewMenu, AppCommand.HIDE_WORLD_VIEW, 'h' ) );

        viewMenu.addSeparator();

        CommandId routingResourcesCmd = CommandId.FED_TOGGLE_ROUTING_RESOURCES;
        // addCommandItem returns an ActionMenuItem. Its selected state is set by configure from
        // FedUtils.isRoutingResourcesShown for the current view.
        routingResourcesItem = addCommandItem( viewMenu, routingResourcesCmd, 'r' );
        registerMenuItem( routingResourcesCmd, routingResourcesItem );
        routingResourcesItem.addMouseListener( mouseListener );
        routingResourcesItem.addActionListener( new ToggleActionListener( this ) );

        CommandId deviceLayersCmd = CommandId.FED_SHOW_DEVICE_LAYERS;
        JMenuItem item = addMenuItem( viewMenu, deviceLayersCmd, 'd' );
        registerMenuItem( deviceLayersCmd, item );
        item.addMouseListener( mouseListener );
        item.addActionListener( new DeviceLayersListener( this ) );
    }

    /**
     * Highlight and Mark groups. The Highlight, Unhighlight Color and Mark submenus each get a
     * listener on the parent menu, which fills them when it opens.
     */
    private void buildHighlightMenu( JMenu menu ) {
        addHighlightItem( menu );
        registerMenuItem( CommandId.UNHIGHLIGHT_SELECTION, addMenuItem( menu, CommandId.UNHIGHLIGHT_SELECTION, 'i' ) );
        addUnhighlightColorItem( menu );
        registerMenuItem( CommandId.UNHIGHLIGHT_ALL, addMenuItem( menu, CommandId.UNHIGHLIGHT_ALL, 'g' ) );
        menu.addSeparator();
        addMarkItem( menu );
        registerMenuItem( CommandId.UNMARK_SELECTION, addMenuItem( menu, CommandId.UNMARK_SELECTION, 'k' ) );
        registerMenuItem( CommandId.UNMARK_ALL, addMenuItem( menu, CommandId.UNMARK_ALL, 'l' ) );
    }

    private void addHighlightItem( JMenu menu ) {
        highlightMenu = createDisabledMenuItem( menu, "Highlight", 'h', MainMenuMgr.MainMenuMgr_HIGHLIGHT );
        highlightMenu.setIcon( getMenuIcon( IconSet.HIGHLIGHT ) );

        MenuListener listener = new HighlightMenuListener( this );
        menu.addMenuListener( listener );
    }

    private void addUnhighlightColorItem( JMenu menu ) {
        unhighlightColorMenu = createDisabledMenuItem( menu, "Unhighlight Color", 'c', MainMenuMgr.MainMenuMgr_UNHIGHLIGHT_COLOR );
        MenuListener listener = new ProcessMenuListener( this );
        menu.addMenuListener( listener );
    }

    private void addMarkItem( JMenu menu ) {
        markMenu = createDisabledMenuItem( menu, "Mark", 'm', MainMenuMgr.MainMenuMgr_MARK );
        markMenu.setIcon( getMenuIcon( IconSet.MARK ) );

        MenuListener listener = new ToolMenuListener( this );
        menu.addMenuListener( listener );
    }

    private void addUnselectTypeItem( JMenu menu ) {
        unselectTypeMenu = createDisabledMenuItem( menu, "Unselect Type", 't', MainMenuMgr.MainMenuMgr_UNSELECT_TYPE );
        // Index 9 of "Unselect Type" is the capital T, so the underline falls on "Type" rather
        // than on the first t at index 7.
        unselectTypeMenu.setDisplayedMnemonicIndex( 9 );

        MenuListener listener = new ChangedMenuListener( this );
        menu.addMenuListener( listener );
    }
    
    /**
     * Several Help items are wired straight to actions from projectWindow or QuickHelp and are
     * explicitly enabled, rather than registered with a command. Those items therefore do not
     * follow registry-driven enabling.
     */
    private void buildHelpMenu() {
        helpMenu = createMenu( "Help", MainMenuMgr.MainMenuMgr_HELP );
        helpMenu.setMnemonic( 'h' );

        MenuItem mItem = addMenuItem( helpMenu, CommandId.DOC_AND_TUTORIAL_HELP, 't' );
        mItem.setEnabled( true );
        mItem.addActionListener( projectWindow.getPrevAction() );

        mItem = addMenuItem( helpMenu, CommandId.VIDEO_HELP, 'v' );
        mItem.setEnabled( true );
        mItem.addActionListener( projectWindow.getOpenProjectAction() );
        
        if( !AppUtils.isEducational() ) {
            mItem = addMenuItem( helpMenu, CommandId.RELEASE_NOTES_HELP, 'r' );
            mItem.setEnabled( true );
            mItem.addActionListener( projectWindow.getHelpAction() );            

            // The lab edition gets a single documentation link, while other editions get the full
            // Design Hubs submenu.
            if( AppUtils.isLabtools() ) {
                String progDebugLabelStr = "Programming & Debug";
                String progDebugUrlIdStr = "programming_and_debug";
                String progDebugUrlStr = "dh0011-vivado-programming-and-debug-hub.html";
                addHelpLink( helpMenu, progDebugLabelStr, progDebugUrlIdStr, progDebugUrlStr, MainMenuMgr.MainMenuMgr_PROGRAMMING_DEBUG );
            } else {
                CategoryMenu designHubsMenu = createDisabledMenuItem( helpMenu, "Design Hubs", 'h', MainMenuMgr.MainMenuMgr_DESIGN_HUBS );
                designHubsMenu.setEnabled( true );
                addDesignHubs( designHubsMenu );
            }
        }

        if( AppUtils.isHelpAvailable() ) {
            mItem = addMenuItem( helpMenu, CommandId.QUICK_HELP, 'q' );
            // Binds F1 with no modifiers as the accelerator and connects the item to the QuickHelp
            // key listener.
            mItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ) );
            mItem.setEnabled( true );
            mItem.addActionListener( QuickHelp.getInstance().getHelpKeyListener() );
            QuickHelp.getInstance().enableHelp( mItem, "vivado_welcome" );
        }

        helpMenu.addSeparator();

        CommandId feedbackCmd = CommandId.LEAVE_FEEDBACK_HELP;
        mItem = addMenuItem( helpMenu, feedbackCmd, 'f' );
        mItem.setEnabled( true );
        registerMenuItem( feedbackCmd, mItem );

        mItem = addMenuItem( helpMenu, CommandId.ANSWER_RECORD_HELP, 's' );
        mItem.setEnabled( true );
        mItem.addActionListener( projectWindow.getOptionsAction() );

        mItem = addMenuItem( helpMenu, CommandId.WEB_CASE_HELP, 'w' );
        mItem.setEnabled( true );
        mItem.addActionListener( projectWindow.getToolsAction() );

        if( !AppUtils.isEducational() ) {
            helpMenu.addSeparator();

            mItem = addMenuItem( helpMenu, CommandId.ADD_DESIGN_TOOLS, 'a' );
            registerMenuItem( CommandId.ADD_DESIGN_TOOLS, mItem );

            mItem = addMenuItem( helpMenu, CommandId.LICENSE_MANAGE, 'l' );
            registerMenuItem( CommandId.LICENSE_MANAGE, mItem );
            
            mItem = addMenuItem( helpMenu, CommandId.LICENSE, 'o' );
            registerMenuItem( CommandId.LICENSE, mItem );
        }

        helpMenu.addSeparator();

        mItem = addMenuItem( helpMenu, CommandId.ON_THE_WEB, 'p' );
        mItem.setEnabled( true );
        mItem.addActionListener( projectWindow.getWindowAction() );

        helpMenu.addSeparator();

        mItem = addMenuItem( helpMenu, CommandId.ABOUT, 'a' );
        registerMenuItem( CommandId.ABOUT, mItem );
    }

    /**
     * Adds one documentation link per topic, each from a label, a key and a document id string.
     * The links are added in the call order below, not in the declaration order, so installation
     * and licensing comes last.
     */
    private void addDesignHubs( CategoryMenu designHubsMenu ) {
        String dhInstallCategory = "Installation and Licensing";
        String dhInstallkeystr = "licensing";
        String dhInstallUrlStr = "dh0013-vivado-installation-and-licensing-hub.html";
        String dhDesignFlowOverviewLabelStr = "Design Flows Overview";
        String dhDesignFlowOverviewStr = "design_flows_overview";
        String dhDesignFlowOverviewUrlStr = "dh0002-vivado-design-flows-overview-hub.html";

        String dhIoClockCategory = "I/O and Clock Planning";
        String dhIoClockKey = "io_and_clock_planning";
        String dhIoClockUrlStr = "dh0007-vivado-pin-planning-hub.html";

        String dhHlsCategory = "High-Level Synthesis (C based)";
        String dhHlsKey = "high_level_synthesis";
        String dhHlsUrlStr = "dh0012-vivado-high-level-synthesis-hub.html";

        String dhDesigningWithIpCategory = "Designing with IP";
        String dhDesigningWithIpKey = "designing_with_ip";
        String dhDesigningWithIpUrlStr = "dh0003-vivado-designing-with-ip-hub.html";

        String dhIpIntegtorCategory = "Using IP Integrator";
        String dhIpIntegratorKey = "ip_integrator";
        String dhIpIntegratorUrlStr = "dh0009-vivado-using-ip-integrator-hub.html";

        String dhApplyingConstraintsCategory = "Applying Design Constraints";
        String dhApplyingConstraintsKey = "applying_design_constraints";
        String dhApplyingConstraintsUrlStr = "dh0004-vivado-applying-design-constraints-hub.html";

        String dhPowerOptimizationCategory = "Power Estimation & Optimization";
        String dhPowerOptimizationKey = "power";
        String dhPowerOptimizationUrlStr = "dh0008-vivado-power-estimation-and-optimization-hub.html";

        String dhSimulationCategory = "Simulation";
        String dhSimulationKey = "simulation";
        String dhSimulationUrlStr = "dh0010-vivado-simulation-hub.html";

        String dhSynthesisCategory = "Synthesis";
        String dhSynthesisKey = "synthesis";
        String dhSynthesisUrlStr = "dh0018-vivado-synthesis-hub.html";

        String dhImplementationCategory = "Implementation";
        String dhImplementationKey = "implementation";
        String dhImplementationUrlStr = "dh0019-vivado-implementation-hub.html";

        String dhPartialReconfigureCategory = "Dynamic Function eXchange";
        String dhPartialReconfigureKey = "partial_reconfiguration";
        String dhPartialReconfigureUrlStr = "dh0017-vivado-partial-reconfiguration-hub.html";

        String dhSysGenDspCategory = "System Generator for DSP";
        String dhSysGenDspKey = "system_generator";
        String dhSysGenDspUrlStr = "dh0014-vivado-system-generator-hub.html";

        String dhTimingClosureCategory = "Timing Closure & Design Analysis";
        String dhTimingClosureKey = "timing_closure";
        String dhTimingClosureUrlStr = "dh0006-vivado-design-analysis-and-timing-closure-hub.html";

        String dhProgrammingDebugCategory = "Programming & Debug";
        String dhProgrammingDebugKey = "programming_and_debug";
        String dhProgrammingDebugUrlStr = "dh0011-vivado-programming-and-debug-hub.html";

        addHelpLink( designHubsMenu, dhDesignFlowOverviewLabelStr, dhDesignFlowOverviewStr, dhDesignFlowOverviewUrlStr, MainMenuMgr.MainMenuMgr_DESIGN_FLOWS_OVERVIEW );
        addHelpLink( designHubsMenu, dhIoClockCategory, dhIoClockKey, dhIoClockUrlStr, MainMenuMgr.MainMenuMgr_IO_AND_CLOCK_PLANNING );
        addHelpLink( designHubsMenu, dhHlsCategory, dhHlsKey, dhHlsUrlStr, MainMenuMgr.MainMenuMgr_HIGH_LEVEL_SYNTHESIS );
        addHelpLink( designHubsMenu, dhDesigningWithIpCategory, dhDesigningWithIpKey, dhDesigningWithIpUrlStr, MainMenuMgr.MainMenuMgr_DESIGNING_WITH_IP );
        addHelpLink( designHubsMenu, dhIpIntegtorCategory, dhIpIntegratorKey, dhIpIntegratorUrlStr, MainMenuMgr.MainMenuMgr_USING_IP_INTEGRATOR );
        addHelpLink( designHubsMenu, dhApplyingConstraintsCategory, dhApplyingConstraintsKey, dhApplyingConstraintsUrlStr, MainMenuMgr.MainMenuMgr_APPLYING_DESIGN_CONSTRAINTS );
        addHelpLink( designHubsMenu, dhPowerOptimizationCategory, dhPowerOptimizationKey, dhPowerOptimizationUrlStr, MainMenuMgr.MainMenuMgr_POWER_ESTIMATION_OPTIMIZATION );
        addHelpLink( designHubsMenu, dhSimulationCategory, dhSimulationKey, dhSimulationUrlStr, MainMenuMgr.MainMenuMgr_SIMULATION );
        addHelpLink(designHubsMenu, dhSynthesisCategory, dhSynthesisKey, dhSynthesisUrlStr, MainMenuMgr.MainMenuMgr_SYNTHESIS);
        addHelpLink(designHubsMenu, dhImplementationCategory, dhImplementationKey, dhImplementationUrlStr, MainMenuMgr.MainMenuMgr_IMPLEMENTATION);
        addHelpLink( designHubsMenu, dhPartialReconfigureCategory, dhPartialReconfigureKey, dhPartialReconfigureUrlStr, MainMenuMgr.MainMenuMgr_PARTIAL_RECONFIGURATION );
        addHelpLink( designHubsMenu, dhSysGenDspCategory, dhSysGenDspKey, dhSysGenDspUrlStr, MainMenuMgr.MainMenuMgr_SYSTEM_GENERATOR_FOR_DSP );
        addHelpLink( designHubsMenu, dhTimingClosureCategory, dhTimingClosureKey, dhTimingClosureUrlStr, MainMenuMgr.MainMenuMgr_TIMING_CLOSURE_DESIGN_ANALYSIS );
        addHelpLink( designHubsMenu, dhProgrammingDebugCategory, dhProgrammingDebugKey, dhProgrammingDebugUrlStr, MainMenuMgr.MainMenuMgr_PROGRAMMING_DEBUG );
        addHelpLink( designHubsMenu, dhInstallCategory, dhInstallkeystr, dhInstallUrlStr, MainMenuMgr.MainMenuMgr_INSTALLATION_AND_LICENSING );
    }

    
    /**
     * Each link is a plain MenuItem with its own DocumentationActionListener, which carries the
     * key and document id. It is not registered as a command.
     */
    private void addHelpLink( JMenu menu, String labelStr, String key, String docIdStr, Resource menuItemKey ) {
        MenuItem designFlowOverviewMi = new MenuItem( labelStr, menuItemKey );
        menu.add( designFlowOverviewMi );
        designFlowOverviewMi.addActionListener( new DocumentationActionListener( this, key, docIdStr ) );
    }
    

    /**
     * Built only when licensed. Item descriptions are turned off before addDebugMenu fills the
     * menu from the window.
     */
    private void buildDebugMenu() {
        debugMenu = createMenu( "Debug", MainMenuMgr.MainMenuMgr_DEBUG );
        debugMenu.setMnemonic( 'd' );
        debugMenu.setDescriptionEnabled( false );
        addDebugMenu( projectWindow, debugMenu );
    }

    /**
     * The listener on the submenu is added after the first fill in addCustomizeCommandsItem. A
     * second listener is added on toolsMenu.
     */
    private void buildCustomCommandsMenu( JMenu menu ) {
        customCommandsMenu = createDisabledMenuItem( menu, "Custom Commands", 'u', CommandStrings.RDICommands_CUSTOM_COMMANDS );

        addCustomizeCommandsItem( customCommandsMenu );

        MenuListener listener = new CustomCommandsMenuListener( this );
        customCommandsMenu.addMenuListener( listener );

        MenuListener listener1 = new RepaintMenuListener( this );
        toolsMenu.addMenuListener( listener1 );
    }

    /**
     * customizeCommandsItem must be set before refreshCustomCommands runs, because clearMenu adds
     * it back as the first entry.
     */
    private void addCustomizeCommandsItem( JMenu menu ) {
        AppCommand cmd = AppCommand.CUSTOMIZE_COMMANDS;
        customizeCommandsItem = addMenuItem( menu, cmd, 'c' );
        registerMenuItem( cmd, customizeCommandsItem );

        menu.setEnabled( true );

        refreshCustomCommands( menu );
    }

    /**
     * Refreshes the custom commands from the stored submenu, which assumes buildMenus has already
     * built it.
     */
    @Override
    public void initMenus() {
        refreshCustomCommands( customCommandsMenu );
    }

    /**
     * Order matters: clear the old items and their registrations, add the items for the reloaded
     * command set, then commit the pending changes.
     */
    protected void refreshCustomCommands( JMenu menu ) {
        clearMenu( menu );
        addCommandItems( menu );
        commitPending();
    }

    /**
     * Each child component is unregistered from the ResourceRegistry before removeAll, so no
     * registrations are left for removed items. Customize is then added back as the first child.
     */
    protected void clearMenu( JMenu menu ) {
        ResourceRegistry registry = ResourceRegistry.getInstance();
        for( Component item : menu.getMenuComponents() ) {
            if( item instanceof JComponent ) {
                registry.unregister( (JComponent)item );
            }
        }
        menu.removeAll();
        menu.add( customizeCommandsItem ); // first item is always 'Customize...'
        menu.setEnabled( true );
    }

    /**
     * Reloads the custom command set and adds one item per command, preceded by a separator when
     * the set is not empty. Each item gets a binding, an ActionHandler and an enabled state from
     * isAvailable.
     */
    protected void addCommandItems( JMenu menu ) {
        CustomCommands commands = CustomCommands.getInstance();
        commands.reload();

        CustomCommandSet commandSet = commands.getCommandSet();
        if( commandSet.getCommands().size() > 0 )
            menu.addSeparator();

        // Clears the previous registered actions before the loop, so each command is registered
        // again by its display name.
        CustomCommands.clearActions();
            // Note that the dynamically created actions and menu items are
            // not registered in the standard manner.
        for( CustomCommand useOb : commandSet.getCommands() ) {
            
            String menuName = useOb.getDisplayName();
            MenuItem mItem = addActionMenuItem( menu, useOb );
            MenuButtonBinding menuButtonBinding = bindCommand( useOb, mItem );
            ActionHandler command = createAction( useOb );
            menuButtonBinding.setCommand( command );

            // The action is looked up in the item's action map under the display name. It is
            // registered only when the name is non-empty and an action was found.
            Action action = mItem.getActionMap().get( menuName );
            if( !menuName.isEmpty() && action != null )
                CustomCommands.registerAction( menuName, action );
                
            menu.add( mItem );
            // An item starts enabled only when its command reports itself available at this
            // moment.
            mItem.setEnabled( command.isAvailable() );
        }
        menu.setEnabled( true );
         // always enabled, since we have the 'Customize' option
    }

    /**
     * Created with a null resource and enabled right away. Holds the HTML view and generic
     * tree-table view commands.
     */
    private void buildInternalDebugMenu( ResourceMenu parentMenu ) {

        internalDebugMenu = createDisabledMenuItem( parentMenu, "Internal (debug)", 'i', (Resource) null );
        internalDebugMenu.setEnabled( true );

        AppCommand showHtmlViewCmd = AppCommand.SHOW_HTML_VIEW;
        registerMenuItem( showHtmlViewCmd, addMenuItem( internalDebugMenu, showHtmlViewCmd, 'm' ) );

        AppCommand showGenericTreeTableViewCmd = AppCommand.SHOW_GENERIC_TREE_TABLE_VIEW;
        registerMenuItem( showGenericTreeTableViewCmd, addMenuItem( internalDebugMenu, showGenericTreeTableViewCmd, 'g' ) );

    }
    
    /**
     * Built only when isVorplex is true. It has a nested Reports submenu with the report icon, and
     * its own listener runs when the menu opens.
     */
    private void buildVorplexMenu() {
        boolean isSynthetica = LookAndFeelManager.isSynthetica();

        vorplexMenu = createMenu( "Vorplex", null );
        vorplexMenu.setMnemonic( 'v' );
        
        registerMenuItem( CommandId.VORPLEX_WINDOW, addMenuItem( vorplexMenu, CommandId.VORPLEX_WINDOW, 'w' ) );
        registerMenuItem( CommandId.VORPLEX_FIND_DIALOG, addMenuItem( vorplexMenu, CommandId.VORPLEX_FIND_DIALOG, 'f' ) );
        registerMenuItem( CommandId.VORPLEX_ADD_BEL_ROUTETHRU_DIALOG, addMenuItem( vorplexMenu, CommandId.VORPLEX_ADD_BEL_ROUTETHRU_DIALOG, 'b' ) );

        // create FED Reports menu
        ResourceMenu fedReportsMenu = createMenu( "Reports", null );
        fedReportsMenu.setIcon( getMenuIcon( IconSet.REPORT ) );

        vorplexMenu.add( fedReportsMenu );
        
        // add FED Reports menu items
        registerMenuItem( CommandId.VORPLEX_REPORT_UNCONNECT_SITE_PIN, addMenuItem( fedReportsMenu, CommandId.VORPLEX_REPORT_UNCONNECT_SITE_PIN, 's' ) );
        
        vorplexMenu.addMenuListener( new VorplexMenuListener( this ) );
        
    }
    
    @Override
    public void cleanup() {
        // After this, any method that reads projectWindow, such as configure or getViews, can no
        // longer be used on this bar.
        projectWindow = null;

        super.cleanup();
    }
    
    /**
     * getItem returns null for separators, and instanceof rejects null, so separators are skipped.
     * Submenus count, because JMenu is a JMenuItem.
     */
    private boolean hasEnabledItems( CategoryMenu menu ) {
        for( int i = 0; i < menu.getItemCount(); i++ )
            if( menu.getItem( i ) instanceof JMenuItem && menu.getItem( i ).isEnabled() )
                return true;

        return false;
    }

    /**
     * Brings the bar up to date with the current project and view. It sets visibility and enabled
     * state per menu, retitles stage-dependent items, tidies separators, then updates toggle
     * captions and the timing menu. Waveform mode returns at once, because most fields used below
     * are never built then.
     */
    @Override
    public void configure() {
        if( AppUtils.isWaveform() ) {
            return;
        }

        // hasProject only means a project reference exists; it gates Edit, View, Text Editor,
        // Reports and Layout.
        boolean hasProject = projectWindow.getProjectRef() != null;
        ProjectView currentView = projectWindow.getCurrentView();
        
        if( projectMenu != null ) {
            projectMenu.setEnabled( hasEnabledItems( projectMenu ) );
        }

        if( constraintsMenu != null ) {
            constraintsMenu.setVisible( constraintsMenu.getItemCount() > 0 );
            constraintsMenu.setEnabled( hasEnabledItems( constraintsMenu ) );
        }

        if( simulationWaveformMenu != null ) {
            simulationWaveformMenu.setEnabled( hasEnabledItems( simulationWaveformMenu ) );
        }

        if( checkpointMenu != null ) {
            checkpointMenu.setVisible( checkpointMenu.getItemCount() > 0 );
            checkpointMenu.setEnabled( hasEnabledItems( checkpointMenu ) );
        }

        if( ipMenu != null ) {
            ipMenu.setEnabled( hasEnabledItems( ipMenu ) );
        }

        if( textEditorMenu != null ) {
            textEditorMenu.setVisible( hasProject );
            textEditorMenu.setEnabled( hasEnabledItems( textEditorMenu ) );
        }

        editMenu.setVisible( hasProject );

        if( flowMenu != null ) {
            // Because && binds tighter than ||, the menu is visible when there is no project, or
            // when every one of the following checks passes. Example: with a project that
            // ProjectChecks.hidesFlow flags, the menu is hidden.
            flowMenu.setVisible( !hasProject || !projectWindow.getProjectRef().isSpecialProject() &&
                                 !AppUtils.isLabtools() &&
                                 !ProjectChecks.hidesFlow( projectWindow.getProjectRef() ) &&
                                 !AppUtils.isWaveform() &&
                                 !SimulationUtils.isNewProjectEmpty( getViews() ) );
        }

        if( reportsMenu != null ) {
            reportsMenu.setVisible( !AppUtils.isLabtools() && hasProject );
        }
        
        viewMenu.setVisible( hasProject );

        if( layoutMenu != null ) {
            layoutMenu.setVisible( hasProject && !projectWindow.getProjectRef().isRestricted() );
        }

        // Visible when there is no project, or when the project is not restricted.
        helpMenu.setVisible( ( projectWindow.getProjectRef() == null ) || ( hasProject && !projectWindow.getProjectRef().isRestricted() ) ); 

        if ( currentView != null ) {
            // The caption follows the stage, for example "Close " plus the stage's display name.
            // The item is hidden when the view's config disables closing.
            if ( !currentView.getViewConfig().isCloseDisabled() ) {
                closeDesignItem.setText( "Close " + currentView.getStage().getDisplayName() );
                closeDesignItem.setVisible( true );
            } else {
                closeDesignItem.setVisible( false );
            }
        }

        if( AppUtils.isSystemView() ){
            if( currentView instanceof SessionContext ) {
                saveRsbDesignItem.setText("Save "+currentView.getStage().getDisplayName());
                saveRsbDesignAsItem.setText("Save "+currentView.getStage().getDisplayName()+" As...");
            }
        }

        // Educational mode hides Close Design regardless of the view check above.
        if( AppUtils.isEducational() ) {
            closeDesignItem.setVisible( false );
        }

        // While a project is open, the open-recent project and IP entries are hidden. The IP entry
        // is not built in the lab edition.
        if(  isProjectOpen() ) {
            openRecentProjectMenu.setVisible( false );
            if( openRecentIpMenu != null ) {
                openRecentIpMenu.setVisible( false );
            }
        }
        if (ioReportMenu != null) {
            // reportIoItem and runNoiseIoItem exist whenever ioReportMenu does, since
            // buildIoReports assigns all three together.
            ioReportMenu.setVisible( reportIoItem.isEnabled() || runNoiseIoItem.isEnabled() );
        }

        // Separators are tidied after the visibility changes above, since those changes decide
        // which separators end up next to each other.
        SwingUtils.cleanupSeparators( fileMenu );
        SwingUtils.cleanupSeparators( editMenu );
        SwingUtils.cleanupSeparators( viewMenu );
        SwingUtils.cleanupSeparators( toolsMenu );
        if (timingMenu != null) {
            SwingUtils.cleanupSeparators( timingMenu );
        }
        if (timingReportMenu != null) {
            SwingUtils.cleanupSeparators( timingReportMenu );
        }
        if (reportsMenu != null) {
            SwingUtils.cleanupSeparators( reportsMenu );
        }
        SwingUtils.cleanupSeparators( windowMenu );
        SwingUtils.cleanupSeparators( layoutMenu );
        SwingUtils.cleanupSeparators( flowMenu );
        SwingUtils.cleanupSeparators( helpMenu );
        if( debugMenu != null ) {
            SwingUtils.cleanupSeparators( debugMenu );
        }

        boolean mainVisible = projectWindow.isMainVisible();
        String flowNavigatorName = ViewType.FLOW_NAVIGATOR.getName();
        if (mainVisible) {
            toggleFlowNavItem.setText( "Hide " + flowNavigatorName );
        } else {
            toggleFlowNavItem.setText( "Show " + flowNavigatorName );
        }
        toggleFlowNavItem.setMnemonic( 'v' );

        if( ecoNavigatorItem != null ) {
            // When the navigator auto-hides, the item offers Show; otherwise it offers Hide. The
            // command text is kept equal to the item text.
            String msg = ( projectWindow.isNavigatorAutohide() ? "Show " : "Hide " ) + ViewType.ECO_NAVIGATOR.getTabTitle();
            ecoNavigatorItem.setText( msg );
            ecoNavigatorItem.setCommandText( msg );
        }

        // The toggle's check mark mirrors whether routing resources are currently shown in the
        // current view.
        boolean resourcesShown = FedUtils.isRoutingResourcesShown( getCurrentView() );
        routingResourcesItem.setSelected( resourcesShown );

        if (runMenu != null) {
            runMenu.setVisible( projectWindow.getCurrentView() != null && projectWindow.getCurrentView().getViewConfig().supportsRun() );
        }

        if( timingReportMenu != null ) {
            // Timing results count as available only if the current view has a REPORT_TIMING
            // handler and that handler reports results.
            boolean isTimingResultsAvailable = currentView != null
                    && currentView.getCommandHandler( CommandId.REPORT_TIMING ) != null
                    && currentView.getCommandHandler( CommandId.REPORT_TIMING ).hasResults();

            // When isAlwaysTrueL is true, the submenu is always shown but disabled without
            // results; otherwise it is hidden without them.
            if( AppUtils.isAlwaysTrueL() ) {
                timingReportMenu.setVisible( true );
                timingReportMenu.setEnabled( isTimingResultsAvailable );
            } else {
                timingReportMenu.setVisible( isTimingResultsAvailable );
            }
        }
    }
    
    /**
     * Checks that the example project file exists and shows an error dialog naming the path if it
     * does not; otherwise it opens the file through the views with true as the second argument.
     */
    final void openExampleProject(String exampleFile) {
        if (!new File(exampleFile).exists()) {
            String message = "Unable to find example project: " + exampleFile + ". Please check your installation.";
            CustomOptionPane.showTextDialog(projectWindow, message, "Missing File", JOptionPane.ERROR_MESSAGE);
        } else {
          getViews().openProject(exampleFile, true);
        }
      }

    /**
     * Rebuilds the example projects list from scratch, so repeated calls do not duplicate entries.
     * Items go into three family submenus, each disabled while a background task is active,
     * followed by an embedded design item.
     */
    public void populateExamplesMenu(JComponent openExample) {
        openExample.removeAll();

        CategoryMenu kintexMenu  = new CategoryMenu( "7 Series Kintex", MainMenuMgr.MainMenuMgr_7_SERIES_KINTEX );
        CategoryMenu virtexMenu  = new CategoryMenu( "7 Series Virtex", MainMenuMgr.MainMenuMgr_7_SERIES_VIRTEX );
        CategoryMenu webpackMenu = new CategoryMenu( "7 Series Webpack", MainMenuMgr.MainMenuMgr_7_SERIES_WEBPACK );
        new CategoryMenu( "7 Series Zynq", MainMenuMgr.MainMenuMgr_7_SERIES_ZYNQ );

        String label = null;
        String toolTip = null;

        // Every label is padded against the width of this longest description, so the project
        // names line up in one column.
        String fReflnFlocCom = "Large mixed-language RTL project";

        toolTip = "Small RTL project - Kintex-7";
        label = padLabel( "BFT Core", "Small RTL project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_KINTEX_7 );
        MenuItem openBfk = new MenuItem( label, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_KINTEX_7 );
        openBfk.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openBfk.addActionListener( new Kintex7DeviceListener( this ) );
        kintexMenu.add(openBfk);

        toolTip = "Small RTL project - Virtex-7";
        label = padLabel( "BFT Core", "Small RTL project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_VIRTEX_7 );
        MenuItem openBfv = new MenuItem( label, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_VIRTEX_7 );
        openBfv.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openBfv.addActionListener( new Virtex7DeviceListener( this ) );
        virtexMenu.add(openBfv);
    
        toolTip = "Small RTL project - Webpack";
        label = padLabel( "BFT Core", "Small RTL project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_WEBPACK );
        MenuItem openBft = new MenuItem( label, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_WEBPACK );
        openBft.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openBft.addActionListener( new WebpackDeviceListener( this ) );
        webpackMenu.add(openBft);

        toolTip = "Small IP project - Kintex-7";
        label = padLabel( "Wavegen (HDL)", "Small IP project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_SMALL_IP_PROJECT_KINTEX_7 );
        MenuItem openIpKintex = new MenuItem( label, MainMenuMgr.MainMenuMgr_SMALL_IP_PROJECT_KINTEX_7 );
        openIpKintex.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openIpKintex.addActionListener( new Kintex7FamilyListener( this ) );
        kintexMenu.add(openIpKintex);

        toolTip = "Small IP project - Virtex-7";
        label = padLabel( "Wavegen (HDL)", "Small IP project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_SMALL_IP_PROJECT_VIRTEX_7 );
        MenuItem openIpVirtex = new MenuItem( label, MainMenuMgr.MainMenuMgr_SMALL_RTL_PROJECT_VIRTEX_7 );
        openIpVirtex.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openIpVirtex.addActionListener( new Virtex7FamilyListener( this ) );
        virtexMenu.add(openIpVirtex);
    
        toolTip = "Small IP project - Webpack";
        label = padLabel( "Wavegen (HDL)", "Small IP project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_SMALL_IP_PROJECT_WEBPACK );
        MenuItem openIpWebpack = new MenuItem( label, MainMenuMgr.MainMenuMgr_SMALL_IP_PROJECT_WEBPACK );
        openIpWebpack.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openIpWebpack.addActionListener( new WebpackFamilyListener( this ) );
        webpackMenu.add(openIpWebpack);

        toolTip = "Large mixed-language RTL project - Kintex-7";
        label = padLabel( "CPU (HDL)", "Large mixed-language RTL project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_KINTEX_7 );
        MenuItem openCpuKintex = new MenuItem( label, MainMenuMgr.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_KINTEX_7 );
        openCpuKintex.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openCpuKintex.addActionListener( new Kintex7PartListener( this ) );
        kintexMenu.add(openCpuKintex);

        toolTip = "Large mixed-language RTL project - Virtex-7";
        label = padLabel( "CPU (HDL)", "Large mixed-language RTL project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_VIRTEX_7 );
        MenuItem openCpuVirtex = new MenuItem( label, MainMenuMgr.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_VIRTEX_7 );
        openCpuVirtex.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openCpuVirtex.addActionListener( new Virtex7PartListener( this ) );
        virtexMenu.add(openCpuVirtex);
    
        toolTip = "Large synthesized netlist project - Kintex-7";
        label = padLabel( "CPU (Synthesized)", "Large synthesized netlist project", fReflnFlocCom, MainMenuMgr.MainMenuMgr_LARGE_SYNTHESIZED_NETLIST_PROJECT );
        MenuItem openNetlistKintex = new MenuItem( label, MainMenuMgr.MainMenuMgr_LARGE_SYNTHESIZED_NETLIST_PROJECT );
        openNetlistKintex.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openNetlistKintex.addActionListener( new Kintex7ModelListener( this ) );
        kintexMenu.add(openNetlistKintex);

        // The families are added in this order, which differs from the order in which their
        // submenus were filled above.
        openExample.add(webpackMenu);
        openExample.add(kintexMenu);
        openExample.add(virtexMenu);
            
        MenuItem openEmb = new MenuItem( "Embedded Design...", MainMenuMgr.MainMenuMgr_EMBEDDED_DESIGN );
        openEmb.setEnabled( !AppUtils.isBackgroundTaskActive() );
        openEmb.addActionListener( new ShowLicenseListener( this ) );
        openExample.add( openEmb );
    }


    /**
     * Pads packageName with spaces so that projectName starts at about the pixel width of
     * descrLabel, measured in the font of a throwaway MenuItem. Example: description 200px,
     * package 50px, space 4px gives (200-50)/4 = 37 spaces. Integer division rounds down, and a
     * package wider than the description gives no padding.
     */
    private String padLabel( String packageName, String projectName, String descrLabel, Resource resource ) {
        MenuItem bogusItem = new MenuItem( "", resource );
        FontMetrics fontMetrics = bogusItem.getFontMetrics( bogusItem.getFont() );
        int componentWidth = fontMetrics.stringWidth( descrLabel );
        int packageWidth = fontMetrics.stringWidth( packageName );
        int padWidth = fontMetrics.stringWidth( " " );
        int nbrPadChars = ( componentWidth - packageWidth ) / padWidth;
        StringBuilder buf = new StringBuilder( packageName );
        for( int i = 0; i < nbrPadChars; i++ )
            buf.append( " " );
        buf.append( projectName );
        return buf.toString();
    }

    final DialogOwner getViews() {
        // Needs projectWindow, so it cannot be used after cleanup.
        return projectWindow.getViews();
    }

    final ProjectView getCurrentView() {
        // Null when the window has no views or no current view.
        ProjectView view = getViews() != null ? getViews().getCurrentView() : null;

        return view;
    }

    static boolean hasSpecialProject( DialogOwner dO ) {
        // The argument must not be null, and a current view is assumed to have a project.
        return dO.getCurrentView() != null && dO.getCurrentView().getProject().isSpecialProject();
    }

    // -------------------------------------------------------------------------
    // Members the menu listeners use
    // -------------------------------------------------------------------------

    /**
     * Opens the example project at the given path; the Open Example Project items pass the
     * project file of their device family.
     */
    final void selectPreset( String exampleFile ) {
        // Delegates to openExampleProject, so a missing file produces the same error dialog.
        openExampleProject( exampleFile );
    }

    /**
     * Adds the items that the flow-menu script described (menu items, submenus and separators)
     * to the given menu, in their order.
     */
    static void addFlowItems( MainMenuBar owner, ResourceMenu menu, List items ) {
        // Only separators and menu items are taken from the list; other objects are ignored. Each
        // item gets the shared mouse listener, and the layout of owner's flowMenu is refreshed
        // after all items are added.
        for( Object item : items ) {
            if( item instanceof javax.swing.JSeparator ) {
                menu.addSeparator();
            } else if( item instanceof JMenuItem ) {
                JMenuItem menuItem = (JMenuItem) item;
                menuItem.addMouseListener( mouseListener );
                menu.add( menuItem );
            }
        }
        SwingUtils.refreshMenuLayout( owner.flowMenu );
    }

    /**
     * Binds a custom command to its menu item under the command's own name only; custom commands
     * are not registered by key like the standard ones, so a renamed command leaves no stale key.
     */
    private MenuButtonBinding bindCommand( CustomCommand command, MenuItem item ) {
        // Stores the binding in entriesByName under the command's full name and sets that name as
        // the item's action command, so the shared actionListener can find the binding by name
        // when the item fires.
        MenuButtonBinding binding = new MenuButtonBinding( item, null );
        entriesByName.put( command.getFullName(), binding );
        item.setActionCommand( command.getFullName() );
        item.addActionListener( actionListener );
        return binding;
    }

    /** Whether the window's views are busy with a command. */
    final boolean isBusy() {
        // False when the window has no views.
        return isBusy( getViews() );
    }

    static boolean isBusy( DialogOwner views ) {
        return views != null && views.isBusy();
    }

    /**
     * Whether the window's views are up: a current view or the start page (with no project open,
     * the recent checkpoints and projects are offered then).
     */
    static boolean isViewActive( DialogOwner views ) {
        // Delegates to hasOpenDesign and is false for a null views object.
        return views != null && views.hasOpenDesign();
    }

    /** Whether the current view of the views belongs to a project. */
    static boolean isProjectView( DialogOwner views ) {
        // True only when views, the current view and its project are all non-null.
        return views != null && views.getCurrentView() != null && views.getCurrentView().getProject() != null;
    }

    /** The Project menu item that stays visible while the window is busy: the log file. */
    final AbstractButton getAlwaysVisibleItem() {
        // Looks up the binding stored under the log file command's full name and returns its menu
        // button. The result is null when nothing is stored under that name.
        MenuButtonBinding binding = entriesByName.get( CommandId.VIEW_LOG_FILE.getFullName() );
        return binding == null ? null : binding.getMenuButton();
    }

    /** Recent files are listed while the views show a design, except in the educational mode. */
    static boolean canShowRecentFiles( DialogOwner views ) {
        // Both conditions must hold: the views report an open design, and educational mode is off.
        return isViewActive( views ) && !AppUtils.isEducational();
    }

    /** Rebuilds the recent files menu from the list of recent files. */
    final void populateRecentFiles( JMenu menu ) {
        // Runs a fresh RecentFilesMenuListener's menuSelected with a null event to rebuild the
        // list, then refreshes the given menu's layout.
        new RecentFilesMenuListener( this ).menuSelected( null );
        SwingUtils.refreshMenuLayout( menu );
    }

    /** Whether the internal debug features are on. */
    public static boolean isDebugEnabled() {
        // Delegates to AppEnvironment.isInternalBuild().
        return ui.utils.AppEnvironment.isInternalBuild();
    }
}

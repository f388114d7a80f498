/*
 * Builds and keeps current the main toolbar of a project window, filling the toolBar inherited
 * from StatusBar. The constructor runs buildCommands, which adds button groups in a fixed
 * left-to-right order that changes with educational mode and the Synthetica look and feel. update
 * refreshes the IP separator and part selector, the Open and Run split buttons, the simulation
 * panel and, in educational mode, the board-window toggle, then relays the toolbar out. The
 * populate methods fill a split button's recent-item submenus, wiring each item to a small
 * listener that holds this toolbar. Read-only mode, derived from the active view, hides the part
 * selector and several of these submenus.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import ui.actions.ProjectActions;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.MenuButtonBinding;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.AppUtils;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.TooltipUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combo.FpgaComboBox;
import ui.utils.swing.toolbar.SplitMenuButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;
import ui.views.simulation.settings.SimulationSession;
import ui.views.mode.ProjectModeUtils;
import ui.views.simulation.panel.SimulationPanel;
import ui.views.simulation.run.SimulationUtils;

public class MainToolbar extends StatusBar {
    /**
     * Window this toolbar belongs to; the package's listeners read it through this field, and
     * cleanup sets it to null, after which any method reading it dereferences null.
     */
    ProjectWindow context;

    /**
     * Created only outside educational mode and when the look and feel is not Synthetica;
     * otherwise it stays null and updateToolbarState skips it.
     */
    private CommandBarSeparator ipSeparator;

    /**
     * Hidden marker whose index tells updateToolbarState where to put ipSeparator back.
     */
    private JComponent spacerComponent;

    /**
     * Created in addSimulationActions; updateSimulationPanel dereferences it, so it must not be
     * called before buildCommands has added the simulation group.
     */
    private SimulationPanel simulationPanel;

    /**
     * Kept so update can refresh them for the current view; runButton stays null in educational
     * mode because addRunActions is skipped there.
     */
    private SplitMenuButton openButton;
    private SplitMenuButton runButton;

    public MainToolbar(ProjectWindow projectWindow) {
        // Must be set before buildCommands, because the simulation panel is built with context and
        // updateToolbarState reads the current view from it.
        context = projectWindow;
        buildCommands();
    }

    @Override
    protected void buildCommands() {
        // Example: in educational mode the toolbar gets save, edit, design with IP settings and
        // the board toggle, simulation, dashboard, custom IP commands and the lite group, with no
        // run, flow, project, highlight, part selector or help groups.
        addSaveActions(toolBar);
        toolBar.addSeparator();
        addEditActions(toolBar);
        toolBar.addSeparator();
        addDesignActions(toolBar);
        if (!AppUtils.isEducational()) {
            addRunActions(toolBar);
            toolBar.addSeparator();
            addFlowActions(toolBar);
            toolBar.addSeparator();
            addProjectActions(toolBar);
        }
        // Stays null in educational mode; under Synthetica it is added only after addExpansion,
        // and no spacer or IP separator is created.
        FpgaComboBox comboBox = null;
        if (!AppUtils.isEducational()) {
            comboBox = createFpgaComboBox();
            if (!LookAndFeelManager.isSynthetica()) {
                Box createHorizontalBox = Box.createHorizontalBox();
                createHorizontalBox.add(comboBox);
                toolBar.add(createHorizontalBox);
                spacerComponent = new InvisibleSpacer(this);
                toolBar.add(spacerComponent);
                ipSeparator = new CommandBarSeparator();
                toolBar.add(ipSeparator);
            }
        }
        if (!AppUtils.isEducational()) {
            addHighlightActions(toolBar);
        }
        toolBar.addSeparator();
        addSimulationActions(toolBar);
        toolBar.addSeparator();
        addDashboardActions(toolBar);
        toolBar.addSeparator();
        addIpActions(toolBar);
        if (AppUtils.isEducational()) {
            addLiteActions(toolBar);
        }
        // The popup, built fresh by getComponentPopupMenu, offers the customize commands on the
        // platform's popup trigger.
        toolBar.setComponentPopupMenu(getComponentPopupMenu());
        if (!AppUtils.isEducational() && !LookAndFeelManager.isSynthetica()) {
            toolBar.addSeparator();
            addHelpActions(toolBar);
        }
        toolBar.addExpansion();
        if (LookAndFeelManager.isSynthetica() && comboBox != null) {
            toolBar.add(comboBox);
        }
        // Runs once here so the separator and part selector match the state at construction;
        // update calls it again later.
        updateToolbarState();
    }

    protected JPopupMenu getComponentPopupMenu() {
        PopupMenu popupMenu = new PopupMenu();
        addCustomizeCommands(popupMenu);
        return popupMenu;
    }

    private void updateOpenButton() {
        if (openButton != null) {
            openButton.updateForView(context.getCurrentView());
        }
    }

    private void updateRunButton() {
        if (runButton != null) {
            ProjectView currentView = context.getCurrentView();
            runButton.updateForView(currentView);
            // Hidden with no view or no project, when AppUtils reports labtools or waveform, when
            // the project's mode disables running, or when a new project is still empty.
            if (currentView == null || context.getProject() == null || AppUtils.isLabtools() || AppUtils.isWaveform() || ProjectModeUtils.isRunDisabled(currentView.getProjectRef()) || SimulationUtils.isNewProjectEmpty(currentView.getViews())) {
                runButton.setVisible(false);
            } else if (currentView.getCommandState(CommandId.RUN_SYNTHESIS).isEnabled() || currentView.getCommandState(CommandId.RUN_IMPLEMENTATION).isEnabled()) {
                runButton.setVisible(true);
            } else {
                runButton.setVisible(false);
            }
        }
    }

    @Override
    public void updateToolbarState() {
        // Skipped entirely when flag C is set or in educational mode, where partSelector was never
        // created and is null.
        if (!AppUtils.isFlagC() && !AppUtils.isEducational()) {
            ProjectView currentView = context.getCurrentView();
            if (ipSeparator != null) {
                if (currentView == null) {
                    // Re-insert the separator right after the spacer when no view is open
                    if (ipSeparator.getParent() == null) {
                        // indexOf gives -1 when the spacer is not on the toolbar, and then the
                        // separator is not put back.
                        int indexOf = Arrays.asList(toolBar.getComponents()).indexOf(spacerComponent);
                        if (indexOf >= 0 && indexOf < toolBar.getComponents().length) {
                            // indexOf + 1 may equal the component count, which Container.add
                            // accepts as appending; example: spacer at 14 of 15 components puts
                            // the separator at 15.
                            toolBar.add(ipSeparator, indexOf + 1);
                        }
                    }
                    ipSeparator.setVisible(true);
                } else {
                    // With a view open the separator is taken off the toolbar as well as hidden,
                    // so the spacer branch above can later reinsert it.
                    if (ipSeparator.getParent() != null) {
                        toolBar.remove(ipSeparator);
                    }
                    ipSeparator.setVisible(false);
                }
            }
            // Detached so the removeAllItems, init and selection calls below send no action events
            // to it; it is added back at the end.
            partSelector.removeActionListener(partSelectorListener);
            // This also covers having no active view at all, since isReadOnlyMode returns true
            // then.
            if (isReadOnlyMode()) {
                partSelector.removeAllItems();
                partSelector.setVisible(false);
            } else {
                partSelector.init();
                partSelector.setVisible(true);
                // With no current view the selection left by init is kept.
                if (currentView != null) {
                    if (partSelector.containsItem(currentView.getSelectedPart())) {
                        partSelector.setSelectedItem(currentView.getSelectedPart());
                    } else {
                        // Falls back to the first entry when the view's part is not among the
                        // items.
                        partSelector.setSelectedIndex(0);
                    }
                }
            }
            partSelector.addActionListener(partSelectorListener);
        }
    }

    @Override
    public void updateEnablement() {
        boolean isBackgroundTaskActive = AppUtils.isBackgroundTaskActive();
        boolean isReadOnlyMode = isReadOnlyMode();
        // Custom buttons are disabled while a background task runs and hidden in read-only mode; a
        // null or empty array leaves nothing to do.
        if (!(this.customButtons == null || this.customButtons.length <= 0 || this.customButtons == null)) {
            for (ResourceJideButton resourceJideButton : this.customButtons) {
                if (resourceJideButton != null) {
                    resourceJideButton.setEnabled(!isBackgroundTaskActive);
                    resourceJideButton.setVisible(!isReadOnlyMode);
                }
            }
        }
    }

    /**
     * The session is handed over only when one is given and visibility is changing; setVisible
     * runs only on a real change, while the enabled state is set on every call. Example: already
     * visible, called with visible true and a new session, the session is not applied.
     */
    public void updateSimulationPanel(boolean visible, boolean enabled, SimulationSession session) {
        boolean isVisible = simulationPanel.isVisible();
        if (!(session == null || isVisible == visible)) {
            simulationPanel.setSession(session, true);
        }
        if (isVisible != visible) {
            simulationPanel.setVisible(visible);
        }
        simulationPanel.setEnabled(enabled);
    }

    public SimulationPanel getSimulationPanel() {
        return simulationPanel;
    }

    /**
     * True with no active view, or when the active view is a PlanAheadBaseTab whose project
     * reference is non-null and read-only; any other view counts as writable.
     */
    private boolean isReadOnlyMode() {
        return getActiveView() == null || (getActiveView() instanceof PlanAheadBaseTab) && ((PlanAheadBaseTab) getActiveView()).getProjectRef() != null && ((PlanAheadBaseTab) getActiveView()).getProjectRef().isReadOnly();
    }

    private void addSaveActions(CommandBar commandBar) {
        // The Open split button goes first so it sits leftmost, and is kept for updateOpenButton.
        openButton = createOpenButton(commandBar);
        registerActionHandler(CommandId.SAVE_DESIGN, createButton(CommandId.SAVE_DESIGN, false, false, commandBar));
        registerActionHandler(CommandId.SAVE_RSB_DESIGN, createButton(CommandId.SAVE_RSB_DESIGN, false, false, commandBar));
        registerActionHandler(CommandId.SAVE_CHECKPOINT, createButton(CommandId.SAVE_CHECKPOINT, false, false, commandBar));
    }

    private void addEditActions(CommandBar commandBar) {
        registerActionHandler(AppCommand.UNDO, createButton(AppCommand.UNDO, false, false, commandBar));
        registerActionHandler(AppCommand.REDO, createButton(AppCommand.REDO, false, false, commandBar));
        registerActionHandler(AppCommand.COPY, createButton(AppCommand.COPY, false, false, commandBar));
        registerActionHandler(AppCommand.PASTE, createButton(AppCommand.PASTE, false, false, commandBar));
        registerActionHandler(AppCommand.DELETE, createButton(AppCommand.DELETE, false, false, commandBar));
        registerActionHandler(AppCommand.FIND, createButton(AppCommand.FIND, false, false, commandBar));
    }

    private void addRunActions(CommandBar commandBar) {
        // Kept in the field so updateRunButton can show or hide it.
        runButton = createRunButton(commandBar);
        registerActionHandler(CommandId.RUN_BITGEN, createButton(CommandId.RUN_BITGEN, false, false, commandBar));
        registerActionHandler(CommandId.GENERATE_DEVICE_IMAGE, createButton(CommandId.GENERATE_DEVICE_IMAGE, false, false, commandBar));
    }

    private void addFlowActions(CommandBar commandBar) {
        registerActionHandler(CommandId.SCHEMATIC, createButton(CommandId.SCHEMATIC, false, false, commandBar));
        registerActionHandler(CommandId.REPORT_TIMING_SUMMARY, createButton(CommandId.REPORT_TIMING_SUMMARY, false, false, commandBar));
        registerActionHandler(CommandId.REPORT_METHODOLOGY, createButton(CommandId.REPORT_METHODOLOGY, false, false, commandBar));
        // The DRC button is left out under Synthetica.
        if (!LookAndFeelManager.isSynthetica()) {
            registerActionHandler(CommandId.REPORT_DRC, createButton(CommandId.REPORT_DRC, false, false, commandBar));
        }
        // Merged settings give a single Settings button, otherwise project settings and options
        // get separate buttons; each is cast to ResourceJideButton to show a wait cursor, so
        // createButton must return that type for them.
        if (AppUtils.isMergeSettings()) {
            JButton settingsButton = createButton(AppCommand.SETTINGS, false, false, commandBar);
            ((ResourceJideButton) settingsButton).setWaitCursor(true);
            registerActionHandler(AppCommand.SETTINGS, settingsButton);
        } else {
            JButton projectSettingsButton = createButton(CommandId.PROJECT_SETTINGS, false, false, commandBar);
            ((ResourceJideButton) projectSettingsButton).setWaitCursor(true);
            registerActionHandler(CommandId.PROJECT_SETTINGS, projectSettingsButton);
            JButton optionsButton = createButton(AppCommand.OPTIONS, false, false, commandBar);
            ((ResourceJideButton) optionsButton).setWaitCursor(true);
            registerActionHandler(AppCommand.OPTIONS, optionsButton);
        }
    }

    private void addProjectActions(CommandBar commandBar) {
        registerActionHandler(CommandId.PROJECT_SUMMARY, createButton(CommandId.PROJECT_SUMMARY, false, false, commandBar));
        // The properties window button is left out under Synthetica.
        if (!LookAndFeelManager.isSynthetica()) {
            registerActionHandler(CommandId.PROPERTIES_WINDOW, createButton(CommandId.PROPERTIES_WINDOW, false, false, commandBar));
        }
    }

    private void addHighlightActions(CommandBar commandBar) {
        registerActionHandler(CommandId.UNHIGHLIGHT_ALL, createButton(CommandId.UNHIGHLIGHT_ALL, false, false, commandBar));
        registerActionHandler(CommandId.UNMARK_ALL, createButton(CommandId.UNMARK_ALL, false, false, commandBar));
        registerActionHandler(AppCommand.UNSELECT_ALL, createButton(AppCommand.UNSELECT_ALL, false, false, commandBar));
    }

    private void addHelpActions(CommandBar commandBar) {
        registerActionHandler(CommandId.LEAVE_FEEDBACK_HELP, createButton(CommandId.LEAVE_FEEDBACK_HELP, false, false, commandBar));
    }

    private void addDashboardActions(CommandBar commandBar) {
        ActionKey command = CommandId.CREATE_HARDWARE_DASHBOARDS;
        // Built with createIconButton rather than createButton, and gets a DashboardButtonListener
        // on top of the registered handler.
        JButton button = createIconButton(command, command.getIconSet(), null, false, true, commandBar);
        registerActionHandler(command, button);
        button.addActionListener(new DashboardButtonListener(this, button));
        // Widen the button to make room for the drop-down arrow
        button.setPreferredSize(new Dimension(button.getPreferredSize().width + 13, button.getPreferredSize().height));
        button.setIcon(IconSet.createDropDownIcon(command.getIconSet().getIcon(), true));
    }

    private void addSimulationActions(CommandBar commandBar) {
        registerActionHandler(CommandId.SIMULATION_LIVE_RESTART, createButton(CommandId.SIMULATION_LIVE_RESTART, false, false, commandBar));
        registerActionHandler(CommandId.SIMULATION_LIVE_RUN_ALL, createButton(CommandId.SIMULATION_LIVE_RUN_ALL, false, false, commandBar));
        registerActionHandler(CommandId.SIMULATION_LIVE_RUN_FOR_TIME, createButton(CommandId.SIMULATION_LIVE_RUN_FOR_TIME, false, false, commandBar));
        // The panel sits between the run-for-time and step buttons.
        toolBar.add(simulationPanel = new SimulationPanel(context));
        // A new Swing component is visible by default, so this call hides and disables the panel;
        // the null session is not applied.
        updateSimulationPanel(false, false, null);
        registerActionHandler(CommandId.SIMULATION_LIVE_STEP, createButton(CommandId.SIMULATION_LIVE_STEP, false, false, commandBar));
        registerActionHandler(CommandId.SIMULATION_LIVE_BREAK, createButton(CommandId.SIMULATION_LIVE_BREAK, false, false, commandBar));
        registerActionHandler(CommandId.SIMULATION_RELAUNCH, createButton(CommandId.SIMULATION_RELAUNCH, false, false, commandBar));
    }

    private void addDesignActions(CommandBar commandBar) {
        // In educational mode IP settings and the board toggle come first, then a separator; the
        // toggle is the only createButton call here passing true as its third argument.
        if (AppUtils.isEducational()) {
            registerActionHandler(CommandId.IP_SETTINGS, createButton(CommandId.IP_SETTINGS, false, false, commandBar));
            registerActionHandler(CommandId.LITE_TOGGLE_BOARD_WINDOW, createButton(CommandId.LITE_TOGGLE_BOARD_WINDOW, false, true, commandBar));
            commandBar.addSeparator();
        }
        registerActionHandler(CommandId.VALIDATE_RSB_DESIGN, createButton(CommandId.VALIDATE_RSB_DESIGN, false, false, commandBar));
    }

    private void addIpActions(CommandBar commandBar) {
        // Hands the command set of the CustomCommands singleton to addCustomCommands on this bar.
        addCustomCommands(commandBar, CustomCommands.getInstance().getCommandSet());
    }

    private void addLiteActions(CommandBar commandBar) {
        registerActionHandler(CommandId.LITE_IMPLEMENT, createButton(CommandId.LITE_IMPLEMENT, false, false, commandBar));
        registerActionHandler(CommandId.LITE_IMPLEMENT_WITH_DEBUG, createButton(CommandId.LITE_IMPLEMENT_WITH_DEBUG, false, false, commandBar));
        registerActionHandler(CommandId.LITE_SETUP_HARDWARE, createButton(CommandId.LITE_SETUP_HARDWARE, false, false, commandBar));
        commandBar.addSeparator();
        registerActionHandler(CommandId.OPEN_HARDWARE_MANAGER, createButton(CommandId.OPEN_HARDWARE_MANAGER, false, false, commandBar));
        registerActionHandler(CommandId.GOTO_IP_INTEGRATOR, createButton(CommandId.GOTO_IP_INTEGRATOR, false, false, commandBar));
    }

    private void updateBoardWindowToggle() {
        // Selected while the view manager does not hide the system board interface tree; getButton
        // finds the toggle only in educational mode, where addDesignActions created it, which is
        // why update guards this call.
        getButton(CommandId.LITE_TOGGLE_BOARD_WINDOW).setSelected(!context.getViews().getViewManager().isHidden(ViewType.SYSTEMBOARDINTERFACETREE));
    }

    protected SplitMenuButton createRunButton(CommandBar commandBar) {
        String label = "Run";
        IconSet iconSet = IconSet.RUN;
        // The local variable shadows the field; addRunActions stores the returned button.
        SplitMenuButton runButton = new RunMenuButton(this, null, iconSet.getIcon(), label, MainMenuMgr.MainToolbarMgr_RUN, null);
        runButton.setActionCommand(label);
        // Added to the bar, given the shared hover listener, kept non-opaque and kept out of the
        // focus cycle.
        commandBar.add(runButton);
        runButton.addMouseListener(hoverMouseListener);
        runButton.setOpaque(false);
        runButton.setRequestFocusEnabled(false);
        runButton.setFocusable(false);
        return runButton;
    }

    protected SplitMenuButton createOpenButton(CommandBar commandBar) {
        String label = "Open";
        // Same setup as the Run button, using a ProjectMenuItem; addSaveActions stores the result.
        SplitMenuButton openButton = new ProjectMenuItem(this, null, IconSet.OPEN.getIcon(), label, MainMenuMgr.MainToolbarMgr_OPEN, null);
        openButton.setActionCommand(label);
        commandBar.add(openButton);
        openButton.addMouseListener(hoverMouseListener);
        openButton.setOpaque(false);
        openButton.setRequestFocusEnabled(false);
        openButton.setFocusable(false);
        return openButton;
    }

    final void populateOpenMenu(SplitMenuButton menuButton) {
        final CategoryMenu menu = MainMenuBar.createOpenRecentProjectMenu(menuButton);
        final DialogOwner views = context.getViews();
        // Hidden in read-only mode or while the views are locked; with no recent paths it stays
        // disabled and gets no items or Clear List.
        menu.setVisible(!isReadOnlyMode() && !views.isLocked());
        Collection<String> paths = PlanAhead.getInstance().getRecentProjects().getPaths();
        if (paths.size() == 0) {
            menu.setEnabled(false);
        } else {
            menu.setEnabled(true);
            // Clip width comes from getRemainingWidth given the popup's preferred width plus 16,
            // height from the menu; insets are 3 pixels top and bottom, 5 at the sides.
            Rectangle textBounds = new Rectangle(MainMenuBar.getRemainingWidth(menuButton, menuButton.getPopupMenu().getPreferredSize().width + 16), menu.getHeight());
            Insets insets = new Insets(3, 5, 3, 5);
            for (final String path : paths) {
                // Paths that StringUtils2 does not accept as valid get no item.
                if (StringUtils2.isValid(path)) {
                    // Each path gets its own copy, so any change clipText makes to the rectangle
                    // does not carry into the next path.
                    Rectangle clipBounds = new Rectangle(textBounds);
                    // Long paths are shortened in the middle; the full path stays available as the
                    // tooltip.
                    String text = StringUtils2.clipText(menu.getFontMetrics(menu.getFont()), path, clipBounds, insets, ColumnOptions.MIDDLE);
                    MenuItem menuItem = new MenuItem(text, (Resource) null);
                    TooltipUtils.setTooltip(menuItem, path);
                    // Enablement is taken once, when the menu is filled, from whether a background
                    // task is active.
                    menuItem.setEnabled(!AppUtils.isBackgroundTaskActive());
                    menuItem.addMouseListener(MainMenuBar.mouseListener);
                    menu.add(menuItem);
                    // The listener keeps the full path, not the possibly clipped item text.
                    menuItem.addActionListener(new OpenRecentProjectListener(this, views, path));
                }
            }
            menu.addSeparator();
            ResourceHelper.lastPath = "Clear Recent Projects";
            MenuItem clearItem = new MenuItem("Clear List", MainMenuMgr.MainToolbarMgr_CLEAR_LIST);
            clearItem.addMouseListener(MainMenuBar.mouseListener);
            clearItem.addActionListener(new ClearRecentProjectsListener(this, views));
            menu.add(clearItem);
        }
        // The popup is set 300 pixels wide at its preferred height, whether or not any paths were
        // added.
        menu.getPopupMenu().setSize(new Dimension(300, menu.getPopupMenu().getPreferredSize().height));
    }

    void populateCheckpointMenu(SplitMenuButton menuButton) {
        final CategoryMenu menu = MainMenuBar.createDisabledMenuItem(menuButton, "Open Recent Checkpoint", 'c', MainMenuMgr.MainToolbarMgr_OPEN_RECENT_CHECKPOINT);
        final DialogOwner views = context.getViews();
        // Hidden for a special project, in read-only mode or while the views are locked.
        menu.setVisible((MainMenuBar.hasSpecialProject(views) || isReadOnlyMode() || views.isLocked()) ? false : true);
        Collection<String> checkpoints = PlanAhead.getInstance().getSessionState().getRecentCheckpoints();
        // With no recent checkpoints the menu stays disabled and gets no items or Clear List;
        // unlike the project menu, entries are not checked for validity.
        if (checkpoints.size() == 0) {
            menu.setEnabled(false);
            return;
        }
        menu.setEnabled(true);
        Rectangle textBounds = new Rectangle(MainMenuBar.getRemainingWidth(menuButton, menuButton.getPopupMenu().getPreferredSize().width + 16), menu.getHeight());
        Insets insets = new Insets(3, 5, 3, 5);
        for (final String checkpoint : checkpoints) {
            Rectangle clipBounds = new Rectangle(textBounds);
            String text = StringUtils2.clipText(menu.getFontMetrics(menu.getFont()), checkpoint, clipBounds, insets, ColumnOptions.MIDDLE);
            MenuItem menuItem = new MenuItem(text, (Resource) null);
            TooltipUtils.setTooltip(menuItem, checkpoint);
            menuItem.setEnabled(!AppUtils.isBackgroundTaskActive());
            menuItem.addMouseListener(MainMenuBar.mouseListener);
            menu.add(menuItem);
            menuItem.addActionListener(new OpenRecentCheckpointListener(this, views, checkpoint));
        }
        menu.addSeparator();
        String clearDescription = "Clear recent checkpoints.";
        MenuItem clearItem = new MenuItem("Clear List", MainMenuMgr.MainToolbarMgr_CLEAR_RECENT_CHECKPOINTS);
        clearItem.addMouseListener(MainMenuBar.mouseListener);
        clearItem.addActionListener(new ClearRecentCheckpointsListener(this, views));
        menu.add(clearItem);
    }

    /**
     * Items are built for every recent IP location, but only those ProjectActions accepts as valid
     * are added; the separator and Clear List follow only when the menu has items, and the menu is
     * enabled exactly when it has any. Example: two recent locations, one valid, add one entry, a
     * separator and Clear List, leaving the menu enabled.
     */
    void populateIpLocationMenu(SplitMenuButton menuButton) {
        CategoryMenu menu = MainMenuBar.createDisabledMenuItem(menuButton, "Open Recent IP Location", 'c', MainMenuMgr.MainToolbarMgr_OPEN_RECENT_IP_LOCATION);
        menu.setVisible(!isReadOnlyMode() && !context.getViews().isLocked());
        for (String location : PlanAhead.getInstance().getBoardManager().getExistingRecentIps()) {
            final MenuItem menuItem = new MenuItem(location, (Resource) null);
            TooltipUtils.setTooltip(menuItem, location);
            menuItem.setEnabled(!AppUtils.isBackgroundTaskActive());
            menuItem.addMouseListener(MainMenuBar.mouseListener);
            if (ProjectActions.isValidLocation(location)) {
                menu.add(menuItem);
            }
            menuItem.addActionListener(new OpenRecentIpLocationListener(this, menuItem));
        }
        String clearDescription = "Clear recent customized IP locations.";
        MenuItem clearItem = new MenuItem("Clear List", MainMenuMgr.MainToolbarMgr_CLEAR_RECENT_CUSTOMIZED_IP_LOCATIONS);
        clearItem.addMouseListener(MainMenuBar.mouseListener);
        clearItem.addActionListener(new ClearIpLocationsListener(this));
        if (menu.getItemCount() > 0) {
            menu.addSeparator();
            menu.add(clearItem);
        }
        menu.setEnabled(menu.getItemCount() != 0);
    }

    /**
     * Fills the recent file submenu; with no recent files it stays disabled with no items or Clear
     * List.
     */
    void populateRecentFileMenu(SplitMenuButton menuButton) {
        ResourceHelper.lastPath = "Open a recent file";
        CategoryMenu menu = MainMenuBar.createDisabledMenuItem(menuButton, "Open Recent File", 'f', MainMenuMgr.MainToolbarMgr_OPEN_RECENT_FILE);
        Collection<String> files = PlanAhead.getInstance().getErrorMonitor().getRecentFiles();
        if (files.size() == 0) {
            menu.setEnabled(false);
            return;
        }
        menu.setEnabled(true);
        for (String file : files) {
            final MenuItem menuItem = new MenuItem(file, (Resource) null);
            TooltipUtils.setTooltip(menuItem, file);
            menuItem.setEnabled2(false);
            menuItem.addMouseListener(MainMenuBar.mouseListener);
            menu.add(menuItem);
            // The listener opens the item's text, so file entries must keep the full, unclipped
            // path as text.
            menuItem.addActionListener(new OpenRecentItemListener2(this, menuItem));
        }
        menu.addSeparator();
        String clearDescription = "Clear recent files.";
        MenuItem clearItem = new MenuItem("Clear List", MainMenuMgr.MainToolbarMgr_CLEAR_RECENT_FILES);
        clearItem.setEnabled2(false);
        clearItem.addMouseListener(MainMenuBar.mouseListener);
        clearItem.addActionListener(new ClearRecentFilesListener(this));
        menu.add(clearItem);
    }

    @Override
    public void update() {
        // Refresh order is superclass state, separator and part selector, the Open and Run
        // buttons, the simulation panel and, in educational mode, the board toggle; relayout comes
        // last so every size change is applied.
        super.update();
        updateToolbarState();
        updateOpenButton();
        updateRunButton();
        ui.views.simulation.Document2.showSimulationPanel(this, context.getCurrentView());
        if (AppUtils.isEducational()) {
            updateBoardWindowToggle();
        }
        // Only for a non-null, read-only project: each command split button then shows its
        // abbreviated description, and its preferred size is reset to null so Swing recomputes it
        // from the new text.
        if (!(context.getProjectRef() == null || !context.getProjectRef().isReadOnly())) {
            for (Map.Entry value : getCommandItems().entrySet()) {
                MenuButtonBinding menuButtonBinding = (MenuButtonBinding) value.getValue();
                menuButtonBinding.getMenuButton().setText(StringUtils2.abbreviate(menuButtonBinding.getDescription()));
                menuButtonBinding.getMenuButton().setPreferredSize(null);
            }
        }
        // Toolbar.relayout takes a list of toolbars; only this one is passed.
        ArrayList list = new ArrayList<>();
        list.add(toolBar);
        Toolbar.relayout(list);
    }

    @Override
    public CommandBar getCommandBar() {
        return toolBar;
    }

    @Override
    public ContentView getActiveView() {
        PlanAheadBaseTab currentView = context.getCurrentView();
        // Prefers the window's current view; with none, falls back to the views' content view, or
        // null when the window has no views either.
        return currentView == null && context.getViews() != null ? context.getViews().getContentView() : currentView;
    }

    @Override
    public void cleanup() {
        // Dropped before the superclass cleanup; update and the populate methods afterwards would
        // dereference a null context.
        context = null;
        super.cleanup();
    }

    // -------------------------------------------------------------------------
    // The part selector
    // -------------------------------------------------------------------------

    /** The part selector of the toolbar; made by createFpgaComboBox, absent in educational mode. */
    FpgaComboBox partSelector;

    /** Makes the chosen part that of the project; detached while the selector is refilled. */
    final ActionListener partSelectorListener = new PartSelectorListener(this);

    /**
     * Stores the selector in partSelector and attaches the listener only after init, so filling it
     * fires nothing to the listener.
     */
    FpgaComboBox createFpgaComboBox() {
        partSelector = new FpgaComboBox(null);
        partSelector.init();
        partSelector.addActionListener(partSelectorListener);
        return partSelector;
    }
}

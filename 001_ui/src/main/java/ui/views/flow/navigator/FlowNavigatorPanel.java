/*
 * Builds the flow navigator: a single-selection tree over a FlowTreeModel, placed in a scroll pane
 * whose setup depends on whether the Synthetica look and feel is active. Context menus are
 * assembled per node class from per-stage command mappings and from RunMenuFactory items for the
 * project's synthesis or implementation run. update refreshes the model between beginBatch and
 * endBatch and re-expands the first level when needed. onEvent reveals the stage node for a newly
 * opened design or hardware session. The panel registers with ConfigRegistry on construction, and
 * cleanup unregisters it and releases the tree and model.
 */
package ui.views.flow.navigator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;

import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.actions3.RunMenuFactory;
import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.data.experiment.Run;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.strings.ElfStrings;
import ui.project.Project;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.ColorPalette;
import ui.utils.swing.color.Colors;
import ui.utils.swing.tree.ClickInfo;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.simulation.run.SimulationUtils;

/**
 * Panel holding the flow navigator tree.
 */
@SuppressWarnings("ALL")
class FlowNavigatorPanel extends ListPanelBase implements FrameworkListener {

    /**
     * Declared as ClickInfo but created as a FlowNavigatorTree in initTree; cleanup sets it to
     * null.
     */
    ClickInfo tree;
    DialogOwner workspace;
    private FlowTreeModel treeModel;
    /**
     * Stays true until the first update has expanded the first-level groups again after refreshing
     * the model.
     */
    private boolean firstLevelPending;

    /**
     * Created once by getHighlighter and then reused, together with the highlighter below.
     */
    private HighlightPredicate highlightPredicate;
    private AbstractHighlighter highlighter;

    public FlowNavigatorPanel(DialogOwner workspace) {
        super(ElfStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE);
        this.workspace = workspace;

        // On Linux without Synthetica a one-pixel top matte border is drawn; every other setup
        // gets an empty border.
        if (AppEnvironment.isLinux() && !LookAndFeelManager.isSynthetica()) {
            // one pixel line at the top
            setBorder(SwingUtils.createMatteBorder(1, 0, 0, 0, Colors.getBorderColor()));
        }
        else {
            setBorder(SwingUtils.createEmptyBorder());
        }

        // The tree must exist before the branches below, which place it either directly in the
        // scroll pane or inside a panel.
        initTree();

        JComponent main;

        // Under Synthetica the tree itself becomes the scroll pane view.
        if (LookAndFeelManager.isSynthetica()) {
            main = tree;
        }
        else {
            // Wrap the tree in a panel that always tracks the viewport width.
            JPanel treePanel = new TrackingScrollPanel(this);
            treePanel.setLayout(new BorderLayout());
            treePanel.setOpaque(false);
            treePanel.add(tree, BorderLayout.CENTER);
            main = treePanel;
        }

        ScrollPaneFactory scrollPane = new ScrollPaneFactory(main, false);
        if (LookAndFeelManager.isSynthetica()) {
            // no horizontal scroll bar; widen the preferred size instead
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // The preferred width is widened by 25 pixels, for example 200 becomes 225, because
            // with the horizontal scroll bar disabled wider content could not be scrolled into
            // view.
            Dimension size = scrollPane.getPreferredSize();
            scrollPane.setPreferredSize(
                    new Dimension(size.width + 25, size.height));
        }
        scrollPane.setBorder(SwingUtils.createEmptyBorder());

        add(scrollPane, BorderLayout.CENTER);
        // Set after initTree already expanded the first level once, so the next update expands
        // again after the model has been refreshed.
        firstLevelPending = true;

        // DESIGN_NEW is registered for the current project, while HW_SESSION_OPEN passes null
        // instead of a project. onEvent handles both, and cleanup removes the registration.
        ConfigRegistry registry = ConfigRegistry.getInstance();
        registry.register(ConfigEventType.DESIGN_NEW, this.workspace.getCurrentProject(), this);
        registry.register(ConfigEventType.HW_SESSION_OPEN, null, this);
    }

    private void initTree() {
        // The model is built first because the tree is constructed on it.
        treeModel = new FlowTreeModel(workspace);
        tree = new FlowNavigatorTree(this, "Flow Navigator Tree", treeModel, ElfStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE);
        tree.setScrollsOnExpand(false);

        // FlowMouseListener receives this panel, while TreeMouseListener is registered for both
        // click and motion events.
        tree.addMouseListener(new FlowMouseListener(this));
        TreeMouseListener treeMouseListener = new TreeMouseListener();
        tree.addMouseListener(treeMouseListener);
        tree.addMouseMotionListener(treeMouseListener);
        // A toggle click count of 0 stops JTree from expanding or collapsing nodes on clicks,
        // which leaves clicks to the listeners added above.
        tree.setToggleClickCount(0);

        // get rid of tree root
        tree.setRootVisible(false);
        // Root handles stay visible so the children of the hidden root can still be expanded and
        // collapsed.
        tree.setShowsRootHandles(true);

        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setBackground(createTreeBackground());

        // Both branches use row height 0, which makes JTree take each row's height from the
        // renderer; only the renderer class differs.
        if (!LookAndFeelManager.isSynthetica()) {
            tree.setRowHeight(0);
            tree.setCellRenderer(new FlowCellRenderer(workspace));
        }
        else {
            SyntheticaCellRenderer renderer = new SyntheticaCellRenderer(workspace);
            tree.setRowHeight(0);
            tree.setCellRenderer(renderer);
        }

        // keep all children in the cache model
        tree.getCacheModel().setKeepAllChildren(true);
        // rollover highlighting
        tree.setRolloverEnabled(true);
        // getHighlighter returns the cached instance, and FlowNavigatorTree.addHighlighter removes
        // it before adding, so it is attached only once.
        tree.addHighlighter(getHighlighter());
        tree.setSearchable(false);
        // Expands the groups present at this point; update repeats this while firstLevelPending is
        // set or when the group count changes.
        tree.expandFirstLevel();

        ToolTipManager.sharedInstance().registerComponent(tree);
    }

    private Color createTreeBackground() {
        // Synthetica takes the look-and-feel background; other look and feels take the palette
        // background.
        return LookAndFeelManager.isSynthetica() ? Colors.getBackground() : new ColorPalette().getBackgroundColor();
    }

    /**
     * Try to find out whether the given node has been clicked at the expand or collapse handle.
     *
     * @param node the clicked node
     * @param location the mouse event location
     * @return whether the location is in the scope of the expand or collapse handle of the
     *         node.
     */
    private boolean isExpandControlHit(FlowNode node, Point location) {
        // Only the Synthetica tree UI can test the expand handle; with any other UI the result is
        // false.
        TreeUI treeUI = tree.getUI();
        if (treeUI instanceof SyntheticaTreeUI) {
            SyntheticaTreeUI ui = (SyntheticaTreeUI) treeUI;
            return ui.isLocationInExpandControl(new TreePath(node.getPath()), location.x, location.y);
        }
        return false;
    }

    /**
     * Expand the given tree node.
     *
     * @param node node to be expanded
     */
    final void expandNode(FlowNode node) {
        // The check avoids expanding a path that is already expanded.
        TreePath path = new TreePath(node.getPath());
        if (!tree.isExpanded(path)) {
            tree.expandPath(new TreePath(node.getPath()));
        }
    }


    private Highlighter getHighlighter() {
        // Predicate and highlighter are each built at most once. The highlighter is given the
        // predicate, so the predicate is created first.
        if (highlightPredicate == null) {
            highlightPredicate = new FlowHighlightPredicate(this);
        }
        if (highlighter == null) {
            highlighter = new FlowHighlighter(this, highlightPredicate);
        }
        return highlighter;
    }

    /**
     * Display the context menu for the given open event and node.
     *
     * @param e the open event for the menu popup
     * @param node the node whose context menu gets displayed
     */
    void showContextMenu(MouseEvent e, FlowNode node) {
        // Menu content depends on the node class: run items for experiment and simple nodes,
        // common items for stage nodes, and both, split by a separator, for group nodes. Any other
        // node gets an empty menu.
        JPopupMenu menu = new PopupMenu();
        if (node instanceof ExperimentFlowNode) {
            addRunItems(node.getKind(), menu);
        }
        else if (node instanceof StageFlowNode) {
            addCommonItems(node.getKind(), menu);
        }
        else if (node instanceof GroupFlowNode) {
            addRunItems(node.getKind(), menu);
            menu.addSeparator();
            addCommonItems(node.getKind(), menu);
        }
        else if (node instanceof SimpleFlowNode) {
            addRunItems(node.getKind(), menu);
        }
        // The popup is shown only when at least one menu element was added. A JPopupMenu separator
        // is not a menu element, so a menu holding only separators stays hidden.
        if (menu.getSubElements().length > 0) {
            SwingUtils.showPopup(menu, tree, e);
        }
    }

    /**
     * Additions to the context menus for the stage nodes.
     *
     * @param kind the node stage
     * @param menu the context menu
     */
    private void addCommonItems(DesignStage kind, JPopupMenu menu) {
        // A stage may have no mapped command, and an item may be null; such entries are skipped,
        // so the menu holds only created items.
        MenuItem newItem = UiActions.createMenuItem(getNewDesignAction(kind), this.workspace);
        if (newItem != null) {
            menu.add(newItem);
        }

        // Only the results-analysis stage gets the Open submenu, which createOpenMenu fills from
        // the open designs.
        if (kind.equals(DesignStage.RESULTS_ANALYSIS)) {
            menu.add(createOpenMenu());
        }

        MenuItem reloadItem = UiActions.createMenuItem(getReloadAction(kind), this.workspace);
        if (reloadItem != null) {
            menu.add(reloadItem);
        }

        JMenuItem closeItem = UiActions.createMenuItem(getCloseAction(kind), this.workspace);
        // With more than one open design for this stage, the close item is relabelled Close. With
        // null, zero or one design it keeps its own label.
        Collection designs = workspace.getStageInfo(kind).getOpenDesigns();
        if (closeItem != null && (designs != null && designs.size() > 1)) {
            closeItem.setText("Close");
        }
        if (closeItem != null) {
            menu.add(closeItem);
        }

        // This separator is always added, before the optional open-in-new-window item.
        menu.addSeparator();
        MenuItem openInNewWindowItem = UiActions.createMenuItem(getOpenInNewWindowAction(kind), this.workspace);
        if (openInNewWindowItem != null) {
            menu.add(openInNewWindowItem);
        }
    }

    /**
     * Additions to the context menus for runs.
     *
     * @param kind the node stage
     * @param menu the context menu
     */
    private void addRunItems(DesignStage kind, JPopupMenu menu) {
        // The stage settings item appears in this menu only under Synthetica.
        if (LookAndFeelManager.isSynthetica()) {
            MenuItem settingsItem = UiActions.createMenuItem(getSettingsAction(kind), this.workspace);
            if (settingsItem != null) {
                menu.add(settingsItem);
            }
        }

        // For NETLIST_PLANNING, run items appear only when the project has a synthesis run. They
        // are launch and reset, then log, settings and delete between separators, all from one
        // RunMenuFactory for the design view and that run.
        if (kind.equals(DesignStage.NETLIST_PLANNING)) {

            Run experiment = this.workspace.getCurrentProject().getSynthRun();

            if (experiment != null) {
                RunMenuFactory factory = new RunMenuFactory(this.workspace.getDesignView(), experiment);

                MenuItem synthLaunchItem = factory.createLaunchItem();
                // Factory items get stage-specific labels; both the plain text and the resource
                // key are passed.
                synthLaunchItem.setLabel("Launch Synthesis Run...", ElfStrings.FlowNavigatorTreePanel_LAUNCH_SYNTHESIS_RUN);
                menu.add(synthLaunchItem);

                MenuItem synthResetItem = factory.createResetItem();
                synthResetItem.setLabel("Reset Synthesis Run", ElfStrings.FlowNavigatorTreePanel_RESET_SYNTHESIS_RUN);
                menu.add(synthResetItem);

                menu.addSeparator();

                menu.add(factory.createViewLogItem());
                menu.add(factory.createSettingsItem());
                menu.add(factory.createDeleteItem());
                menu.addSeparator();
            }

            // The ahead item may be null; it is added only when it exists.
            MenuItem synthAheadItem = UiActions.createMenuItem(CommandId.DESIGN_AHEAD_SYNTH, this.workspace);
            if (synthAheadItem != null) {
                // The icon is cleared so this item appears in the context menu without an icon.
                synthAheadItem.setIcon(null);
                menu.add(synthAheadItem);
            }
        }

        // Repeats the synthesis pattern with the implementation run. The else-if branches that
        // follow cover the simulation and IP integrator stages.
        if (kind.equals(DesignStage.RESULTS_ANALYSIS)) {

            Run experiment = this.workspace.getCurrentProject().getImplRun();

            if (experiment != null) {
                RunMenuFactory factory = new RunMenuFactory(this.workspace.getDesignView(), experiment);

                MenuItem implLaunchItem = factory.createLaunchItem();
                implLaunchItem.setLabel("Launch Implementation Run...", ElfStrings.FlowNavigatorTreePanel_LAUNCH_IMPLEMENTATION_RUN);
                menu.add(implLaunchItem);

                MenuItem implResetItem = factory.createResetItem();
                implResetItem.setLabel("Reset Implementation Run", ElfStrings.FlowNavigatorTreePanel_RESET_IMPLEMENTATION_RUN);
                menu.add(implResetItem);

                menu.addSeparator();

                menu.add(factory.createViewLogItem());
                menu.add(factory.createSettingsItem());
                menu.add(factory.createDeleteItem());
                menu.addSeparator();
            }

            MenuItem implAheadItem = UiActions.createMenuItem(CommandId.DESIGN_AHEAD_IMPL, this.workspace);
            if (implAheadItem != null) {
                implAheadItem.setIcon(null);
                menu.add(implAheadItem);
            }
        }
        else if (kind.equals(DesignStage.SIMULATION)) {
            menu.addSeparator();
            MenuItem simRelaunchItem = UiActions.createMenuItem(CommandId.SIMULATION_RELAUNCH, this.workspace);
            if (simRelaunchItem != null) {
                menu.add(simRelaunchItem);
            }
            menu.addSeparator();
            // The simulation run entries are appended by SimulationUtils for the current design
            // view.
            SimulationUtils.addRunMenuItems(
                    menu, this.workspace.getDesignView(), true);
        }
        else if (kind.equals(DesignStage.IP_INTEGRATOR)) {
            MenuItem ipiImportItem = UiActions.createMenuItem(CommandId.IMPORT_BD_DESIGN, this.workspace);
            if (ipiImportItem != null) {
                menu.add(ipiImportItem);
            }
        }
    }

    private CategoryMenu createOpenMenu() {
        // The label is "Open " followed by the results-analysis display name.
        CategoryMenu openMenu =
                new CategoryMenu("Open " + DesignStage.RESULTS_ANALYSIS.getDisplayName(), ElfStrings.FlowNavigatorTreePanel_OPEN);
        ArrayList<MenuItem> items = OpenDesignList.listOpenDesigns(workspace);
        // With no open designs the submenu is still added to the menu, but it is disabled and has
        // no entries.
        openMenu.setEnabled(items.size() > 0);
        for (MenuItem item : items) {
            openMenu.add(item);
        }
        return openMenu;
    }

    /**
     * Maps the given stage to the corresponding new design action.
     *
     * @param kind the node stage
     */
    private CommandId getNewDesignAction(DesignStage kind) {
        // Returns null for stages without a new-design command. IO_EMPTY_PLANNING maps to an open
        // command rather than a new one.
        if (kind.equals(DesignStage.RTL_PLANNING)) {
            return CommandId.NEW_RTL_DESIGN;
        }
        if (kind.equals(DesignStage.NETLIST_PLANNING)) {
            return CommandId.NEW_NETLIST_DESIGN;
        }
        if (kind.equals(DesignStage.IO_EMPTY_PLANNING)) {
            return CommandId.OPEN_IO_DESIGN;
        }
        return null;
    }

    /**
     * Maps the given stage to the corresponding open in new window action.
     *
     * @param kind the node stage
     */
    private CommandId getOpenInNewWindowAction(DesignStage kind) {
        // Six stages, including PROJECT_MANAGER, map to a command; any other stage gives null, and
        // no item is added.
        if (kind.equals(DesignStage.PROJECT_MANAGER))  {
            return CommandId.OPEN_IN_NEW_WINDOW_PROJECT;
        }
        if (kind.equals(DesignStage.IO_EMPTY_PLANNING))  {
            return CommandId.OPEN_IN_NEW_WINDOW_IO;
        }
        else if (kind.equals(DesignStage.RTL_PLANNING)) {
            return CommandId.OPEN_IN_NEW_WINDOW_RTL;
        }
        else if (kind.equals(DesignStage.NETLIST_PLANNING)) {
            return CommandId.OPEN_IN_NEW_WINDOW_NETLIST;
        }
        else if (kind.equals(DesignStage.RESULTS_ANALYSIS)) {
            return CommandId.OPEN_IN_NEW_WINDOW_IMPL;
        }
        else if (kind.equals(DesignStage.IP_INTEGRATOR)) {
            return CommandId.OPEN_IN_NEW_WINDOW_IPI;
        }
        return null;
    }

    /**
     * Maps the given stage to the corresponding close design action.
     *
     * @param kind the node stage
     */
    private CommandId getCloseAction(DesignStage kind) {
        // Seven stages have a close command, including SIMULATION, IP_INTEGRATOR and
        // PROGRAM_DEBUG. Other stages give null and get no close item.
        if (kind.equals(DesignStage.RTL_PLANNING)) {
            return CommandId.CLOSE_RTL_DESIGN;
        }
        if (kind.equals(DesignStage.NETLIST_PLANNING)) {
            return CommandId.CLOSE_NETLIST_DESIGN;
        }
        if (kind.equals(DesignStage.RESULTS_ANALYSIS)) {
            return CommandId.CLOSE_IMPL_DESIGN;
        }
        if (kind.equals(DesignStage.IO_EMPTY_PLANNING)) {
            return CommandId.CLOSE_IO_DESIGN;
        }
        else if (kind.equals(DesignStage.SIMULATION)) {
            return CommandId.SIMULATION_CLOSE;
        }
        else if (kind.equals(DesignStage.IP_INTEGRATOR)) {
            return CommandId.CLOSE_IP_INTEGRATOR;
        }
        else if (kind.equals(DesignStage.PROGRAM_DEBUG)) {
            return CommandId.CLOSE_HARDWARE_DESIGN;
        }
        return null;
    }

    /**
     * Maps the given stage to the corresponding reload design action.
     *
     * @param kind the node stage
     */
    private CommandId getReloadAction(DesignStage kind) {
        // Only the RTL, netlist, results-analysis and IO stages have a reload command; every other
        // stage yields null.
        if (kind.equals(DesignStage.RTL_PLANNING)) {
            return CommandId.RELOAD_RTL_DESIGN;
        }
        if (kind.equals(DesignStage.NETLIST_PLANNING)) {
            return CommandId.RELOAD_NETLIST_DESIGN;
        }
        if (kind.equals(DesignStage.RESULTS_ANALYSIS)) {
            return CommandId.RELOAD_IMPL_DESIGN;
        }
        if (kind.equals(DesignStage.IO_EMPTY_PLANNING)) {
            return CommandId.RELOAD_IO_DESIGN;
        }
        return null;
    }

    /**
     * Maps the given stage to the corresponding Settings action.
     *
     * @param kind the node stage
     */
    private CommandId getSettingsAction(DesignStage kind) {

        if (kind.equals(DesignStage.RTL_PLANNING)) {
            return CommandId.ELABORATION_SETTINGS;
        }

        if (kind.equals(DesignStage.NETLIST_PLANNING)) {
            return CommandId.SYNTH_SETTINGS;
        }

        if (kind.equals(DesignStage.RESULTS_ANALYSIS)) {
            return CommandId.IMPL_SETTINGS;
        }

        if (kind.equals(DesignStage.SIMULATION)) {
            return CommandId.SIMULATION_SETTINGS;
        }

        if (kind.equals(DesignStage.PROGRAM_DEBUG)) {
            // The checks run in order, so each null test guards the calls after it. No project, no
            // part, or a part that is not programmable gives BITSTREAM_SETTINGS; only a
            // programmable part gives GENERATE_DEVICE_IMAGE_SETTINGS.
            return this.workspace.getCurrentProject() == null ||
                    this.workspace.getCurrentProject().getPart() == null ||
                    !this.workspace.getCurrentProject().getPart().isProgrammable()
                    ? CommandId.BITSTREAM_SETTINGS
                    : CommandId.GENERATE_DEVICE_IMAGE_SETTINGS;
        }
        return null;
    }

    // Return node for given mouse location.
    final FlowNode getNodeAt(MouseEvent e) {
        Object o = tree.getObjectAt(e.getX(), e.getY());
        if (o != null && o instanceof FlowNode) {
            return (FlowNode) o;
        }
        else if (LookAndFeelManager.isSynthetica()) {
            // Synthetica: fall back to the closest group node unless its expand handle was hit
            FlowNode node = getClosestNode(e);
            // Only a group can be picked by proximity; any other nearest node leads to null.
            if (node instanceof GroupFlowNode) {
                if (isExpandControlHit(node, e.getPoint())) {
                    return null;
                }
                return node;
            }
        }
        return null;
    }

    // Return closest node for given mouse location.
    final FlowNode getClosestNode(MouseEvent e) {
        // JTree returns null when no row is viewable, and the node is then null. Otherwise the
        // nearest row is chosen, even for points below the last row.
        TreePath p = tree.getClosestPathForLocation(e.getX(), e.getY());
        if (p == null) {
            return null;
        }
        Object o = p.getLastPathComponent();
        if (o != null && o instanceof FlowNode) {
            return (FlowNode) o;
        }
        return null;
    }

    @Override
    public FilterableList getFilterableList() {
        return tree;
    }

    public ClickInfo getTree() {
        return tree;
    }

    public void update() {
        // The group count before the refresh is the baseline. For example, 3 groups before and 5
        // after triggers a first-level expansion, while 3 and 3 does so only if firstLevelPending
        // is still set.
        int groupsBefore = treeModel.getChildCount(treeModel.getRoot());
        tree.beginBatch();
        treeModel.update();
        tree.endBatch();
        // First-level expansion happens after a model update that brings other groups (a project was
        // opened, or its type now offers more stages), because the earlier expansion ran without them.
        if (firstLevelPending || treeModel.getChildCount(treeModel.getRoot()) != groupsBefore) {
            expandFirstLevel();
            firstLevelPending = false;
        }
        // The repaint runs on every update, whether or not an expansion happened.
        tree.repaint();
    }

    private void expandFirstLevel() {
        tree.expandFirstLevel();
    }

    @Override
    public void onEvent(ConfigNotification e) {
        // Only the two registered event types are acted on; any other type falls through to
        // default.
        ConfigEventType type = (ConfigEventType) e.getEventType();
        switch (type) {
        case DESIGN_NEW:
            // The payload and the current project form a Project whose key gives the stage.
            // findNode may return null, and nothing is revealed then.
            Project design = new Project(workspace.getCurrentProject(), e.getPayload());
            FlowNode node = treeModel.findNode(DesignStage.fromKey(design.getKey()));
            if (node != null) {
                tree.revealNode(node);
            }
            break;
        case HW_SESSION_OPEN:
            // Reuses the node variable declared in the DESIGN_NEW case, since all switch cases
            // share one scope.
            node = treeModel.findNode(DesignStage.PROGRAM_DEBUG);
            if (node != null) {
                tree.revealNode(node);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void cleanup() {
        // Unregistering first keeps later notifications away from onEvent, which uses the tree and
        // model nulled below. The model is cleaned up before its reference is dropped, and the
        // superclass cleanup runs last.
        ConfigRegistry.getInstance().unregister(this);
        tree = null;
        treeModel.cleanup();
        treeModel = null;
        super.cleanup();
    }

}

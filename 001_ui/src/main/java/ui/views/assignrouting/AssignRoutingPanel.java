/*
 * Builds and drives the assign-routing side panel. It holds a collapsible section with a net
 * selector, an options form, and a split pane of neighbor and assigned node tables, plus a button
 * row and a status indicator. attach must run first: it takes the overlay and routing controller
 * from the editor context and builds every child, and the other methods rely on what it sets.
 * Small listener classes in this package call back into the package-private handlers, which mostly
 * defer work to the Swing event queue and ask the controller to recompute neighbors. refresh
 * reloads both tables from the context's current assignment, while cleanup empties them and drops
 * references.
 */
package ui.views.assignrouting;

import static ui.resources.ResourceIds.*;

import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.wizard.WizardIconsFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.boards.net.editor.NetSelector;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.panel.selection.ListPanelBase;
import ui.data.ahier.HierNet;
import ui.data.device.graph.GraphNode;
import ui.data.device.wire.Node2;
import ui.data.physdb.PhysNode;
import ui.frmwork.CommandId;
import ui.strings.ElfStrings;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.ValueRecord;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.AnimatedPanel;
import ui.utils.swing.panels.AnimationType;
import ui.utils.swing.panels.LayoutPanel;
import com.jidesoft.pane.CollapsiblePane;
import ui.utils.swing.panels.collapsible.TitledPanel;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.setup.ContentSplitPane;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.routing.assign.AssignRoutingCmdHandler;
import ui.views.fededitor.FedEditor;
import ui.views.fed.routing.RoutingController;
import ui.views.fed.routing.RoutingOverlay;
import ui.views.routing.util.FedUtils;

public class AssignRoutingPanel extends JPanel {

    private static final String assignedNodesTitle = "Assigned Nodes";
    private final JPanel assignedPanel = new LayoutPanel(SwingUtils.createTitledBorder(assignedNodesTitle), new BorderLayout());
    /**
     * Also the base text of the neighbor panel's border, which refreshNeighborTable rebuilds with
     * the limit and hop details.
     */
    private static final String neighborNodesTitle = "Neighbor Nodes";
    private final JPanel neighborPanel = new LayoutPanel(SwingUtils.createTitledBorder(neighborNodesTitle), new BorderLayout());
    /**
     * Shows one of two panels: the first holds the ready label and the second the unable-to-assign
     * link. refreshAssignedTable picks between them by whether the view has a failure reason. The
     * animation type depends on whether the app runs on Windows.
     */
    private final AnimatedPanel busyIndicator = new AnimatedPanel(AppEnvironment.isWindows() ? AnimationType.DASHBOARD_ANIMATION : AnimationType.IRIS_ANIMATION);
    private final HyperlinkButton unableToAssignLabel = new HyperlinkButton("Unable to assign routing",
                                                                            WizardIconsFactory.getImageIcon("icons/warning.gif"),
                                                                            FedAssignRoutingCockpit_UNABLE_TO_ASSIGN_ROUTING);
    private final ResourceLabel readyToAssignLabel = new ResourceLabel("Ready to assign routing", 
                                                                        IconSet.STATUS.getIcon(),
                                                                        FedAssignRoutingCockpit_READY_TO_ASSIGN_ROUTING);
    private final TitledPanel routingSection = new TitledPanel("Routing Assignment");

    /**
     * Public and read directly by the listener and table classes in this package. Both are null
     * until attach builds them and again after cleanup.
     */
    public ValueCache assignedTable;
    public ValueCache neighborTable;

    private NetSelector routeEditor;
    private RoutingOverlay parentEditor;
    /**
     * Package-visible so the listener classes can call the controller directly. It is read from
     * the overlay in attach, so the overlay's controller must already be set by then.
     */
    RoutingController routingController;
    FedEditor routingContext;
    private ResourceButton assignButton = new ResourceButton(CommandId.FED_ASSIGN_ROUTING);
    private ResourceButton exitButton = new ResourceButton(CommandId.FED_EXIT_ASSIGN_ROUTING_MODE);
    /**
     * The spinners and the overlap box are created in createOptionsPanel. nodeFilterField and
     * delaysCheckBox exist only in advanced or expert mode, so their readers check them for null.
     */
    private IntSpinner hopsSpinner;
    private IntSpinner neighborLimitSpinner;
    private ResourceTextField nodeFilterField;
    ResourceCheckBox overlapCheckBox;
    private ResourceCheckBox delaysCheckBox;

    /**
     * Only sets the layout with a 3-pixel vertical gap; every child is added later by attach.
     */
    public AssignRoutingPanel() {
        super(new BorderLayout(0, 3));
    }

    /**
     * Must run once before refresh, the getters or any listener: it stores the context, overlay
     * and controller, then builds the header, the tables and the button row. The header builder
     * reads routingContext, so the fields have to be set before the builders run.
     */
    public void attach(FedEditor context) {
        routingContext = context;
        parentEditor = routingContext.overlay;
        routingController = parentEditor.controller;
        
        String key;
        routingSection.setCollapsible(true);
        Container routingSectionContents = routingSection.getContentContainer();
        routingSectionContents.setLayout(new BorderLayout(0, 3));
        ((JComponent)routingSectionContents).setBorder(SwingUtils.createEmptyBorder(1, 3, 1, 3)); 
        // The header with the net selector and options goes on top. The tables take the centre of
        // the section, and the buttons and status sit below the whole section.
        routingSectionContents.add(this.createHeaderPanel(), BorderLayout.NORTH);
        routingSectionContents.add(this.createTablesPanel(), BorderLayout.CENTER);
        this.add(routingSection, BorderLayout.CENTER);
        this.add(this.createButtonPanel(), BorderLayout.SOUTH);

        key = assignedNodesTitle;
        key = neighborNodesTitle;
        key = "Status";
        key = "Routing Assignment";
    }

    private Component createHeaderPanel() {
        // refreshAssignedTable later sets this selector's net from the current assignment.
        routeEditor = new NetSelector(routingContext.getView(), null);

        ScrollablePanel pane = new ScrollablePanel(false, new Insets(5, 2, 0, 2));
        FormBuilder builder = pane.getInnerPanel();

        ((BorderLayout)pane.getLayout()).setVgap(0);
        ((BorderLayout)pane.getLayout()).setHgap(0);

        // Both scroll bars and the borders are turned off so the form sits flush in the header
        // without scrolling.
        pane.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        pane.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pane.getScrollPane().setBorder(null);
        pane.setBorder(null);

        int y = 0;

        ElfStrings.currentContext = "Net being routed";
        builder.addLabel(0, y, "Net: ", FedAssignRoutingCockpit_NET);
        // y++ moves to the next grid row after the net row, and two blank lines follow it before
        // the options pane.
        builder.addComponentRow(1, y++, routeEditor, false);
        builder.addBlankLine(0, y++);
        builder.addBlankLine(0, y);

        // options section
        CollapsiblePane optionsContents = this.createOptionsPanel();
        JPanel result = new JPanel(new BorderLayout(0, 0));
        result.add(builder);
        result.add(optionsContents, BorderLayout.SOUTH);
        return result;
    }

    private CollapsiblePane createOptionsPanel() {
        FormBuilder builder = new FormBuilder(false);
        int y = 0;

        // Number of hops to show
        ElfStrings.currentContext = "Number of pips to traverse when showing neighbor nodes. Note: you may experience sluggish performance.";
        JLabel label = builder.addLabel(0, y, "Number of hops: ", FedAssignRoutingCockpit_NUMBER_OF_HOPS);
        // The default is 1 hop in fast mode and 2 otherwise, bounded 1 to 20 in steps of 1. The
        // range label in column 2 shows the same bounds.
        hopsSpinner = new IntSpinner(new SpinnerNumberModel(routingContext.options.fastMode ? 1 : 2, 1, 20, 1), FedAssignRoutingCockpit_NUMBER_OF_HOPS);
        SwingUtils.setPreferredWidth(hopsSpinner, SwingUtils.scale(65f));
        builder.addComponentRow(1, y, hopsSpinner, false);
        builder.addComponentRow(2, y++, SwingUtils.createRangeLabel(1, 20), true);
        label.setLabelFor(hopsSpinner);
        label.setDisplayedMnemonic('N');

        // Number of neighbors to limit
        ElfStrings.currentContext = "Limits total number of neighbors displayed (to avoid sluggish performance). " +
                "Note: Showing tens of thousands of neighbors will bog down your machine";
        label = builder.addLabel(0, y, "Maximum number of neighbors: ", FedAssignRoutingCockpit_MAXIMUM_NUMBER_OF_NEIGHBORS);
        // The default is 1000 neighbors, bounded 10 to 50000, stepping by 500. For example, one
        // step up from the default gives 1500.
        neighborLimitSpinner = new IntSpinner(new SpinnerNumberModel(1000, 10, 50000, 500), FedAssignRoutingCockpit_MAXIMUM_NUMBER_OF_NEIGHBORS);
        SwingUtils.setPreferredWidth(neighborLimitSpinner, SwingUtils.scale(65f));
        builder.addComponentRow(1, y, neighborLimitSpinner, false);
        builder.addComponentRow(2, y++, SwingUtils.createRangeLabel(10, 50000), true);
        label.setLabelFor(neighborLimitSpinner);
        label.setDisplayedMnemonic('M');
        // Both listeners are added only after the models have their initial values, so building
        // the spinners triggers no neighbor update.
        neighborLimitSpinner.addChangeListener(new NeighborLimitListener(this));
        hopsSpinner.addChangeListener(new HopsListener(this));

        // Show node filter
        if (AppEnvironment.isAdvancedMode() || AppEnvironment.isExpertMode()) {
            builder.addLabel(0, y, "Node filter: ", FedAssignRoutingCockpit_NODE_FILTER);
            nodeFilterField = new ResourceTextField(FedAssignRoutingCockpit_NODE_FILTER);
            builder.addComponentRow(1, y++, nodeFilterField, true);
            nodeFilterField.addActionListener(new NodeFilterListener(this));
        }

        // allow overlap with nets
        ElfStrings.currentContext = "Allow or prevent overlap with unfixed nets when auto-routing gaps.";
        // Checked by default. AutoRouteListener reads it directly when auto-routing a gap, and
        // toggling it recomputes neighbors.
        overlapCheckBox = new ResourceCheckBox("Allow overlap with unfixed nets", 
                                                true, 
                                                FedAssignRoutingCockpit_ALLOW_OVERLAP_WITH_UNFIXED_NETS);
        builder.placeInGrid(0, y++, 3, 17, 0, 1.0, overlapCheckBox);
        overlapCheckBox.addActionListener(new OverlapListener(this));

        // show delays
        if (AppEnvironment.isAdvancedMode() || AppEnvironment.isExpertMode()) {
            ElfStrings.currentContext = "Show delays through neighbor nodes";
            delaysCheckBox = builder.addCheckBox(0, y, "Show delays", false, FedAssignRoutingCockpit_SHOW_DELAYS, true, false);
            delaysCheckBox.addActionListener(new ShowDelaysListener(this));
        }

        String title = "Options";
        CollapsiblePane optionsContents = SwingUtils.createCollapsiblePane("Options", builder, FedAssignRoutingCockpit_OPTIONS);
        // The options start collapsed unless Tcl is busy at the time the panel is built.
        if (!AppEnvironment.isTclBusy()) {
            optionsContents.setCollapsed(true);
        }
        return optionsContents;
    }

    private Component createTablesPanel() {
        // Both tables must exist before the split pane adds their wrapper panels. Neighbors go on
        // top and assigned nodes below, split evenly at 0.5.
        this.buildAssignedTable();
        this.buildNeighborTable();
        JideSplitPane list = new ContentSplitPane(JSplitPane.VERTICAL_SPLIT);
        list.setShowGripper(true);
        list.setProportionalLayout(true);
        list.add(neighborPanel);
        list.add(assignedPanel);
        list.setProportions(new double[] { 0.5 });
        return list;
    }

    private Component createStatusPanel() {
        // The busy indicator sits at the east side and carries both status labels. Clicking the
        // unable-to-assign link fires an IpStatusPanel listener.
        JPanel statusPanel = new IpColumn(this, new BorderLayout(0, 0));
        statusPanel.add(busyIndicator, BorderLayout.EAST);
        busyIndicator.getFirstPanel().add(readyToAssignLabel, BorderLayout.WEST);
        busyIndicator.getSecondPanel().add(unableToAssignLabel, BorderLayout.WEST);
        unableToAssignLabel.addActionListener(new IpStatusPanel(this));
        return statusPanel;
    }

    private Component createButtonPanel() {
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JPanel leftPanel = new MainMenuBar(this, new FlowLayout(FlowLayout.CENTER, 6, 4));
        buttonPanel.add(leftPanel, BorderLayout.CENTER);
        // The assign button's action goes to a CacheKey listener. The exit button goes through
        // ExitModeListener, which may ask the user to confirm first.
        assignButton.addActionListener(new CacheKey(this));
        assignButton.setMnemonic('R');
        exitButton.addActionListener(new ExitModeListener(this));
        exitButton.setMnemonic('x');
        exitButton.setText("Exit Mode");
        leftPanel.add(assignButton);
        leftPanel.add(exitButton);
        buttonPanel.add(this.createStatusPanel(), BorderLayout.SOUTH);
        return buttonPanel;
    }

    /**
     * Builds the assigned table with four popup items: gap before, gap after, auto-route and
     * remove. AssignedNodeTable.buildPopupMenu decides on each right-click which of them appear.
     */
    private void buildAssignedTable() {
        String key;

        // create the popup menu items
        MenuItem removeItem = new ui.actions3.MenuItem("Remove", IconSet.REMOVE_ROW, FedAssignRoutingCockpit_REMOVE);
        removeItem.addActionListener(new RemoveNodeListener(this));

        MenuItem addGapBeforeItem = new ui.actions3.MenuItem("Add Net Gap Before", null, FedAssignRoutingCockpit_ADD_NET_GAP_BEFORE);
        addGapBeforeItem.addActionListener(new AddGapBeforeListener(this));

        MenuItem addGapAfterItem = new ui.actions3.MenuItem("Add Net Gap After", null, FedAssignRoutingCockpit_ADD_NET_GAP_AFTER);
        addGapAfterItem.addActionListener(new AddGapAfterListener(this));

        MenuItem autoRouteItem = new ui.actions3.MenuItem("Auto-Route", null, FedAssignRoutingCockpit_AUTO_ROUTE);
        autoRouteItem.addActionListener(new AutoRouteListener(this));

        // create the assigned table
        key = "Assigned Node Table";
        assignedTable = new AssignedNodeTable(this, routingContext.getView(), false,
                                                    FedAssignRoutingCockpit_ASSIGNED_NODE_TABLE,
                                                    addGapBeforeItem,
                                                    addGapAfterItem,
                                                    autoRouteItem,
                                                    removeItem);
        assignedTable.getTable().addMouseListener(new AssignedTableMouseListener(this));
        assignedTable.getTable().addKeyListener(new AssignedTableKeyListener(this));
        // Sorting is off so rows keep the order set by refreshAssignedTable. Selection, removal
        // and gap insertion pass row indices straight to the controller and the overlay.
        assignedTable.getTable().setSortable(false);
        
        ListPanelBase nodesPanel;
        // AssignedNodesPanel adds assignedTable in its constructor, so assignedTable must be set
        // first. The panel is added to this panel here, but adding it to assignedPanel below moves
        // it, because a Swing component has only one parent. The quick filter searches columns 1
        // and 2.
        this.add(nodesPanel = new AssignedNodesPanel(this, FedAssignRoutingCockpit_ASSIGNED_NODES));
        ((QuickTableFilterField)nodesPanel.getFilterField()).setColumnIndices(new int[]{1, 2});

        Toolbar assignedToolbar = new Toolbar("Assigned", null, routingContext.actionContext, SwingConstants.VERTICAL);
        ListPanelBase.installToolbar(nodesPanel, assignedToolbar, this, "_fed_editing_assign_routing_cockpit");

        assignedPanel.add(assignedToolbar, BorderLayout.WEST);
        assignedPanel.add(nodesPanel, BorderLayout.CENTER);
    }

    private void buildNeighborTable() {
        MenuItem assignNodeItem = new ui.actions3.MenuItem("Assign Node",  FedAssignRoutingCockpit_ASSIGN_NODE);
        assignNodeItem.addActionListener(new AssignNodeListener(this));

        neighborTable = new NeighborNodeTable(this, routingContext.getView(), false, FedAssignRoutingCockpit_NEIGHBOR_NODES, assignNodeItem);
        // Unlike the assigned table, the neighbor table sorts by column 0.
        neighborTable.getSorter().setSortColumn(0);

        ListPanelBase nodesPanel;
        this.add(nodesPanel = new NeighborNodesPanel(this, FedAssignRoutingCockpit_NEIGHBOR_NODES));
        ((QuickTableFilterField)nodesPanel.getFilterField()).setColumnIndices(new int[]{1, 2});
        Toolbar neighborToolbar = new Toolbar("Neighbor", null, routingContext.actionContext, SwingConstants.VERTICAL);
        ListPanelBase.installToolbar(nodesPanel, neighborToolbar, this, "_fed_editing_assign_routing_cockpit");

        neighborPanel.add(neighborToolbar, BorderLayout.WEST);
        neighborPanel.add(nodesPanel, BorderLayout.CENTER);
    }

    /**
     * Reloads the assigned table first and then the neighbor table; each one re-reads the current
     * assignment from the context.
     */
    public void refresh() {
        this.refreshAssignedTable();
        this.refreshNeighborTable();
    }

    /**
     * The assignment is a pair: the net first and its node list second. The nodes are sorted by
     * FedUtils against that net before filling the table. The controller's selectedIndex is
     * reselected, and -1 clears the selection instead.
     */
    public void refreshAssignedTable() {
        ValueRecord record = routingContext.getAssignment(false);
        routeEditor.setNet((HierNet)record.getFirst());
        routeEditor.revalidate();
        ArrayList sortedTableRows = FedUtils.sortNodes((ArrayList)record.getSecond(), (HierNet)record.getFirst());
        assignedTable.setAssignedRows(sortedTableRows.iterator());
        assignedTable.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        if (routingController.selectedIndex != -1) {
            assignedTable.selectRowAt(routingController.selectedIndex);
        } else {
            assignedTable.clearSelection();
        }
        // A valid failure reason for the view switches the indicator to the unable-to-assign link;
        // otherwise the ready label shows.
        if (StringUtils2.isValid(AssignRoutingCmdHandler.getFailureReason(this.routingContext.getView()))) {
            this.busyIndicator.showSecond(true);
        } else {
            this.busyIndicator.showFirst(true);
        }
        assignedTable.updateView();
    }

    /**
     * With no neighbor source the table is simply emptied. The border title is rebuilt on every
     * call. For example, with the limit reached at 1000, two hops and a current node 'A', it reads
     * "First 1000 Neighbor Nodes (" + formatted count + " hops from 'A')". A count of exactly 1
     * uses "hop".
     */
    public void refreshNeighborTable() {
        ValueRecord record = routingContext.getAssignment(false);
        if (routingController.neighborSource != null) {
            ArrayList sortedNeighborRows = FedUtils.sortNodes(routingController.neighborSource.getNeighbors(), (HierNet)record.getFirst());
            neighborTable.setNeighborRows(sortedNeighborRows.iterator());
        } else {
            neighborTable.clearRows();
        }
        PhysNode selectedNet = routingController.getCurrentNode();
        String title = "";
        String padding = StringUtils2.formatCount(hopsSpinner.getIntValue(), false) + (hopsSpinner.getIntValue() == 1 ? " hop" : " hops") + " from ";
        title = neighborNodesTitle;
        if (routingController.isNeighborLimitReached()) {
            title = "First " + neighborLimitSpinner.getIntValue() + " " + neighborNodesTitle;
        }
        // The hop suffix is added only when there is a current node and it is not a gap.
        if ((selectedNet != null) && !selectedNet.isGap()) {
            title = title + " (" + padding + "'" + selectedNet.getNodeName() + "')";
        }
        neighborPanel.setBorder(SwingUtils.createTitledBorder(title));
        neighborTable.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Columns are fitted only when there are rows to measure.
        if (neighborTable.getTable().getRowCount() > 0) {
            TableHelper.fitAllColumns(neighborTable.getTable());
        }
        neighborTable.updateView();
    }

    public ValueCache getAssignedTable() {
        return assignedTable;
    }

    public int getHops() { return hopsSpinner.getIntValue(); }

    public int getNeighborLimit() {
        return neighborLimitSpinner.getIntValue();
    }

    /**
     * Reads the live checkbox state, which is true by default.
     */
    public boolean isOverlapAllowed() {
        return overlapCheckBox.isSelected();
    }

    public boolean isShowDelays() {
        return (delaysCheckBox != null) && delaysCheckBox.isSelected();
    }

    public String getNodeFilter() {
        return (nodeFilterField != null) ? nodeFilterField.getText() : "";
    }

    /**
     * A single row is checked on its own. Several rows must form one contiguous run: rows 2,3,4
     * pass the loop, while 2,4 returns false at once. Only then is the whole range from the first
     * to the last row checked against the controller's assigned nodes.
     */
    final boolean isSelectionRemovable() {
        int[] selectedRows = this.getSelectedRows2();
        if (selectedRows.length == 1) {
            return parentEditor.editor.routingModel.canRemove(selectedRows[0], selectedRows[0], this.getNodeList());
        }
        for (int i = 1; i < selectedRows.length; ++i) {
            if (selectedRows[i] - 1 == selectedRows[i - 1]) continue;
            return false;
        }
        return routingContext.routingModel.canRemove(selectedRows[0], selectedRows[selectedRows.length-1], this.getNodeList());
    }

    /**
     * Removes the range from the first to the last selected row through the overlay, then
     * refreshes routing for the view. wasPipSelected is true when the last table row was part of
     * the selection. For example, with 5 rows and rows 3 and 4 selected, 4 equals 5-1. After
     * removal, the new last row (row 2 of 3) is selected on the event queue and passed to the
     * controller.
     */
    final void removeSelected() {
        int[] rows = this.getSelectedRows2();
        final boolean wasPipSelected = (rows[rows.length-1] == (this.getRowCount3()-1));
        if (rows.length == 1) {
            parentEditor.removeNodes(rows[0], rows[0]);
        } else {
            parentEditor.removeNodes(rows[0], rows[rows.length-1]);
        }
        FedUtils.refreshRouting(this.routingContext.getView(), true);
        
        if (wasPipSelected) {
            SwingUtilities.invokeLater(() -> {
                int lastIndex = getRowCount3();
                // An empty table after removal leaves nothing to select.
                if (lastIndex == 0) {
                    return;
                }
                Node2 selectedValue = getAssignedNode(lastIndex - 1);
                assignedTable.selectRowValue(lastIndex-1, selectedValue);
                routingController.selectNode(selectedValue, this.getAssignedTableView().getSelectedRow());
            });
        }
    }

    /**
     * Inserts a new node from PhysNode.create with null arguments. The before case passes -1 as
     * the position. The after case passes selectedIndex + 1 and then reselects the original row:
     * with row 3 selected, the node goes in at 4 and row 3 stays selected. With no selection (-1),
     * the node goes in at 0.
     */
    final void addGap(boolean before) {
        GraphNode nullNet = PhysNode.create(null, null, null);
        int index = routingController.selectedIndex;
        if (before) {
            routingController.insertNode(nullNet, null, -1);
        } else {
            routingController.insertNode(nullNet, null, index + 1);
            this.getAssignedTableView().selectRow(index);
        }
    }

    /**
     * Called on every mouse or key release in the assigned table. The selection is read later on
     * the event queue, and only a selection of more than one row acts, clearing the controller's
     * neighbors.
     */
    final void onSelectionChanged() {
        SwingUtilities.invokeLater(() -> {
            if (this.getAssignedTableView().getSelectedRowCount() == 0) return;
            if (this.getAssignedTableView().getSelectedRowCount() > 1) {
                routingController.clearNeighbors();
                return;
            }
        });
    }

    /**
     * Each option handler sets a busy cursor on its control, then recomputes neighbors later on
     * the event queue, where it also restores the default cursor.
     */
    final void onNeighborLimitChanged() {
        neighborLimitSpinner.setCursor(SwingUtils.BUSY_CURSOR);
        SwingUtilities.invokeLater(() -> {
            this.routingController.updateNeighbors();
            neighborLimitSpinner.setCursor(SwingUtils.DEFAULT_CURSOR);
        });
    }

    final void onHopsChanged() {
        hopsSpinner.setCursor(SwingUtils.BUSY_CURSOR);
        SwingUtilities.invokeLater(() -> {
            this.routingController.updateNeighbors();
            hopsSpinner.setCursor(SwingUtils.DEFAULT_CURSOR);
        });
    }

    final void onOverlapChanged() {
        overlapCheckBox.setCursor(SwingUtils.BUSY_CURSOR);
        SwingUtilities.invokeLater(() -> {
            this.routingController.updateNeighbors();
            overlapCheckBox.setCursor(SwingUtils.DEFAULT_CURSOR);
        });
    }

    /**
     * Pushes the checkbox state into the routing model before recomputing, so the recompute uses
     * the new setting. Only reached when the box exists, in advanced or expert mode.
     */
    final void onShowDelaysChanged() {
        delaysCheckBox.setCursor(SwingUtils.BUSY_CURSOR);
        SwingUtilities.invokeLater(() -> {
            this.routingContext.routingModel.setShowDelays(delaysCheckBox.isSelected());
            this.routingController.updateNeighbors();
            delaysCheckBox.setCursor(SwingUtils.DEFAULT_CURSOR);
        });
    }

    /**
     * A non-empty filter that the routing model rejects shows an error dialog and skips the
     * update. An empty or valid filter triggers a deferred neighbor recompute.
     */
    final void onNodeFilterChanged() {
        String filter = nodeFilterField.getText();
        if (StringUtils2.isValid(filter)) {
            if (!this.routingContext.routingModel.isValidFilter(filter)) {
                CustomOptionPane.showTextDialog(this.routingContext.getOwnerFrame(), "Node Filter is not Valid", "Node Filter", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        SwingUtilities.invokeLater(() -> {
            routingController.updateNeighbors();
        });
    }

    private Node2 getAssignedNode(int row) {
        return (Node2)assignedTable.getRowValue(row);
    }

    /**
     * Returns the first selected row, or -1 when the table reports no selection.
     */
    final int getSelectedRow2() {
        int[] rows = this.getAssignedTableView().getSelectedRows();
        return (rows == null || rows.length == 0) ? -1 : rows[0];
    }

    private int[] getSelectedRows2() {
        return this.getAssignedTableView().getSelectedRows();
    }

    private int getRowCount3() {
        return this.getAssignedTableView().getRowCount();
    }

    final BaseTable getAssignedTableView() {
        return assignedTable.getTable();
    }
    
    /**
     * The controller's assigned nodes, in the order the routing model's checks expect alongside
     * table row indices.
     */
    final ArrayList<PhysNode> getNodeList() {
        return this.routingController.getAssignedNodes();
    }
    
    /**
     * Each part is null-checked, so clear does nothing harmful before attach, and cleanup can call
     * it too.
     */
    public void clear() {
        if (assignedTable != null) {
            assignedTable.clearRows();
        }
        if (neighborTable != null) {
            neighborTable.clearRows();
        }
        if (routeEditor != null) {
            routeEditor.setNet((HierNet)null);
        }
    }

    /**
     * Empties the tables first, while they still exist, then drops the references to tables,
     * editors, controller and buttons, and removes all children.
     */
    public void cleanup() {
        clear();
        assignedTable = null;
        neighborTable = null;
        routeEditor = null;
        routingContext = null;
        parentEditor = null;
        routingController = null;
        assignButton = null;
        exitButton = null;
        removeAll();
    }
    
}

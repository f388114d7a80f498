/*
 * Dialog that gathers the candidates the selected pin, net end-point or interface can be connected
 * to, shows them in a tree and lets the user check the ones to connect. The constructor snapshots
 * the selection and each open layout panel's scroll and zoom, picks the target and mode, builds
 * the tree model with rebuildTree, and only then creates the tree widget, so checks found during
 * the first build wait in pendingPaths until the widget exists. checkedObjects, fed by the
 * pre-selection, tree check events or selection changes, enables the OK button. OK and cancel both
 * stop listening to the selection and restore the saved selection, scrolls and zooms; OK first
 * tries a rule-driven ConnectDialog for interface pairs, otherwise it runs BackgroundWork through
 * a TaskRunner.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.TaskRunner;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.AutomationRule;
import ui.data.common.Folder;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.design.Collector;
import ui.data.design.Connection;
import ui.data.addr.ConnectionRules;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.design.FilterMatcher;
import ui.data.addr.Instance;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.addr.Net;
import ui.data.addr.NetTerminalList;
import ui.data.design.ObjectFilter;
import ui.data.model.ObjectIterator;
import ui.data.addr.PortType;
import ui.data.ahier.TerminalIterator;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.collections.tuples.Pair;
import ui.utils.base.types.TriState;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;
import ui.views.ReportView;

/**
 * Dialog that builds a tree of the pins or interface pins that can be
 * connected to the selected pin, net or interface, and lets the user check
 * the ones to connect.
 */
public class PinConnectionDialog extends BaseDialog implements
        ClusterEventListener, FrameworkListener {
    /**
     * Shared by the no-connection warning and the static tryConnect, which passes it to
     * ConnectDialog as its title.
     */
    private static String dialogTitle = "Make Connection";
    /**
     * Supplies the window, design, selection and canvas views; set once in the constructor.
     */
    transient SessionContext host;
    transient Design netlist;
    /**
     * The item connections are made for: a pin, a bridge, a net segment or an interface. The
     * constructor may replace it while scanning selected driver pins, so later code reads this
     * field rather than the original selection.
     */
    transient DesignItem target;
    /**
     * Selected driver pins that have no net yet. In collectPins each of them other than the target
     * narrows the candidate list, and a size above one switches the prompt and the warning to
     * plural wording.
     */
    transient ArrayList<Instance> driverPins = new ArrayList<Instance>();
    private DefaultTreeModel treeModel;
    BaseCheckTree pinTree;
    private Toolbar toolbar;
    private ListPanelBase treeView;
    private JPanel treePanel;
    ResourceCheckBox hideInterfacesBox;
    /**
     * When true, rebuildTree skips Link candidates whose isHidden is true; the constructor sets it
     * before the first build.
     */
    boolean hideInterfacePins;
    /**
     * Snapshot of the selection when the dialog opened. Tree items found in it start out checked,
     * restoreScales reselects it on close, and onEvent drops objects that the design removes.
     */
    private ArrayList<DataObject> selectedObjects = new ArrayList<DataObject>();
    /**
     * Objects the user wants connected. The OK button is enabled only while this list is
     * non-empty, and onOk reads its first element.
     */
    ArrayList<DataObject> checkedObjects = new ArrayList<DataObject>();
    Map<TreePath, Object> pathObjects = new HashMap<TreePath, Object>();
    private Component parentComponent;
    private transient BlockContainer rootBlock;
    /**
     * Set when rebuildTree adds at least one Link; interface targets never set it, so for them
     * warnIfNoConnections depends only on the root's child count.
     */
    private boolean hasCandidates = false;
    /**
     * Tree paths to check once the tree widget exists. During the first build pinTree is still
     * null, so the constructor applies them after buildContent; later builds apply them at the end
     * of rebuildTree.
     */
    ArrayList<TreePath> pendingPaths = new ArrayList<TreePath>();
    /**
     * True for interface targets and driver pins. It selects SingleRootTree over PinCheckTree and
     * makes selection changes, through accepts and collectCandidates, decide which objects are
     * checked.
     */
    private boolean interfaceMode = false;
    /**
     * Scroll position and zoom of each open LayoutPanel taken at construction; restoreScales puts
     * them back whether the dialog is confirmed or cancelled.
     */
    transient HashMap<LayoutPanel, Pair<Point, Float>> scaleFactors = new HashMap<LayoutPanel, Pair<Point, Float>>();

    public PinConnectionDialog(SessionContext theHost) {
        super(theHost.getWindow(), dialogTitle);
        parentComponent = theHost.getWindow();
        host = theHost;
        netlist = host.getDesign();
        // Defaults to the design root; replaced below when a layout panel is active.
        rootBlock = netlist.getRootBlock();

        // save scroll and scale of the open panels
        for (LayoutPanel thePanel : host.getCanvasManager().getOpenViews()) {
            Point scroll = thePanel.getScrollPosition();
            Float zoom = thePanel.getScaleFactor();
            scaleFactors.put(thePanel, new Pair<Point, Float>(scroll, zoom));
        }

        // determine root block, edit mode and selected pin or interface
        ReportView content = host.getCanvasManager().getActiveView();
        DataObject selectedObj = host.getSelection().getPrimary();
        if (content instanceof LayoutPanel)
            rootBlock = ((LayoutPanel) content).getBlock().getParentBlock();
        if (selectedObj instanceof Net) {
            Net selectedSegment = (Net) selectedObj;
            // A net segment with a parent is handled through that parent; a segment without one
            // becomes the target itself and is treated as an interface.
            target = selectedSegment.getParent();
            if (target == null) {
                target = selectedSegment;
                interfaceMode = true;
            }
        } else if (selectedObj instanceof Instance
                || selectedObj instanceof Connection) {
            target = (DesignItem) selectedObj;
            // Only below the design root: for a Link whose bridge sits in the current block, the
            // bridge becomes the target instead.
            if (!rootBlock.isRoot() && selectedObj instanceof Link) {
                // prefer the bridge of the link when it lies in the current block
                Bridge defaultPort = ((Link) selectedObj).getBridge();
                if (defaultPort != null
                        && defaultPort.getParentBlock().equals(rootBlock))
                    target = defaultPort;
            }
            // Interfaces always use interface mode; an Instance uses it only when it is a driver,
            // so a plain pin gets the multi-select check tree.
            interfaceMode = target instanceof Connection;
            if (target instanceof Instance) {
                interfaceMode = ((Instance) target).isDriver();
            }

            if (interfaceMode && target instanceof Instance) {
                // determine if there are other driver pins in the selection
                // to connect simultaneously with the original target.
                for (DataObject driverCandidate : host.getSelection()
                        .getSelectionList()) {
                    if (driverCandidate instanceof Instance
                            && ((Instance) driverCandidate).isDriver()) {
                        if (((Instance) driverCandidate).getNet() == null) {
                            // The target itself is added too when it is selected and has no net,
                            // which is why collectPins skips it by equality.
                            driverPins.add((Instance) driverCandidate);
                            // if target already belongs to a net, switch to
                            // make connections with this other driver pin.
                            if (((Instance) target).getNet() != null) {
                                // Once replaced, the target has no net, so only the first
                                // unconnected driver in selection order takes over the target.
                                target = (DesignItem) driverCandidate;
                            }
                        }
                    }
                }
            }
        }
        // Must be set before rebuildTree, which filters hidden Links on it.
        hideInterfacePins = true;
        selectedObjects.addAll(host.getSelection().getSelectedObjects());
        // rebuildTree runs first because it creates treeModel, which createCenterPanel hands to
        // the tree; pinTree is still null during this call, so its checks are only recorded in
        // pendingPaths.
        rebuildTree();
        buildContent();

        // ensure enough room for the tree to be viewed
        getContentPane().setPreferredSize(SwingUtils.createDimension(400, 400));
        // collectCandidates calls pinTree.countMatches, so it can only run once the tree exists;
        // for an interface target it puts the selected objects already present in the tree into
        // checkedObjects.
        if (target instanceof Connection) {
            collectCandidates();
        }
        // Enables OK only if the pre-selection or collectCandidates left something in
        // checkedObjects.
        updateButtons();

        // reset the checkable states. This wasn't set when rebuilding tree
        for (TreePath path : pendingPaths)
            pinTree.setChecked(path, TriState.True);
        pendingPaths.clear();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        pinTree.cleanup();
    }

    @Override
    protected String getPromptText() {
        // Wording follows the target: several driver pins give a count, so three give "Select a
        // driver pin for 3 selected pins."; a lone driver or a plain pin is named; any
        // non-Instance target is asked for an interface pin.
        if (target instanceof Instance) {
            if (driverPins.size() > 1) {
                return "Select a driver pin for " + driverPins.size()
                        + " selected pins.";
            } else if (((Instance) target).isDriver()) {
                return "Select a driver pin for '" + target.getFullName()
                        + "'.";
            } else {
                return "Select pins to connect to '" + target.getFullName()
                        + "'.";
            }
        } else {
            return "Select an interface pin to connect to '"
                    + target.getFullName() + "'.";
        }
    }

    @Override
    protected Resource getTitleKey() {
        String promptPins = "Select pins for connection." ;
        String promptInterface = "Select and interface pin to connect." ;
        // Only the target's type matters: Instance targets get the pins title, nets and interfaces
        // get the interface-pin title.
        return target instanceof Instance ? ResourceStrings.RSBSelectPinsDialog_SELECT_PINS_FOR_CONNECTION : ResourceStrings.RSBSelectPinsDialog_SELECT_AND_INTERFACE_PIN_TO_CONNECT; 
    }

    @Override
    protected Component createCenterPanel() {
        String title = "Pins Tree";
        // Pin targets get a check tree whose check changes go to a CheckChangeListener bound to
        // this dialog; interface and driver targets get a fully expanded single-root tree whose
        // checks follow the host selection through accepts.
        if (!interfaceMode) {
            pinTree = new PinCheckTree(this, ResourceStrings.RSBSelectPinsDialog_PINS_TREE,
                    treeModel);
            pinTree.addCheckListener(new CheckChangeListener(this));
        } else {
            pinTree = new SingleRootTree(this, treeModel, ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
            pinTree.setRootVisible(false);
            pinTree.expandAll();
            pinTree.setCellRenderer(new PinTreeCellRenderer(this));
            pinTree.setShowsRootHandles(true);
            // Registered here only in interface mode; onOk and onCancel remove this listener
            // again.
            host.getSelection().addListener(this);
        }
        pinTree.bindSelection(host.getSelection(), this);
        treeView = new PinTreeView(this, ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        treePanel = new JPanel(new BorderLayout());
        // createToolbar uses treeView and treePanel, so it must follow their creation.
        createToolbar();
        JPanel wrapper = SwingUtils.createToolbarPanel(toolbar, treeView);
        treePanel.add(wrapper, BorderLayout.CENTER);
        hideInterfacesBox = new ResourceCheckBox(
                "Hide pins belonging to interfaces", hideInterfacePins,
                ResourceStrings.RSBSelectPinsDialog_HIDE_PINS_BELONGING_TO_INTERFACES);
        hideInterfacesBox.addActionListener(new HideInterfacesListener(this));
        // The box is created for every target but shown only for Instance targets, the only ones
        // whose Link candidates it filters.
        if (target instanceof Instance) {
            treePanel.add(hideInterfacesBox, BorderLayout.SOUTH);
        }
        return treePanel;
    }

    private void createToolbar() {
        ToolbarActions actionListener = new ToolbarActions(this);
        toolbar = new Toolbar("RSBSelectPinsToolbar", null, null, 1);
        ListPanelBase.attachToolbar(treeView, toolbar, treePanel,
                "_rsb_select_pin_dlg");
        toolbar.addToolbarItems(actionListener, treePanel,
                "_rsb_select_pin_dlg");
        toolbar.addToolbarMenu(actionListener, treePanel,
                "_rsb_select_pin_dlg");
    }

    /**
     * Warns the user when the tree offers no connection.
     *
     * @return true if the warning was shown
     */
    public boolean warnIfNoConnections() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel
                .getRoot();
        // Both must hold: no Link candidate was collected and the root has no children. For an
        // interface target hasCandidates stays false, so only an empty tree triggers the warning;
        // more than one driver pin switches to the plural message.
        if (!hasCandidates && rootNode.getChildCount() == 0) {
            String message = "There are no valid connections for '"
                    + target.getFullName() + "'";
            if (driverPins.size() > 1) {
                message = "There is no valid driver pin for "
                        + driverPins.size() + " selected pins";
            }
            CustomOptionPane.showTextDialog(host.getWindow(), message,
                    dialogTitle, JOptionPane.WARNING_MESSAGE);
            return true;
        }
        return false;
    }

    /**
     * Returns the pin, net or interface the connection is made for.
     */
    public DesignItem getTarget() {
        return target;
    }

    /**
     * Rebuilds the tree, keeping its expanded state.
     */
    final void refreshTree() {
        // rebuildTree replaces every node, so the expanded state is saved before and restored
        // after; updateButtons follows because a rebuild clears checkedObjects.
        pinTree.saveExpandedState();
        rebuildTree();
        pinTree.restoreExpandedState();
        updateButtons();
    }

    @Override
    public void accepts(FrameworkEvent event) {
        if (event.getType() == 7) {
            // place selected objects that appear in the tree in the checked
            // list to enable the OK button.
            collectCandidates();
            updateButtons();
        }
    }

    /**
     * Builds the list of selected objects, other than the target, that
     * appear in the tree of interface pins.
     */
    private void collectCandidates() {
        // Starts from an empty list so each selection change replaces the checks rather than
        // adding to them; outside interface mode nothing is collected and the list stays empty.
        checkedObjects.clear();
        for (DataObject selection : host.getSelection().getSelectedObjects()) {
            if (target.equals(selection)) {
                continue;
            }
            // A selected object counts only when it is a Connection or Instance and pinTree finds
            // it at least once in the tree.
            if (interfaceMode
                    && (selection instanceof Connection || selection instanceof Instance)
                    && pinTree.countMatches(selection) > 0) {
                checkedObjects.add(selection);
            }
        }
    }

    /**
     * OK button must be disabled if there are no checks in the tree, since
     * there's nothing to make a new connection.
     */
    private void updateButtons() {
        getOkButton().setEnabled(checkedObjects.size() > 0);
    }

    /**
     * Builds the tree of candidates. For an interface target the candidates
     * are gathered under a single root; for a pin they are grouped by port
     * type, with the pins of lower level blocks placed under their parent
     * blocks.
     */
    private void rebuildTree() {
        // pins maps port type to owner to pins; topPins maps port type to root-level bridges or
        // interface ports listed without an owner folder. Both maps get entries for the same port
        // types, so past the emptiness check below neither map nor topList is null.
        HashMap<PortType, HashMap<DataObject, ArrayList<DataObject>>> pins = new HashMap<PortType, HashMap<DataObject, ArrayList<DataObject>>>();
        HashMap<PortType, ArrayList<DataObject>> topPins = new HashMap<PortType, ArrayList<DataObject>>();
        String interfacesTitle = "Interfaces";
        String portsTitle = "Ports";
        // Folder that holds the topPins entries, labelled by the kind of target.
        Folder unrooted = new Folder(DataType.NONE, target instanceof Connection ? "Interfaces" : "Ports");
        boolean treeNeedsBuilding = false;
        // Only the first call creates the model; a non-null model marks a rebuild, which triggers
        // the model refresh at the end.
        if (treeModel == null) {
            treeNeedsBuilding = true;
            treeModel = new DefaultTreeModel(new PinTreeNode(null));
        }

        pathObjects.clear();
        checkedObjects.clear();
        hasCandidates = false;
        if (target instanceof Connection) {
            // collect the interface ports and interface pins reachable
            // from the target interface.
            HashMap<DataObject, ArrayList<DataObject>> portPins = new HashMap<DataObject, ArrayList<DataObject>>();
            ArrayList<DataObject> ports = new ArrayList<DataObject>();
            pins.put(PortType.UNDEF, portPins);
            topPins.put(PortType.UNDEF, ports);
            Collector intfContents = new Collector();
            ArrayList<Connection> lastTree = new ArrayList<Connection>();
            // The interface search is bounded by the root block's interfaces, plus the current
            // block's when it is not the root.
            lastTree.addAll(netlist.getRootBlock().getInterfaces());
            if (!rootBlock.isRoot()) {
                lastTree.addAll(rootBlock.getInterfaces());
            }
            netlist.collectInterfaceTree((Connection) target,
                    netlist.getRootBlock().getBlocks(), lastTree,
                    intfContents);
            ObjectIterator listIter = intfContents.getIterator();
            while (listIter.hasNext()) {
                Connection conn = listIter.nextConnection();
                if (conn instanceof InterfacePort) {
                    InterfacePort port = (InterfacePort) conn;
                    // A port of a lower block is replaced by its peer, which is then grouped like
                    // any interface pin if it is one; root-level ports go straight into the top
                    // list.
                    if (!port.getBlock().isRoot()) {
                        conn = port.getPeer();
                    } else {
                        ports.add(port);
                    }
                }
                if (conn instanceof InterfacePin) {
                    InterfacePin candPin = (InterfacePin) conn;
                    ArrayList<DataObject> list = portPins.get(candPin
                            .getOwner());
                    if (list == null) {
                        list = new ArrayList<DataObject>();
                        portPins.put(candPin.getOwner(), list);
                    }
                    // An interface pin reached along several paths is listed once.
                    if (!list.contains(candPin)) {
                        list.add(candPin);
                    }
                }
            }
        } else { // we're dealing with instance pin or net end-point
            // group the candidate pins by port type and by owner
            for (Instance cand : collectPins()) {
                HashMap<DataObject, ArrayList<DataObject>> pinGroup = pins
                        .get(cand.getPortType());
                if (pinGroup == null) {
                    pinGroup = new HashMap<DataObject, ArrayList<DataObject>>();
                    pins.put(cand.getPortType(), pinGroup);
                }

                ArrayList<DataObject> topPinGroup = topPins.get(cand
                        .getPortType());
                if (topPinGroup == null) {
                    topPinGroup = new ArrayList<DataObject>();
                    topPins.put(cand.getPortType(), topPinGroup);
                }
                // Bridges below the root are shown through their parent instance, so the pin
                // appears under its block; visible root-level bridges go into the top list.
                if (cand instanceof Bridge) {
                    Bridge bridge = (Bridge) cand;
                    if (!bridge.getBlock().isRoot()) {
                        // create entries for lower levels
                        cand = bridge.getParentInstance();
                    } else {
                        if (!cand.isHidden()) {
                            topPinGroup.add(bridge);
                        }
                    }
                }
                if (cand instanceof Link) {
                    Link pin = (Link) cand;
                    // With hiding on, hidden Links are dropped before any owner folder is created
                    // for them.
                    if (hideInterfacePins) {
                        if (pin.isHidden())
                            continue;
                    }
                    ArrayList<DataObject> list = pinGroup.get(pin.getOwner());
                    if (list == null) {
                        list = new ArrayList<DataObject>();
                        pinGroup.put(pin.getOwner(), list);
                    }
                    // Set even when the pin was already listed, so any Link candidate counts.
                    hasCandidates = true;
                    if (!list.contains(pin)) { // never collect 1 pin twice
                        list.add(pin);
                    }
                }
            }
        }
        PinTreeNode rootNode = (PinTreeNode) treeModel.getRoot();
        if (rootNode == null)
            return;
        rootNode.removeAllChildren(); // avoid piling up from repetitions
        // Iterating PortType.values() gives the port-type folders a fixed order and skips types
        // with neither pins nor top entries.
        for (PortType pinType : PortType.values()) {
            HashMap<DataObject, ArrayList<DataObject>> map = pins.get(pinType);
            ArrayList<DataObject> topList = topPins.get(pinType);
            if ((map == null || map.size() == 0)
                    && (topList == null || topList.size() == 0))
                continue;
            PinTreeNode root = rootNode;
            // Only pin targets get one folder per port type, captioned with the type name plus "
            // type"; for nets and interfaces everything hangs directly under the hidden root,
            // which shortens every path below by one.
            if (target instanceof Instance) {
                Folder portGroup = new Folder(DataType.NONE, pinType
                        .getCaption() + " type");
                root = new PinTreeNode(portGroup);
                rootNode.add(root);
            }
            // A top entry that was in the original selection is checked; its path is rootNode,
            // type folder when present, top folder, leaf, so four elements with a type folder and
            // three without.
            if (topList.size() > 0) {
                DefaultMutableTreeNode portFld = new PinTreeNode(unrooted);
                for (DataObject pin : topList) {
                    if (selectedObjects.contains(pin)) {
                        checkedObjects.add(pin);
                    }
                    PinTreeNode leaf = new PinTreeNode(pin);
                    portFld.add(leaf);
                    if (checkedObjects.contains(pin)) {
                        Object[] path = null;
                        if (rootNode != root) {
                            path = new Object[4];
                            path[0] = rootNode;
                            path[1] = root;
                            path[2] = portFld ;
                            path[3] = leaf;
                        } else {
                            path = new Object[3];
                            path[0] = rootNode;
                            path[1] = portFld;
                            path[2] = leaf;
                        }
                        pendingPaths.add(new TreePath(path));
                    }
                }
                root.add(portFld);
            }
            // Shared by all owners of one port type so that a parent block gets a single node even
            // when several owners lie beneath it.
            HashMap<DataObject, DefaultMutableTreeNode> blockParents = new HashMap();
            for (Map.Entry<DataObject, ArrayList<DataObject>> group : map
                    .entrySet()) {
                DataObject block = group.getKey();
                ArrayList<DataObject> list = group.getValue();
                if (list.isEmpty())
                    continue;
                boolean isTopFolder = false;
                BlockObject bo = (BlockObject) block;
                DefaultMutableTreeNode parentNode = null;
                // Owners in the root block hang straight from root; others are placed under a
                // chain of nodes for their parent blocks.
                if (bo.getBlock().isRoot()) {
                    parentNode = root;
                    isTopFolder = true;
                }
                // depth is 1 when a port-type folder sits between rootNode and root. Example: an
                // Instance target whose pin owner has two parent blocks gives a path of 2 + 3 + 1
                // = 6 elements: rootNode, type folder, two parent blocks, owner, leaf.
                int depth = rootNode != root ? 1 : 0;
                Object[] path = new Object[3 + depth];
                if (!isTopFolder) {
                    // handle intermediate levels in the tree structure 
                    ArrayList<BlockContainer> parentBlocks = bo.getParentBlocks();
                    path = new Object[parentBlocks.size()+3+depth];
                    int index = 1 + depth;
                    parentNode = root;
                    for (BlockContainer parent : parentBlocks) {
                        // A parent block met before is reused, so owners under the same parent
                        // share one chain of nodes.
                        if (!blockParents.containsKey(parent)) {
                            PinTreeNode newNode = new PinTreeNode(parent);
                            parentNode.add(newNode);
                            blockParents.put(parent, newNode);
                        }
                        parentNode = blockParents.get(parent);
                        path[index++] = parentNode ;
                    }
                }
                // If the owner is itself a block already created as a parent node, that node
                // receives the pins; only BlockContainer owners are remembered for reuse.
                DefaultMutableTreeNode child = blockParents.get(block);
                if (child == null) {
                    child = new PinTreeNode(block);
                    if (block instanceof BlockContainer) {
                        blockParents.put(block, child);
                    }
                }
                // DefaultMutableTreeNode.add detaches a node from any previous parent first, so a
                // reused node is moved rather than duplicated.
                parentNode.add(child);
                path[0] = rootNode;
                // With depth 0 this writes root over path[0], which is the same node as rootNode
                // in that case.
                path[depth] = root ;
                path[path.length-2] = child;
                for (DataObject pin : list) {
                    if (selectedObjects.contains(pin)) {
                        checkedObjects.add(pin);
                    }
                    PinTreeNode leaf = new PinTreeNode(pin);
                    child.add(leaf);
                    if (checkedObjects.contains(pin)) {
                        // The path array is shared by every pin of this owner; only its last slot
                        // changes from pin to pin.
                        path[path.length-1] = leaf;
                        pendingPaths.add(new TreePath(path));
                    }
                }
            }
        }
        rootNode.sort();
        // On the first call pinTree does not exist yet, so the constructor applies pendingPaths;
        // on later calls the model is told the whole structure changed and the checks are applied
        // here.
        if (!treeNeedsBuilding) {
            // tree has been created and made visible, just update it now
            // with changes and make it repaint by setting root changed.
            treeModel.nodeStructureChanged((DefaultMutableTreeNode) treeModel
                    .getRoot());
            checkedObjects.clear();
            for (TreePath path : pendingPaths)
                pinTree.setChecked(path, TriState.True);
            pendingPaths.clear();
        }
    }

    /**
     * Collects the candidate pins for the target. When several driver pins
     * are selected, only the pins that can be connected with all of them
     * are kept.
     */
    private ArrayList<Instance> collectPins() {
        // The instance list holds the root block's instances plus the current block's when it is
        // not the root; blocks always come from the root block.
        NetTerminalList connectedPins = new NetTerminalList();
        ArrayList instances = new ArrayList();
        instances.addAll(netlist.getRootBlock().getInstances());
        if (!rootBlock.isRoot()) {
            instances.addAll(rootBlock.getInstances());
        }
        ArrayList blocks = netlist.getRootBlock().getBlocks();
        ArrayList<Instance> candidates = new ArrayList<Instance>();

        if (target instanceof Instance) {
            // collect connections with current net segment
            netlist.collectTerminals((Instance) target, blocks,
                    new ArrayList(), instances, connectedPins);
            // Terminals reachable from the target's net segment are the starting candidates.
            candidates.addAll(connectedPins.getPinList());
            for (Instance connectedPin : driverPins) {
                if (connectedPin.equals(target)) { // avoid self-connect
                    continue;
                }
                // The terminal list is reused for each further driver pin, so it is cleared first;
                // the candidates are then filtered against this pin's terminals through
                // RemoveUnmatchedPredicate.
                connectedPins.clear();
                netlist.collectTerminals(connectedPin, blocks,
                        new ArrayList(), instances, connectedPins);
                ArrayList<Instance> validCandidates = connectedPins
                        .getPinList();
                candidates.removeIf(new RemoveUnmatchedPredicate(this,
                        validCandidates));
                if (candidates.size() == 0) { 
                    // no pin is left that fits all selected pins
                    break;
                }
            }
        } else if (target instanceof Net) {
            // For a net target the candidates are every block terminal without a net, plus each
            // instance from the scope list without a net.
            for (BlockObject block : (ArrayList<BlockObject>)blocks) {
                TerminalIterator iter = block.getTerminals();
                while (iter.hasNext()) {
                    Link terminal = iter.nextLink();
                    if (terminal.getNet() != null)
                        continue;
                    candidates.add(terminal);
                }
            }
            for (Bridge lateral : (ArrayList<Bridge>)instances) {
                if (lateral.getNet() == null) {
                    candidates.add(lateral);
                }
            }
        }
        return candidates;
    }

    /**
     * Restores the selection and the saved scroll and scale of the panels.
     * Called on confirm or cancel.
     */
    final void restoreScales() {
        // Reselects the snapshot taken at opening, minus any objects onEvent removed.
        host.getSelection().select(selectedObjects.iterator(), this);
        for (LayoutPanel thePanel : scaleFactors.keySet()) {
            // Each panel gets back its saved zoom first, then its saved scroll position.
            thePanel.setScaleFactor(scaleFactors.get(thePanel).getSecond()
                    .floatValue());
            thePanel.setScrollPosition(scaleFactors.get(thePanel).getFirst());
        }
    }

    /**
     * Response to tree event
     */
    final void onCheckChanged(PropertyChangeEvent event) {
        DataObject eventObject = null;
        // Only a TreePath propagation id identifies a node; any other id leaves eventObject null
        // and the event is ignored.
        if (event.getPropagationId() instanceof TreePath) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((TreePath) event
                    .getPropagationId()).getLastPathComponent();
            if (node.getUserObject() != null
                    && node.getUserObject() instanceof DataObject) {
                eventObject = (DataObject) node.getUserObject();
            }
        }
        // Folder nodes and any object that is neither an Instance nor a Connection never enter
        // checkedObjects.
        if (eventObject == null
                || (!(eventObject instanceof Instance) && !(eventObject instanceof Connection))) {
            return;
        }
        // True adds the object once; any other state, false or partial, removes it.
        if (event.getNewValue().equals(TriState.True)) {
            if (!checkedObjects.contains(eventObject)) {
                checkedObjects.add(eventObject);
            }
        } else {
            checkedObjects.remove(eventObject);
        }
        updateButtons();
    }

    @Override
    public void onEvent(ConfigNotification notification) {
        ConfigEventType eventType = (ConfigEventType) notification.getEventType();
        // Only resolved RSB_REMOVE_OBJECT notifications matter; everything else returns at once.
        if (!notification.isResolved() || !eventType.equals(ConfigEventType.RSB_REMOVE_OBJECT)) {
            return;
        }
        ObjectFilter filter = new ObjectFilter(notification.getPayload(),false);
        FilterMatcher predicate = new FilterMatcher(filter);
        // Matches are gathered into a separate list and removed afterwards, since removing from
        // selectedObjects while iterating it would throw ConcurrentModificationException.
        ArrayList<DataObject> copy = new ArrayList<DataObject>();
        for (DataObject dataObj : selectedObjects) {
            if (predicate.test(dataObj)) {
                copy.add(dataObj);
            }
        }
        selectedObjects.removeAll(copy);
    }

    @Override
    public void onOk() {
        // The listener is removed before restoreScales, so reselecting the snapshot is no longer
        // delivered to accepts.
        host.getSelection().removeListener(this);
        restoreScales();
        super.onOk();
        // From here on, resolved removal notifications for this design prune selectedObjects
        // through onEvent.
        ConfigRegistry.getInstance().register(
                ConfigEventType.RSB_REMOVE_OBJECT,
                netlist, this);
        // If the first checked object is an interface and an automation rule matches the pair,
        // tryConnect opens a ConnectDialog that runs this runnable when done, and the background
        // work below is skipped.
        RetryConnectRunnable connectRunnble = new RetryConnectRunnable(this);
        //  Try automatic connect using existings pin rules
        if (checkedObjects.get(0) instanceof Connection &&
                tryConnect(host, (Connection)target,
                        (Connection)checkedObjects.get(0),
                        connectRunnble)) return ;
        
        // Otherwise the connection work runs through a TaskRunner parented to the host window.
        BackgroundWork work = new BackgroundWork(this);
        TaskRunner runner = new TaskRunner(parentComponent, work);
        runner.run();
    }
    
    /**
     * Try connecting two interface pin objects.
     * @param host the design's host session context
     * @param intf0 source interface pin
     * @param intf1 target interface pin
     * @param runnable optional. will run when connect is done.
     * @return true if dialog was brought up, false otherwise
     */
    public static boolean tryConnect(SessionContext host, Connection intf0, Connection intf1, Runnable runnable) {
        ConnectionRules connRules = host.getDesign().getConnectionRules();
        // canConnect gets two fresh lists whose contents are discarded; a rule is looked up only
        // for pairs it allows. Example: an allowed pair with no rule returns false, so the caller
        // falls back to its own connection path.
        if (connRules.canConnect(intf0, intf1, new ArrayList<String>(), new ArrayList<String>())){
            // look for an automation rule for this pair
            Pair<String,AutomationRule> connectRule = connRules.findRule(intf0, intf1);
            if (connectRule != null) {
                
                // The rule pair supplies the rule name and the AutomationRule; the dialog is
                // opened for intf0 and receives runnable to run when done.
                new ConnectDialog(host.getWindow(), host.getProject(),
                        dialogTitle, host.getDesign(),
                        connectRule.getFirst(), intf0, connectRule.getSecond(),
                        runnable).showDialog();
                return true;
            }
        }
        return false ;
    }

    // on cancel we restore scrolls and zoom ratio for all schematic panels
    @Override
    public void onCancel() {
        // Same order as onOk: stop listening first, then restore, then close; no connection work
        // is started.
        host.getSelection().removeListener(this);
        restoreScales();
        super.onCancel();
    }
}

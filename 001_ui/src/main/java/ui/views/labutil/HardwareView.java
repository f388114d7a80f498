package ui.views.labutil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions3.HardwareMenu;
import ui.data.labtools.cfgmem.HwCfgMem;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDeviceIterator;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwServer;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LabTarget;
import ui.data.labtools.LabToolsUtils;
import ui.data.labtools.vio.HwVio;
import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Hardware view of the hardware manager: a tree of the hardware servers that the manager is
 * connected to, their targets, the devices of the open targets and the debug cores of the
 * devices, each with its state. The objects selected in the tree, or by the hardware manager
 * (select_objects), are the view's selection, which the hardware commands act on; the context
 * menu of an object offers those commands, and a double click on a debug core opens its dashboard. The tree is
 * read again when the hardware changes. It keeps, for each target, whether its debug cores
 * re-trigger by themselves after each capture. While locked (a target is being opened) the view
 * is not refreshed.
 */
public class HardwareView extends ReportView implements AutoRetriggerRegistry, FrameworkListener {

    /** The events of the hardware after which the tree is read again. */
    private static final ConfigEventType[] HARDWARE_EVENTS = {ConfigEventType.HW_DEVICE_UPDATE,
        ConfigEventType.HW_TARGET_CLOSE, ConfigEventType.HW_SERVER_CLOSE, ConfigEventType.HW_SESSION_CLOSE};

    private final ProjectView view;
    /**
     * Whether the debug cores of each target re-trigger by themselves, by target name; a target
     * never set reads as off.
     */
    private final Map<String, Boolean> retrigger = new HashMap<String, Boolean>();
    /** The debug cores that a stop of their trigger marked armed, by name. */
    private final Set<String> armedCores = new HashSet<String>();
    /**
     * The root is hidden, so the servers are the first level shown.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final HardwareTree tree = new HardwareTree();
    private boolean locked;
    private boolean refreshMode = true;
    /** Set while the tree is built again, so that its selection is not taken for the user's. */
    private boolean building;
    /** The selection of the hardware manager that the tree took last (see HwDevices.getSelectionCount). */
    private int hardwareSelection;

    /** The tree of the hardware; refreshing it reads the hardware again. */
    public final class HardwareTree extends JTree {
        private static final long serialVersionUID = 1L;

        HardwareTree() {
            super(new DefaultTreeModel(root));
            setRootVisible(false);
            setShowsRootHandles(true);
            setName("HardwareTree");
            // Several objects may be selected at once, so that one hardware command can act on all
            // of them.
            getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            setCellRenderer(new StateRenderer());
        }

        public void refresh() {
            HardwareView.this.refresh();
        }
    }

    /** Shows each object of the tree with its state. */
    private final class StateRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean focus) {
            // Every node of this tree is a DefaultMutableTreeNode; the label comes from its user
            // object, not from the node's toString.
            Object item = ((DefaultMutableTreeNode) value).getUserObject();
            return super.getTreeCellRendererComponent(t, labelOf(item), selected, expanded, leaf, row, focus);
        }
    }

    public HardwareView(ProjectView view) {
        super(ViewType.HARDWARE, view);
        this.view = view;
        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        // While refresh rebuilds the tree, each selection change it makes is ignored here; refresh
        // passes the restored selection on once, at its end.
        tree.addTreeSelectionListener(e -> {
            if (!building) {
                selectInView();
            }
        });
        // The popup trigger is checked on both press and release, because platforms differ in
        // which of the two is the trigger.
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click with exactly one object selected, and that object an ILA or
                // a VIO, opens the dashboard.
                if (e.getClickCount() == 2 && (selectedObject() instanceof HwIla || selectedObject() instanceof HwVio)) {
                    ActionHandler dashboard = view.getActionHandler(CommandId.OPEN_HARDWARE_DASHBOARD);
                    if (dashboard != null && dashboard.canRunNow()) {
                        dashboard.runWithHandling();
                    }
                }
            }
        });
        // One registration per event type; cleanup removes them all.
        for (ConfigEventType type : HARDWARE_EVENTS) {
            ConfigRegistry.getInstance().addListener(type, 0L, this);
        }
        refresh();
    }

    /** The label of an object of the tree: its name and its state. */
    static String labelOf(Object item) {
        if (item instanceof HwServer) {
            return ((HwServer) item).getName() + "  (Connected)";
        }
        if (item instanceof HwTarget) {
            HwTarget target = (HwTarget) item;
            return target.getName() + (target.isConnected() ? "  (Open)" : "  (Closed)");
        }
        if (item instanceof HwDevice) {
            HwDevice device = (HwDevice) item;
            return device.getName() + (device.isProgrammed() ? "  (Programmed)" : "  (Not programmed)");
        }
        if (item instanceof HwCfgMem) {
            HwCfgMem memory = (HwCfgMem) item;
            return memory.getName() + (memory.isProgrammed() ? "  (Programmed)" : "");
        }
        if (item instanceof HwIla) {
            HwIla ila = (HwIla) item;
            return ila.getName() + " (" + ila.getCellName() + ")  " + stateOf(ila);
        }
        if (item instanceof HwVio) {
            HwVio vio = (HwVio) item;
            return vio.getName() + " (" + vio.getCellName() + ")";
        }
        // A node without an object, such as the root, gets an empty label.
        return item == null ? "" : item.toString();
    }

    private static String stateOf(HwIla ila) {
        String state = ila.getState();
        // The first character is kept and the rest lowered, so "ABC" shows as "Abc"; an empty
        // state shows as "Idle". A null state would throw here.
        return state.isEmpty() ? "Idle" : state.charAt(0) + state.substring(1).toLowerCase();
    }

    @Override
    public void onEvent(ConfigNotification event) {
        // Events may come from any thread; the tree must be changed only on the event dispatch
        // thread.
        if (SwingUtilities.isEventDispatchThread()) {
            refresh();
        } else {
            SwingUtilities.invokeLater(this::refresh);
        }
    }

    /**
     * Reads the hardware into the tree again, keeping the objects that were selected and the
     * branches that were open. Nothing is done while the view is locked or its refresh mode is off.
     */
    @Override
    public void refresh() {
        if (locked || !refreshMode || disposed) {
            return;
        }
        // The selection is read before the tree is emptied, since removing the nodes loses it.
        List<DataObject> selected = getSelectedObjects();
        // A changed count means the hardware manager selected objects since the last refresh; its
        // selection then replaces the tree's, and only once per change.
        if (HwDevices.getSelectionCount() != hardwareSelection) {
            // the hardware manager selected objects (select_objects): the tree selects them
            hardwareSelection = HwDevices.getSelectionCount();
            selected = HwDevices.getSelection();
        }
        building = true;
        try {
            // Every node is made anew, so the selection is found again by equality of the hardware
            // objects, not by node.
            root.removeAllChildren();
            HwServer server = HwDevices.getServer();
            if (server != null) {
                DefaultMutableTreeNode serverNode = new DefaultMutableTreeNode(server);
                root.add(serverNode);
                for (HwTargetIterator targets = server.getTargets(); targets.hasNext();) {
                    HwTarget target = targets.nextTarget();
                    DefaultMutableTreeNode targetNode = new DefaultMutableTreeNode(target);
                    serverNode.add(targetNode);
                    for (HwDeviceIterator devices = target.getDeviceIterator(); devices.hasNext();) {
                        HwDevice device = devices.nextDevice();
                        DefaultMutableTreeNode deviceNode = new DefaultMutableTreeNode(device);
                        targetNode.add(deviceNode);
                        // Under a device the ILAs come first, then the VIOs, then the
                        // configuration memories.
                        for (HwIla ila : device.getIlas()) {
                            deviceNode.add(new DefaultMutableTreeNode(ila));
                        }
                        for (HwVio vio : device.getVios()) {
                            deviceNode.add(new DefaultMutableTreeNode(vio));
                        }
                        for (HwCfgMem memory : device.getCfgMems()) {
                            deviceNode.add(new DefaultMutableTreeNode(memory));
                        }
                    }
                }
            }
            ((DefaultTreeModel) tree.getModel()).reload();
            List<TreePath> paths = new ArrayList<TreePath>();
            // The row count is read again on each pass, so rows shown by one expansion are
            // expanded too, and every branch ends up open.
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
            // Paths are taken only after expanding, because getPathForRow sees only the rows
            // shown.
            for (int row = 0; row < tree.getRowCount(); row++) {
                TreePath path = tree.getPathForRow(row);
                if (selected.contains(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject())) {
                    paths.add(path);
                }
            }
            tree.setSelectionPaths(paths.toArray(new TreePath[0]));
        } finally {
            // Reset in finally, so that a failure while reading the hardware does not leave later
            // selections ignored.
            building = false;
        }
        selectInView();
    }

    /** The objects selected in the tree. */
    public List<DataObject> getSelectedObjects() {
        List<DataObject> objects = new ArrayList<DataObject>();
        TreePath[] paths = tree.getSelectionPaths();
        if (paths != null) {
            for (TreePath path : paths) {
                Object item = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                if (item instanceof DataObject) {
                    objects.add((DataObject) item);
                }
            }
        }
        return objects;
    }

    private Object selectedObject() {
        List<DataObject> objects = getSelectedObjects();
        // Null when nothing or more than one object is selected.
        return objects.size() == 1 ? objects.get(0) : null;
    }

    /**
     * The context menu of the object under the pointer (it is selected first): the hardware
     * manager's commands on a server, a target, a device or a debug core.
     */
    private void showMenu(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // A right click on an unselected object selects it alone; on an object already selected it
        // keeps the whole selection. With several objects selected there is no single object, so
        // the menu gets no items and is not shown.
        if (path != null && !tree.isPathSelected(path)) {
            tree.setSelectionPath(path);
        }
        Object item = selectedObject();
        HardwareMenu menu = new HardwareMenu(view, getSelectedObjects());
        JPopupMenu popup = new JPopupMenu();
        if (item instanceof HwServer) {
            popup.add(menu.getOpenTargetWizardItem());
            popup.add(menu.getRefreshServerItem());
            popup.add(menu.getCloseServerItem());
        } else if (item instanceof HwTarget) {
            popup.add(menu.getRefreshTargetItem());
            popup.add(menu.getCloseTargetItem());
        } else if (item instanceof HwDevice) {
            popup.add(menu.getProgramFpgaItem());
            popup.add(menu.getVerifyDeviceItem());
            popup.add(menu.getRefreshDeviceItem());
            popup.addSeparator();
            popup.add(menu.getAddConfigMemoryItem());
            popup.add(menu.getProgramConfigMemoryItem());
            popup.add(menu.getReadbackConfigMemoryItem());
        } else if (item instanceof HwCfgMem) {
            popup.add(menu.getProgramConfigMemoryItem());
            popup.add(menu.getReadbackConfigMemoryItem());
        } else if (item instanceof HwIla) {
            popup.add(menu.getRunTriggerItem());
            popup.add(menu.getTriggerImmediateItem());
            popup.add(menu.getStopTriggerItem());
            popup.addSeparator();
            popup.add(menu.getOpenHardwareDashboardItem());
            popup.add(menu.createUserDefinedDebugProbeItem());
        } else if (item instanceof HwVio) {
            popup.add(menu.getOpenHardwareDashboardItem());
        }
        if (popup.getComponentCount() > 0) {
            popup.show(tree, e.getX(), e.getY());
        }
    }

    /** The objects selected in the tree become the view's selection. */
    private void selectInView() {
        // The project view may have no selection to set; the tree selection then stays local.
        if (view.getSelection() != null) {
            view.getSelection().setSelection(getSelectedObjects(), this);
        }
    }

    /** Empties the view: nothing is listed until the next refresh. */
    public void clear() {
        // The retrigger settings and the last taken hardware-manager selection are kept.
        root.removeAllChildren();
        ((DefaultTreeModel) tree.getModel()).reload();
        armedCores.clear();
    }

    /** Locks the view while a target is opened, or unlocks it. */
    public void setLocked(boolean locked) {
        // Unlocking does not refresh; the caller refreshes when it needs to.
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Turns the refreshing of the view on (it refreshes at once) or off. */
    public void setRefreshMode(boolean refreshMode) {
        this.refreshMode = refreshMode;
        if (refreshMode) {
            refresh();
        }
    }

    public HardwareTree getHardwareTree() {
        return tree;
    }

    /**
     * The target that is open in the hardware session, which opening the target would close;
     * null when none is open.
     */
    public LabTarget getConnectedTarget(LabTarget target) {
        LabTarget open = LabToolsUtils.getCurrentTarget();
        // Only the current target, and only while it is open.
        return (open != null && open.isOpen()) ? open : null;
    }

    /** Whether the view lists the debug core. */
    public boolean isCoreDisplayed(String coreName) {
        // Only rows shown are searched, so a core under a collapsed branch counts as not
        // displayed.
        for (int row = 0; row < tree.getRowCount(); row++) {
            Object item = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
            if (item instanceof HwIla && ((HwIla) item).getName().equals(coreName)) {
                return true;
            }
        }
        return false;
    }

    /** Marks a listed core armed or not. */
    public void setCoreArmed(String coreName, boolean armed) {
        if (armed) {
            armedCores.add(coreName);
        } else {
            armedCores.remove(coreName);
        }
        // Repainted so that the tree is drawn again after the change.
        tree.repaint();
    }

    /** True while no target of the hardware is known. */
    @Override
    public boolean isEmpty() {
        // Asks the hardware, not the tree, so it can be true while the tree still lists objects.
        return HwDevices.getTargetNames(view.getDesignFlags()).isEmpty();
    }

    @Override
    public boolean isRetriggerEnabled(String targetName) {
        Boolean enabled = retrigger.get(targetName);
        // A target never set reads false instead of unboxing null.
        return enabled != null && enabled;
    }

    @Override
    public void setRetriggerEnabled(String targetName, boolean enabled) {
        retrigger.put(targetName, enabled);
    }

    @Override
    public void cleanup() {
        // The listeners are removed before the view is cleaned up, so that a late event does not
        // refresh it.
        ConfigRegistry.getInstance().removeListener(this);
        super.cleanup();
    }
}

/*
 * Hosts four tabs (Kernels, Buffers, Ports and Nets), each a table panel over the owner's design,
 * and keeps the visible tab in step with selections made in the array view or the state tree. The
 * constructor registers the view with the owner's selection manager before building the tabs, and
 * cleanup removes it again, so cleanup must run when the view is discarded or it keeps receiving
 * events. The view also holds the grouping radio buttons its panels share: addGroupMenu adds three
 * choices whose actions write a preference key, and the isGrouped methods read that key back,
 * defaulting to subgraph grouping when nothing is stored.
 */
package app.aie.buffer.tree;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import app.connection.AieBuffer;
import app.connection.AieNet;
import app.connection.ArrayModel;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import ui.report.kind.DocType;
import ui.aie.array.layout.AieArrayView;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.frmwork.resources.Resources;
import ui.utils.selection.view.StateTreeView;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;

public class AieFunctionsView extends BufferTableHost implements ClusterEventListener {
    private static final int TAB_KERNELS = 0;
    private static final int TAB_BUFFERS = 1;
    private static final int TAB_PORTS = 2;
    private static final int TAB_NETS = 3;
    /**
     * Design model taken from the owner at construction; addGroupMenu consults it to choose
     * between tile and partition grouping.
     */
    private ArrayModel graph;
    FunctionTablePanel kernelsPanel;
    BufferTablePanel2 buffersPanel;
    BufferTablePanel portsPanel;
    NetsTablePanel netsPanel;
    private Design owner;

    public AieFunctionsView(Design owner) {
        super((Resource) null);
        this.owner = owner;
        graph = owner.getDesign();
        owner.getContext().getSelectionManager().addListener(this);
        createTabs();
    }

    public Design getOwner() {
        return owner;
    }

    /**
     * True when the owner's document is the array report; panels use this to pick which of two
     * preference keys stores their grouping, so array and graph reports remember separate choices.
     */
    public boolean isArrayReport() {
        return owner.getDocType().equals(DocType.AIE_ARRAY_REPORT);
    }

    /**
     * Adds three mutually exclusive radio buttons sharing one ButtonGroup; each button's action
     * stores a grouping mode under preferencesKey and then runs reloadTask, and each button starts
     * selected according to the stored preference.
     */
    public void addGroupMenu(Toolbar toolbar, String preferencesKey, Runnable reloadTask) {
        ButtonGroup group = new ButtonGroup();
        ArrayList actions = new ArrayList<>();
        GroupAction subgraphGroup = new GroupAction(GroupMode.GROUP_BY_SUBGRAPH, preferencesKey, reloadTask);
        ResourceRadioButton subgraphGroupMenu = new ResourceRadioButton(subgraphGroup.getValue("Name").toString(), group, isGroupedBySubgraph(preferencesKey),
                (Resource) null);
        new GroupAction(GroupMode.GROUP_BY_SUBGRAPH, preferencesKey, reloadTask);
        subgraphGroupMenu.setAction(subgraphGroup);
        actions.add(subgraphGroupMenu);
        // The middle choice is labelled by partition when the design has clocks and by tile
        // otherwise; both modes store the key GROUP_BY_TILE, so isGroupedByTile marks this button
        // selected in either case.
        GroupAction tileGroup = new GroupAction(graph.hasClocks() ? GroupMode.GROUP_BY_PARTITION : GroupMode.GROUP_BY_TILE,
                preferencesKey, reloadTask);
        ResourceRadioButton tileGroupMenu = new ResourceRadioButton(tileGroup.getValue("Name").toString(), group, isGroupedByTile(preferencesKey),
                (Resource) null);
        tileGroupMenu.setAction(tileGroup);
        actions.add(tileGroupMenu);
        GroupAction noGroup = new GroupAction(GroupMode.NO_GROUP, preferencesKey, reloadTask);
        ResourceRadioButton noGroupMenu = new ResourceRadioButton(noGroup.getValue("Name").toString(), group, isNoGrouping(preferencesKey),
                (Resource) null);
        noGroupMenu.setAction(noGroup);
        actions.add(noGroupMenu);
        toolbar.addButtons(actions);
    }

    /**
     * The stored value defaults to the subgraph key, so with no preference saved this returns true
     * and the other two tests return false.
     */
    public boolean isGroupedBySubgraph(String pref) {
        return Preferences.getInstance().getStringProperty(pref, GroupMode.GROUP_BY_SUBGRAPH.getKey())
                .equals(GroupMode.GROUP_BY_SUBGRAPH.getKey());
    }

    /**
     * Also true after choosing partition grouping, since GROUP_BY_PARTITION stores the same key;
     * for example, a stored GROUP_BY_TILE on a design with clocks means partitions are shown.
     */
    public boolean isGroupedByTile(String pref) {
        return Preferences.getInstance().getStringProperty(pref, GroupMode.GROUP_BY_SUBGRAPH.getKey())
                .equals(GroupMode.GROUP_BY_TILE.getKey());
    }

    public boolean isNoGrouping(String pref) {
        return Preferences.getInstance().getStringProperty(pref, GroupMode.GROUP_BY_SUBGRAPH.getKey())
                .equals(GroupMode.NO_GROUP.getKey());
    }

    /**
     * Tabs are added in the order Kernels, Buffers, Ports, Nets, and accepts switches tabs by
     * these positions, so reordering them here needs matching changes there; each pane puts the
     * component returned by the panel's getter to the north and the panel itself in the center.
     */
    private void createTabs() {
        JPanel kernelPane = new JPanel(new BorderLayout());
        this.kernelsPanel = new FunctionTablePanel(this, (Resource) null);
        kernelPane.add(this.kernelsPanel.getFunctionTableView(), "North");
        kernelPane.add(this.kernelsPanel, "Center");
        addTabPanel("Kernels", kernelPane, null);
        JPanel bufferPane = new JPanel(new BorderLayout());
        this.buffersPanel = new BufferTablePanel2(this, (Resources) null);
        bufferPane.add(this.buffersPanel.getActionBar(), "North");
        bufferPane.add(this.buffersPanel, "Center");
        addTabPanel("Buffers", bufferPane, null);
        JPanel portsPane = new JPanel(new BorderLayout());
        this.portsPanel = new BufferTablePanel(this, (Resource) null);
        portsPane.add(this.portsPanel.getBufferTable(), "North");
        portsPane.add(this.portsPanel, "Center");
        addTabPanel("Ports", portsPane, null);
        JPanel netsPane = new JPanel(new BorderLayout());
        this.netsPanel = new NetsTablePanel(this, (Resource) null);
        netsPane.add(this.netsPanel.getInstanceTable(), "North");
        netsPane.add(this.netsPanel, "Center");
        addTabPanel("Nets", netsPane, null);
    }

    // Switches to the tab that lists the kind of object selected elsewhere.
    @Override
    public void accepts(FrameworkEvent evt) {
        DataObject dataObject;
        int type = evt.getType();
        // Only events raised by an AieArrayView or a StateTreeView are considered; any other
        // source returns at once.
        if (!(evt.getSource() instanceof AieArrayView || evt.getSource() instanceof StateTreeView)) {
            return;
        }
        // Acts only on event type 7 whose selected object belongs to the current design; the
        // assignment inside the condition fetches the selection once for all the branches below.
        if (type == 7 && owner.getDesign().isCurrent(dataObject = owner.getContext().getSelectionManager().getSelectedObject())) {
            int oldIndex = getSelectedIndex();
            // On Kernels, a function instance keeps the tab; a port endpoint or non-function
            // instance moves to Ports, a buffer to Buffers and a net to Nets.
            if (oldIndex == 0) {
                if (dataObject instanceof BufferEndpoint ||
                        (dataObject instanceof BlockInstance && !((BlockInstance) dataObject).getKind().equals(BlockKind.FUNCTION))) {
                    setSelectedIndex(2);
                }
                if (dataObject instanceof AieBuffer) {
                    setSelectedIndex(1);
                } else if (dataObject instanceof AieNet) {
                    setSelectedIndex(3);
                }
            } else if (oldIndex == 1) {
                // From Buffers, a function instance goes to Kernels, while any other instance or
                // an endpoint goes to Ports.
                if (dataObject instanceof BlockInstance) {
                    if (((BlockInstance) dataObject).getKind().equals(BlockKind.FUNCTION)) {
                        setSelectedIndex(0);
                    } else {
                        setSelectedIndex(2);
                    }
                } else if (dataObject instanceof BufferEndpoint) {
                    setSelectedIndex(2);
                } else if (dataObject instanceof AieNet) {
                    setSelectedIndex(3);
                }
            } else if (oldIndex == 2) {
                // From Ports, only buffers and nets move the tab; instances and endpoints leave it
                // where it is.
                if (dataObject instanceof AieBuffer) {
                    setSelectedIndex(1);
                } else if (dataObject instanceof AieNet) {
                    setSelectedIndex(3);
                }
            } else if (oldIndex == 3) {
                // From Nets, instances split by kind between Kernels and Ports, endpoints go to
                // Ports and buffers go to Buffers; a selection of the kind already listed keeps
                // the current tab.
                if (dataObject instanceof BlockInstance) {
                    if (((BlockInstance) dataObject).getKind().equals(BlockKind.FUNCTION)) {
                        setSelectedIndex(0);
                    } else {
                        setSelectedIndex(2);
                    }
                } else if (dataObject instanceof BufferEndpoint) {
                    setSelectedIndex(2);
                } else if (dataObject instanceof AieBuffer) {
                    setSelectedIndex(1);
                }
            }
        }
    }

    /**
     * Detaches from the selection manager that the constructor registered with; until this runs,
     * the view stays a listener.
     */
    public void cleanup() {
        owner.getContext().getSelectionManager().removeListener(this);
    }
}

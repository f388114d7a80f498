/*
 * Builds the sidebar options of the array view as three tabs: a layer tree with check boxes, a
 * color table, and a general tab with one preference check box. The tree's Device group lists
 * fixed color keys for free and used resources. The Design group gets only the instance, buffer
 * and net keys found by scanning the owner's ArrayModel cells, pins and links. The constructor
 * then copies each node's checked flag into the tree's check states, so buildTabs must run before
 * syncTreeChecks. Buttons beside the tabs expand or collapse every tree row.
 */
package ui.aie.array.layout;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import app.connection.AieBuffer;
import app.connection.AieNet;
import app.connection.ArrayModel;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.MemoryKind;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.base.types.TriState;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.config.ConfigurablePanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tree.model.NodeTreeModel;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.ContentView;

public class ArrayOptionsPanel extends ConfigurablePanel {


    /**
     * Must be set before buildTabs, because buildTreeNodes reads the design through
     * owner.getDesign().
     */
    ArrayViewContainer owner;
    private TabbedPane tabs;

    private NodeTreeModel treeModel;
    LayerTree layerTree;

    /**
     * syncTreeChecks walks designNode two levels deep, and unusedNode and usedNode one level deep.
     */
    TreeGroupNode deviceNode;
    private TreeGroupNode unusedNode;
    private TreeGroupNode usedNode;
    TreeGroupNode designNode;
    private TreeGroupNode instanceNode;
    private TreeGroupNode bankNode;
    private TreeGroupNode netNode;

    ResourceCheckBox showPortCheckBox;

    private ColorTableModel colorModel;
    ResourceCheckBox expandButton;
    ResourceCheckBox collapseButton;
    ResourceCheckBox resetButton;

    public ArrayOptionsPanel(ComponentHost host, ContentView views, ArrayViewContainer owner) {
        super(host, views, "Options");
        this.owner = owner;
        // buildTabs creates the nodes and layerTree; calling syncTreeChecks first would
        // dereference null fields.
        buildTabs();
        syncTreeChecks();
        this.setPreferredSize(SwingUtils.createDimension(300, 150));
    }

    private void buildTabs() {
        String name = "Tabbed Pane";
        tabs = new TabbedPane(1, (Resource) null);
        setHeaderVisible(false);
        setContent(tabs);
        // Tabs appear in the order Layers, Colors, General.
        tabs.addTab("Layers", buildLayerTab(), (Resource) null);
        tabs.addTab("Colors", buildColorsTab(), (Resource) null);
        tabs.addTab("General", new ScrollPaneFactory(buildGeneralTab()), (Resource) null);
        tabs.addChangeListener(new TabChangeHandler(this));
        tabs.setTabTrailingComponent(createTabTrailer());
    }

    private Component buildLayerTab() {
        // Must come before the LayerTree is made, because it creates treeModel.
        buildTreeNodes();
        String name = "Layer Tree";
        layerTree = new LayerTree(this, (Resource) null, treeModel);
        layerTree.setCellRenderer(new LayerTreeRenderer(this, layerTree));
        ScrollPaneFactory pane = new ScrollPaneFactory(layerTree);
        layerTree.addSelectionListener(new LayerTreeSelectionHandler(this));
        return pane;
    }

    /**
     * Children of the design groups are cast to ItemNode, and children of the unused and used
     * groups to ResourceNode. A child of another type would throw ClassCastException here.
     */
    private void syncTreeChecks() {
        for (int i = 0; i < designNode.getChildCount(); i++) {
            TreeGroupNode group = (TreeGroupNode) designNode.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                ItemNode item = (ItemNode) group.getChildAt(j);
                layerTree.setCheckState(item.getTreePath(),
                        item.isChecked() ? TriState.True : TriState.False);
            }
        }
        for (int i = 0; i < unusedNode.getChildCount(); i++) {
            ResourceNode node = (ResourceNode) unusedNode.getChildAt(i);
            layerTree.setCheckState(node.getTreePath(), node.isChecked() ? TriState.True : TriState.False);
        }
        for (int i = 0; i < usedNode.getChildCount(); i++) {
            ResourceNode node = (ResourceNode) usedNode.getChildAt(i);
            layerTree.setCheckState(node.getTreePath(), node.isChecked() ? TriState.True : TriState.False);
        }
    }

    private void buildTreeNodes() {
        // The model root; it holds deviceNode and, added last, designNode.
        TreeGroupNode root = new TreeGroupNode(this, "Device", null);
        // Seven free keys and seven used keys in matching order, one ResourceNode each.
        ColorKey[] freeKeys = new ColorKey[]{
                ColorKey.AIE_ARRAY_CORE, ColorKey.AIE_ARRAY_MEMORY,
                ColorKey.AIE_ARRAY_DMA, ColorKey.AIE_ARRAY_CTRL,
                ColorKey.AIE_ARRAY_STREAM_SWITCH, ColorKey.AIE_ARRAY_FIFO,
                ColorKey.AIE_ARRAY_PL
        };
        ColorKey[] usedKeys = new ColorKey[]{
                ColorKey.AIE_ARRAY_USED_CORE, ColorKey.AIE_ARRAY_USED_MEMORY,
                ColorKey.AIE_ARRAY_USED_DMA, ColorKey.AIE_ARRAY_USED_CTRL,
                ColorKey.AIE_ARRAY_USED_STREAM_SWITCH, ColorKey.AIE_ARRAY_USED_FIFO,
                ColorKey.AIE_ARRAY_USED_PL
        };
        deviceNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Device"), null);
        root.add(deviceNode);
        unusedNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Unused"), null);
        usedNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Used"), null);
        deviceNode.add(unusedNode);
        deviceNode.add(usedNode);
        // The model is made over root before most children exist; nodes added afterwards still
        // hang under the same root.
        treeModel = new NodeTreeModel<>(root);

        for (ColorKey key : freeKeys) {
            unusedNode.add(new ResourceNode(this, key));
        }
        for (ColorKey key : usedKeys) {
            usedNode.add(new ResourceNode(this, key));
        }

        designNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Design"), null);
        instanceNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Graph Instance"), null);
        // functions
        ArrayList<ColorKey> instanceKeys = new ArrayList<>();
        ArrayModel design = owner.getDesign();
        // The scan stops early once both a FUNCTION block and a non-function block are seen. For
        // example, a first cell of [FUNCTION, other] sets both flags on its second block, which
        // breaks both loops.
        boolean foundFunc = false;
        boolean foundFground = false;
        for (Map.Entry entry : design.getRegionCells().entrySet()) {
            for (BlockInstance block : (ArrayList<BlockInstance>) entry.getValue()) {
                if (block.getKind().equals(BlockKind.FUNCTION)) {
                    foundFunc = true;
                } else {
                    foundFground = true;
                }
                if (foundFunc && foundFground) {
                    break;
                }
            }
            if (foundFunc && foundFground) {
                break;
            }
        }
        // Keys are gathered in this fixed order: function, PL function, PL IO, DMA instance, ctrl
        // instance. instanceNode joins designNode only when at least one key was found.
        if (design.getSGroups().size() > 0) {
            instanceKeys.add(ColorKey.AIE_ARRAY_FUNCTION);
        }
        if (foundFunc) {
            instanceKeys.add(ColorKey.AIE_ARRAY_PL_FUNCTION);
        }
        if (foundFground) {
            instanceKeys.add(ColorKey.AIE_ARRAY_PL_IO);
        }
        if (design.getUGroupMap().size() > 0) {
            instanceKeys.add(ColorKey.AIE_ARRAY_DMA_INSTANCE);
        }
        if (design.getTGroups().size() > 0) {
            instanceKeys.add(ColorKey.AIE_ARRAY_CTRL_INSTANCE);
        }
        if (instanceKeys.size() > 0) {
            designNode.add(instanceNode);
            for (ColorKey key : instanceKeys) {
                instanceNode.add(new ItemNode(this, key));
            }
        }
        // buffers
        Set<ColorKey> keys = new HashSet<>();
        for (Map.Entry entry : design.getPinsByPos().entrySet()) {
            for (AieBuffer buffer : (ArrayList<AieBuffer>) entry.getValue()) {
                // A buffer with no bank ends the scan of its entry's list, so later buffers in
                // that list are not examined.
                if (buffer.getBank() == null) {
                    break;
                }
                // The first match wins: RTP, then LUT, then reserved, else a plain buffer. A
                // reserved RTP buffer therefore counts only as RTP.
                if (buffer.getKind().equals(MemoryKind.RTP)) {
                    keys.add(ColorKey.AIE_ARRAY_RTP_BUFFER);
                } else if (buffer.getKind().equals(MemoryKind.LUT)) {
                    keys.add(ColorKey.AIE_ARRAY_LUT_BUFFER);
                } else if (buffer.getReserved() != null) {
                    keys.add(ColorKey.AIE_ARRAY_RESERVED_BUFFER);
                } else {
                    keys.add(ColorKey.AIE_ARRAY_BUFFER);
                }
                // stop once all four buffer kinds are found
                if (keys.size() == 4) {
                    break;
                }
            }
            if (keys.size() == 4) {
                break;
            }
        }
        bankNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Bank Buffers"), null);
        if (keys.size() > 0) {
            designNode.add(bankNode);
            // Items are added in this fixed order whatever order the kinds were found in.
            ColorKey[] buffKeys = new ColorKey[]{ColorKey.AIE_ARRAY_BUFFER,
                    ColorKey.AIE_ARRAY_RTP_BUFFER, ColorKey.AIE_ARRAY_LUT_BUFFER,
                    ColorKey.AIE_ARRAY_RESERVED_BUFFER};
            for (ColorKey key : buffKeys) {
                if (keys.contains(key)) {
                    bankNode.add(new ItemNode(this, key));
                }
            }
        }
        // nets
        keys = new HashSet<>();
        // The first match wins. Cascade comes first. Packet applies only when the design is
        // edited. Broadcast applies when the design is edited and the net has a parent, or when
        // there are more than one selected entry; && binds tighter than ||, so the second case
        // holds even for an unedited design. Window applies when there are ports but no window
        // entries. Plain applies when the design is edited and there are window entries. A net
        // matching none adds no key.
        for (Map.Entry entry : design.getLinks().entrySet()) {
            AieNet net = (AieNet) entry.getValue();
            if (net.getKind().equals(MemoryKind.CASCADE)) {
                keys.add(ColorKey.AIE_ARRAY_CASCADE_NET);
            } else if (design.isEdited() && net.getKind().equals(MemoryKind.PKTSTREAM)) {
                keys.add(ColorKey.AIE_ARRAY_PACKET_NET);
            } else if (design.isEdited() && net.getParent() != null
                    || net.getSelectedEntries().size() > 1) {
                keys.add(ColorKey.AIE_ARRAY_BROADCAST_NET);
            } else if (net.getWindowEntries().size() == 0
                    && net.getPorts().size() > 0) {
                keys.add(ColorKey.AIE_ARRAY_WINDOW_NET);
            } else if (design.isEdited() && net.getWindowEntries().size() > 0) {
                keys.add(ColorKey.AIE_ARRAY_NET);
            }
            // All five net kinds are found, so the remaining links cannot add a key.
            if (keys.size() == 5) {
                break;
            }
        }
        netNode = new TreeGroupNode(this, new Folder(DataType.NONE, "Nets"), null);
        ColorKey[] netKeys = new ColorKey[]{ColorKey.AIE_ARRAY_NET,
                ColorKey.AIE_ARRAY_CASCADE_NET, ColorKey.AIE_ARRAY_BROADCAST_NET,
                ColorKey.AIE_ARRAY_PACKET_NET, ColorKey.AIE_ARRAY_WINDOW_NET};
        // netNode is attached only when some kind was found, with its items in the fixed netKeys
        // order.
        if (keys.size() > 0) {
            for (ColorKey key : netKeys) {
                if (keys.contains(key)) {
                    netNode.add(new ItemNode(this, key));
                }
            }
            designNode.add(netNode);
        }
        // designNode is added even when no instance, buffer or net group was attached to it.
        root.add(designNode);
    }

    private Component buildGeneralTab() {
        FormBuilder builder = new FormBuilder(false);
        int row = 0;
        // The preference defaults to true when it was never stored.
        boolean showPorts = Preferences.getInstance().getBooleanPreference("FRANK_AIE_SHOW_PORT_TO_BUFFER_CONNECTION", true);
        showPortCheckBox = builder.addCheckBox(0, row++, "Show port to buffer connections",
                showPorts, (Resource) null, true, true);
        showPortCheckBox.addActionListener(new ShowPortHandler(this));
        return builder;
    }

    final void noop() {
    }

    private FormBuilder buildColorsTab() {
        FormBuilder builder = new FormBuilder(false);
        colorModel = new ColorTableModel(this);
        BaseTable table = new BaseTable(colorModel, (Resource) null);
        table.configure();
        // Column 1 is set to 125 units, scaled for the display.
        TableHelper.setColumnWidth(table, 1, SwingUtils.scaled(125.0F));
        builder.addCenterComponent(wrapTable(table));
        return builder;
    }

    private JPanel wrapTable(JTable table) {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1, 5, 5));
        JScrollPane pane = new ScrollPaneFactory(table);
        // Matching the viewport to the table background keeps the empty area below the rows the
        // same color.
        pane.getViewport().setBackground(table.getBackground());
        panel.add(pane);
        // Together with the two single-selection modes below, one cell at a time can be selected.
        table.setCellSelectionEnabled(true);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        // The Integer editor starts on one click, but only when it is a DefaultCellEditor; any
        // other editor is left as it is.
        TableCellEditor editor = table.getDefaultEditor(Integer.class);
        if (editor != null && editor instanceof DefaultCellEditor) {
            ((DefaultCellEditor) editor).setClickCountToStart(1);
        }
        return panel;
    }

    @Override
    protected JButton createDefaultButton() {
        // The panel's default button runs ResetAction.
        return super.createButton(new ResetAction(this));
    }

    /** The expand and collapse buttons beside the tabs; they work on the layer tree. */
    private JComponent createTabTrailer() {
        JPanel trailer = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        trailer.setOpaque(false);
        expandButton = new ResourceCheckBox("Expand All", (Resource) null);
        // Rows are counted afresh on each pass. Expanding row 0 of a one-row tree adds rows below
        // it, and the loop then reaches and expands those too.
        expandButton.addActionListener(e -> {
            for (int row = 0; row < layerTree.getRowCount(); row++) {
                layerTree.expandRow(row);
            }
            // Deselecting right away makes the check box behave like a push button.
            expandButton.setSelected(false);
        });
        collapseButton = new ResourceCheckBox("Collapse All", (Resource) null);
        collapseButton.addActionListener(e -> {
            // Going from the last row back means collapsing row r removes only rows already
            // visited, so the indices still to come stay valid.
            for (int row = layerTree.getRowCount() - 1; row >= 0; row--) {
                layerTree.collapseRow(row);
            }
            collapseButton.setSelected(false);
        });
        trailer.add(expandButton);
        trailer.add(collapseButton);
        return trailer;
    }
}

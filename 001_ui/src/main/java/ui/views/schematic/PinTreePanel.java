/*
 * The constructor reads each show option's stored value, with true as the default for the first
 * three boxes and false for the last two. It then gives each box a listener and builds the tree
 * once. rebuild clears the root, fills it from the editor's canvas, sorts it and tells the model
 * that the structure changed. setOption stores a preference and rebuilds. The Sub-blocks box calls
 * setOption directly, while the other four boxes pass the panel to listener classes of their own.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;

import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.strings.ResourceStrings;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The cells and external ports of the canvas of a design view, in a tree, with the canvas's show
 * options beside it (external interfaces and ports without connections, sub-blocks, unconnected
 * block pins, whether pinned objects may be moved); each option is kept in the preferences and the
 * tree is built again when one changes.
 */
public class PinTreePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final SessionContext context;
    /**
     * The root holds no object and the tree hides it; its children are the canvas cells and the
     * External Ports folder.
     */
    final PinTreeNode root = new PinTreeNode(null);
    final DefaultTreeModel model = new DefaultTreeModel(root);
    PopupPinTree pinTree;
    final ResourceCheckBox externalInterfacesBox;
    final ResourceCheckBox externalPortsBox;
    final ResourceCheckBox subBlocksBox;
    final ResourceCheckBox unconnectedPinsBox;
    final ResourceCheckBox movingPinnedBox;

    public PinTreePanel(SessionContext context) {
        super(new BorderLayout());
        this.context = context;
        Preferences p = Preferences.getInstance();
        externalInterfacesBox = new ResourceCheckBox("External interfaces without connections",
                p.getBooleanPreference("RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS", true), ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        externalPortsBox = new ResourceCheckBox("External ports without connections",
                p.getBooleanPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true), ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        subBlocksBox = new ResourceCheckBox("Sub-blocks",
                p.getBooleanPreference("RSB_PIN_TREE_SUB_BLOCKS", true), ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        unconnectedPinsBox = new ResourceCheckBox("Unconnected block pins",
                p.getBooleanPreference("RSB_SHOW_UNCONNECTED_BLOCK_PINS", false), ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        movingPinnedBox = new ResourceCheckBox("Allow moving pinned objects",
                p.getBooleanPreference("RSB_ALLOW_MOVING_PINNED_OBJ", false), ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        externalInterfacesBox.addActionListener(new ExternalInterfacesListener(this));
        externalPortsBox.addActionListener(new ExternalPortsListener(this));
        unconnectedPinsBox.addActionListener(new UnconnectedPinsListener(this));
        movingPinnedBox.addActionListener(new MovingPinnedListener(this));
        // Passes the box's state after the click, so the stored preference follows the box before
        // the tree is built again.
        subBlocksBox.addActionListener(e -> setOption("RSB_PIN_TREE_SUB_BLOCKS", subBlocksBox.isSelected()));
        pinTree = new PopupPinTree(this, model, ResourceStrings.RSBSelectPinsDialog_PINS_TREE);
        pinTree.setRootVisible(false);
        pinTree.setShowsRootHandles(true);
        JPanel options = new JPanel();
        options.add(externalInterfacesBox);
        options.add(externalPortsBox);
        options.add(subBlocksBox);
        options.add(unconnectedPinsBox);
        options.add(movingPinnedBox);
        add(options, BorderLayout.NORTH);
        add(new JScrollPane(pinTree), BorderLayout.CENTER);
        // Runs last because rebuild reads subBlocksBox and uses the model and root, which must all
        // be set by this point.
        rebuild();
    }

    /** Keeps the option in the preferences and builds the tree again. */
    void setOption(String key, boolean value) {
        Preferences.getInstance().setBooleanPreference(key, value);
        rebuild();
    }

    /** Builds the tree from the canvas of the design view. */
    void rebuild() {
        root.removeAllChildren();
        SchematicView canvas = context.getEditor();
        // With no editor the root stays empty; the model is still notified below, so old nodes
        // disappear from view.
        if (canvas != null) {
            // Cells are added only while Sub-blocks is checked, but the ports below are collected
            // whatever that box says.
            if (subBlocksBox.isSelected()) {
                for (DataObject cell : canvas.collectCells()) {
                    root.add(new PinTreeNode(cell));
                }
            }
            PinTreeNode ports = new PinTreeNode("External Ports");
            for (DataObject port : canvas.collectIoPorts()) {
                ports.add(new PinTreeNode(port));
            }
            // The folder is added only when it holds at least one port, so an empty External Ports
            // node never shows.
            if (ports.getChildCount() > 0) {
                root.add(ports);
            }
        }
        // Sorts every level by name, ignoring case; the External Ports folder is sorted among the
        // cells by its label.
        root.sort();
        // Required because removeAllChildren and add change the nodes without firing model events,
        // so the tree would otherwise keep showing the old structure.
        model.nodeStructureChanged(root);
    }

    /** The popup menu of the tree: expand or collapse every node. */
    JPopupMenu buildPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        ExpandCollapseAction action = new ExpandCollapseAction(this);
        JMenuItem expand = new JMenuItem("Expand All");
        // Both items share one action and differ only in the command string they pass, expand_all
        // or collapse_all.
        expand.addActionListener(e -> action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "expand_all")));
        JMenuItem collapse = new JMenuItem("Collapse All");
        collapse.addActionListener(e -> action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "collapse_all")));
        menu.add(expand);
        menu.add(collapse);
        return menu;
    }
}

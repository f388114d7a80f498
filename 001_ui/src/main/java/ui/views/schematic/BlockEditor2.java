/*
 * Shows a group object in a three-tab editor: a General tab with its read-only name and one row
 * per group node, and two tables filled from the group's members, one with its nets and one with
 * its buses. initComponents builds the panels and loadData refills them, so loadData relies on the
 * panels already existing. Node rows are created lazily and then reused across loads. Rows beyond
 * the current node count are hidden rather than removed.
 */
package ui.views.schematic;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.boards.widgets.EditorPanel;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.data.addr.Bus;
import ui.data.addr.DesignItem;
import ui.data.addr.GroupObject;
import ui.data.addr.Net;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

public class BlockEditor2 extends EditorPanel {
    public static final int TAB_GENERAL = 0;
    private static final int TAB_INTERFACES = 1;
    private static final int TAB_NETS = 2;
    public static final int TAB_COUNT = 3;

    private ScrollablePanel generalPanel;
    private ResourceTextField nameField;
    /**
     * Pool of node rows kept across loads; it only grows, and rows past the current node count
     * stay hidden.
     */
    private ArrayList<BlockNodeView> blockRows = new ArrayList();
    /**
     * Grid row of the "Blocks: " label; node rows are placed from this row down in column 1, so
     * the first node sits beside the label.
     */
    private int blockRowStart;

    private NetsTablePanel netsPanel;
    private InterfaceTablePanel interfacePanel;


    private GroupObject block;

    public BlockEditor2(ProjectView view, Component prev) {
        super(view, prev);
    }

    @Override
    protected boolean hasTabs() {
        return true;
    }

    @Override
    protected void initComponents() {
        initGeneralPanel();
        initNetsPanel();
        initInterfacePanel();
    }

    private void initGeneralPanel() {
        int i;
        generalPanel = new ScrollablePanel();

        FormBuilder b = generalPanel.getInnerPanel();

        int labelColumn = 0;
        i = 0;
        nameField = addTextField(b, 0, labelColumn, i, "Name: ", "", null, (Resource) null, true, false);
        i++;

        b.addLabel(labelColumn, i, "Blocks: ", null, null, null);
        // With the name on row 0 this is 1, so nodes go on rows 1, 2, 3 and so on.
        blockRowStart = i;
    }

    private void initNetsPanel() {
        netsPanel = new NetsTablePanel((SessionContext) context);
        netsPanel.setResource(resource);
    }

    private void initInterfacePanel() {
        interfacePanel = new InterfaceTablePanel((SessionContext) context);
        interfacePanel.setResource(resource);
    }

    @Override
    protected void loadData(DataObject data) {
        // The cast fails for data that is not a GroupObject.
        this.block = (GroupObject) data;

        resetEditor();

        updateGeneralPanel();
        updateNetsPanel();
        updateInterfacePanel();
    }

    private void updateGeneralPanel() {
        nameField.setText(block.getName());
        nameField.setEditable(false);

        ArrayList<DataObject> nodes = block.getGroupNodes();
        BlockNodeView view;
        int i;

        // Add new components
        if (blockRows.size() < nodes.size()) {
            int n = nodes.size() - blockRows.size();
            for (i = 0; i < n; ++i) {
                view = new BlockNodeView(context, parentComponent);
                generalPanel.getInnerPanel().addComponentRow(1, blockRowStart + blockRows.size(), view, true);
                blockRows.add(view);
            }
        }

        // Show and fill one row per node
        for (i = 0; i < nodes.size(); ++i) {
            blockRows.get(i).setVisible(true);
            blockRows.get(i).setSelected(nodes.get(i));
        }

        // Hide rows left over from a larger block
        for (i = nodes.size(); i < blockRows.size(); ++i) {
            blockRows.get(i).setVisible(false);
        }
    }

    private void updateNetsPanel() {
        ArrayList<Net> nets = new ArrayList();

        // Members that are neither Net nor Bus appear in neither table; the member list is scanned
        // once per table.
        for (DesignItem item : block.getMembers()) {
            if (item instanceof Net) {
                nets.add((Net) item);
            }
        }

        netsPanel.loadRows(nets.iterator());
    }

    private void updateInterfacePanel() {
        ArrayList<Bus> interfaces = new ArrayList();

        for (DesignItem item : block.getMembers()) {
            if (item instanceof Bus) {
                interfaces.add((Bus) item);
            }
        }

        interfacePanel.loadRows(interfaces.iterator());
    }


    @Override
    public int getTabCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getTabPanel(int i) {
        // Index 1 is the interface table and index 2 the nets table, matching the titles below;
        // any other index goes to the superclass.
        switch (i) {
            case TAB_GENERAL:
                return generalPanel;

            case TAB_INTERFACES:
                return interfacePanel;

            case TAB_NETS:
                return netsPanel;
        }

        return super.getTabPanel(i);
    }

    @Override
    public String getTabTitle(int i) {
        switch (i) {
            case TAB_GENERAL:
                return "General";

            case TAB_INTERFACES:
                return "Interface Connections";

            case TAB_NETS:
                return "Nets";
        }

        return super.getTabTitle(i);
    }

    @Override
    public Resource getTabHelp(int i) {
        Resource help;
        String topic = "";

        // The three own tabs return null help; other indexes take the superclass's help.
        switch (i) {
            case TAB_GENERAL:
                topic = "General";
                help = null;
                break;

            case TAB_INTERFACES:
                topic = "Interface Connections";
                help = null;
                break;

            case TAB_NETS:
                help = null;
                topic = "Pins";
                break;


            default:
                help = super.getTabHelp(i);
        }

        return help;
    }

    @Override
    public void onTabShown(int i) {
       super.onTabShown(i);
    }

    @Override
    public void onTabHidden(int i) {
        super.onTabHidden(i);
    }


    @Override
    public boolean isTabEnabled(int i) {
        return false;
    }
}

/*
 * Builds a two-level tree of an IP core's compatible families. Each family string from the core
 * becomes a parent node labelled with a count, and its supported devices become sorted child
 * nodes. populateTree fills rootNode first, and then the constructor wraps it in a
 * single-selection check tree inside a scroll pane. Family nodes are ordered by
 * DeviceSupportComparator and child nodes by ComparatorBase.
 */
package ui.compatibility.popup;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideScrollPane;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.data.coregen.IpCoreRef;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.device.info.DeviceInfo;
import ui.data.device.family.DeviceFamily;
import ui.data.device.part.Part;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BaseCheckTree;

class CompatibleFamiliesPanel extends ListPanelBase {

    private static final String ALL = "ALL";
    /**
     * Placeholder child used for unknown families marked ALL; CompatibleFamiliesCellRenderer
     * matches it by prefix to pick the information icon.
     */
    private static final String ALL_DEVICES_SUPPORTED_TEXT = "All devices are supported";
    private final BaseCheckTree tree;
    private final DeviceSupportComparator comparator;

    public CompatibleFamiliesPanel(IpCoreRef ipcore, JideButton gotoButton) {
        super(Strings2.CompatibleFamiliesDialog_COMPATIBLE_FAMILIES_DIALOG_TREE);
        comparator = new DeviceSupportComparator();
        // Must run before the tree is created, since it sets rootNode.
        populateTree(ipcore);
        String fieldName = "Compatible Families Dialog Tree";
        tree = new BaseCheckTree(
                new DefaultTreeModel(rootNode),
                Strings2.CompatibleFamiliesDialog_COMPATIBLE_FAMILIES_DIALOG_TREE
        );

        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new CompatibleFamiliesCellRenderer());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        JideScrollPane scrollPane = new JideScrollPane(tree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        );
        scrollPane.setBorder(SwingUtils.createPanelBorder());
        add(scrollPane);
        installButton(gotoButton, this);
    }

    public BaseCheckTree getTree() { return tree; }

    private DefaultMutableTreeNode rootNode;

    private void populateTree(IpCoreRef core) {
        rootNode = new DefaultMutableTreeNode("Compatible Families");

        final StringList compatibleDevicesList = new StringList();
        core.fillCompatibleFamilies(compatibleDevicesList);
        final ItemIterator<String> devicesIterator = compatibleDevicesList.itemIterator();

        //Traverse the list of families and devices and generate name strings to be used to create nodes
        Object familyName;
        DeviceFamily lowestFamily;
        DeviceInfo parentsInfo;
        HashMap<String, ArrayList<String>> treeNodesMap = new HashMap<String, ArrayList<String>>();
        while (devicesIterator.hasNext()) {
            // Reset for each entry so nothing from the previous family carries over.
            familyName = null;
            lowestFamily = null;
            parentsInfo = null;
            String devicesString = devicesIterator.next();
            // Tokens are split on colons. The first token names the family and is consumed without
            // a skip; after it, each name is followed by one token that is skipped, so "F:a:x:b:y"
            // yields the names a and b.
            StringTokenizer token = new StringTokenizer(devicesString, ":");
            boolean allDevicesInFamilySupported = false;
            ArrayList<String> parentNodeChildren = new ArrayList<String>();
            while (token.hasMoreTokens()) {
                String thisName = token.nextToken();
                if (familyName == null) { //First token names the family
                    // Known families become DeviceFamily objects, while unknown names stay plain
                    // strings, which selects the other labelling branch below.
                    lowestFamily = DeviceFamily.lookup(CompatibleFamiliesDialog.toFamilyKey(thisName));
                    parentsInfo = lowestFamily != null ? lowestFamily.getDeviceInfo() : null;
                    familyName = lowestFamily != null ? lowestFamily : thisName;
                    continue;
                } else if (thisName.equalsIgnoreCase(ALL) && (familyName instanceof DeviceFamily)) {
                    // For a parent family, ALL means every part of every child family; otherwise
                    // it means every part of the family itself.
                    if (parentsInfo != null && parentsInfo.isParentFamily()) {
                        Iterator childFamilies = parentsInfo.getChildFamilies().iterator();
                        while (childFamilies.hasNext()) {
                            DeviceFamily familyLevelAll = (DeviceFamily) childFamilies.next();
                            for (Part device : familyLevelAll.getParts()) {
                                parentNodeChildren.add(device.getName());
                            }
                        }
                    } else {
                        for (Part device : lowestFamily.getParts()) {
                            parentNodeChildren.add(device.getName());
                        }
                    }
                } else if (thisName.equalsIgnoreCase(ALL)) {
                    parentNodeChildren.add(ALL_DEVICES_SUPPORTED_TEXT);
                    allDevicesInFamilySupported = true;
                } else {
                    //Only devices known to the project are listed
                    if (Project2.findDevice(thisName) != null) {
                        parentNodeChildren.add(thisName);
                    }
                }
                token.nextToken(); //Skip the token that follows each name
            } //end while (token.hasMoreTokens())

            // An empty entry gives no tokens, leaves familyName null and adds no node.
            if (familyName != null) {
                int childCount = parentNodeChildren.size();
                String finalName = null;
                String finallySupportedName = null;
                if (familyName instanceof DeviceFamily) {
                    familyName = familyName.toString();
                    int finallySupported = parentNodeChildren.size();

                    int familySize;
                    // For a parent family the family size is the device count from its DeviceInfo,
                    // otherwise it is the part count. A child count equal to it gives the (ALL)
                    // suffix: 3 of 8 gives "F (3 of 8)", while 8 of 8 gives "F (ALL)".
                    if (parentsInfo != null && parentsInfo.isParentFamily()) {
                        familySize = parentsInfo.getNumDevices(); //All devices "logically" related to the family
                    } else {
                        familySize = lowestFamily.getParts().size();
                    }
                    boolean abbreviateCount = (allDevicesInFamilySupported || familySize == finallySupported);
                    finallySupportedName = abbreviateCount ? " (ALL)" : " (" + finallySupported + " of " + familySize + ")";
                    finalName = familyName + finallySupportedName;
                } else {
                    familyName = familyName.toString();
                    // Unknown families show (ALL) only when the placeholder is the only child, and
                    // otherwise show the child count, for example "F (2)".
                    finallySupportedName =
                            parentNodeChildren.size() == 1 &&
                            parentNodeChildren.get(0).equals(ALL_DEVICES_SUPPORTED_TEXT) ? " (ALL)" : " (" + childCount + ")";
                    finalName = familyName + finallySupportedName;
                }
                // Keyed by the final label, so a later entry with the same label replaces the
                // earlier one.
                treeNodesMap.put(finalName, parentNodeChildren);
            }
        }

        //Build the nodes
        String[] nodes = treeNodesMap.keySet().toArray(new String[treeNodesMap.keySet().size()]);
        // Arrays.sort on objects is stable, so labels the comparator rates as equal keep the map's
        // iteration order.
        Arrays.sort(nodes, comparator);
        for (String nodeString : nodes) {
            DefaultMutableTreeNode treeNode = addChildNode(rootNode, nodeString);
            ArrayList<String> childItems = treeNodesMap.get(nodeString);
            // Sorts the map's own lists in place before their nodes are added.
            Collections.sort(childItems, new ComparatorBase());
            for (String item : childItems) {
                addChildNode(treeNode, item);
            }
        }
    }

    private DefaultMutableTreeNode addChildNode(DefaultMutableTreeNode parent, String childNodeString) {
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(childNodeString);
        parent.add(child);
        return child;
    }

    /**
     * The check tree serves as the panel's filterable list.
     */
    @Override
    public FilterableList getFilterableList() { return tree; }
}

/*
 * Modal dialog where the user ticks families or parts in a checkbox tree and picks a life-cycle.
 * It adds one (name, life-cycle) pair per selection to both the shared entries list and the table
 * model, then saves all entries. A static list of family and part names, built once from the
 * commands, decides whether a selected node is stored bare or as parent{name}. Construction runs
 * init and then initTree. The edit constructor then pre-checks one node and records the row that
 * onApply replaces.
 */
package ui.views.familyselect;

import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.SortableTreeModel;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.packager.storage.SettingsStore;
import ui.boards.packager.model.LifeCycle;
import ui.boards.packager.model.codec.ConfigCodec;
import ui.boards.packager.tree.model.FamilyTreeModel;
import ui.data.device.catalog.Command;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.TreeHelper;
import ui.utils.swing.tree.checkbox.TriStateCheckBoxTree;
import ui.views.settings.HeaderRendererImpl;
import ui.views.settings.tables.EntryTableModel;

public class FamilySelectionPanel
extends BaseDialog
{

    /**
     * Label of the tree's root node. The edit constructor also uses it as the first step of its
     * path search.
     */
    public static final String ALL_FAMILIES_AND_PARTS = "All Families and Parts";
    public static final ArrayList<String> familyNames = new ArrayList<String>();

    static {
        for (Command command: Command.all()) {
            String familyName = command.getFamilyName();
            String partName = StringUtils2.isValid(command.getPartName()) ? command.getPartName() : familyName;
            if (!familyNames.contains(partName) && !partName.contains(" ")) {
                familyNames.add(partName);
            }
        }
    }

    private BlockDesignComboBoxBase lifeCycleBox;
    /**
     * Package-private so that ExpandCollapseAction can expand and collapse its rows.
     */
    CheckBoxTree partTree;
    private HeaderRendererImpl parent;
    private ArrayList<Pair<String,String>> entries;
    private EntryTableModel tableModel;
    private Toolbar toolBar;
    /**
     * -1 means add mode. Any other value is the index that onApply removes from both entries and
     * the table before adding the new selection.
     */
    private int editRow = -1;

    public FamilySelectionPanel(HeaderRendererImpl parent, EntryTableModel tableModel, ArrayList<Pair<String,String>> entries) {
        super(parent, "Add Family");
        this.parent = parent;
        this.tableModel = tableModel;
        this.entries = entries;

        init();
        // initTree configures partTree, which is assigned only in createContentPanel, so it has to
        // run after init.
        initTree();
    }

    public FamilySelectionPanel(
    	HeaderRendererImpl parent,
    	EntryTableModel tableModel,
    	ArrayList<Pair<String, String>> entries,
    	String familyName,
    	String lifeCycle,
    	int editRow)
    {
        this(parent, tableModel, entries);
        // The tree's model is a SortableTreeModel wrapper, so the FamilyTreeModel is unwrapped to
        // reach its root node.
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) ((FamilyTreeModel)TreeModelWrapperUtils.getActualTreeModel(partTree.getModel(), FamilyTreeModel.class)).getRoot();
        // The stored name is converted to the tree's label form before the path is searched under
        // the root label.
        familyName = formatPartName(familyName);
        TreePath familyPath = TreeHelper.findPath(rootNode, ALL_FAMILIES_AND_PARTS, familyName);
        partTree.getCheckBoxTreeSelectionModel().addSelectionPath(familyPath);
        // The life-cycle text is matched against the combo items, which are LifeCycle labels.
        lifeCycleBox.setSelectedItem(lifeCycle);
        this.editRow = editRow;
    }

    @Override
    protected String getDescription() {
        return "Choose a set of families or parts and specify a life-cycle to apply to them";
    }

    @Override
    protected Resource getTitleResource() {
        return MainMenuMgr.ManualSelectionPanel_CHOOSE_SET_OF_FAMILIES_OR_PARTS;
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder formBuilder = new FormBuilder(false);
        String label;
        Resource tooltip;

        // Set up the life-cycle combobox
        LifeCycle[] lifeCycles = LifeCycle.values();
        ArrayList<String> lifeCycleCBItems = new ArrayList<String>(lifeCycles.length);
        for (LifeCycle lc: lifeCycles) {
            lifeCycleCBItems.add(lc.getLabel());
        }

        label = "FPGA Parts";
        tooltip = MainMenuMgr.ManualSelectionPanel_FPGA_PARTS;
        partTree = new TriStateCheckBoxTree(MainMenuMgr.ManualSelectionPanel_FPGA_PARTS);

        JideScrollPane scrollPane = new JideScrollPane();
        scrollPane.setViewportView(partTree);
        scrollPane.setBorder(SwingUtils.defaultBorder());

        label = "Select Lifecycle for Selected Parts";
        tooltip = MainMenuMgr.ManualSelectionPanel_SELECT_LIFECYCLE_FOR_SELECTED_PARTS;
        lifeCycleBox = new BlockDesignComboBoxBase(lifeCycleCBItems.toArray(), tooltip);

        LayoutPanel mainPanel = new LayoutPanel();
        mainPanel.setBorder(SwingUtils.titledBorder("Families", false));
        mainPanel.setLayout(new java.awt.BorderLayout());

        // The toolbar buttons are bound to partTree, so the toolbar is built only after the tree
        // exists.
        initToolBar();
        mainPanel.add(SwingUtils.wrapWithToolBar(toolBar, scrollPane), java.awt.BorderLayout.CENTER);
        formBuilder.add(0, 0, 0, 11, 2, 0.0, mainPanel);
        formBuilder.add(0, 1, new ResourceLabel("Life-cycle:", MainMenuMgr.ManualSelectionPanel_LIFE_CYCLE), false);
        formBuilder.add(1, 1, lifeCycleBox, true);

        return formBuilder;
    }

    private void initTree()
    {
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(ALL_FAMILIES_AND_PARTS);
        // The FamilyTreeModel over the new root is wrapped so it can be sorted.
        // getSelectedFamilyNames reads the root through this wrapper.
        SortableTreeModel partModel = new SortableTreeModel(new FamilyTreeModel(rootNode));
        partModel.setSortOrder(1);
        partModel.sort();
        partTree.setModel(partModel);
        // Discontiguous mode lets any number of unrelated nodes be checked at once. Each checked
        // node becomes its own entry.
        partTree.getCheckBoxTreeSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        SearchableUtils.installSearchable(partTree);

        FamilyTreeCellRenderer renderer = new FamilyTreeCellRenderer(this);
        renderer.setLeafIcon(IconSet.DEVICE.getIcon());
        // Only leaves get the device icon; expanded and collapsed folders show no icon.
        renderer.setClosedIcon(null);
        renderer.setOpenIcon(null);
        partTree.setCellRenderer(renderer);
    }

    private void initToolBar() {
        toolBar = new Toolbar(parent.getWindow(), parent.getResources());
        toolBar.setOrientation(javax.swing.SwingConstants.VERTICAL);

        // One action instance serves both buttons and tells them apart by action command.
        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
        toolBar.addButton("collapse_all",
            "Collapse All",
            MainMenuMgr.ManualSelectionPanel_COLLAPSE_ALL,
            partTree, expandCollapseAction, "_collapse_all");
        toolBar.addButton("expand_all",
            "Expand All",
            MainMenuMgr.ManualSelectionPanel_EXPAND_ALL,
            partTree, expandCollapseAction, "_expand_all");
    }

    /**
     * Turns the checked paths into the names stored in entries. If the root is among them, the
     * whole static name list is returned. Otherwise each checked label loses its parenthetical and
     * is kept bare when it is a known name; if not, it is prefixed with its parent's stripped
     * label. With nothing checked, the result is an empty array.
     */
    String[] getSelectedFamilyNames() {
        TreePath treePath;
        String[] familyNames = new String[0];
        boolean selectedAll = false;
        TreePath[] selectedPaths = partTree.getCheckBoxTreeSelectionModel().getSelectionPaths();
        if (selectedPaths != null) {
            for (int p=0; p < selectedPaths.length; ++p) {
                treePath = selectedPaths[p];
                DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) partTree.getModel().getRoot();
                TreePath compareTree = new TreePath(rootNode.getPath());
                if (compareTree.equals(treePath)) {
                    selectedAll = true;
                }
            }
        }
        if ((selectedPaths != null) && !selectedAll) {
            familyNames = new String[selectedPaths.length];
            for (int i=0; i < selectedPaths.length; ++i) {
                    treePath = selectedPaths[i];
                    String selectedName = treePath.getLastPathComponent().toString();
                    String name = stripParenthetical(selectedName);
                    String parentName;
                    if (!FamilySelectionPanel.familyNames.contains(name))
                    {
                        // For example, a node "foo (x)" under "fam (y)" becomes "fam{foo}" when
                        // "foo" is not in the name list.
                        parentName = treePath.getParentPath().getLastPathComponent().toString();
                        parentName = stripParenthetical(parentName);
                        familyNames[i] = String.format("%s{%s}", parentName, name);
                    }
                    else
                    {
                    	familyNames[i] = name;
                    }
            }
        }

        if (selectedAll) {
            familyNames = FamilySelectionPanel.familyNames.toArray(new String[FamilySelectionPanel.familyNames.size()]);
        }
        return familyNames;
    }

    /**
     * Converts a stored name into the label the tree shows. When the lower-cased name is known,
     * the first command whose name matches it ignoring case gives "name (identifier)", with the
     * name lower-cased. Unknown names come back unchanged.
     */
    private String formatPartName(String partName) {
        String formattedName = partName;
        if (familyNames.contains(partName.toLowerCase())) {
            for (Command c: Command.all()) {
                String commandName = c.name();
                if (commandName.equalsIgnoreCase(partName)) {
                    formattedName = String.format("%s (%s)", commandName.toLowerCase(), c.getPart().getIdentifier());
                    break;
                }
            }
        }
        return formattedName;
    }

    /**
     * Cuts a label at its first "(" and trims it, so "abc (def)" gives "abc". Labels without "("
     * are returned as they are.
     */
    private String stripParenthetical(String name)
    {
    	String strippedName = name;
    	int i = strippedName.indexOf("(");
    	if (i != -1) {
    		strippedName = strippedName.substring(0, i).trim();
    	}
    	return strippedName;
    }

    @Override
    public void onApply() {
        String[] familyNames = getSelectedFamilyNames();
        // In edit mode the old row is removed from both the list and the table first, at the same
        // index, so the two stay aligned and the edited selection is appended instead of
        // duplicated.
        if (editRow != -1) {
            entries.remove(editRow);
            tableModel.removeRow(editRow);
        }
        // Every selected name gets the same life-cycle. An empty selection adds nothing but still
        // removes the edited row.
        for (String familyName : familyNames) {
            Pair<String,String> dataNode = new Pair<String,String>(
            		familyName, lifeCycleBox.getSelectedText());
            entries.add(dataNode);
            tableModel.addEntry(dataNode);
        }


        // The whole entries list, not just the new rows, is encoded and written to the parent's
        // file before the table is told to refresh.
        SettingsStore.saveFamilies(parent.getFilePath(), ConfigCodec.encodeFamilies(entries));
        tableModel.fireTableDataChanged();
        super.onApply();
    }

}

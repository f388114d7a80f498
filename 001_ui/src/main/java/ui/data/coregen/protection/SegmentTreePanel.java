package ui.data.coregen.protection;

import ui.data.partition.PartitionEntry;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.prefs.DataObject;
import ui.data.partition.PartitionInfo;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.table.ExpandableTableRow;

/**
 * Tree-table panel listing subsystems with their masters and slave segments. Rows are rebuilt from
 * the SubsystemModel on every refresh, and the most recently added item is selected again
 * afterwards.
 */
public class SegmentTreePanel extends ParamGroup implements ModelListener {

    SubsystemModel segmentModel;
    Collection<PopupItem> popupItems;
    /**
     * Name of the row to select after the next rebuild. Empty means nothing to select.
     * selectPendingRow resets it to empty once it has run.
     */
    String pendingName = ""; //$NON-NLS-1$
    
    private Vector<Refreshable> refreshables;
    private Vector<JComponent> enablingComponents;

    public SegmentTreePanel(HACGCJModel model, SubsystemModel segmentModel,
            HashMap<Integer, SegmentConfig> hashMap,
            HashMap<String, ParamInfo> featureMap, boolean hasHeader,
            Resource rb) {
        super(model, hashMap, featureMap, hasHeader, rb);
        this.segmentModel = segmentModel;
        this.refreshables = new Vector<Refreshable>();
        this.enablingComponents = new Vector<JComponent>();
        // Controls are built before the listener is registered and the table configured, so a
        // model refresh finds the table already in place.
        buildControls();

        // listen for model changes and configure the table
        segmentModel.registerListener(this);
        configureTable();
        // The tree table is enabled and disabled with the feature state in updateEnabledState.
        registerEnabler(treeTable);
    }

    /**
     * True once the model's subsystem-to-masters map holds at least one entry.
     */
    public boolean hasEntries() {
        return !(segmentModel.getSubsystemMasters().isEmpty());
    }

    /**
     * Add Root Nodes
     */
    @Override
    protected void rebuildTree() {
        // The tree is rebuilt from scratch each time; no rows from the previous build are kept.
        rootNodes.clear();

        HashMap subsystemMasters = segmentModel.getSubsystemMasters();
        Vector subsystemNames = segmentModel.getSubsystemNames();

        for (int i = 0; i < subsystemNames.size(); i++) {

            Vector masters = segmentModel.getMasters((String) subsystemNames.get(i));

            // subsystem nodes are only built in grouped mode
            if(!segmentModel.isUngrouped()) {
              
                // In ungrouped mode this loop adds no nodes, so the tree stays empty.
                ConfigTreeNode subsystemNode = (ConfigTreeNode) addMasterNode(new FolderNode(
                        (String) subsystemNames.get(i), "SUBSYSTEM"), //$NON-NLS-1$
                        null, null);
                addMasters(subsystemNode, masters, (String) subsystemNames.get(i));
                // addSlaves iterates the map it receives, so every subsystem name needs an entry
                // in the masters map.
                addSlaves((HashMap<String, Master>) subsystemMasters.get(subsystemNames.get(i)),
                        subsystemNode, (String) subsystemNames.get(i));
            }
        }
    }
    
    /**
     * Adds a "Masters" folder holding the given masters.
     * 
     * @param parent
     * @param masters
     * @param string
     */
    protected void addMasters(ConfigTreeNode parent, Vector<MasterItem> masters, String string) {
        ExpandableTableRow mastersNode = null;
        
        // A null or empty list adds no "Masters" folder at all.
        if(masters == null || masters.isEmpty()){
            return;
        }
  
        
        // iterate over partition names in this shared subsystem 
        mastersNode = addFolderNode(new FolderNode("Masters",  //$NON-NLS-1$
                "Masters"), //$NON-NLS-1$
                parent, string);
          
        // Each master becomes its own row under the single "Masters" folder, in list order.
        for(int ix=0; ix < masters.size(); ix++){
                addItemNode(masters.get(ix), mastersNode);
        }
    }

    /**
     * Iterate over slaves extract children
     * 
     * @param slaves
     * @param parent
     * @param subsystem
     */
    protected void addSlaves(HashMap<String, Master> slaves, ConfigTreeNode parent,
            String subsystem) {
        // The shared "Slaves" folder is created lazily on the first non-empty slave. A subsystem
        // whose entries are all empty gets no such folder.
        ConfigTreeNode slaves_node = null;

        for (Master slaveItem : slaves.values()) {

            // skip empty entries
            if (slaveItem.isEmpty()) {
                continue;
            }

            // There is at least one slave
            if (null == slaves_node) {
                // add the place holder 'slave' folder
                slaves_node = (ConfigTreeNode) addMasterNode(
                        new FolderNode("Slaves", "SLAVE"), parent, slaveItem); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // Add a slave folder
            ConfigTreeNode slaveNode = (ConfigTreeNode) addMasterNode(
                    new FolderNode(slaveItem.getDisplayName(), "SLAVE"), //$NON-NLS-1$
                    slaves_node, slaveItem);

            // Add Children SEGMENT Nodes
            Vector vector = slaveItem.getSlaveMaps();

            // Add Segments
            for (int i = 0; i < vector.size(); i++) {

                HashMap sMap = (HashMap) vector.get(i);
                // Each map in the slave's list becomes one segment row, built from that map, the
                // subsystem name and its index in the list.
                addSegmentNode(new ParameterItem(sMap, subsystem, i),
                        slaveNode, slaveItem);
            }
        }
    }

    /**
     * model has changed, update GUI state.
     */
    @Override
    public void refreshModel(HACGCJModel guiParam) {
       
        // Pending changes are applied before the rebuild so the new rows reflect them.
        segmentModel.applyChanges();
        
        refreshAll();

        // An open cell editor is cancelled rather than committed, because the row it edits was
        // replaced by the rebuild.
        if (treeTable.isEditing()) {
            treeTable.getCellEditor().cancelCellEditing();
        }

        updateUI();
    }

    /**
     * True when the feature parameter is unset or "1".
     * 
     * @return
     */
    public boolean isFeatureEnabled() {

        String fkey = ParamKeys.featureKey;
        // The default "1" makes a missing feature parameter count as enabled. Any other value, for
        // example "0" or "true", disables the feature.
        String v = "1"; //$NON-NLS-1$

        HACGCGuiParam pfh = (HACGCGuiParam) HACGCJModel.toGuiParam(context.getProject()
                .getParams().lookup(fkey, false));
        if (null != pfh) {
            v = pfh.getEntry(fkey).getValue();
        }

        if (v.equals("1")) { //$NON-NLS-1$
            return true;
        }
        return false;
    }


    /**
     * Refresh all widgets
     */
    protected void refreshAll() {
        // Rows and columns are rebuilt first. Selection, refreshables and enabled state then all
        // work against the new rows.
        clearTree();
        rebuildTree();
        refreshColumns();

        selectPendingRow();
        notifyRefreshables();
        updateEnabledState();
    }

    /**
     * Selects the row matching the pending name, then clears it.
     */
    private void selectPendingRow() {

        List rows = treeModel.getRows(true);

        // Check for deletion or startup
        if (pendingName.isEmpty()) {
            return;
        }

        // Search for named master row or folder containing name
        for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            // Only ConfigTreeNode rows carry a Master whose name can be compared.
            TreeRow treeRow = (TreeRow) iterator.next();
            if (!(treeRow instanceof ConfigTreeNode)) {
                continue;
            }
            Master mi = ((ConfigTreeNode) treeRow).getNodeInfo();

            // An exact master-name match selects that row but keeps scanning. A later match,
            // including a folder, can still take the selection.
            if (null != mi && mi.getName().equals(pendingName)) {
                // found it
                treeTable.expandTo((ExpandableTableRow) treeRow);
                treeTable.setSelectedRow((ExpandableTableRow) treeRow);
                continue;
            }

            // otherwise look for a folder whose name contains the pending name
            DataObject dataObject = treeRow.getSourceRow();

            // Folders match by substring, so a pending name "ab" also matches a folder named
            // "cab". The first folder match ends the scan.
            if (dataObject instanceof FolderNode && dataObject != null) {
                FolderNode folderNode = (FolderNode) dataObject;
                String name = folderNode.getName();
                if (name.contains(pendingName)) {
                    // select this node
                    treeTable.expandTo((ExpandableTableRow) treeRow);
                    treeTable.setSelectedRow((ExpandableTableRow) treeRow);
                    break;
                }
            }
        }

        // then look for a folder row of that type
        selectFolder(pendingName);
        // selectFolder runs whether or not a match was found above, so a folder type containing
        // the name wins last. Clearing the name stops the next refresh from selecting the same row
        // again.
        pendingName = ""; //$NON-NLS-1$

    }

    /**
     * Search through all TreeNodes
     * 
     * @param name
     *            the name of the subsystem to flush out
     */
    private void selectFolder(String name) {
        
        // A null or empty name selects nothing.
        if (name == null || name.isEmpty()) {
            return;
        }
        
        // search all tree nodes for folders having specified name
        List rows = treeModel.getRows(true);

        for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            TreeRow treeRow = (TreeRow) iterator.next();
            // Only FolderNode2 rows have a folder type to match against.
            if (!(treeRow instanceof FolderNode2)) {
                continue;
            }
            String folder_name = ((FolderNode2) treeRow).getFolderType();
            // Substring match on the folder type. Only the first matching row is expanded and
            // selected.
            if ( folder_name != null && folder_name.contains(name)) {
                // found a folder
                treeTable.expandRow((ExpandableTableRow) treeRow);

                treeTable.setSelectedRow((ExpandableTableRow) treeRow);
                break;

            }
        }
    }

    /**
     * Add a segment node as child of the given parent
     * 
     * @param child_item
     * @param parent
     * @param parent_item
     * @return
     */
    protected ExpandableTableRow addSegmentNode(ParameterItem child_item, ExpandableTableRow parent,
            Master parent_item) {

        ExpandableTableRow treeRow;
 
        treeRow = new ConfigTreeNode(child_item, treeModel, parent_item);
        
        attachRow(parent, treeRow);

        return treeRow;
    }

    /**
     * Given FolderNode as DataObject create a tree node (ConfigTreeNode)
     * 
     * @param folderNode
     * @param parent
     * @param item
     * @return
     */
    protected ExpandableTableRow addMasterNode(FolderNode folderNode,
            ExpandableTableRow parent, Master item) {

        ExpandableTableRow treeRow;

        treeRow = new ConfigTreeNode(folderNode, treeModel, item);
        
        attachRow(parent, treeRow);

        return treeRow;
    }

    /**
     * Folder rows are tagged with the subsystem name they belong to.
     */
    protected ExpandableTableRow addFolderNode(FolderNode folderNode, ExpandableTableRow parent,
            String subsystemName) {

        ExpandableTableRow treeRow;
   
        treeRow = new FolderNode2(folderNode, treeModel, subsystemName);
        
        attachRow(parent, treeRow);

        return treeRow;
    }

    /**
     * CREATE and add an item as child of a parents tree
     * 
     * @param masterItem
     * @param parent
     */
    protected ExpandableTableRow addItemNode(MasterItem masterItem, ExpandableTableRow parent) {
        ExpandableTableRow treeRow;
       
        // Master items become FolderNode2 rows with no subsystem name.
        treeRow = new  FolderNode2(masterItem,treeModel);

        attachRow(parent, treeRow);

        return treeRow;
    }

    /**
     * Create the popup mouse listener
     * 
     * @return
     */
    @Override
    protected MouseListener createMouseListener() {
        PopupMouseListener mouseListener = new PopupMouseListener(this);
        return mouseListener;
    }

    /**
     * Shows a list popup of the enabled partition entries at the pointer.
     * 
     * @param p
     *            point
     * @param subsystem_name
     *            is the partition string
     * @param button
     */
    void showPartitionPopup(Point p, String subsystem_name, Component button) {

        popupItems = new Vector<PopupItem>();
        Vector pi = new Vector();

        // Only enabled partition entries are offered. Each one is copied into a new PartitionInfo
        // carrying its display name and description.
        for (PartitionEntry entry : segmentModel.getPartitionInfo().getEntries().values()) {

            if (entry.isEnabled()) {
                PartitionInfo it = new PartitionInfo();
                it.setName(entry.getDisplayName());
                it.setDescription(entry.getDescription());
                pi.add(it);
            }
        }

        final ListPopup popup = new ListPopup(pi, subsystem_name);

        final PopupSelectionListener actionOnEnter = new PopupSelectionListener(this, popup);
        popup.getContent().getList().addKeyListener(
                new PopupEnterKeyListener(this, actionOnEnter));
        popup.getContent().getList().addMouseListener(
                new PopupClickAdapter(this, actionOnEnter));

        // The popup is placed at the pointer's current screen position, whatever point was passed
        // in, so callers may pass null for p.
        Point pointer = getPointerLocation();

        popup.showPopup(pointer.x, pointer.y, button); // use cached pointer
    }

    /**
     * @param e
     */
    void showRootMenu(MouseEvent e) {
        SwingUtils menuHelper = null;
        boolean asPopupMenuFlag = true;
        JComponent onOwningComponent = treeTable;
        // buildAddMenu returns null while the feature is disabled.
        PopupMenu root_context_menu = buildAddMenu(asPopupMenuFlag, onOwningComponent);

        menuHelper.showPopup(root_context_menu, e);

    }

    /**
     * @param segmentTable
     * @param masterParent
     * @param insertPoint
     * @return
     */
    private Action createAddSegmentAction(SortableTable segmentTable, Master masterParent,
            int insertPoint) {

        BaseSegmentAction action = new BaseSegmentAction(
                SegmentTreePanel.this, "Add", masterParent.getSubsystemName(), //$NON-NLS-1$
                insertPoint, treeTable); // $NON-NLS-1$
        
        action.putValue(Action.SHORT_DESCRIPTION, "Add Segment"); //$NON-NLS-1$

        action.putValue(Action.LONG_DESCRIPTION,
                ResourceHelper.getResourceDescription(UiStrings.PSSXMPUTreeTablePanel_ADD_SEGMENT));
        // The action is enabled only while the segment table has at least one row.
        action.setEnabled(segmentTable.getRowCount() > 0);
        return action;
    }

    /**
     * @param actionComponent
     * @param segmentTable
     * @param masterItem
     * @return
     */
    Action createDeleteAction(Component actionComponent, SortableTable segmentTable,
            Master masterItem) {

        Action action = null;

        // A null masterItem gives the label "Delete Master", otherwise "Delete Segment". The short
        // description is "Delete Segment" in both cases.
        if (masterItem == null) {
            action = createAction("Delete Master"); //$NON-NLS-1$
        } else {
            action = createAction("Delete Segment"); //$NON-NLS-1$
        }

        action.putValue(Action.SHORT_DESCRIPTION, "Delete Segment"); //$NON-NLS-1$
        action.putValue(Action.LONG_DESCRIPTION,
                ResourceHelper.getResourceDescription(UiStrings.PSSXMPUTreeTablePanel_DELETE_SEGMENT));
        // Disabled while the segment table is empty.
        action.setEnabled(segmentTable.getRowCount() > 0);
        return action;
    }

     
    private boolean isReadOnly() {
        return false;
    }

    /**
     * @param label
     * @return
     */
    public Action createAction(String label) {
        return new DeleteAction(SegmentTreePanel.this,
                label);
    }

    /**
     * A view refresh does the same full rebuild as a data change.
     */
    @Override
    public void refreshView() {
        refreshAll();
    }

    @Override
    public void onDataChanged() {
        refreshAll();
    }

    /**
     * Shows a search text popup at the pointer.
     * 
     * @param p
     * @param partitionButton
     */
    void showSearchPopup(Point p, Component partitionButton) {

        // Placement uses the pointer, not p, so AddSubsystemAction can pass null.
        TextFieldPopup textFieldPopup = new TextFieldPopup();
        final SearchActionListener actionOnEnter = new SearchActionListener(
                SegmentTreePanel.this, textFieldPopup);
        textFieldPopup.getTextField().addKeyListener(
                new SearchEnterKeyListener(this, actionOnEnter));
        textFieldPopup.getTextField().addMouseListener(
                new SearchClickAdapter(SegmentTreePanel.this,
                        actionOnEnter));

        // popups are placed at the current pointer location
        Point pointer = getPointerLocation();

        textFieldPopup.showPopup(pointer.x, pointer.y, partitionButton);
    }

    /**
     * Current mouse pointer location on screen, used for popup placement.
     */
    private Point getPointerLocation() {
        // Screen coordinates are used, so the popup opens under the pointer whichever component
        // received the event.
        return java.awt.MouseInfo.getPointerInfo().getLocation();

    }

    /**
     * Shows a list popup of the selection candidates.
     * 
     * @param m
     * @param where
     * @param folderName
     */
    private void showMasterPopup(Point m, java.awt.Component where, String folderName) {

        // The candidates come from the model's current selection.
        Vector setupCandidates = segmentModel.getSelection().getCandidates();
        final ListPopup popup = new ListPopup(setupCandidates, folderName);

        final MasterSelectListener mListener = new MasterSelectListener(this, popup, folderName);
        popup.getContent().getList().addKeyListener(new SelectKeyListener(this, mListener));
        popup.getContent().getList().addMouseListener(new ItemClickAdapter(this, mListener));

        Point pointer = getPointerLocation();
        popup.showPopup(pointer.x, pointer.y, where); // use cached pointer

    }

    /**
     * true indicates List is displayed as a popup menu
     * 
     * @param asPopup
     * @param jc
     * @return
     */
    public PopupMenu buildAddMenu(Boolean asPopup, JComponent jc) {
        PopupMenu contextMenu;

        // Callers get null while the feature is disabled and must handle that.
        if (!isFeatureEnabled()) {
            return null;
        }
        
        contextMenu = new PopupMenu();
       
    
        ImageIcon icon = IconSet.ADD.getImageIcon();
        final AddSubsystemAction addSubsystemAction = new AddSubsystemAction(
                SegmentTreePanel.this, "Add New Subsystem", jc, icon); //$NON-NLS-1$

        Vector names = segmentModel.getSubsystemNames();
        
        for (int ix = 0; ix < names.size(); ix++) {
            String subsystemName = (String) names.get(ix);
            // One submenu per subsystem, in model order. Each holds an Add Master action and an
            // Add Slaves item.
            CategoryMenu subsystem = new CategoryMenu(subsystemName, (Resource) null);

            // Add the icon
            if (asPopup) {
                // The submenu icon is set only when the menu is shown as a popup.
                subsystem.setIcon(IconSet.ADD.getImageIcon());
            }

            ImageIcon addIcon = IconSet.ADD.getImageIcon();
            BaseMasterAction masterAction = new AddMasterItemAction(SegmentTreePanel.this, "Master",  //$NON-NLS-1$
                    subsystemName, jc, addIcon);

            subsystem.addSeparator();
            subsystem.add(masterAction);
            
            
            // Add Slaves Action
            subsystem.addSeparator();
            MenuItem slaves = new MenuItem(new BaseSegmentAction(SegmentTreePanel.this,
                    "Add Slaves", subsystemName, 0, jc), UiStrings.PSSXMPUTreeTablePanel_ADD_SLAVES); //$NON-NLS-1$
         
            subsystem.add(slaves);
             slaves.setIcon(addIcon);
             // The Add Slaves item is always passed setEnabled2(false) here.
             slaves.setEnabled2(false);
              
            contextMenu.add(subsystem);
        }

        contextMenu.addSeparator();
        // The "Add New Subsystem" action comes after all the subsystem submenus.
        contextMenu.add(addSubsystemAction);
        contextMenu.addSeparator();

        return contextMenu;
    }
    
    /*
     *  Build a list of action that can be use to add slave types
     */
    public PopupMenu buildSlaveMenu(String folderName){
        
        // One SlaveSelectAction per slave type name, in order. With no slave types the result is
        // an empty menu that still has its title.
        Vector slaves = segmentModel.slaveTypes.getNames();
        
        PopupMenu menu = new PopupMenu(folderName); 
        
        if(slaves.size() > 0){
            for(int ix=0; ix< slaves.size(); ix ++){
                SlaveSelectAction slaveAction = new SlaveSelectAction(SegmentTreePanel.this, 
                        (String)slaves.get(ix));
                MenuItem slaveItem= new MenuItem(slaveAction,(Resource)null);
                menu.add(slaveItem);
                slaveItem.setEnabled2(false);
            }
        }
        
        return menu;
    }

    /**
     * Shows the context menu of a subsystem node.
     * 
     * @param subsystem
     * @param e
     */
    void showMasterMenu(String subsystem, MouseEvent e) {
        PopupMenu contextMenu = new PopupMenu();

        Vector names = segmentModel.getSubsystemNames();
        int i;
        
        // Linear search for the subsystem. An unknown name returns below without showing any menu.
        for (i = 0; i < names.size(); i++) {
            if (((String) names.get(i)).equals(subsystem)) {
                break;
            }
        }

        if (i >= names.size()) {
            return;
        }
           
        ImageIcon icon = IconSet.ADD.getImageIcon();
        final AddMasterMenuAction addMasterAction = new AddMasterMenuAction(
                SegmentTreePanel.this, "Add Master", (String) names.get(i), treeTable, //$NON-NLS-1$
                icon, e);

        // The Add Master, Add Slaves and Delete items are all passed setEnabled2(false).
        MenuItem masters = new MenuItem(addMasterAction, (Resource) null);
        masters.setIcon(IconSet.ADD.getImageIcon());
        masters.setEnabled2(false);

        contextMenu.addSeparator();
        contextMenu.add(masters);
        contextMenu.addSeparator();

        // Add Slaves Action
        MenuItem slaves = new MenuItem(new BaseSegmentAction(SegmentTreePanel.this, "Add Slaves",
                subsystem, 0, treeTable), UiStrings.PSSXMPUTreeTablePanel_ADD_SLAVES);
        slaves.setIcon(IconSet.ADD.getImageIcon());
        slaves.setEnabled2(false);
        contextMenu.add(slaves);
        contextMenu.addSeparator();

        MenuItem deletePSSE = new MenuItem(new DeleteAction(SegmentTreePanel.this, "Delete"), //$NON-NLS-1$
                UiStrings.PSSXMPUTreeTablePanel_DELETE); //$NON-NLS-1$
        deletePSSE.setIcon(IconSet.REMOVE.getImageIcon());
        contextMenu.add(deletePSSE);
        contextMenu.addSeparator();
        deletePSSE.setEnabled2(false);

        SwingUtils menuHelper = null;
        menuHelper.showPopup(contextMenu, e);

    }

    /**
     * 
     * @param refreshable
     */
    public void addRefreshable(Refreshable refreshable) {
        refreshables.add(refreshable);
    }

    private void notifyRefreshables() {
        // Refreshables are notified in registration order after each rebuild.
        for (Refreshable refreshable : refreshables) {
            refreshable.refresh();
        }
    }

    /**
     * <p>
     * Register a UI component that is enabled and disabled with the feature
     * state.
     * </p>
     * 
     * @param uiComponent
     */
    public void registerEnabler(JComponent uiComponent) {
        enablingComponents.add(uiComponent);
    }

    /**
     * <p>
     * Enables or disables the registered components according to the
     * feature state.
     * </p>
     */
    public void updateEnabledState() {

        // The feature state is read once and applied to every registered component.
        boolean isEnabled = isFeatureEnabled();

        for (int i = 0; i < enablingComponents.size(); i++) {
            JComponent component = enablingComponents.get(i);
            component.setEnabled(isEnabled);
        }
    }

    /**
     * Assigns a single selection directly, otherwise shows the candidate popup
     */
    void selectAndShow(Point m, String folderName, JComponent jc) {
        // The pending name is set before the assignment so the next refresh selects this folder.
        pendingName = folderName;

        // Exactly one selected item is assigned directly. Zero or several selected items open the
        // candidate list instead.
        if (segmentModel.getSelection().getSelected().size() == 1) {
            segmentModel.assignSelected(segmentModel.getSelection().getSelected(), folderName);
        } else {
            showMasterPopup(m, jc, folderName);
        }
    }

    /**
     * <p>
     * Add item or items to master list
     * </p>
     * 
     * @param names
     * @param descriptions
     */
    public void addAndSelect(Vector<String> names, Vector<String> descriptions) {

        // An empty names vector changes nothing and leaves pendingName as it was.
        if (names.size() > 0) {

            segmentModel.getPartitionInfo().addPartitions(names, descriptions);
            segmentModel.markChanged();
            // The first description becomes the row to select, so descriptions needs at least one
            // entry whenever names does.
            pendingName = descriptions.get(0);
            
            // Changes are applied before refreshAll so the rebuilt tree contains the new
            // partitions.
            segmentModel.applyChanges();
            refreshAll();
        }

    }

    /**
     * 
     * @param pi
     * @param pendingName2
     */
    public void addNamedItem(String pi, String pendingName2) {
        // The second argument also becomes the row to select after the refresh.
        segmentModel.getPartitionInfo().addPartition(pi, pendingName2);
        segmentModel.markChanged();
        pendingName = pendingName2;
        segmentModel.applyChanges();
        refreshAll();
        
        refreshAll();
    }

    /**
     * 
     * @param about
     * @param about2
     */
    public void updateItem(String about, String about2) {

        // The tree is not rebuilt here; the rename appears after a later refresh.
        segmentModel.getPartitionInfo().renamePartition(about, about2);
        segmentModel.applyChanges();

    }

    /**
     * 
     * @param names
     * @param descriptions
     */
    public void removeItems(Vector<String> names, Vector<String> descriptions) {
        // pendingName is left unchanged and the tree is not rebuilt here.
        segmentModel.getPartitionInfo().removePartitions(names, descriptions);
        segmentModel.markChanged();
        segmentModel.applyChanges();
    }    

}

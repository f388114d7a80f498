package ui.views.ipstatus;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import javax.swing.tree.TreePath;
import javax.swing.table.TableModel;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.BaseTreeTableView;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.blocks.BlockContainerSource;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.data.coregen.CoreInstIterator;
import ui.data.coregen.CoreInstSet;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpChangeUtil;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.icons.IconSet;
import ui.resources.MainMenuMgr;
import ui.project.DisplayType;
import ui.project.Project;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.table.ExpandableTableRow;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Table panel listing IP instances as a tree of rows, grouped by block container, hierarchy path
 * and parent path, with a per-row upgrade checkbox.
 */
public class IpStatusPanel extends BaseTreeTableView<ProjectView, IpStatusTreeTable, IpStatusTableModel>
{

    DialogOwner parentView;

    AttachedPopup firstPopup;
    AttachedPopup secondPopup;
    AttachedPopup thirdPopup;

    protected static final String TABLE_PANEL_KEY = "_ipStatusTablePanel";
    private static final String OPEN_BLOCK_DESIGN_TITLE = "Open Block Design";

    /** The view whose commands the panel runs and whose design it opens: the project view of the parent. */
    ProjectView actionSource;
    /** The project view in whose editor area the panel opens block designs. */
    ProjectView mainFrame;
    /** The model down to which the renderers convert the rows of the sorted table: the panel's tree model. */
    TableModel rowCache;
    /** The retrieval of the instances' status into the rows; null once the panel is cleaned up. */
    IpStatusRetrieval retrieveProcess = new IpStatusRetrieval(this);

    // Mask of the change levels that are shown
    private Byte featureFlags = (byte) ((ChangeLevel.MAJOR.getFlag() | ChangeLevel.MINOR.getFlag() | ChangeLevel.REVISION.getFlag()));

    public IpStatusPanel(DialogOwner parentView)
    {
        super(parentView.getProjectView(), true, MainMenuMgr.IPStatusTablePanel_IP_STATUS_TABLE);
        this.parentView = parentView;
        initTable();
        registerComparators();

        RolloverTableUtils.install(table);
        String title = "IP Status Table";
    }

    protected void setFlag(ChangeLevel clFlag, boolean isSet)
    {
        // Round-trips through a decimal string because the int result of the bit operation must
        // become a Byte again; a flag above 127 would make Byte.decode throw.
        featureFlags = Byte.decode(Integer.toString(isSet ? (featureFlags | clFlag.getFlag()) : (featureFlags & ~clFlag.getFlag())));
    }

    private void initTable()
    {
        // The read-only state is passed to both the model and the comparator provider, since
        // column indexes depend on it.
        treeModel = new IpStatusTableModel(this, new ArrayList<>(), parentView.getDesignManager().isReadOnly());
        setTableModel(treeModel);
        rowCache = treeModel;
        
        SortableTableModel trModel = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(),
          SortableTableModel.class);
        if (trModel != null)
        {
            boolean isReadOnly = parentView.getDesignManager().isReadOnly();
            trModel.setColumnComparatorContextProvider(new ColumnComparatorProvider(this, isReadOnly));
        }

        // Initial sort is by status, so rows come up grouped by upgrade state.
        table.sortColumn(IpStatusColumn.STATUS.getColumnNumber());
    }

    /** The project view of the panel is also the source of its commands and the frame its designs open in. */
    @Override
    public void setProject(ProjectView project)
    {
        super.setProject(project);
        actionSource = project;
        mainFrame = project;
    }

    /** Builds the rows from the instances (with their status) on the event thread. */
    public void showInstances(CoreInstSet coreInstances)
    {
        if (retrieveProcess != null)
        {
            retrieveProcess.retrieve(coreInstances);
        }
    }

    /** The row of the object (a design or an instance), at any level of the tree; null when no row shows it. */
    public ExpandableTableRow findRow(DataObject object)
    {
        if (treeModel == null || object == null)
        {
            return null;
        }
        return findRow(treeModel.getOriginalRows(), object);
    }

    private ExpandableTableRow findRow(List<?> rows, DataObject object)
    {
        for (Object row : rows)
        {
            if (!(row instanceof ExpandableTableRow))
            {
                continue;
            }
            ExpandableTableRow expandableRow = (ExpandableTableRow) row;
            if (object.equals(expandableRow.getSourceRow()))
            {
                return expandableRow;
            }
            List<?> children = expandableRow.getChildren();
            ExpandableTableRow found = (children != null) ? findRow(children, object) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** Selects the row at the path of row names from the top (a group, then an instance) and shows it. */
    public void selectPath(TreePath path)
    {
        if (path == null || treeModel == null)
        {
            return;
        }
        List<?> rows = treeModel.getOriginalRows();
        ExpandableTableRow found = null;
        for (Object part : path.getPath())
        {
            found = null;
            for (Object row : rows)
            {
                if (row instanceof ExpandableTableRow && String.valueOf(part).equals(((ExpandableTableRow) row).getName()))
                {
                    found = (ExpandableTableRow) row;
                    break;
                }
            }
            if (found == null)
            {
                return;
            }
            rows = (found.getChildren() != null) ? found.getChildren() : new ArrayList<Object>();
        }
        if (found != null)
        {
            table.selectRow(found);
            table.scrollRowToVisible(table.getSelectedRow());
        }
    }

    /** The objects of the selected rows become the view's selection (which Upgrade IP acts on). */
    @Override
    public void onSelectionChanged()
    {
        ProjectView view = getProject();
        List<DataObject> objects = new ArrayList<DataObject>(getSelectedObjects());
        objects.removeIf(java.util.Objects::isNull);
        if (view != null && !objects.isEmpty())
        {
            view.getSelection().clear(this);
            view.getSelection().selectAll(objects, this);
        }
    }

    /** Shows the design in the project view: it becomes the view's selection, which the sources follow. */
    public void revealDesign(BlockDesign design)
    {
        ProjectView view = getProject();
        if (design != null && view != null)
        {
            view.getSelection().select(design, this);
        }
    }

    @Override
    public ProjectView getProject()
    {
        // Take over the parent view's project when it changed
        if (parentView != null && (context == null || !context.equals(parentView.getProjectView())))
        {
            // Refreshing rows here keeps the table from showing instances of the previous project
            // after the parent view switches.
            setProject(parentView.getProjectView());
            if ((treeModel != null) && (treeModel instanceof IpStatusTableModel))
            {
                treeModel.refreshRows();
            }
        }
        // Prefer the parent view's current project
        return parentView != null ? parentView.getProjectView() : context;
    }

    /**
     * Rebuilds the whole table from the instance set: first a key-to-node map for every instance,
     * then parent links by normalized parent path, then rows from the top-level nodes.
     */
    protected void populateTree(CoreInstSet coreInstances)
    {
        // Store current initial table state
        if (!isEmpty())
        {
            // Saved before clearTable so the expansion and selection state can be restored after
            // rows are rebuilt.
            saveTableState();
        }

        clearTable();

        Map<String, DefaultMutableTreeNode> treeNodeMap = new HashMap<String, DefaultMutableTreeNode>();
        // Create root node
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();

        // Create nodes for each Core Inst (leaf objects) in root directory
        CoreInstIterator it = coreInstances.getIterator();
        while (it.hasNext())
        {
            IpChangeUtil coreInst = it.nextInstance();
            // Add new non-nested IPs as root nodes
            String path = coreInst.getFilePath();
            // Key by instance name, or else by the normalized path
            String key = coreInst.isDesign() ? coreInst.getInstName() : (coreInst.isInstanceBased() ? coreInst.getInstName() : FileUtils2.normalizePath(path));
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(coreInst);
            treeNodeMap.put(key, node);
            // On Windows each node is also stored under its lower-case key, so a parent path
            // differing only in case still finds it.
            if (AppEnvironment.isWindows())
            {
                // Add duplicate case insensitive keys to prevent overlap on win
                treeNodeMap.put(key.toLowerCase(), node);
            }
            // Nested instances are left out of the root here and are attached under their parent
            // in the last pass.
            if (!coreInst.isNested())
            {
                rootNode.add(node);
            }
        }

        // Add Core Inst objects (leaf objects) to tree by matching the parent path
        it = coreInstances.getIterator();
        while (it.hasNext())
        {
            IpChangeUtil coreInst = it.nextInstance();
            // Second pass: instances whose parent path matches no node get a path node, optionally
            // wrapped in a block container node and placed under a hierarchy node.
            String parentPath = FileUtils2.normalizePath(coreInst.getParentPath());
            DefaultMutableTreeNode treeNode = treeNodeMap.get(parentPath);
            if ((treeNode == null) && (!parentPath.isEmpty())
              && (AppEnvironment.isWindows()))
            {
                // Check for duplicate case insensitive keys to prevent overlap on win
                treeNode = treeNodeMap.get(parentPath.toLowerCase());
                if (treeNode != null)
                {
                    // Caches the case-insensitive hit under the exact spelling so later lookups
                    // find it directly.
                    treeNodeMap.put(parentPath, treeNode);
                }
            }
            if ((treeNode == null) && (!parentPath.isEmpty()))
            {
                // Add namespace hierarchy
                DefaultMutableTreeNode ipNode = new DefaultMutableTreeNode(parentPath);
                // Registered before the block container wraps it, so siblings with the same parent
                // path reuse this node instead of making another.
                treeNodeMap.put(parentPath, ipNode);

                DefaultMutableTreeNode blockPathNode = ipNode;
                String blockContainerName = coreInst.getBlockContainerName();
                String hierarcyPath = FileUtils2.normalizePath(coreInst.getHierarchyPath());
                if (StringUtils2.isValid(blockContainerName))
                {
                    blockPathNode = new DefaultMutableTreeNode(new BlockContainerItem(blockContainerName));
                    blockPathNode.add(ipNode);
                    treeNodeMap.put(blockContainerName, blockPathNode);
                    // From here ipNode is the outer block container node, so that is what gets
                    // attached to the hierarchy node or root.
                    ipNode = blockPathNode;
                    // Add block def hierarchy
                    if (StringUtils2.isValid(hierarcyPath) && treeNodeMap.get(hierarcyPath) == null)
                    {
                        DefaultMutableTreeNode hierarchyNode = new DefaultMutableTreeNode(hierarcyPath);
                        treeNodeMap.put(hierarcyPath, hierarchyNode);
                        rootNode.add(hierarchyNode);
                    }
                }

                DefaultMutableTreeNode parentNode = treeNodeMap.get(hierarcyPath);
                if (parentNode != null)
                {
                    parentNode.add(ipNode);
                }
                // An empty hierarchy path puts the group at the top level; a non-empty one with no
                // node in the map leaves it unattached.
                if (hierarcyPath.isEmpty())
                {
                    rootNode.add(ipNode);
                }
            }            
            
        }
        
        // Third pass: moves each instance node under the node registered for its parent path,
        // which is how nested instances get their parent.
        for(DefaultMutableTreeNode parentNode : treeNodeMap.values())
        {
            Object oParentObj = parentNode.getUserObject();
            IpChangeUtil parentCoreInst = (oParentObj instanceof IpChangeUtil) ? (IpChangeUtil)oParentObj : null;
            if(parentCoreInst != null)
            {
                String path = FileUtils2.normalizePath(parentCoreInst.getParentPath());
                DefaultMutableTreeNode expectedParentNode = treeNodeMap.get(path);
                if(expectedParentNode != null)
                {
                    try
                    {
                        // DefaultMutableTreeNode.add throws IllegalArgumentException when the new
                        // child is an ancestor of the parent, as for a node mapped to its own
                        // parent path; such nodes keep their current place.
                        expectedParentNode.add(parentNode);
                    } catch(IllegalArgumentException ex)
                    {
                        // do nothing
                    }
                }
            }
        }

        // Turn off notifications on the expansion state model while we expand and collapse the nodes
        // so we avoid persisting changes needlessly
        getTableState().getExpansionModel().setAdjusting(true);

        // Each top-level child starts a row tree with no parent row, so it is added straight to
        // the table model.
        Enumeration nodes = rootNode.children();
        while (nodes.hasMoreElements())
        {
            ExpandableTableRow rootRow = null;
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) nodes.nextElement();
            buildNode(treeNode, rootRow);
        }

        // Turn on notifications again so our changes are persisted
        getTableState().getExpansionModel().setAdjusting(false);
        // Called after adjusting ends so the expansion state is pushed once for the whole rebuild.
        getTableState().getExpansionModel().refresh();

        // Restore initial table state
        restoreTableState();
        updateView();
    }

    /**
     * Builds the row for a node and, recursively, its children; returns the row, which may have
     * been removed again when all its children are hidden.
     */
    private ExpandableTableRow buildNode(DefaultMutableTreeNode treeNode, ExpandableTableRow parentRow)
    {
        ExpandableTableRow newRow = null;
        Object nodeContent = null;

        Object oNode = treeNode.getUserObject();
        IpChangeUtil coreInst = (oNode instanceof IpChangeUtil) ? (IpChangeUtil) oNode : null;

        // Create table row and add to parent table row, or if there is no parent, right to the table model
        if (treeNode.getChildCount() == 0)
        {
            // This is a leaf object (an IP Core Inst)
            if (coreInst != null)
            {
                boolean isLevelFiltered = false;
                ChangeLevel cl = ChangeLevel.fromUpgradeStatus(coreInst.getUpgradeStatus());
                if(cl == null)
                {
                    cl=ChangeLevel.OTHER;
                }

                // Filter out change levels as selected
                isLevelFiltered = ((~featureFlags & cl.getFlag()) == cl.getFlag());

                newRow = new IpTreeRow(treeModel, this, coreInst, (IpTreeRow) parentRow, isLevelFiltered);
                // Leaf rows are added through syncRow so parent rows join the model only once a
                // leaf is added; a hidden leaf without a parent is never added.
                syncRow((IpTreeRow) parentRow, (IpTreeRow) newRow);
            }
            else
            {
                nodeContent = oNode;
                newRow = new IpTreeRow(treeModel, this, (String) nodeContent, (IpTreeRow) parentRow);
                syncRow((IpTreeRow) parentRow, (IpTreeRow) newRow);
            }
        }
        else
        {
            // This is an ancestor of an IP Core Inst (i.e. project name, path, subpath)
            if (coreInst != null)
            {
                // Ancestor rows are not added here; syncRow adds them when their first leaf is
                // added.
                newRow = new IpTreeRow(treeModel, this, coreInst, (IpTreeRow) parentRow);
            }
            else
            {
                nodeContent = oNode;
                if (nodeContent instanceof BlockContainerItem)
                {
                    // Add namespace under object row
                    newRow = new ObjectRow(this, treeModel, this, nodeContent.toString(),
                            (IpTreeRow) parentRow, nodeContent);
                }
                else
                {
                    newRow = new IpTreeRow(treeModel, this, (String) nodeContent, (IpTreeRow) parentRow);
                }
            }

            // Recursively build child nodes
            Enumeration nodes = treeNode.children();
            while (nodes.hasMoreElements())
            {
                DefaultMutableTreeNode childNode =
                  (DefaultMutableTreeNode) nodes.nextElement();
                buildNode(childNode, newRow);
            }

            // Hide the row when all of its child rows are hidden
            boolean hideRow = true;
            // Hides and removes a parent row whose children are all hidden, including one with no
            // child rows, so empty groups do not appear.
            if ((IpTreeRow) newRow != null)
            {
                IpTreeRow coreInstRow = (IpTreeRow) newRow;
                for (IpTreeRow ipRow : coreInstRow.getChildRows())
                {
                    if (!ipRow.isHidden())
                    {
                        hideRow = false;
                    }
                }
                if (hideRow)
                {
                    ((IpTreeRow) newRow).setHidden(true);
                    // Remove new row added before recursively visiting child nodes
                    if (coreInstRow.getParentRow() != null)
                    {
                        coreInstRow.getParentRow().removeChild(coreInstRow);
                    }
                    else
                    {
                        treeModel.removeRow(coreInstRow);
                    }
                }
            }
        }

        // Expand row if needed
        if ((coreInst != null) && (coreInst.shouldExpand()) && (parentRow != null))
        {
            parentRow.setExpanded(true);
        }

        // Root handles are turned on once any row has a parent, so the tree lines show only when
        // nesting exists.
        if (parentRow != null)
        {
            table.setShowsRootHandles(true);
        }

        return newRow;
    }

    /**
     * Adds newRow under parentRow, first adding any missing ancestors upward by recursion; a row
     * already in the model is not added twice.
     */
    private void syncRow(IpTreeRow parentRow, IpTreeRow newRow)
    {
        if(treeModel.getRows(true).contains(parentRow))
        {
            if(!treeModel.getRows(true).contains(newRow))
            {
                addRow(parentRow, newRow);
            }
            // else already added so return
        } else
        {
            if(parentRow == null)
            {
                // Hidden rows are only skipped at the top level; under a parent they are still
                // added.
                if(!newRow.isHidden())
                {
                    addRow(parentRow, newRow);
                }
            } else
            {
                syncRow(parentRow.getParentRow(), parentRow);
                addRow(parentRow, newRow);
            }
        }
    }

    @Override
    public Icon getIcon(DataObject obj)
    {
        BlockDesign blockDesign = null;
        if (obj instanceof BlockDesign)
        {
            blockDesign = (BlockDesign) obj;
        }
        if (obj instanceof BlockObject)
        {
            // map instance to core instance
            BlockObject bo = (BlockObject) obj;
            // Block objects are matched to their core instance by instance name so the icon comes
            // from the instance's block design.
            CoreInstance coreInst = parentView.getDesignManager().getCoreInstances().findCoreInstance(bo.getInstanceName());
            if (coreInst != null)
            {
                blockDesign = coreInst.getBlockDesign();
            }
        }
        if (obj instanceof BlockContainer)
        {
            // map instance to core instance
            BlockContainer bc = (BlockContainer) obj;
            BlockContainerSource bcs = bc.getSource();
            if (bcs != null)
            {
                blockDesign = bcs.getBlockDesign();
            }            
        }

        Icon icon = null;
        if (blockDesign != null)
        {
            icon = super.getIcon(blockDesign);     
        }
        else
        {
            icon = super.getIcon(obj);
        }
        // Falls back to the customized-IP icon so every row has an icon.
        if (icon == null)
        {
            icon = IconSet.IP_CUSTOMIZED.getIcon();
        }
        return icon;
    }

    private void registerComparators()
    {
        // Root handles start off and are turned on in buildNode when any row has a parent.
        table.setShowsRootHandles(false);
        table.setCheckBoxColumn(IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber());

        table.setRolloverEnabled(true);

        // Comparators are keyed by context; ColumnComparatorProvider returns the same contexts per
        // column, so the two must stay in step.
        ObjectComparatorManager.registerComparator(IpTreeRow.class, new NameComparator(this), IpStatusTableModel.nameContext);
        ObjectComparatorManager.registerComparator(IpTreeRow.class, new StringComparator(this), IpStatusTableModel.recommendationContext);
        ObjectComparatorManager.registerComparator(IpChangeUtil.class, new ValueComparator(this), IpStatusTableModel.statusContext);
    }

    @Override
    protected SortableTable createTable()
    {
        table = new IpStatusTreeTable(this, getResource());

        setTransferHandler(createTransferHandler());
        
        return table;
    }

    /**
     *  Returns true if there are checked rows
     */
    public boolean hasUpgradeChecked()
    {
        boolean hasChecked = false;
        // No support in read-only mode so return false
        if (parentView.getDesignManager().isReadOnly())
        {
            return false;
        }
        // Unboxing assumes every row has a non-null Boolean in the checkbox column.
        for (int ii = 0; ii < table.getModel().getRowCount(); ii++)
        {
            IpTreeRow ipRow = (IpTreeRow) table.getRowAt(ii);
            boolean upgradeCell = (Boolean) ipRow.getCellValue(IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber());
            if (upgradeCell)
            {
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }

    /**
     *  Returns true if there is a synced row
     */
    public boolean isCheckboxesSynced()
    {
        boolean isSynced = false;
        // No support in read-only mode so return false
        if (parentView.getDesignManager().isReadOnly())
        {
            return false;
        }
        for (int ii = 0; ii < table.getModel().getRowCount(); ii++)
        {
            IpTreeRow ipRow = (IpTreeRow) table.getRowAt(ii);
            // Returns true when at least one row's checkbox matches its instance's upgrade state,
            // not when all do.
            if (isRowSynced(ipRow, ii))
            {
                isSynced = true;
                break;
            }
        }
        return isSynced;
    }

    /**
     * Checks if the upgrade cell option is the same as the current upgrade state.
     * Returns true if synced.
     */
    private boolean isRowSynced(IpTreeRow row, int rowIndex)
    {
        // No support in read-only mode so return false
        if (parentView.getDesignManager().isReadOnly())
        {
            return false;
        }
        IpChangeUtil coreInst = row.getCoreInst();
        // Check if the row checkbox can be upgraded or not
        if (!treeModel.isCellUpgradable(coreInst, rowIndex))
        {
            return false;
        }
        if (coreInst != null)
        {
            boolean isChecked = coreInst.isUpgradeChecked();
            Boolean upgradeCell = (Boolean) row.getCellValue(IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber());
            if (upgradeCell.equals(isChecked))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects checked, upgradeable, non-instance-based rows, and when isAlwaysEnabledA holds, all
     * synced IP rows, then runs the upgrade and refresh in a background task.
     */
    protected void applyUpgrades()
    {
        ArrayList<DataObject> refreshables = new ArrayList<DataObject>();
        ArrayList<CoreInstance> requiredIps = new ArrayList<CoreInstance>();
        for (int ii = 0; ii < treeModel.getRowCount(); ii++)
        {
            IpTreeRow ipRow = treeModel.getRowAt(ii);
            boolean upgradeCell = (Boolean) ipRow.getCellValue(IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber());
            if (upgradeCell)
            {
                IpChangeUtil coreInst = ipRow.getCoreInst();
                if (coreInst != null)
                {
                    if (coreInst.canUpgrade() && !coreInst.isInstanceBased())
                    {
                        collectUpgrades(ipRow, refreshables);
                    }
                }
            }
            // Collect required IPs for refresh
            if (AppEnvironment.isAlwaysEnabledA())
            {
                collectRequiredIps(ipRow, ii, requiredIps);
            }
        }

        // Run the upgrade and refresh as a task
        UpgradeRefreshTask refreshTask = new UpgradeRefreshTask(this, refreshables, requiredIps);
        UpgradeTask upgradeTask = new UpgradeTask(this, refreshTask);
        // Uses the context field, not getProject(), so it depends on context having been set.
        TaskRunner tr = new TaskRunner(this.context.getParentFrame(), upgradeTask);
        tr.start();
    }

    /*
     * Helper method to add upgrade Design as well as Custom IP objects
     */
    private void collectUpgrades(IpTreeRow ipRow, ArrayList<DataObject> refreshables)
    {
        IpChangeUtil coreInst = ipRow.getCoreInst();
        if (coreInst != null)
        {
            if (!coreInst.isDesign())
            {
                // A block design found for the instance's file is refreshed as a whole; otherwise
                // the core instance itself is.
                BlockDesign design = parentView.getDesignManager().findBlockDesign(new File(coreInst.getFilePath()));
                if (design == null)
                {
                    // Get the core inst and use it in the upgrade
                    CoreInstance coreInstance = parentView.getDesignManager().getCoreInstances().findCoreInstance(coreInst.getInstName());
                    // Check for duplicates
                    if (coreInstance != null)
                    {
                        if (!refreshables.contains(coreInstance))
                        {
                            refreshables.add(coreInstance);
                        }
                    }
                }
                else
                {
                    // Check for duplicates
                    if (!refreshables.contains(design))
                    {
                        refreshables.add(design);
                    }
                }
            }
        }
    }

    /*
    * Helper method to refresh all required ips for parent design
    */
   private void collectRequiredIps(IpTreeRow ipRow, int rowIndex, ArrayList<CoreInstance> requiredIps)
   {
    // Only synced rows add their instance, and unlike refreshables this list is not checked for
    // duplicates.
    if (isRowSynced(ipRow, rowIndex))
    {
        IpChangeUtil coreInst = ipRow.getCoreInst();
        // Only allow checking dependencies for IPs - not design
        if ((coreInst != null) && (!coreInst.isDesign()))
        {
            CoreInstance cInst = parentView.getDesignManager().getCoreInstances().findCoreInstance(coreInst.getInstName());
            if (cInst != null)
            {
                requiredIps.add(cInst);
            }
        }
    }
   }
    
    /**
     * Clears the table
     */
    @Override
    public void clearTable()
    {
        // Popups are dismissed first because they may be attached to rows that are about to be
        // removed.
        hidePopups();
        if (retrieveProcess != null)
        {
            retrieveProcess.clear();
        }
        if (treeModel != null)
        {
            treeModel.clear();
        }
    }

    /**
     * Hides and cleans up in reverse order of creation and nulls each popup so a second call does
     * nothing.
     */
    public void hidePopups()
    {
        if (thirdPopup != null)
        {
            thirdPopup.hidePopup();
            thirdPopup.cleanup();
            thirdPopup = null;
        }

        if (secondPopup != null)
        {
            secondPopup.hidePopup();
            secondPopup.cleanup();
            secondPopup = null;
        }

        if (firstPopup != null)
        {
            firstPopup.hidePopup();
            firstPopup.cleanup();
            firstPopup = null;
        }
    }

    @Override
    protected void populateMenu(JPopupMenu menu)
    {
    }

    @Override
    public boolean isSortingEnabled()
    {
        return false;
    }

    @Override
    protected void showContextMenu(MouseEvent e)
    {
        PopupMenu contextMenu = new PopupMenu("IPStatusTablePanel");

        int p = table.rowAtPoint(e.getPoint());
        // A click below the last row acts on the last row; an empty table gives index -1.
        if (p == -1)
        {
            // if no point selected, consider last row
            p = table.getRowCount() - 1;
        }
        Row selRow = table.getRowAt(p);
        // Only rows with a core instance reach this branch; such rows also get the entries below.
        if (selRow != null && selRow instanceof IpTreeRow
          && ((IpTreeRow) selRow).getCoreInst() != null)
        {
            // for block designs, show a popup to open associated block design
            DataObject dObj = ((IpTreeRow) selRow).getSourceRow();
            IpChangeUtil coreInst = ((IpTreeRow) selRow).getCoreInst();
            if (dObj instanceof BlockDesign && ((BlockDesign) dObj).getStatus().isAvailable() && coreInst != null)
            {
                if (coreInst.canOpenBlockDesign())
                {
                    ShowInstAction openBDAction = new ShowInstAction(this, OPEN_BLOCK_DESIGN_TITLE, dObj);
                    String actionTitle = OPEN_BLOCK_DESIGN_TITLE;
                    contextMenu.add(new MenuItem(openBDAction, MainMenuMgr.IPStatusTablePanel_OPEN_BLOCK_DESIGN));
                }
            }
        }
        if (selRow != null && selRow instanceof IpTreeRow
          && ((IpTreeRow) selRow).getCoreInst() != null) 
        {
            // Show upgrade command for non-nested instances
            if (!((IpTreeRow) selRow).getCoreInst().isNested())
            {
                contextMenu.add(new MenuItem(CommandId.UPGRADE_IP, context));
            }
            boolean isSelChangeUtil = ((IpTreeRow) selRow).getCoreInst().hasChangeLog();
            AbstractAction selAction = new ViewChangeLogAction(this, "View Change Log", selRow);
            selAction.setEnabled(isSelChangeUtil);
            contextMenu.add(new MenuItem(selAction, MainMenuMgr.IPStatusTablePanel_VIEW_CHANGE_LOG));
            boolean isSelUpgradeUtil = ((IpTreeRow) selRow).getCoreInst().hasUpgradeLog();
            AbstractAction upgradeAction = new UpgradeLogAction(this, "View Upgrade Log", selRow);
            upgradeAction.setEnabled(isSelUpgradeUtil);
            contextMenu.add(new MenuItem(upgradeAction, MainMenuMgr.IPStatusTablePanel_VIEW_UPGRADE_LOG));
            boolean isSelProductUtil = ((IpTreeRow) selRow).getCoreInst().hasProductGuide();
            AbstractAction selectAction = new ProductGuideAction(this, "View Product Guide", selRow);
            selectAction.setEnabled(isSelProductUtil);
            contextMenu.add(new MenuItem(selectAction, MainMenuMgr.IPStatusTablePanel_VIEW_PRODUCT_GUIDE));
        }

        SwingUtils.prepareMenu(contextMenu);
        SwingUtils.showMenu(contextMenu, e);
    }

    /**
     * Matches only on file name, so the first IP integrator project whose design has that name
     * wins, and null is returned when none does.
     */
    protected Design findProjectFileByName(String designName)
    {
        Design candidate = null;
        for (Project p : getProject().getDesignManager().getProjects(DisplayType.IP_INTEGRATOR))
        {
            if (p.getDesign().getFileName().equals(FileUtils2.getFileName(designName)))
            {
                candidate = p.getDesign();
                break;
            }
        }
        return candidate;
    }

    @Override
    public void cleanup()
    {
        // Clears rows before the model is released, since clearTable uses both retrieveProcess and
        // treeModel.
        clearTable();
        retrieveProcess = null;
        if (treeModel != null)
        {
            treeModel.cleanup();
        }
        treeModel = null;
        super.cleanup();
    }

}

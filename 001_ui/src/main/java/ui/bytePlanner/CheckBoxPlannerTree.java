package ui.bytePlanner;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;
import com.jidesoft.tree.TreeUtils;

import java.beans.BeanProperty;
import java.beans.PropertyChangeEvent;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.boards.table.FilterableList;
import ui.data.device.slr.DeviceSlr;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.tree.tristate.FilterableCheckBoxTree;

/**
 * Check box tree with quick filtering support, used by the byte planner.
 */
public class CheckBoxPlannerTree extends FilterableCheckBoxTree implements FilterableList {
    private QuickTreeFilterField	filterField;
	/**
	 * Read directly by PlannerSelectionModel to decide whether clearSelection is suppressed.
	 */
	boolean keepSelection;				// True if the selection within the tree should be retained.
    
    public CheckBoxPlannerTree(Resource tooltip) {
        super(tooltip);
    }
    
    
	protected PlannerMouseHandler newMouseHandler() {
		return new PlannerMouseHandler(this, this);
	}
    
    /**
     * Creating method of the selection model.
     * @param model The tree model.
     * @return	The new model.
     */
	@Override
    protected CheckBoxTreeSelectionModel createCheckBoxTreeSelectionModel(TreeModel model) {
        return new PlannerSelectionModel(this, model);
    }
	
	/**
	 * Establish if the selection should be retained.  By default selections are cleared.
	 * @param keepSelection  If true the selection list is to be retained.
	 */
	public void setKeepSelection(boolean keepSelection) {
		this.keepSelection = keepSelection;
	}
    

    public QuickTreeFilterField getQuickFilter() {
        // Created on first use, so every filter method below shares the same field.
        if (filterField == null) {
            filterField = new PlannerFilterField(this);
        }        
        return filterField;
    }

    @Override
    public void addFilter(Filter filter) {
        // The filter methods below do nothing while the field has no display model yet.
        if (getQuickFilter().getDisplayTreeModel() != null)
            getQuickFilter().getDisplayTreeModel().addFilter(filter);
    }

    @Override
    public void removeFilter(Filter filter) {
        if (getQuickFilter().getDisplayTreeModel() != null)
            getQuickFilter().getDisplayTreeModel().removeFilter(filter);
    }

    @Override
    public void clearFilters() {
        if (getQuickFilter().getDisplayTreeModel() != null)
            getQuickFilter().getDisplayTreeModel().clearFilters();
    }
    
    @Override
    public void setFiltersApplied(boolean filtersApplied) {
        // An open editor is committed, or cancelled if the commit fails, before the model is
        // refiltered. This keeps the editor from outliving the row it edits.
        if (isEditing()) {
            if (!getCellEditor().stopCellEditing()) {
                getCellEditor().cancelCellEditing();
            }
        }            
        TreeModel model = getModel();
        if (model instanceof FilterableTreeModel) {
            ((FilterableTreeModel) model).setFiltersApplied(filtersApplied);
        }
    }
    
    /**
     * Collecting all top level paths in the model.  If the model has no root, the children of the null root are collected.  
     * @return	A collection of all top level paths.    
     */
    private Collection<TreePath> collectRootPaths() {
        Set<TreePath> paths = new HashSet<> ();
        if (treeModel != null) {
            if (treeModel.getRoot() != null) {
                paths.add(new TreePath(treeModel.getRoot()));
            }
            else {
                for (int i = 0; i < treeModel.getChildCount(null); ++i) {
                    Object child = treeModel.getChild(null, i);
                    paths.add(new TreePath(new Object[] {null, child}));
                }
            }            
        }        
        return paths;
    }
    

    @Override
    public void expandAll() {
    	// Collect all paths to start with.
        Collection<TreePath> paths = collectRootPaths();
        if (!paths.isEmpty()) {

        	// Duplicate them into a Linked List.
        	LinkedList<TreePath> pathList = new LinkedList<> (paths);

            while (!pathList.isEmpty()) {
                TreePath path = pathList.pop();
                Object node = path.getLastPathComponent();
                // Every node is expanded, including leaves, because children are queued before the
                // path itself is expanded.
                int count = treeModel.getChildCount(node);
                
                // Add the children of the current node (if the node has children).
                for (int i = 0; i < count; ++i) {
                    pathList.push(path.pathByAddingChild(treeModel.getChild(node, i)));
                }
                
                // Expand this path.
                expandPath(path);
            }
        }        
    }
    
    @Override
    public void collapseAll() {
        Collection<TreePath> paths = collectRootPaths();
        if (!paths.isEmpty()) {
            LinkedList<TreePath> pathList = new LinkedList<> (paths);
            while (!pathList.isEmpty()) {
                TreePath path = pathList.pop();
                // Passing false makes the library collapse each top-level subtree.
                TreeUtils.expandAll(this, path, false);
            }
        }        
    }
    
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The tree is fully expanded whenever the new value is valid, so matching nodes are not
        // left hidden inside collapsed branches.
        if (StringUtils2.isValid(evt.getNewValue())) {
            expandAll();
        }
    }
    
    @Override
    public int getMatchCount() {
        QuickTreeFilterField quickFilter = getQuickFilter();
        int count = 0;

        // Collect all paths to start with.
        TreeModel model = getModel();
        // Assumes the model has a non-null root. The root itself is counted if it matches the
        // search text.
        TreePath path = new TreePath(model.getRoot());
        LinkedList<TreePath> pathList = new LinkedList<>();
        pathList.push(path);
        
        while (!pathList.isEmpty()) {
            path = pathList.pop();
            Object node = path.getLastPathComponent();
            if (quickFilter.matches(node, quickFilter.getSearchingText())) {
                count++;
            }
            int cCount = model.getChildCount(node);
            for (int childIdx = 0; childIdx < cCount; ++childIdx) {
                pathList.push(path.pathByAddingChild(model.getChild(node, childIdx)));
            }
        }

        return count;
    }
    
    
    /**
     * Not supported by this tree.
     * @param object	The DataObject parent of the collection.
     * @return always null.
     */
    @Override
    public Collection<DataObject> getItemsFor(DataObject object) {
        return null;
    }
    
	/**
	 * Wraps the tags to avoid tag interpretation by HTML.
	 * @param tag The tag name.
	 * @return The wrapped tag.
	 */
	private String wrapTag(String tag) {
		// The angle brackets are escaped, so "abc" becomes "&lt;abc&gt;" before HTML wrapping and
		// is shown as text.
		String finalString = "&lt;" + tag + "&gt;";
		finalString = TextUtils2.wrapHtml(finalString);
		return finalString;
	}
	
	/**
	 * Determines if the tree node is a bank node.
	 * @param treeNode	The current tree node.
	 * @return true if the tree node represents a Bank (not Pin group or other item).
	 */
	protected static boolean isBankNode(DefaultMutableTreeNode treeNode) {
		return treeNode.getUserObject() instanceof ConstraintHolder;
	}

	/**
	 * Determines if the tree node is a signal group node.
	 * @param treeNode	The current tree node.
	 * @return true if the tree node represents an SLR.
	 */
	protected static boolean isSignalGroupNode(DefaultMutableTreeNode treeNode) {
		return treeNode.getUserObject() instanceof DeviceSlr;
	}

	/**
	 * Determines if the tree node is a text node.
	 * @param treeNode	The current tree node.
	 * @return true if the tree node is a simple text line.
	 */
	protected static boolean isTextNode(DefaultMutableTreeNode treeNode) {
		return treeNode instanceof TextTreeNode;
	}
	
	/**
	 * Populate a collection with the list of selected Banks.
	 * @param root 		The root node for the search.
	 * @param banks 	The collection to populate with selected bank objects.
	 * @param deselectedBanks The collection to populate with bank objects that are not selected.
	 */
	protected void collectSelectedBanks(DefaultMutableTreeNode root, Collection<ConstraintHolder> banks, 
			Collection<ConstraintHolder> deselectedBanks) {
		
		// Clear out the existing lists of banks.
		banks.clear();
		// Both output collections are emptied first, so the caller's previous contents are always
		// discarded.
		deselectedBanks.clear();
		
        // Collect all selected paths.
        TreeModel model = getModel();
        ArrayDeque<TreePath> pathList = new ArrayDeque<>();
        // A null root starts the walk from the model root.
        TreePath path = root != null ? new TreePath(root.getPath()) : new TreePath(model.getRoot());
        pathList.push(path);
        
        while (!pathList.isEmpty()) {
            path = pathList.pop();
            final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            // The walk stops at bank nodes, so nodes below a bank are never visited. Every bank
            // lands in exactly one of the two collections.
            if (isBankNode(node))  {
            	final CheckBoxTreeSelectionModel cbModel = getCheckBoxTreeSelectionModel();
            	final boolean isSelected = cbModel.isPathSelected(path, true);
            	final ConstraintHolder holder = (ConstraintHolder) node.getUserObject();
            	if (isSelected) {
            		banks.add(holder);
            	}
            	else {
            		deselectedBanks.add(holder);
            	}
            }
            else {
	            int childCount = model.getChildCount(node);
	            for (int childIdx = 0; childIdx < childCount; ++childIdx) {
	                pathList.push(path.pathByAddingChild(model.getChild(node, childIdx)));
	            }
            }
        }
	}
	
    @Override
	protected CheckBoxTree.Handler createHandler() {
	    return newMouseHandler();
	}
    
    @BeanProperty(description = "The TreeModel that will provide the data.")
	@Override
    public void setModel(Object newModel) {
        // A value that is not a TreeModel fails this cast with a ClassCastException.
        super.setModel((TreeModel) newModel);
    }

	@Override
	public QuickFilterField getFilterField() {
		return getQuickFilter();
	}
}

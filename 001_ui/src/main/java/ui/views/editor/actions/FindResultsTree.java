/*
 * Check tree that shows grouped find results for the ReplaceDialog. addResults turns each
 * FindResults into a subtree: groups become branch nodes and each FindResult becomes a leaf. The
 * root is hidden, so the groups appear as top-level rows. Row text comes from each result's
 * interpreter, which styles a scratch renderer label. cleanup empties and drops the model, so no
 * results can be added after it.
 */
package ui.views.editor.actions;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResultTreeCellRenderer;
import com.jidesoft.search.FindResults;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BaseCheckTree;

class FindResultsTree extends BaseCheckTree {
	/**
	 * The model passed in at construction; cleanup sets it to null.
	 */
	DefaultTreeModel treeModel;
	final ReplaceDialog owner;

	public FindResultsTree(ReplaceDialog replaceDialog, DefaultTreeModel rootsModel,
			Resource resTree) {
		super(rootsModel,resTree);
		owner=replaceDialog;
		this.treeModel=rootsModel;
		setRootVisible(false);
		setShowsRootHandles(true);
        // Rows are drawn by FindResultCellRenderer, while convertValueToText supplies plain text.
        setCellRenderer(new FindResultCellRenderer(this,replaceDialog));
	}
	
    /**
     * Cuts a trailing parenthesised part such as "(2)" from the node text.
     */
    @Override
	public String getNodeText(DefaultMutableTreeNode node, boolean selected, boolean expanded) {
    	String text = super.getNodeText(node, selected, expanded);
    	if(text.endsWith(")")) {
    		// Removes everything from the first '(' onward, so "Foo.java (2)" becomes "Foo.java "
    		// with its trailing space, and "a(b) (2)" becomes "a".
    		text = text.replaceFirst("\\(.*", "");
    	}
		return text;
	}

	@Override
	public void cleanup() {
		// The root is read before the model is cleared, because treeModel is set to null just
		// after.
		final DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();
		rootNode.removeAllChildren();
		treeModel.setRoot(null);
		// Later calls to addResults would throw NullPointerException, because they use treeModel.
		treeModel=null;
		super.cleanup();
	}

	public void addResults(List<FindResults> oos) {
		// The model's root must be a DefaultMutableTreeNode; each list entry is appended as a new
		// child, and earlier children stay.
		final DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();

		for (FindResults findResults : oos) {
	        DefaultMutableTreeNode node = buildNode(findResults);
			rootNode.add(node);
		}
		// One structure-change notification after all the appends makes the tree reload the whole
		// root subtree at once.
		treeModel.nodeStructureChanged(rootNode);
    } 

    /**
     * Builds a node for the results, skipping nested FindResults without any find result.
     */
    private DefaultMutableTreeNode buildNode(FindResults findresults){
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(findresults);
        node.setAllowsChildren(true);
        for(int i = 0; i < findresults.getElementCount(); i++){
            Object obj = findresults.getElementAt(i);
            if(obj instanceof FindResult){
                node.add(buildLeafNode((FindResult) obj));
            }  else if(obj instanceof FindResults && ((FindResults) obj).getNumberOfFindResults() != 0){
                node.add(buildNode((FindResults) obj));
            }
        }
        return node;
	} 

	private DefaultMutableTreeNode buildLeafNode(FindResult findResult) {
        DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(findResult);
        leaf.setAllowsChildren(false);
		return leaf;
	}
  
	@Override
	public String convertValueToText(Object value, boolean selected, boolean expanded,
		            boolean leaf, int row, boolean hasFocus) {
		// A fresh library renderer serves only as a label for the interpreter to style; its text
		// is then returned.
		FindResultTreeCellRenderer cellRenderer = new FindResultTreeCellRenderer();
		Object obj = ((DefaultMutableTreeNode) value).getUserObject();
        if (obj instanceof FindResult && ((FindResult) obj).getIntepreter() != null) {
            ((FindResult) obj).getIntepreter().configureStyledLabel(cellRenderer, obj);
        }
        else if (obj instanceof FindResults && ((FindResults) obj).getIntepreter() != null) {
            ((FindResults) obj).getIntepreter().configureStyledLabel(cellRenderer, obj);
        }
        else {
            // Nodes without an interpreter fall back to the default toString-based text.
            return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
        }
        return cellRenderer.getText();
    }

	/**
	 * Shows the popup menu on a popup trigger.
	 */
	@Override
	protected void processMouseEvent(MouseEvent e) {
        // The popup is shown before the event is passed on, so normal tree handling still runs
        // afterwards.
        if (e.isPopupTrigger()) {
        	JPopupMenu menu=createPopupMenu();
        	// createPopupMenu always returns a new menu, so this check never skips the popup.
        	if(menu!=null)
        		SwingUtils.showPopupMenu(menu, this, e);
        }
        super.processMouseEvent(e);
	}

	private JPopupMenu createPopupMenu() {
		return new PopupMenu();
	}
}

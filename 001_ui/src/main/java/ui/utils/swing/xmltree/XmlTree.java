/*
 * Shows a tree model as a tree without check boxes and runs the registered activation actions, in
 * the order added, on a double click on a row or on Enter while a node is selected. Filter calls
 * are handed to the filter model of the base tree. Lookups walk the nodes under the model's root.
 */
package ui.utils.swing.xmltree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import com.jidesoft.filter.Filter;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * The tree of the elements of an XML document, narrowed by its quick filter field. It draws no
 * check boxes.
 */
class XmlTree extends BaseCheckTree implements FilterableComponent {

	private static final long serialVersionUID = 1L;

	private final List<Runnable> activationActions = new ArrayList<Runnable>();

	XmlTree(TreeModel model, Resource resource) {
		super(model, resource);
		setShowCheckBoxes(false);
		setCellRenderer(new XmlTreeCellRenderer(this));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double click that lands on a row counts; one on empty space below the
				// rows is ignored.
				if (e.getClickCount() == 2 && getPathForLocation(e.getX(), e.getY()) != null) {
					activate();
				}
			}
		});
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter needs a selected path, so with no selection it does nothing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && getSelectionPath() != null) {
					activate();
				}
			}
		});
	}

	private void activate() {
		for (Runnable action : activationActions) {
			action.run();
		}
	}

	@Override
	public void addFilter(Filter filter) {
		getFilterModel().addFilter(filter);
	}

	@Override
	public void removeFilter(Filter filter) {
		getFilterModel().removeFilter(filter);
	}

	@Override
	public void clearFilters() {
		getFilterModel().clearFilters();
	}

	@Override
	public void setFiltersApplied(boolean filtersApplied) {
		getFilterModel().setFiltersApplied(filtersApplied);
	}

	/** The nodes that hold the object. */
	@Override
	public Collection<DataObject> getItemsFor(DataObject object) {
		// The walk covers the root too, in preorder, and adds the node's user object on each
		// match, so an object held by two nodes is returned twice; a root that is not a
		// DefaultMutableTreeNode yields an empty list.
		List<DataObject> items = new ArrayList<DataObject>();
		Object root = getModel() == null ? null : getModel().getRoot();
		if (root instanceof DefaultMutableTreeNode) {
			Enumeration<?> nodes = ((DefaultMutableTreeNode) root).preorderEnumeration();
			while (nodes.hasMoreElements()) {
				Object userObject = ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
				if (userObject instanceof DataObject && userObject.equals(object)) {
					items.add((DataObject) userObject);
				}
			}
		}
		return items;
	}

	@Override
	public void onPropertyChange(PropertyChangeEvent evt) {
		// A property change only redraws the tree; the model and its filters are left as they are.
		repaint();
	}

	/** The nodes that pass the filters, the root left out. */
	@Override
	public int getMatchCount() {
		Object root = getModel() == null ? null : getModel().getRoot();
		// Counts through getModel(), so it counts what that model shows: a root with two children,
		// one of which has three children, gives 2 + 3 = 5.
		return root == null ? 0 : countBelow(root);
	}

	private int countBelow(Object node) {
		int count = 0;
		// The child count is asked again on each pass, so it reads the model as it is at that
		// moment.
		for (int i = 0; i < getModel().getChildCount(node); i++) {
			count += 1 + countBelow(getModel().getChild(node, i));
		}
		return count;
	}

	@Override
	public void addActivationAction(Runnable action) {
		activationActions.add(action);
	}

}

package ui.utils.swing.tree.tristate;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A tree with a check box on each node (a branch is checked, unchecked or partly checked by its
 * children) whose rows can be narrowed by a quick filter field. It listens to the changes of what
 * its filters read (propertyChange) and applies them again; all rows can be opened or closed at
 * once. Subclasses of other packages take the tree's mouse and key handling from its Handler.
 */
public class FilterableCheckBoxTree extends CheckBoxTree implements PropertyChangeListener, ResourceHolder {

	private static final long serialVersionUID = 1L;

	private Resource resource;
	private QuickTreeFilterField quickFilterField;

	public FilterableCheckBoxTree(Resource resource) {
		super();
		this.resource = resource;
		if (resource != null) {
			setToolTipText(resource.getDescription());
			setName(resource.getEnumName());
		}
	}

	public FilterableCheckBoxTree(TreeModel model, Resource resource) {
		this(resource);
		setModel(model);
	}

	/** Sets the model from a value given as an Object (it must be a TreeModel). */
	public void setModel(Object model) {
		setModel((TreeModel) model);
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	/** The quick filter field of the tree, made on the first call. */
	public QuickTreeFilterField getQuickFilterField() {
		if (quickFilterField == null) {
			quickFilterField = new QuickTreeFilterField();
			quickFilterField.setTree(this);
		}
		return quickFilterField;
	}

	/** The filter's view of the model, or null while no model was given to the filter field. */
	public FilterableTreeModel getFilterModel() {
		return quickFilterField == null ? null : quickFilterField.getDisplayTreeModel();
	}

	/** Opens every row, the ones that opening shows included. */
	public void expandAll() {
		for (int row = 0; row < getRowCount(); row++) {
			expandRow(row);
		}
	}

	/** Closes every row from the bottom up, so only the top level shows. */
	public void collapseAll() {
		for (int row = getRowCount() - 1; row >= 0; row--) {
			collapseRow(row);
		}
		if (isRootVisible() && getRowCount() > 0) {
			expandRow(0);
		}
	}

	/** Something the filters read changed: they are applied again. */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		FilterableTreeModel model = getFilterModel();
		if (model != null) {
			model.refresh();
		}
	}

	/** The same as propertyChange: what the filters read changed. */
	public void onPropertyChange(PropertyChangeEvent evt) {
		propertyChange(evt);
	}

	/** Runs the action on a double click on a row or on Enter. */
	public void addActivationAction(final Runnable action) {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
						&& getPathForLocation(e.getX(), e.getY()) != null) {
					action.run();
				}
			}
		});
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					action.run();
				}
			}
		});
	}

	/**
	 * The check box tree's mouse and key handler (a click in a check box toggles it), reachable
	 * from subclasses of other packages that make their own in createHandler.
	 */
	public static class Handler extends CheckBoxTree.Handler {
		public Handler(CheckBoxTree tree) {
			super(tree);
		}
	}
}

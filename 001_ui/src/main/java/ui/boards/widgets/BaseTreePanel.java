package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeModel;

import com.jidesoft.grid.SortableTable;

import ui.data.prefs.DataObject;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.model.NodeTreeModel;
import ui.utils.table.DataTable;
import ui.utils.table.TableModelBase;
import ui.views.ProjectView;

/**
 * A panel of a project view that shows its rows in a tree table, or, once a subclass gives it a
 * tree model, in a plain tree.
 * <p>
 * The table is made by {@link #createTable()} while the panel is built; the subclass fills the
 * rows ({@link #addRow}) of the model it sets with {@link #setTableModel}. A subclass that shows a
 * tree instead calls {@link #setModel(TreeModel)}: the tree {@link #createTree()} makes then takes
 * the place of the table. The popup menu of either is filled by {@link #populatePopupMenu}.
 * Unless {@link #tracksSelection()} says otherwise, the rows the user selects become the selection
 * of the view, and the objects selected elsewhere are expanded and scrolled to.
 */
public abstract class BaseTreePanel extends BaseTreeTableView<ProjectView, DataTable, TableModelBase> {

	/** The view the panel belongs to. */
	public final ProjectView projectView;

	/** The model of the table rows, as the subclass set it. */
	protected TableModelBase tableModel;

	/** The model of the tree, for a subclass that shows its rows in a tree. */
	protected NodeTreeModel<?> nodeModel;

	/** The tree shown instead of the table; null until a tree model is set. */
	private BaseCheckTree tree;

	/** The expanded rows saveExpansion kept, by key, for restoreExpansion. */
	private List<String> savedExpansion;


	/** A panel inside its view (a sub panel). */
	public BaseTreePanel(ProjectView projectView, Resource resource) {
		// A panel made with this constructor is always a sub panel.
		this(projectView, true, resource);
	}


	public BaseTreePanel(ProjectView projectView, boolean isSubPanel, Resource resource) {
		super(projectView, isSubPanel, resource);
		this.projectView = projectView;
	}


	/** Makes the table of the panel: a plain tree table by default. Runs while the panel is built. */
	@Override
	protected SortableTable createTable() {
		table = new DataTable(getResource());
		return table;
	}


	/**
	 * Makes the tree the panel shows once a tree model is set: a tree without check boxes by default.
	 */
	protected BaseCheckTree createTree() {
		BaseCheckTree newTree = new BaseCheckTree(getResource());
		newTree.setShowCheckBoxes(false);
		return newTree;
	}


	/** Fills the popup menu of the rows (of the table, or of the tree). */
	protected abstract void populatePopupMenu(JPopupMenu menu);


	@Override
	protected void populateMenu(JPopupMenu menu) {
		populatePopupMenu(menu);
	}


	/** The key under which the table keeps its column settings. */
	protected String getColumnsKey() {
		return getClass().getName() + ".columns";
	}


	/**
	 * Whether the panel follows the selection: the rows the user selects become the view's
	 * selection and the objects selected elsewhere are shown. True by default.
	 */
	public boolean tracksSelection() {
		return true;
	}


	@Override
	public void onSelectionChanged() {
		super.onSelectionChanged();
		// The view may be null, and then the selection stays in the panel only.
		if (tracksSelection() && projectView != null)
			projectView.setSelection(getSelectedObjects());
	}


	@Override
	public void accepts(FrameworkEvent event) {
		// Without tracking, the selection sync of the super classes is skipped, but
		// onFrameworkEvent is still called for every event.
		if (tracksSelection())
			super.accepts(event);
		else
			onFrameworkEvent(event);
	}


	// ------------------------------------------------------------------
	// The model
	// ------------------------------------------------------------------

	@Override
	public void setTableModel(TableModelBase model) {
		// The field is set before the super call, which shows the model at once, so tableModel and
		// treeModel name the same model from then on.
		tableModel = model;
		super.setTableModel(model);
	}


	/**
	 * Shows the tree model in the tree of the panel, which takes the place of the table the first
	 * time.
	 */
	public void setModel(TreeModel model) {
		// The tree, its mouse listener and its place in the layout are made once; later calls only
		// change the model the tree shows.
		if (tree == null) {
			tree = createTree();
			// Both press and release are passed on, as the popup trigger may come with either;
			// showTreeMenu ignores the other.
			tree.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent event) {
					showTreeMenu(event);
				}

				@Override
				public void mouseReleased(MouseEvent event) {
					showTreeMenu(event);
				}
			});
			// The panel must have a BorderLayout here, or the cast fails. Whatever sat in the
			// center, the table's part, is taken out so the tree alone fills it.
			BorderLayout layout = (BorderLayout) getLayout();
			Component center = layout.getLayoutComponent(BorderLayout.CENTER);
			if (center != null)
				remove(center);
			add(new JScrollPane(tree), BorderLayout.CENTER);
			// Without revalidate, the panel keeps its old layout until something else lays it out
			// again.
			revalidate();
		}
		// A model of another type leaves nodeModel as it was.
		if (model instanceof NodeTreeModel)
			nodeModel = (NodeTreeModel<?>) model;
		tree.setModel(model);
	}


	/** The tree of the panel; null while it shows its table. */
	public BaseCheckTree getTree() {
		return tree;
	}


	private void showTreeMenu(MouseEvent event) {
		if (!SwingUtils.isPopupTrigger(event))
			return;
		JPopupMenu menu = new JPopupMenu();
		populatePopupMenu(menu);
		// An empty menu is not shown.
		if (menu.getComponentCount() > 0)
			menu.show(tree, event.getX(), event.getY());
	}


	/** Expands all rows, of the tree when the panel shows one. */
	@Override
	public void expandAll() {
		if (tree == null) {
			super.expandAll();
			return;
		}
		// Expanding a row adds the rows below it, so the count is read anew each time.
		for (int row = 0; row < tree.getRowCount(); row++)
			tree.expandRow(row);
	}


	/** Collapses all rows, of the tree when the panel shows one. */
	@Override
	public void collapseAll() {
		if (tree == null) {
			super.collapseAll();
			return;
		}
		// Rows are collapsed from the last up: collapsing a row removes the rows below it, which
		// would shift the indexes still ahead of an upward loop.
		for (int row = tree.getRowCount() - 1; row >= 0; row--)
			tree.collapseRow(row);
	}


	/** Removes all rows and the selection. */
	public void clearRows() {
		// clearModel does nothing when there are no rows, but the selection is cleared either way.
		clearModel();
		resetSelection();
	}


	/** Selects no row. */
	public void resetSelection() {
		if (getTable() != null)
			getTable().clearSelection();
		if (tree != null)
			tree.clearSelection();
	}


	// ------------------------------------------------------------------
	// Expansion and rows of objects
	// ------------------------------------------------------------------

	/** Keeps the rows now expanded, for restoreExpansion after the rows are rebuilt. */
	public void saveExpansion() {
		// The enumeration is copied into a list, so the keys stay once the rows are rebuilt. With
		// no table there is nothing to restore.
		savedExpansion = table == null ? null : Collections.list(table.getExpandedRows());
	}


	/** Expands again the rows saveExpansion kept. */
	public void restoreExpansion() {
		// Without an earlier saveExpansion, this does nothing.
		if (table != null && savedExpansion != null)
			table.restoreExpandedRows(Collections.enumeration(savedExpansion));
	}


	/** Expands the row of the object and the rows above it. */
	public void expandObject(DataObject object) {
		expandRow(object);
	}


	/** The table row (view index) of the object; -1 when it has none. */
	public int getRowOf(DataObject object) {
		Integer index = getIndex(object);
		// getIndex gives a model index; under sorting it can differ from the row shown, hence
		// toViewRow.
		if (index == null || getTable() == null)
			return -1;
		return toViewRow(getTable(), index);
	}


	/** The object of the row at that point of the table; null when there is none. */
	public DataObject getObjectAt(Point point) {
		return getObjectAtPoint(point);
	}


	@Override
	public boolean isAutoExpand() {
		return super.isAutoExpand();
	}


	/** The objects of the selected rows. */
	@Override
	public ArrayList<DataObject> getSelectedObjects() {
		return super.getSelectedObjects();
	}
}

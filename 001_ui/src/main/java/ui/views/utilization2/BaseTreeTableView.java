package ui.views.utilization2;

import com.jidesoft.grid.SortableTable;

import ui.frmwork.resources.Resource;
import ui.utils.table.TableHelper;
import ui.utils.table.TableModelBase;
import ui.views.ProjectView;

/**
 * The tree table panels of the utilization view: a tree table panel of the widgets
 * (ui.boards.widgets.BaseTreeTableView) whose columns are sized by configureTable, which the
 * subclass extends to adjust the columns it knows.
 */
public abstract class BaseTreeTableView<C extends ProjectView, T extends SortableTable, M extends TableModelBase>
		extends ui.boards.widgets.BaseTreeTableView<C, T, M> {

	public BaseTreeTableView(C context, boolean isSubPanel, Resource resource) {
		super(context, isSubPanel, resource);
	}

	/** Sizes the columns of the table to their content; subclasses adjust them after. */
	public void configureTable() {
		// Subclasses call this first and adjust after, as the class comment says; fitting later
		// would resize the columns they set.
		TableHelper.fitAllColumns(getTable());
	}
}

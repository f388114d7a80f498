/*
 * Auto-filter header that starts with filtering off, the native renderer on and no vertical line
 * in its cell decorator. It picks its filter model by looking at the wrapped model. A model chain
 * that contains an expandable tree table model gets FilterableTreeTableModel2; any other model
 * gets PlainFilterableTableModel. Subclasses change the model by overriding
 * createDefaultFilterableTableModel, as ColumnAwareFilterHeader does.
 */
package ui.utils.table;

import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.FilterableTableHeaderCellDecorator;
import com.jidesoft.grid.IExpandableTreeTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class FilterableTableHeader
		extends
			AutoFilterTableHeader
{
	/**
	 * 表头构造函数。
	 * 
	 * @param table
	 *            JTable需要实现的表格。
	 */
	public FilterableTableHeader(JTable table)
	{
		super(table);
		// don't enable by default
		setAutoFilterEnabled(false);
		// use native
		setUseNativeHeaderRenderer(true);
		// remove vertical line
		((FilterableTableHeaderCellDecorator) getFilterableTableHeaderCellDecorator())
				.setShowVerticalLine(false);
	}

	/**
	 * Delegates to the method below, so an override of that method changes which model gets
	 * created here.
	 */
	protected IFilterableTableModel createFilterableTableModel(TableModel model)
	{
		return createDefaultFilterableTableModel(model);
	}

	protected IFilterableTableModel createDefaultFilterableTableModel(
			TableModel model)
	{
		// Looks through the whole wrapper chain, so a tree model hidden under sorting or other
		// wrappers still selects the tree filter model.
		if (TableModelWrapperUtils.getActualTableModel(model,
				IExpandableTreeTableModel.class) != null)
		{
			return new FilterableTreeTableModel2(model);
		}
		return new PlainFilterableTableModel(model);
	}

	// always revalidate after the renderer changes
	@Override
	public void setDefaultRenderer(TableCellRenderer renderer)
	{
		super.setDefaultRenderer(renderer);
		// Revalidated so the header's preferred size and layout are recomputed for the new
		// renderer.
		revalidate();
	}

}

package ui.utils.swing.actions.util;

import ui.data.prefs.DataType;
import ui.utils.collections.CollectionUtils;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.table.TableModelBase;
import ui.utils.swing.actions.ErrorView;
import ui.utils.swing.actions.TreeTableView;
import ui.utils.swing.views.actions.spec.TypedColumn;
import ui.utils.swing.actions.table.ViewTableModel;

public class TreeTableActions {
	public static void expandAll2(ErrorView ev) {
		// A null or empty list of tree views leaves the method with nothing to do.
		if (!CollectionUtils.isNotEmpty(ev.treeViews)) {
			return;
		}

		for (TreeTableView tv2 : ev.treeViews) {
			tv2.getDataTable().expandAll();
		}
	}
	
	/**
	 * Same guard as expandAll2: no tree views means no work.
	 */
	public static void collapseAll2(ErrorView ev) {
		if (!CollectionUtils.isNotEmpty(ev.treeViews)) {
			return;
		}
		for (TreeTableView tv2 : ev.treeViews) {
			tv2.getDataTable().collapseAll();
		}
	}
	
	public static void setPercentageAsTextAll(ErrorView ev, boolean b){
		
		// Unlike the expand and collapse methods, this loop has no guard for a null list of tree
		// views.
		for(TreeTableView tv : ev.treeViews){
		
			DataTable table = tv.getDataTable();
			TableModelBase model = table.getTableModel();
		
			// Only models of this class keep the percentage flag; tables with other models are
			// skipped.
			if(model instanceof ViewTableModel){
				
				((ViewTableModel)model).setPercentageAsText(b);
				((TableModelBase)model).fireTableStructureChanged();
				table.getTableHeader().resizeAndRepaint();
				TableHelper.refreshWrappers(table);
			}	
		}
	}

	/**
	 * A type name takes precedence over a type id; null when the column carries neither.
	 */
	public static DataType typeOf(TypedColumn tc) {
		
		if (tc.hasTypeName()) {
			return DataType.ofTypeName(tc.getTypeName());
		}
		else if (tc.hasTypeId()) {
			return DataType.ofTypeId(tc.getTypeId());
		}
		return null;
	}

}

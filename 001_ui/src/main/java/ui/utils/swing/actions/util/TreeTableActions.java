/*
 * Static helpers that act on the tree table views of an error view: expanding or collapsing all
 * rows, switching percentage display, and resolving a DataType from a type name or a TypedColumn.
 */
package ui.utils.swing.actions.util;

import ui.data.prefs.DataType;
import ui.utils.collections.CollectionUtils;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.table.TableModelBase;
import ui.utils.swing.actions.ErrorView;
import ui.utils.swing.actions.TreeTableView;
import ui.utils.swing.spec.TypedColumn;
import ui.utils.swing.actions.table.ViewTableModel;

public class TreeTableActions {
	public static void expandAll2(ErrorView ev) {
		if (!CollectionUtils.isNotEmpty(ev.getTableViews())) {
			return;
		}

		for (TreeTableView tv2 : ev.getTableViews()) {
			tv2.getTreeTable().expandAll();
		}
	}
	
	public static void collapseAll2(ErrorView ev) {
		if (!CollectionUtils.isNotEmpty(ev.getTableViews())) {
			return;
		}
		for (TreeTableView tv2 : ev.getTableViews()) {
			tv2.getTreeTable().collapseAll();
		}
	}
	
	public static void setPercentageAsTextAll(ErrorView ev, boolean b){
		
		for(TreeTableView tv : ev.getTableViews()){
		
			DataTable table = tv.getTreeTable();
			TableModelBase model = table.getTableModel();
		
			// Views whose model is not a ViewTableModel are skipped.
			if(model instanceof ViewTableModel){
				
				((ViewTableModel)model).setPercentageAsText(b);
				// Structure-changed is fired because the class reported for percentage columns
				// depends on the flag. The header is then resized and the wrappers refreshed so
				// the change is shown.
				model.fireTableStructureChanged();
				table.getTableHeader().resizeAndRepaint();
				TableHelper.refreshWrappers(table);
			}	
		}
	}

	/**
	 * The data type of the name; null for a name no type has.
	 */
	public static DataType typeOf(String typeName) {
		return typeName == null ? null : DataType.ofTypeName(typeName);
	}

	public static DataType typeOf(TypedColumn tc) {
		
		// A type name, when present, takes precedence over a type id; with neither, the result is
		// null.
		if (tc.hasTypeName()) {
			return DataType.ofTypeName(tc.getTypeName());
		}
		else if (tc.hasTypeId()) {
			return DataType.ofTypeId(tc.getTypeId());
		}
		return null;
	}

}

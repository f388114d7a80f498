/*
 * Table for the mark view window. It stores its column layout under a fixed preference key and
 * renders column 1 with a new mark cell renderer built from the window's owner and rows.
 */
package ui.views;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

@SuppressWarnings("serial")
class MarkViewTable extends BaseTable {
	final MarkViewWindow window;
	MarkViewTable(MarkViewWindow window, TableModel model, Resource panelResource) {
		super(model, panelResource);
		this.window = window;
	}
	
	@Override
	public String getColumnsPreferenceKey() {
		return "MarkView_Table_Columns";
	}
	
	 @Override
	  public TableCellRenderer getCellRenderer(int column)
	  {
		 if (column == 1){ 
		    return new MarkCellRenderer(window.owner, window.rows);
		 } else
		   return null;
	  }
}

/*
 * Renders Displayable values as right-aligned text from their toString, with null shown as an
 * empty cell.
 */
package ui.utils.swing.render;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.Displayable;

public class ToStringTableCellRenderer extends BaseCellRenderer {

	public ToStringTableCellRenderer(CellRenderContext cellContext) {
		super(cellContext);
	}


	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {

		setHorizontalAlignment(RIGHT);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);	
		if (value == null) {
			setText("");
		}
		else {
			// Any value that is not a Displayable fails this cast, even though every object has
			// toString.
			setText( ((Displayable)value).toString() );
		}
		
	
		return this;
	}
	
}

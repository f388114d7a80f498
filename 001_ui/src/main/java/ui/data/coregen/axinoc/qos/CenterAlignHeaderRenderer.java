/*
 * Header renderer that lets the wrapped renderer build the cell and then sets the label's vertical
 * alignment to top, so multi-line HTML headers line up from the top edge.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class CenterAlignHeaderRenderer implements TableCellRenderer {
	final TableCellRenderer wrappedRenderer;
	final BusPathTreePanel owner;

	CenterAlignHeaderRenderer(BusPathTreePanel owner, TableCellRenderer tCellRender) {
		this.owner = owner;
		this.wrappedRenderer = tCellRender;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The cast needs the wrapped renderer to return a JLabel; any other component throws
		// ClassCastException.
		final JLabel label = (JLabel) wrappedRenderer.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);

		// Align top of the cell:
		 label.setVerticalAlignment(SwingConstants.TOP);

		return label;
	}
}

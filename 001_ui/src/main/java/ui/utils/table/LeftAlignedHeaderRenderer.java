package ui.utils.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the header cells with the table's own header renderer, with the text at the left.
 */
class LeftAlignedHeaderRenderer
		implements
			TableCellRenderer
{
	private final TableCellRenderer renderer;
	/**
	 * The label the delegate draws with; it is set left even when the delegate returns another
	 * component.
	 */
	private final JLabel label;

	LeftAlignedHeaderRenderer(TableCellRenderer renderer, JLabel label)
	{
		this.renderer = renderer;
		this.label = label;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		// Delegating keeps the look of the table's header renderer; only the alignment changes.
		Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The header renderer may set its alignment on each call; the label is set back to left.
		label.setHorizontalAlignment(SwingConstants.LEFT);
		// Another JLabel returned by the delegate is aligned too; the given label was already set
		// above.
		if (c instanceof JLabel && c != label)
		{
			((JLabel) c).setHorizontalAlignment(SwingConstants.LEFT);
		}
		return c;
	}
}

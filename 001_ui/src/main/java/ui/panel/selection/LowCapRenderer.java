package ui.panel.selection;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a yes/no column of a selectable table as a centered check box: a Boolean value, or the
 * text "true" or "1", is checked; an empty cell shows no box.
 */
public class LowCapRenderer extends JCheckBox implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	/** The panel whose rows this renderer draws. */
	protected final CellRenderContext context;

	public LowCapRenderer(CellRenderContext context) {
		this.context = context;
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(true);
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// One check box draws every cell, so colours, border and state are all set again on each
		// call.
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		// The focus border comes from the look and feel; otherwise the cell gets an empty
		// one-pixel border.
		setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
				: BorderFactory.createEmptyBorder(1, 1, 1, 1));
		setEnabled(table.isEnabled());
		setSelected(isChecked(value));
		// An empty cell has no value to show.
		setVisibleBox(value != null && !"".equals(value));
		return this;
	}

	private void setVisibleBox(boolean visible) {
		// A null icon gives back the look and feel's check icon, while the zero-size icon draws
		// nothing.
		setIcon(visible ? null : EMPTY_ICON);
	}

	private static boolean isChecked(Object value) {
		if (value instanceof Boolean)
			return (Boolean) value;
		if (value == null)
			return false;
		String text = value.toString().trim();
		// The text is trimmed. "true" matches in any case and "1" only exactly, so "yes" or "0"
		// stays unchecked.
		return "true".equalsIgnoreCase(text) || "1".equals(text);
	}

	/** Paints nothing: the icon of an empty cell. */
	private static final javax.swing.Icon EMPTY_ICON = new javax.swing.Icon() {
		@Override
		public void paintIcon(Component c, java.awt.Graphics g, int x, int y) {
		}

		@Override
		public int getIconWidth() {
			return 0;
		}

		@Override
		public int getIconHeight() {
			return 0;
		}
	};
}

package ui.data.coregen.config.presets;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell of the channel table of the transceiver wizard: a control of a channel (its enable
 * or a clock combo box) is shown itself; a row shows its label; any other value its text.
 */
public class CellRenderer extends DefaultTableCellRenderer {

	protected final NetlistModel model;
	protected final ActionListener listener;

	public CellRenderer(NetlistModel model, ActionListener listener) {
		this.model = model;
		this.listener = listener;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// A control is returned as the renderer itself, so the table paints the live check box or
		// combo box. Only its background is set, to follow the selection.
		if (value instanceof JComponent) {
			JComponent component = (JComponent) value;
			component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			return component;
		}
		// Rows show their label; any other value goes to the default text renderer unchanged.
		Object text = value instanceof NetlistRow ? ((NetlistRow) value).getLabel(false) : value;
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}
}

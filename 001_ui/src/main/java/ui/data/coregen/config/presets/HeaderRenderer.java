package ui.data.coregen.config.presets;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the headers of the channel table of the transceiver wizard with the table's own
 * renderer; a title of several lines ("\n") is shown on as many lines.
 */
public class HeaderRenderer implements TableCellRenderer {

	private final NetlistModel model;
	private final TableCellRenderer delegate;

	public HeaderRenderer(NetlistModel model, TableCellRenderer delegate) {
		this.model = model;
		this.delegate = delegate;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Object shown = value;
		// Only titles with line breaks become HTML: "TX\nREFCLK" is shown as
		// "<html><center>TX<br>REFCLK</center></html>"; other values pass unchanged.
		if (value != null && value.toString().contains("\n")) { //$NON-NLS-1$
			shown = "<html><center>" + value.toString().replace("\n", "<br>") + "</center></html>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		Component component = delegate.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
		// Top alignment lines every header up at its top when some titles take more lines than
		// others.
		if (component instanceof JLabel) {
			((JLabel) component).setVerticalAlignment(JLabel.TOP);
		}
		return component;
	}
}

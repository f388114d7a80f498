/*
 * Header renderer for ConnectivityTablePanel that takes the label built by the wrapped renderer
 * and centers its content vertically before returning it.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class TopAlignRenderer  implements TableCellRenderer {

	final TableCellRenderer wrappedRenderer;
	final ConnectivityTablePanel owner;
	TopAlignRenderer(ConnectivityTablePanel owner, TableCellRenderer tCellRender) {
		this.owner = owner;
		this.wrappedRenderer = tCellRender;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column) {
		// Relies on the wrapped renderer returning a JLabel; any other component makes this cast
		// throw ClassCastException.
		final JLabel label = (JLabel) wrappedRenderer.getTableCellRendererComponent(
                                table, value, isSelected, hasFocus, row, column);

        // Align center of the cell:
        label.setVerticalAlignment(SwingConstants.CENTER);

        return label;
      }
 }

/*
 * Wraps an existing header renderer and top-aligns the label it returns, so shorter headers sit at
 * the top beside taller multi-line headers.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class TopAlignedRenderer implements TableCellRenderer {

    final TableCellRenderer delegate;
    final QosPanel owner;

    TopAlignedRenderer(QosPanel owner, TableCellRenderer delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The delegate must return a JLabel; any other component fails this cast.
        JLabel label = (JLabel) delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        label.setVerticalAlignment(SwingConstants.TOP);
        return label;
    }

}

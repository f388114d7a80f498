package ui.views.cells;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a table cell whose value is chosen from a list as a combo box that shows the value, so
 * that the cell looks like the editor that opens on it.
 */
public class ComboBoxCellRenderer extends JComboBox<Object> implements TableCellRenderer {

    public ComboBoxCellRenderer() {
        setBorder(null);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // One renderer draws every cell, so the previous cell's item must be removed first. The
        // combo then holds only this cell's value and shows it.
        removeAllItems();
        if (value != null) {
            addItem(value);
            setSelectedItem(value);
        }
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setFont(table.getFont());
        // Cells that cannot be edited are drawn disabled.
        setEnabled(table.isCellEditable(row, column));
        return this;
    }
}

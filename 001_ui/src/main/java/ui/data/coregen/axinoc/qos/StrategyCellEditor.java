/*
 * Edits a traffic class or data width cell with a combo box. The box is rebuilt on each edit from
 * the options that the row's interface offers for that column, and the interface's current value
 * is preselected.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.cells.ComboBoxCellEditor;

class StrategyCellEditor extends ComboBoxCellEditor {

    StrategyCellEditor(QosPanel qos) {
        this.owner = qos;
    }

    final QosPanel owner;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) this.editorComponent;
        table.getModel().getValueAt(row, column);
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The key passed to getFirstValue and getOptions is the enum constant's name, such as
        // R_TRAFFIC_CLASS, not its header text.
        String colName = QosColumn.getColumns().get(column).toString();
        // The row is taken from the panel's table and must be an IpColumn.
        IpColumn element = (IpColumn) owner.table.getRowAt(row);
        String value2 = element.getInterface().getFirstValue(colName);
        for (String p : element.getInterface().getOptions(colName)) {
            model.addElement(p);
        }
        combo.setModel(model);
        // keep the current value selectable even if it is not among the options
        if (!element.getInterface().getOptions(colName).contains(value2)) {
            combo.addItem(element.getInterface().getFirstValue(colName));
        }
        combo.setSelectedItem(value2);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}

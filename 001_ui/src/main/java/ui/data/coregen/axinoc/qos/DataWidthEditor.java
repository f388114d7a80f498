/*
 * Combo cell editor for the data-width column. Each time editing starts it rebuilds the choices as
 * "Auto", 16, 32 and 64, preselects the width of the edited row, and then lets the base editor
 * return the component.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import ui.views.cells.ComboCellEditor;

class DataWidthEditor extends ComboCellEditor {

    DataWidthEditor(AxiNocTable owner) {
        super();
        this.owner = owner;
    }

    final AxiNocTable owner;

    /**
     * Offers "Auto" and the fixed widths, preselecting the width of the row.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        JComboBox o = (JComboBox)editorComponent;
        TableModel model = table.getModel();
        Object d = model.getValueAt(row, col);
        DefaultComboBoxModel model2 = new DefaultComboBoxModel();
        model2.addElement("Auto");
        model2.addElement("16");
        model2.addElement("32");
        model2.addElement("64");
        o.setModel(model2);
        ParamRow p = owner.rows.get(row);
        String sz;
        // A fixed width is preselected only when the user set it. For example, source "USER" with
        // width "32" selects "32", while a propagated "64" or a user-set "128" selects "Auto".
        if(p.widthSource.equalsIgnoreCase("user")
                && (p.dataWidth.equals("16") || p.dataWidth.equals("32") || p.dataWidth.equals("64"))) {
            sz = p.dataWidth;
        } else {
            sz = "Auto";
        }
        o.setSelectedItem(sz);

        return super.getTableCellEditorComponent(table, value, isSelected, row, col);
    }
}

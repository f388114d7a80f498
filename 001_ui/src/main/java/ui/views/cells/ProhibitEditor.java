package ui.views.cells;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Edits an on/off cell with a centred check box; one click toggles it, and the new value is a
 * Boolean.
 */
public class ProhibitEditor extends DefaultCellEditor {

    public ProhibitEditor() {
        super(new JCheckBox());
        ((JCheckBox) editorComponent).setHorizontalAlignment(SwingConstants.CENTER);
        // A single click toggles the box.
        setClickCountToStart(1);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        // The value is turned into a Boolean first, so a text such as "yes" starts checked; the
        // edited value is the check box's Boolean.
        return super.getTableCellEditorComponent(table, ProhibitRenderer.isOn(value), isSelected, row, column);
    }
}

/*
 * Text cell that both renders and edits the bandwidth columns of the routed-to table, using one
 * ValidationTarget reused for every cell. The validator accepts only text that
 * Formats.isValidNumber accepts and shows an attention icon otherwise. The error message names the
 * column label given at construction.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.Formats;
import ui.utils.swing.fields.ValidationTarget;

class RoutedToCellEditor extends AbstractCellEditor
    implements TableCellEditor, TableCellRenderer
{
    /**
     * Column name shown in the error message.
     */
    private String label;
    private ValidationTarget component;
    final RoutedToPanel panel;

    RoutedToCellEditor(RoutedToPanel routedtopanel, String s)
    {
        super();
        panel = routedtopanel;
        label = s;
        component = new ValidationTarget(null);
        component.getTextField().setDecorated(false);
        component.setValidator((s1, validationcell) -> {
            boolean flag = Formats.isValidNumber(s1);
            if(!flag)
                validationcell.getIconLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
            return flag;
        }
);
        component.setErrorMessageSupplier(() -> {
            return "<html>Invalid value specified for " + label + ".</html>";
        }
);
    }

    @Override
    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        // The field's editability follows the table's, so a read-only cell is rendered as a
        // non-editable field.
        component.getTextField().setEditable(jtable.isCellEditable(i, j));
        // The cast expects string cell values, which is what the routed-to model stores.
        component.setText((String)obj);
        return component;
    }

    @Override
    public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
    {
        component.setText((String)obj);
        return component;
    }

    @Override
    public Object getCellEditorValue()
    {
        return component.getText();
    }

}

package ui.data.coregen.config;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.border.PaddingBorder;

/**
 * Shows a text of the customizer in a cell of a parameter table, through one label shared by every
 * cell of the text. The text is not edited in the table.
 */
public class TextRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    /** The label that shows the text. */
    final PlainTextWidget textField;

    public TextRenderer(HACGCJModel model, HACGCGuiText text) {
        // The text is shown through its own PlainTextWidget, which has no resource.
        textField = new PlainTextWidget(model, text, null);
        textField.setBorder(new PaddingBorder(new Insets(1, 4, 1, 4)));
    }

    public int getMinWidth() {
        return textField.getPreferredSize().width;
    }

    public int getPreferredHeight() {
        return textField.getPreferredSize().height;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The padding is set again on every render, because PlainTextWidget.refreshState replaces
        // the border on each refresh. This gives 1 px top and bottom and 4 px left and right.
        textField.setBorder(new PaddingBorder(new Insets(1, 4, 1, 4)));
        return textField;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return null;
    }

    /** The text that the cell shows. */
    @Override
    public Object getCellEditorValue() {
        // This is the text as the item holds it, possibly null.
        return textField.getGuiText().getText();
    }
}

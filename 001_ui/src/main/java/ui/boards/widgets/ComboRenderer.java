package ui.boards.widgets;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Wraps the renderer of a location combo of a form: each entry shows its whole text as its
 * tooltip, since long paths are cut in the list.
 */
class ComboRenderer implements ListCellRenderer<Object> {
    final FormBuilder owner;
    final ListCellRenderer<Object> delegate;

    @SuppressWarnings("unchecked")
    ComboRenderer(FormBuilder owner, ListCellRenderer<?> delegate) {
        this.owner = owner;
        // The cast lets any entry of the combo reach the delegate, whatever its element type.
        this.delegate = (ListCellRenderer<Object>) delegate;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        Component c = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The tooltip is set for every cell, to null for a null value, so a reused renderer
        // component never keeps the tooltip of a previous entry.
        if (c instanceof JComponent) {
            ((JComponent) c).setToolTipText(value != null ? value.toString() : null);
        }
        return c;
    }
}

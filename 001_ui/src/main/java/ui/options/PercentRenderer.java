/*
 * Decorates another list cell renderer for the user scale combo box, appending " %" to each
 * rendered entry's text.
 */
package ui.options;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class PercentRenderer implements ListCellRenderer {
    final ListCellRenderer defaultRenderer;
    final DisplayPage page;

    PercentRenderer(DisplayPage page, ListCellRenderer defaultRenderer) {
        this.page = page;
        this.defaultRenderer = defaultRenderer;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        // The wrapped renderer's component is cast to JLabel and reused, so an entry 125 shows as
        // "125 %".
        JLabel result = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
        result.setText(result.getText() + " %");
        return result;
    }
}

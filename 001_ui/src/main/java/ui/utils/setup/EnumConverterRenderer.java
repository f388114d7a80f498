/*
 * Renders a table cell as the display text its EnumConverter produces for the value, using the
 * converter's own context, and passes that text rather than the raw value to the base renderer.
 */
package ui.utils.setup;

import com.jidesoft.converter.EnumConverter;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;

class EnumConverterRenderer extends BaseCellRenderer {
    final EnumConverter converter;

    EnumConverterRenderer(EnumConverter pEnumConverter) {
        this.converter = pEnumConverter;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Selection and focus drawing stay with the superclass; only the value is replaced.
        return super.getTableCellRendererComponent(
            table,
            converter.toString(value, converter.getContext()),
            isSelected, hasFocus, row, column
        );
    }
}

package ui.createport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import ui.data.Design;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalProperty;
import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.StringUtils2;

/**
 * Cell display of one property of the ports of a table: the value in the table's foreground, the
 * rows of buses (vectors) in bold, values that can't be edited greyed and ports without a value
 * marked invalid. Subclasses style the text further in configure.
 */
class PortPropertyRenderer extends BaseCellRenderer {

    protected final Design design;
    protected final SignalProperty property;

    PortPropertyRenderer(CellRenderContext context, Design design, SignalProperty property) {
        super(context);
        this.design = design;
        this.property = property;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // With no context there is no row object, so the row is neither a bus nor bold.
        Object rowObject = getContext() == null ? null : getContext().getVisibleRow(row);
        boolean vector = rowObject instanceof SignalBus;
        boolean enabled = table.isCellEditable(row, column);
        boolean invalid = !StringUtils2.isValid(getText());
        // Selected cells keep the selection look; only unselected cells are styled.
        if (!isSelected) {
            // Both bold and vector come from the same bus test here; subclasses receive them
            // separately.
            configure(table, vector, enabled, invalid, vector);
        }
        return this;
    }

    /**
     * Sets the look of the cell: bold for a bus row, the foreground for an editable value, grey for
     * one that can't be edited.
     */
    protected void configure(JTable table, boolean bold, boolean enabled, boolean invalid, boolean vector) {
        Font font = table.getFont();
        setFont(bold ? font.deriveFont(Font.BOLD) : font);
        // A value that can't be edited is grey whether or not its row is bold.
        setForeground(enabled ? foregroundFor(table, bold) : Color.GRAY);
    }

    /** The color of the text of a cell of the table. */
    protected Color foregroundFor(JTable table, boolean bold) {
        // Subclasses override this to color text, for example bold bus rows.
        return table.getForeground();
    }
}

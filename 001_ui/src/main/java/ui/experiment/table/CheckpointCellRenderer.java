/*
 * Renders combo entries as plain text. A block design shows its tooltip text and any other value
 * shows its string form. The label is shortened to fit when it is wider than the owning combo.
 */
package ui.experiment.table;

import java.awt.Component;

import javax.swing.JList;

import ui.data.design.BlockDesign;
import ui.utils.StringUtils2;
import ui.utils.swing.combo.ComboRendererBase;

/**
 * List cell renderer that shows checkpoint names with truncation for long paths.
 */
class CheckpointCellRenderer extends ComboRendererBase {

    final CheckpointComboBox combo;

    CheckpointCellRenderer(CheckpointComboBox owningCombo) {
        super(owningCombo);
        this.combo = owningCombo;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        String toolTipText = "";
        // A non-negative index is a row in the open popup. Swing passes -1 for the combo's own
        // display cell, so the list tooltip is changed only for popup rows.
        if (value instanceof BlockDesign && 0 <= index) {
            list.setToolTipText(((BlockDesign) value).getTooltipText());
            toolTipText = ((BlockDesign) value).getTooltipText();
        } else if (value != null) {
            toolTipText = value.toString();
        }

        Component c = super.getListCellRendererComponent(list, toolTipText, index, isSelected, cellHasFocus);
        // Width is measured with the rendered component's own font against the combo's current
        // width, so the shortened text fits what is actually painted.
        if (c.getFontMetrics(c.getFont()).stringWidth(toolTipText) > combo.getSize().width) {
            String abbrev = ((StringUtils2) null).abbreviate(toolTipText,
                    c.getFontMetrics(c.getFont()), combo.getSize().width, true);
            ((CheckpointCellRenderer) c).setText(abbrev);
        }
        return c;
    }
}

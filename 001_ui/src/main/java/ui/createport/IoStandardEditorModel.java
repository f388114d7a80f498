/*
 * Renders IOSTANDARD property cells. After the base configuration, only enabled cells are
 * restyled. When a cell has no invalid flag, or highlight-all is on, and its text is non-empty,
 * one of two cases applies. If '(' occurs past position 0, the text before it is red and the rest
 * uses the normal foreground. Otherwise the whole text is red. When the cell is flagged invalid
 * and highlight-all is off, the normal foreground is used.
 */
package ui.createport;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;

import javax.swing.JTable;

import ui.panel.selection.CellRenderContext;
import ui.data.Design;
import ui.data.signal.SignalProperty;
import ui.utils.StringUtils2;

/**
 * Table cell display for the IO standard property; text before a '(' is shown in red.
 */
public class IoStandardEditorModel extends PortPropertyRenderer {
    public IoStandardEditorModel(CellRenderContext crc, Design design) {
        super(crc, design, SignalProperty.IOSTANDARD);
    }

    @Override
    protected void configure(JTable table, boolean bold, boolean enabled,
                             boolean invalid, boolean vector) {
        super.configure(table, bold, enabled, invalid, vector);
        if (enabled) {
            if (!invalid || design.getViewOptions().isHighlightAllEnabled()) {
                if (StringUtils2.isValid(getText())) {
                    // Example: "LVCMOS33 (x)" gives index 9, so characters 0–8 are red and the
                    // remaining 3 characters from index 9 use the normal color. An index of 0 or
                    // -1 falls to the all-red branch.
                    int index = getText().indexOf('(');
                    if (index > 0) {
                        // Bold vector rows skip the split styling and keep the base configuration.
                        if (!vector || !bold) {
                            StyleRange style1 = new StyleRange(0, index,
                                    Color.red);
                            StyleRange style2 = new StyleRange(index,
                                    getText().length() - index,
                                    foregroundFor(table, bold));
                            setStyleRanges(new StyleRange[]{style1, style2});
                            setIgnoreColorSettings(false);
                        }
                    } else {
                        setForeground(Color.red);
                    }
                }
            } else {
                setForeground(foregroundFor(table, bold));
            }
        }
    }
}

/*
 * Replaces JIDE's com.jidesoft.grid.RowStripeTableStyleProvider, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;

import javax.swing.JTable;

/**
 * Gives the rows of a table the background colors in turn (stripes).
 */
public class RowStripeTableStyleProvider implements TableStyleProvider {

    private final Color[] _colors;

    public RowStripeTableStyleProvider() {
        this(new Color[] { Color.WHITE, new Color(0xF0F0F0) });
    }

    public RowStripeTableStyleProvider(Color[] colors) {
        _colors = colors == null || colors.length == 0 ? new Color[] { Color.WHITE } : colors.clone();
    }

    public Color[] getAlternativeBackgroundColors() {
        return _colors.clone();
    }

    @Override
    public CellStyle getCellStyleAt(JTable table, int rowIndex, int columnIndex) {
        CellStyle style = new CellStyle();
        style.setBackground(_colors[Math.floorMod(rowIndex, _colors.length)]);
        return style;
    }
}

/*
 * Replaces JIDE's com.jidesoft.grid.NumberCellRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a number right-aligned, with a number format.
 */
public class NumberCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    private NumberFormat _format;

    public NumberCellRenderer() {
        this(NumberFormat.getInstance());
    }

    public NumberCellRenderer(NumberFormat format) {
        _format = format;
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public NumberFormat getNumberFormat() {
        return _format;
    }

    public void setNumberFormat(NumberFormat format) {
        _format = format;
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Number && _format != null ? _format.format(value) : value == null ? "" : value.toString());
    }
}

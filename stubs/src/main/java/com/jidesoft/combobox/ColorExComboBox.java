/*
 * Replaces JIDE's com.jidesoft.combobox.ColorExComboBox, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.awt.Color;

/**
 * A color combo box (see {@link ColorComboBox}).
 */
public class ColorExComboBox extends ColorComboBox {

    private static final long serialVersionUID = 1L;

    public ColorExComboBox() {
    }

    public ColorExComboBox(Color color) {
        super(color);
    }
}

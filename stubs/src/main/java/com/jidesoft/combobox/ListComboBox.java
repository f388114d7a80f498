/*
 * Replaces JIDE's com.jidesoft.combobox.ListComboBox, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * A combo box whose popup is a list of its items.
 */
public class ListComboBox extends ExComboBox {

    private static final long serialVersionUID = 1L;

    public ListComboBox() {
    }

    public ListComboBox(Object[] items) {
        super(items);
    }

    public ListComboBox(Vector<?> items) {
        super(items);
    }

    public ListComboBox(ComboBoxModel<?> model) {
        super(model);
    }

    public ListComboBox(Object[] items, Class<?> type) {
        super(items, type);
    }

    public ListComboBox(ComboBoxModel<?> model, Class<?> type) {
        super(model, type);
    }
}

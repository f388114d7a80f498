/*
 * Replaces JIDE's com.jidesoft.combobox.FontListCellRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders the name of a font family in that font, through the renderer given (a plain one when
 * none is).
 */
public class FontListCellRenderer implements ListCellRenderer<Object> {

    private final ListCellRenderer<Object> _renderer;

    public FontListCellRenderer() {
        this(null);
    }

    @SuppressWarnings("unchecked")
    public FontListCellRenderer(ListCellRenderer<?> renderer) {
        _renderer = renderer != null ? (ListCellRenderer<Object>) renderer : new DefaultListCellRenderer();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        Component component = _renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        String family = value instanceof Font ? ((Font) value).getFamily() : value == null ? null : value.toString();
        if (family != null && !family.isEmpty()) {
            Font base = list.getFont();
            component.setFont(new Font(family, Font.PLAIN, base.getSize()));
        }
        return component;
    }
}

/*
 * Replaces JIDE's com.jidesoft.grid.HyperlinkTableCellEditorRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.ButtonStyle;
import com.jidesoft.swing.JideButton;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Shows the value of a cell as a hyperlink; clicking the link (the editor) runs the action
 * listener, with the cell's value as the command, and stops editing at once.
 */
public class HyperlinkTableCellEditorRenderer extends AbstractCellEditor implements TableCellEditorRenderer {

    private static final long serialVersionUID = 1L;

    private ActionListener _actionListener;
    private Component _rendererComponent;
    private Object _value;

    public HyperlinkTableCellEditorRenderer() {
    }

    public HyperlinkTableCellEditorRenderer(ActionListener actionListener) {
        _actionListener = actionListener;
    }

    public ActionListener getActionListener() {
        return _actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        _actionListener = actionListener;
    }

    /** Forgets the last renderer component, so that the next cell gets a new one. */
    public void resetRendererComponent() {
        _rendererComponent = null;
    }

    /** Whether the cell under the mouse shows as rolled over; every cell does here. */
    public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
        return true;
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        JideButton button = new JideButton();
        button.setButtonStyle(ButtonStyle.HYPERLINK_STYLE);
        button.setHorizontalAlignment(JideButton.LEADING);
        button.setFocusable(false);
        button.setOpaque(true);
        return button;
    }

    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forEditor,
                                                          Object value, boolean isSelected, boolean hasFocus,
                                                          int row, int column) {
        if (component instanceof AbstractButton && !(value instanceof Component)) {
            ((AbstractButton) component).setText(value == null ? "" : value.toString());
        }
        component.setFont(table.getFont());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        Component component = createTableCellEditorRendererComponent(table, row, column);
        _rendererComponent = component;
        configureTableCellEditorRendererComponent(table, component, false, value, isSelected, hasFocus, row, column);
        return component;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        _value = value;
        Component component = createTableCellEditorRendererComponent(table, row, column);
        configureTableCellEditorRendererComponent(table, component, true, value, true, true, row, column);
        if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            button.addActionListener(e -> {
                ActionListener listener = getActionListener();
                if (listener != null) {
                    listener.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED,
                            value == null ? "" : value.toString()));
                }
                SwingUtilities.invokeLater(this::stopCellEditing);
            });
        }
        return component;
    }

    /** The last renderer component made, or null. */
    protected Component getRendererComponent() {
        return _rendererComponent;
    }

    @Override
    public Object getCellEditorValue() {
        return _value;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 1;
    }

    @Override
    public boolean shouldSelectCell(EventObject e) {
        return true;
    }
}

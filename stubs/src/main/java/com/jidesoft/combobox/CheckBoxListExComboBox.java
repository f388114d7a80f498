/*
 * Replaces JIDE's com.jidesoft.combobox.CheckBoxListExComboBox, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import com.jidesoft.swing.CheckBoxList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A combo box for choosing several of its items: its popup lists them with check boxes; OK takes
 * the checked ones as the selection (an array), shown joined by commas.
 */
public class CheckBoxListExComboBox extends ExComboBox {

    private static final long serialVersionUID = 1L;

    private Object[] _selectedObjects = new Object[0];

    public CheckBoxListExComboBox(Object[] items) {
        super(items);
        init();
    }

    public CheckBoxListExComboBox(Vector<?> items) {
        super(items);
        init();
    }

    public CheckBoxListExComboBox(ComboBoxModel<?> model) {
        super(model);
        init();
    }

    public CheckBoxListExComboBox(Object[] items, Class<?> type) {
        super(items, type);
        init();
    }

    public CheckBoxListExComboBox(Vector<?> items, Class<?> type) {
        super(items, type);
        init();
    }

    public CheckBoxListExComboBox(ComboBoxModel<?> model, Class<?> type) {
        super(model, type);
        init();
    }

    private void init() {
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                Object shown = index < 0 ? String.join(", ", texts(_selectedObjects)) : value;
                return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
            }
        });
    }

    private static List<String> texts(Object[] objects) {
        List<String> texts = new ArrayList<>();
        for (Object object : objects) {
            texts.add(String.valueOf(object));
        }
        return texts;
    }

    /** The checked items. */
    public Object[] getSelectedObjects() {
        return _selectedObjects.clone();
    }

    public void setSelectedObjects(Object[] selectedObjects) {
        _selectedObjects = selectedObjects == null ? new Object[0] : selectedObjects.clone();
        repaint();
        fireActionEvent();
    }

    /** Sets the check box list of the popup up; subclasses add to it. */
    protected void setupList(JList<?> list) {
    }

    @Override
    public PopupPanel createPopupComponent() {
        return new CheckBoxListPanel();
    }

    /** The check box list of the items, with an OK button. */
    private class CheckBoxListPanel extends PopupPanel {
        private static final long serialVersionUID = 1L;
        private final CheckBoxList _list;

        CheckBoxListPanel() {
            Object[] items = new Object[getModel().getSize()];
            for (int i = 0; i < items.length; i++) {
                items[i] = getModel().getElementAt(i);
            }
            _list = new CheckBoxList(items);
            setupList(_list);
            JButton ok = new JButton("OK");
            ok.addActionListener(e -> {
                setSelectedObjects(_list.getCheckBoxListSelectedValues());
                hidePopup();
            });
            JPanel buttons = new JPanel();
            buttons.add(ok);
            setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            add(new JScrollPane(_list), BorderLayout.CENTER);
            add(buttons, BorderLayout.SOUTH);
        }

        @Override
        public void setSelectedObject(Object selectedObject) {
            super.setSelectedObject(selectedObject);
            _list.getCheckBoxListSelectionModel().clearSelection();
            for (Object object : _selectedObjects) {
                _list.addCheckBoxListSelectedValue(object, false);
            }
        }
    }
}

/*
 * Replaces JIDE's com.jidesoft.combobox.ExComboBox, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose popup may be a panel of its own ({@link #createPopupComponent()}; the usual
 * list when that is null), holding values of a type.
 */
public class ExComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    private Class<?> _type;
    private boolean _clearSelectionOnListDataChanged;
    private PopupPanel _popupPanel;

    public ExComboBox() {
        this(new DefaultComboBoxModel<>(), null);
    }

    public ExComboBox(Object[] items) {
        this(new DefaultComboBoxModel<>(items), null);
    }

    public ExComboBox(Vector<?> items) {
        this(new DefaultComboBoxModel<Object>(new Vector<Object>(items)), null);
    }

    public ExComboBox(ComboBoxModel<?> model) {
        this(model, null);
    }

    public ExComboBox(Object[] items, Class<?> type) {
        this(new DefaultComboBoxModel<>(items), type);
    }

    public ExComboBox(Vector<?> items, Class<?> type) {
        this(new DefaultComboBoxModel<Object>(new Vector<Object>(items)), type);
    }

    @SuppressWarnings("unchecked")
    public ExComboBox(ComboBoxModel<?> model, Class<?> type) {
        super((ComboBoxModel<Object>) model);
        _type = type;
        addItemListener(e -> {
            if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                selectedItemChanged();
            }
        });
    }

    @Override
    public void updateUI() {
        setUI(new ExComboBoxUI());
    }

    public Class<?> getType() {
        return _type;
    }

    public void setType(Class<?> type) {
        _type = type;
    }

    /** Makes the panel of the popup; null (here) shows the usual list. */
    public PopupPanel createPopupComponent() {
        // JIDE declares this method abstract, so an ExComboBox there always has a popup panel of
        // its own; this stub returns null, and the combo box then opens the plain list.
        return null;
    }

    /** The panel of the popup, made on first use (null for the usual list). */
    public PopupPanel getPopupPanel() {
        if (_popupPanel == null) {
            _popupPanel = createPopupComponent();
            if (_popupPanel != null) {
                _popupPanel.setComboBox(this);
            }
        }
        return _popupPanel;
    }

    /** Selects the item; without notify, no item or action listener hears it. */
    public void setSelectedItem(Object item, boolean notify) {
        if (notify) {
            setSelectedItem(item);
            return;
        }
        java.awt.event.ItemListener[] itemListeners = getItemListeners();
        java.awt.event.ActionListener[] actionListeners = getActionListeners();
        for (java.awt.event.ItemListener l : itemListeners) {
            removeItemListener(l);
        }
        for (java.awt.event.ActionListener l : actionListeners) {
            removeActionListener(l);
        }
        try {
            setSelectedItem(item);
        }
        finally {
            for (java.awt.event.ItemListener l : itemListeners) {
                addItemListener(l);
            }
            for (java.awt.event.ActionListener l : actionListeners) {
                addActionListener(l);
            }
        }
    }

    /** Called when another item is selected; nothing here. */
    protected void selectedItemChanged() {
    }

    public boolean isClearSelectionOnListDataChanged() {
        return _clearSelectionOnListDataChanged;
    }

    public void setClearSelectionOnListDataChanged(boolean clear) {
        _clearSelectionOnListDataChanged = clear;
    }

    @Override
    public void contentsChanged(javax.swing.event.ListDataEvent e) {
        if (_clearSelectionOnListDataChanged) {
            setSelectedItem(null, false);
        }
        super.contentsChanged(e);
    }

    /** A combo box look whose popup shows the popup panel when there is one. */
    private class ExComboBoxUI extends BasicComboBoxUI {
        @Override
        protected ComboPopup createPopup() {
            return new BasicComboPopup(comboBox) {
                private static final long serialVersionUID = 1L;

                @Override
                public void show() {
                    PopupPanel panel = getPopupPanel();
                    if (panel == null) {
                        super.show();
                        return;
                    }
                    removeAll();
                    panel.setSelectedObject(comboBox.getSelectedItem());
                    add(panel);
                    setPreferredSize(new java.awt.Dimension(Math.max(comboBox.getWidth(), panel.getPreferredSize().width),
                            panel.getPreferredSize().height + 4));
                    show(comboBox, 0, comboBox.getHeight());
                }
            };
        }
    }
}

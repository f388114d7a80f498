/*
 * Replaces JIDE's com.jidesoft.combobox.PopupPanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel that an {@link ExComboBox} shows in its popup; choosing in it sets the combo box's
 * selected item.
 */
public class PopupPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private ExComboBox _comboBox;
    private Object _selectedObject;

    public PopupPanel() {
        super(new BorderLayout());
    }

    public ExComboBox getComboBox() {
        return _comboBox;
    }

    void setComboBox(ExComboBox comboBox) {
        _comboBox = comboBox;
    }

    public Object getSelectedObject() {
        return _selectedObject;
    }

    /** Shows the object as chosen (when the popup opens). */
    public void setSelectedObject(Object selectedObject) {
        _selectedObject = selectedObject;
    }

    /** Chooses the object: the combo box selects it and closes the popup. */
    protected void choose(Object object) {
        _selectedObject = object;
        if (_comboBox != null) {
            _comboBox.setSelectedItem(object, true);
            _comboBox.hidePopup();
        }
    }
}

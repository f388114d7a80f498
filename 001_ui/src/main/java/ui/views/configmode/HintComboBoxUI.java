/*
 * Look-and-feel delegate for HintComboBox. It swaps in ArrowButton for the drop-down button and
 * builds a text editor that selects all of its text and carries a case-insensitive hint list. The
 * list starts empty and is refilled by HintComboBox on key presses, and PortsEditor installs the
 * delegate through createComboUI.
 */
package ui.views.configmode;

import com.jidesoft.hints.ListDataIntelliHints;
import com.jidesoft.swing.SelectAllUtils;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class HintComboBoxUI extends BasicComboBoxUI {

    /**
     * Ignores the component and returns a new delegate on each call, because the delegate keeps
     * its own comboBox reference.
     */
    public static ComboBoxUI createComboUI(@SuppressWarnings("unused") JComponent c) {
        return new HintComboBoxUI();
    }

    // Gives the arrow button access to the combo box
    JComboBox getComboBox() {
        return comboBox;
    }

    @Override
    protected JButton createArrowButton() {
        return new ArrowButton(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ComboBoxEditor createEditor() {
        ComboBoxEditor editor = new BasicComboBoxEditor.UIResource();
        JTextField field = (JTextField)editor.getEditorComponent();
        SelectAllUtils.install(field);
        // Requires that this UI is installed only on a HintComboBox; any other combo box type
        // throws ClassCastException here.
        HintComboBox box = (HintComboBox) comboBox;
        box.hints = new ListDataIntelliHints<>(field, new String[0]);
        box.hints.setCaseSensitive(false);
        return editor;
    }

}

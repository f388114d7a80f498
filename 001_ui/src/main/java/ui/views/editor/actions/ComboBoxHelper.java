package ui.views.editor.actions;

import javax.swing.JComboBox;

/**
 * A dialog with editable combo boxes that follows which of them has the focus, so that its popup
 * lists open under the combo box being typed in.
 */
public interface ComboBoxHelper {

    /** The combo box gained the focus, or lost it. */
    void comboFocusChanged(JComboBox<?> comboBox, boolean focused);

    /**
     * Passes the focus change to the helper; a null helper throws a NullPointerException.
     */
    static void setComboFocus(ComboBoxHelper helper, JComboBox<?> comboBox, boolean focused) {
        helper.comboFocusChanged(comboBox, focused);
    }
}

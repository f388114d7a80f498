/*
 * Reports loss of keyboard focus on one combo box to its helper, by calling the static
 * ComboBoxHelper.setComboFocus with the stored helper, the box and false.
 */
package ui.views.editor.actions;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

class ComboBoxFocusListener extends FocusAdapter
{
    final JComboBox comboBox;
    final ComboBoxHelper helper;

    ComboBoxFocusListener(ComboBoxHelper helper, JComboBox comboBox)
    {
        this.helper = helper;
        this.comboBox = comboBox;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        ComboBoxHelper.setComboFocus(helper, comboBox, false);
    }
}

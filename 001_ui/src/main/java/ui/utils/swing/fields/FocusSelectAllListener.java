/*
 * When a read-only field that still accepts input gains focus, all its text is selected. The
 * selectAll call goes through invokeLater, so it runs after the focus event has been fully
 * processed.
 */
package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class FocusSelectAllListener extends FocusAdapter
{
    final ResourceTextField textField;

    FocusSelectAllListener(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void focusGained(final FocusEvent e)
    {
        if (!textField.isEditable() && textField.acceptsInput)
        {
            SwingUtilities.invokeLater(() -> ((JTextField) e.getSource()).selectAll());
        }
    }
}

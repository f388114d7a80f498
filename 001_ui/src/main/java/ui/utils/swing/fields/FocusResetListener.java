/*
 * On focus loss, clears the field's remembered key event and then runs its pending action, so the
 * action runs without the Enter event that KeyPressHandler may store.
 */
package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusResetListener extends FocusAdapter
{
    final ResourceTextField textField;

    FocusResetListener(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        textField.lastKeyEvent = null;
        textField.runPendingAction();
    }
}

/*
 * When the numeric field loses focus, text that Formats accepts as a number becomes the panel's
 * value. Otherwise the last stored value is written back, which also formats the text again.
 */
package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.Formats;

class FocusCommitListener extends FocusAdapter
{
    final NumericTextPanel owner;

    FocusCommitListener(NumericTextPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        if (Formats.isNumber(owner.textField.getText()))
        {
            // The text is parsed with Double.valueOf only after Formats.isNumber has accepted it.
            owner.setValue(Double.valueOf(owner.textField.getText()));
        }
        else
        {
            owner.setValue(owner.value);
        }
    }
}

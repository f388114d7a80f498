/*
 * Swing action that puts the caret of a ResourceTextField at offset 0. With extendSelection the
 * mark stays where it is, so the selection reaches back to the start.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the caret to the start of the text, optionally extending the selection.
 */
public class CaretHomeAction extends AbstractAction
{
    private boolean extendSelection;
    private ResourceTextField textField;

    public CaretHomeAction(ResourceTextField textField, boolean extendSelection)
    {
        this.textField = textField;
        this.extendSelection = extendSelection;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only a field with text reacts, so an empty field keeps its caret as is.
        if (textField.getText().length() > 0)
        {
            if (extendSelection)
            {
                // With the caret at 4 in "hello", the selection becomes 0 to 4.
                textField.moveCaretPosition(0);
            }
            else
            {
                textField.setCaretPosition(0);
            }
        }
    }
}

/*
 * Swing action that puts the caret of a ResourceTextField at the end of its text. With
 * extendSelection it moves the caret and keeps the mark, so the selection grows instead of
 * collapsing.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the caret to the end of the text, optionally extending the selection.
 */
public class CaretEndAction extends AbstractAction
{
    private boolean extendSelection;
    private ResourceTextField textField;

    public CaretEndAction(ResourceTextField textField, boolean extendSelection)
    {
        this.textField = textField;
        this.extendSelection = extendSelection;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // An empty field is left as it is, because nothing happens when length is 0.
        int length = textField.getText().length();

        if (length > 0)
        {
            if (extendSelection)
            {
                // moveCaretPosition keeps the mark, so with the caret at 2 in "hello" the
                // selection becomes 2 to 5.
                textField.moveCaretPosition(length);
            }
            else
            {
                textField.setCaretPosition(length);
            }
        }
    }
}

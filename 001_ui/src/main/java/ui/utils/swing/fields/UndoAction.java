/*
 * Swing action that calls the text field's undo, so undo can be bound to menus or key maps.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Undo action for text field.
 */
public class UndoAction extends AbstractAction
{
    private ResourceTextField textField;

    public UndoAction(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        textField.undo();
    }
}

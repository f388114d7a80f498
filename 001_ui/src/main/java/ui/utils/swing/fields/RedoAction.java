/*
 * Swing action that calls the text field's redo, so redo can be bound to menus or key maps.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Redo action for text field.
 */
public class RedoAction extends AbstractAction
{
    private ResourceTextField textField;

    public RedoAction(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        textField.redo();
    }
}

/*
 * Swing action that calls the text field's clipboardCopy, so copy can be bound to menus or key
 * maps.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Copy action for text field.
 */
public class CopyAction extends AbstractAction
{
    private ResourceTextField textField;

    public CopyAction(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        textField.clipboardCopy();
    }
}

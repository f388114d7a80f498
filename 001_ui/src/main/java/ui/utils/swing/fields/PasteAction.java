/*
 * Swing action that calls the text field's clipboardPaste, so paste can be bound to menus or key
 * maps.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Paste action for text field.
 */
public class PasteAction extends AbstractAction
{
    private ResourceTextField textField;

    public PasteAction(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        textField.clipboardPaste();
    }
}

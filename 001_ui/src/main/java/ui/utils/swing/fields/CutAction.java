/*
 * Swing action that calls the text field's clipboardCut, so cut can be bound to menus or key maps.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cut action for text field.
 */
public class CutAction extends AbstractAction
{
    private ResourceTextField textField;

    public CutAction(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        textField.clipboardCut();
    }
}

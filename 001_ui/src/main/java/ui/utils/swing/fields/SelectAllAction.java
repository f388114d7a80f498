/*
 * Swing action that selects the whole text of the given ResourceTextField, so select-all can be
 * bound to menus or keys.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Select-all action for text field.
 */
public class SelectAllAction extends AbstractAction
{
    private ResourceTextField textField;

    public SelectAllAction(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        this.textField.selectAll();
    }
}

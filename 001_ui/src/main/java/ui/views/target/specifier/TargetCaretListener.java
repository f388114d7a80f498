/*
 * Enables the panel's transition label and combo only while the target field holds text that
 * StringUtils2.isValid accepts, and checks again on every caret update.
 */
package ui.views.target.specifier;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import ui.utils.StringUtils2;
import ui.utils.swing.fields.ResourceTextField;

class TargetCaretListener implements CaretListener
{
    @Override
    public void caretUpdate(CaretEvent e)
    {
        // Both controls start disabled in the panel constructor, and the shown code enables them
        // only here.
        boolean bTargetPresent = StringUtils2.isValid(textField.getText());
        panel.transitionLabel.setEnabled(bTargetPresent);
        panel.transitionCombo.setEnabled(bTargetPresent);
    }

    TargetCaretListener(TargetSpecifierPanel panel, ResourceTextField textField)
    {
        this.panel = panel;
        this.textField = textField;
    }

    // Members
    final ResourceTextField textField;
    final TargetSpecifierPanel panel;
}

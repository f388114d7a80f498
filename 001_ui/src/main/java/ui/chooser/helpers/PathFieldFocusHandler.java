/*
 * Focus listener for the chooser's path or name field, installed by
 * ChooserToolbarSetup.installFieldListeners; it keeps the field it was created for.
 */
package ui.chooser.helpers;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import ui.filechooser.FileDialogs;

class PathFieldFocusHandler
        extends FocusAdapter {
    final JTextField textField;

    PathFieldFocusHandler(JTextField field) {
        super();
        this.textField = field;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
    }

    /**
     * selectAll is skipped once the dialogs are disposed.
     */
    private static void selectAllIfEnabled(JTextField field) {
        if (FileDialogs.disposed) {
            return;
        }
        field.selectAll();
    }
}

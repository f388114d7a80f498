/*
 * Reapplies the field's text as a path on every document change. Inserts, removals and attribute
 * changes alike call FileChooserHelpers.applyFieldPath with false for the field given at
 * construction.
 */
package ui.chooser.helpers;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathFieldDocumentListener
        implements DocumentListener {
    final JTextField textField;

    PathFieldDocumentListener(JTextField field) {
        this.textField = field;
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        FileChooserHelpers.applyFieldPath(this.textField, false);
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        FileChooserHelpers.applyFieldPath(this.textField, false);
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        FileChooserHelpers.applyFieldPath(this.textField, false);
    }
}

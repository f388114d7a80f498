/*
 * Document listener for MultiValueTextField that recomputes the marker state after every insert,
 * removal or attribute change, so showMarker follows what the user types.
 */
package ui.views.configmode;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {

    final MultiValueTextField textField;

    TextChangeListener(MultiValueTextField textField) {
        this.textField = textField;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        textField.updateMultipleState();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        textField.updateMultipleState();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Attribute changes leave the text unchanged but are handled the same way as the other
        // changes.
        textField.updateMultipleState();
    }
}

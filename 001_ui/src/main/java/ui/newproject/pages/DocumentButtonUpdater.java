/*
 * Document listener that makes the owning dialog re-evaluate its buttons on every insert, removal
 * or attribute change, so button state follows the text as it is edited.
 */
package ui.newproject.pages;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentButtonUpdater implements DocumentListener {

    final EducationalProjectDialog owner;
    DocumentButtonUpdater(EducationalProjectDialog host) {
        owner = host;
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        owner.updateButtons();
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        owner.updateButtons();
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        owner.updateButtons();
    }
}

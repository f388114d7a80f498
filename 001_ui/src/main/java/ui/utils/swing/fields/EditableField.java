/*
 * Text field inside a LabeledTextField that forwards document changes to onDocumentChanged only
 * while editable; changes made while read-only, such as through setText, are not passed on.
 */
package ui.utils.swing.fields;

import javax.swing.event.DocumentEvent;

import ui.frmwork.resources.Resource;

/**
 * TextField to be contained in a LabeledTextField.
 * 
 */
class EditableField extends ResourceTextField {
    final LabeledTextField owner;
    
    EditableField(final LabeledTextField owner, final Resource resource) {
        super(resource);
        this.owner = owner;
    }
    
    @Override
    public void onDocumentChange(final DocumentEvent e) {
        if(isEditable()) {
            owner.onDocumentChanged(e);
        }
    }
}

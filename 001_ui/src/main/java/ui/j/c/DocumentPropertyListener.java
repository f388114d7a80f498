package ui.j.c;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reloads the editor's document listener when the "document" property of the editor changes.
 */
class DocumentPropertyListener implements PropertyChangeListener {
    final LspCodeEditor editor;

    DocumentPropertyListener(LspCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!"document".equals(evt.getPropertyName()))
            return;


        editor.documentListener.reload(editor.getDocument());

    }
}

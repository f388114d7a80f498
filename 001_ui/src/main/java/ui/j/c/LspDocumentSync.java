/*
 * Forwards text edits from an LspCodeEditor's document to its ready language server and moves the
 * editor's document listener when the document is replaced. insertUpdate sends the inserted text
 * with a removed length of 0, and removeUpdate sends empty text with the removed length. Nothing
 * is sent while no server is ready or no file is set. The range comes only from a
 * RangedDocumentEvent and is null for other events.
 */
package ui.j.c;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.eclipse.lsp4j.Range;

/**
 * Synchronises the open documents between the LSP client and the wrapped
 * {@link com.jidesoft.editor.CodeEditor}.
 */
class LspDocumentSync implements PropertyChangeListener, DocumentListener {
    final LspCodeEditor editor;

    LspDocumentSync(LspCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public void insertUpdate(final DocumentEvent event) {
        editor.getReadyServer().ifPresent(server -> {
            if (null != editor.getFile()) {
                final Range range = getRange2(event);
                // The text is read after the insertion, so offset to offset plus length is exactly
                // the new text, e.g. typing "ab" at 10 reads offsets 10 to 12.
                final String text = editor.getText(event.getOffset(), event.getLength());
                server.applyChange(editor.getFile(), range, text, 0);
            }
        });
    }

    @Override
    public void removeUpdate(final DocumentEvent event) {
        editor.getReadyServer().ifPresent(server -> {
            if (null != editor.getFile()) {
                final Range range = getRange2(event);
                // A removal is sent as empty text plus the number of removed characters.
                server.applyChange(editor.getFile(),
                        range, "", event.getLength());
            }
        });
    }

    @Override
    public void changedUpdate(final DocumentEvent event) {
        // Ignore this case
    }

    private Range getRange2(final DocumentEvent event) {
        // Plain document events carry no range, so null is passed on to the server.
        return event instanceof RangedDocumentEvent ? ((RangedDocumentEvent) event).getRange()
                : null;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (!evt.getPropertyName().equals("document")) {
            return;
        }

        // Both values are cast to Document. The old one may be null, but the new one must not be.
        final Document newValue = (Document) evt.getNewValue();
        final Document oldValue = (Document) evt.getOldValue();
        if (oldValue != null) {
            oldValue.removeDocumentListener(editor.documentListener);
        }
        // Moving the listener keeps edits in the replacement document flowing to the server.
        newValue.addDocumentListener(editor.documentListener);
    }
}

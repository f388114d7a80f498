/*
 * Replaces JIDE's com.jidesoft.editor.CodeEditorDocumentPane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;

/**
 * A document pane of code editors.
 */
public class CodeEditorDocumentPane extends DocumentPane {

    private static final long serialVersionUID = 1L;

    /** The code editor of the active document, or null. */
    public CodeEditor getActiveCodeEditor() {
        DocumentComponent document = getActiveDocument();
        return document instanceof CodeEditorDocumentComponent ? ((CodeEditorDocumentComponent) document).getCodeEditor() : null;
    }

    /** The code editor of the document, or null. */
    public CodeEditor getCodeEditor(String name) {
        DocumentComponent document = getDocument(name);
        return document instanceof CodeEditorDocumentComponent ? ((CodeEditorDocumentComponent) document).getCodeEditor() : null;
    }
}

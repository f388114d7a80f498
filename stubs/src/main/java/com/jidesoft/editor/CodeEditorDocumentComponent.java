/*
 * Replaces JIDE's com.jidesoft.editor.CodeEditorDocumentComponent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import com.jidesoft.document.DocumentComponent;

import javax.swing.Icon;

/**
 * A document of a code editor document pane: the code editor of a file.
 */
public class CodeEditorDocumentComponent extends DocumentComponent {

    private final CodeEditor _codeEditor;

    public CodeEditorDocumentComponent(CodeEditor codeEditor, String name) {
        this(codeEditor, name, name, null);
    }

    public CodeEditorDocumentComponent(CodeEditor codeEditor, String name, String title) {
        this(codeEditor, name, title, null);
    }

    public CodeEditorDocumentComponent(CodeEditor codeEditor, String name, String title, Icon icon) {
        super(codeEditor, name, title, icon);
        _codeEditor = codeEditor;
    }

    public CodeEditor getCodeEditor() {
        return _codeEditor;
    }
}

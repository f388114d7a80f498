package ui.codeassist;

import ui.views.editor.actions.CodeEditorBase;

/**
 * Attached to each code editor while syntax checking is on: it connects the editor to what checks
 * its text, and lets it go when the editor closes or checking is turned off.
 */
public interface CodeEditorListener {

    void attach(CodeEditorBase codeEditor);

    /**
     * After it the editor's edits are no longer followed.
     */
    void detach(CodeEditorBase codeEditor);
}

package ui.views.editor.actions;

import javax.swing.text.BadLocationException;

/**
 * Edits of the code editor that the code view's actions make around the editor's own commands.
 */
public final class EditorSupport {

    private EditorSupport() {
    }

    /**
     * Starts an undo or redo: the modification tracking of the editor stays on, so the file is
     * marked modified by the change, and the editor keeps its place.
     */
    public static void beginUndoRedo(CodeEditorBase editor) {
        if (editor != null) {
            // Keeps the caret from before the change on the editor itself; endUndoRedo removes it
            // again.
            editor.putClientProperty("undoRedoCaret", Integer.valueOf(editor.getCaretPosition()));
        }
    }

    /** Ends an undo or redo: shows the caret where the change left it. */
    public static void endUndoRedo(CodeEditorBase editor) {
        if (editor != null) {
            // A null value removes the client property.
            editor.putClientProperty("undoRedoCaret", null);
            editor.scrollToCaret();
            editor.repaint();
        }
    }

    /** Removes the spaces and tabs at the ends of the lines of the editor's text. */
    public static void trimTrailingWhitespace(CodeEditorBase editor) {
        // Read-only editors are left untouched.
        if (editor == null || !editor.isEditable()) {
            return;
        }
        int caret = editor.getCaretPosition();
        javax.swing.text.Document doc = editor.getDocument();
        try {
            // Runs from the last line to the first, so a removal never shifts the offsets of lines
            // still to be visited.
            for (int line = editor.getLineCount() - 1; line >= 0; line--) {
                int start = editor.getLineStartOffset(line);
                int end = editor.getLineEndOffset(line);
                String text = doc.getText(start, end - start);
                int len = text.length();
                // The line's end offset includes its line break, which is kept. Example: "ab \t\n"
                // gives len 4, then trimmed 2, so two characters are removed at start + 2.
                while (len > 0 && (text.charAt(len - 1) == '\n' || text.charAt(len - 1) == '\r')) {
                    len--;
                }
                int trimmed = len;
                while (trimmed > 0 && (text.charAt(trimmed - 1) == ' ' || text.charAt(trimmed - 1) == '\t')) {
                    trimmed--;
                }
                if (trimmed < len) {
                    doc.remove(start + trimmed, len - trimmed);
                    // A caret inside the removed span moves to its start; a caret after it moves
                    // back by the removed count. Example: caret 10, with 2 characters removed at
                    // 6, becomes 8.
                    if (caret > start + trimmed) {
                        caret = Math.max(start + trimmed, caret - (len - trimmed));
                    }
                }
            }
        }
        catch (BadLocationException e) {
            // Removals already made stay in the document.
            throw new IllegalStateException(e);
        }
        // Clamped, because the caret cannot lie past the end of the shortened text.
        editor.setCaretPosition(Math.min(caret, editor.getDocumentLength()));
    }
}

package ui.views.editor.actions;

/**
 * An editor could not do what was asked of it: a file could not be read or written, or a
 * document could not be opened.
 */
public class EditorException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so the methods that throw it need not declare it.
     */
    public EditorException(String message) {
        super(message);
    }

    public EditorException(String message, Throwable cause) {
        super(message, cause);
    }
}

package ui.views.editor.actions;

/**
 * A file could not be read into a code editor (it is missing, unreadable or no text): the editor
 * keeps what it showed, and the view that opened the file leaves it at that.
 */
public class FileUris extends EditorException {

    private static final long serialVersionUID = 1L;

    /**
     * Always takes a cause; unlike EditorException, there is no message-only constructor.
     */
    public FileUris(String message, Throwable cause) {
        super(message, cause);
    }
}

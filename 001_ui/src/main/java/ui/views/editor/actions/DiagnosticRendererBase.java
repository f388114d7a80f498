package ui.views.editor.actions;

import javax.swing.SwingUtilities;

import com.jidesoft.marker.Marker;

import ui.j.b.HintProvider;
import ui.j.b.ParseMessage;

/**
 * Shows the syntax messages of a file as markers of its editor: a parse starts by clearing the
 * markers, each message adds one over its lines, and the end of the parse repaints the editor.
 */
public class DiagnosticRendererBase implements HintProvider {
    private final CodeEditorBase editor;

    public DiagnosticRendererBase(CodeEditorBase editor) {
        this.editor = editor;
    }

    /** The messages arrive from the parser's thread; they are shown on the event thread. */
    @Override
    public void parseMessage(ParseMessage message) {
        // On the event thread the message is handled at once. invokeLater runs posted tasks in the
        // order they were posted, so the START, ADD and END messages of a parse keep their order.
        if (SwingUtilities.isEventDispatchThread()) {
            handleDiagnostic(message);
        } else {
            SwingUtilities.invokeLater(() -> handleDiagnostic(message));
        }
    }

    public void handleDiagnostic(ParseMessage message) {
        switch (message.getEventType()) {
            case START:
                startDiagnostics(message);
                break;
            case ADD:
                addDiagnosticMarker(message);
                break;
            case END:
                endDiagnostics(message);
                break;
            // Other event types are ignored.
            default:
                break;
        }
    }

    /** A new parse of the file: its old markers go. */
    protected void startDiagnostics(ParseMessage message) {
        editor.getMarkerModel().clearMarkers();
    }

    /** Marks the lines of the message, as an error or a warning by its kind. */
    protected void addDiagnosticMarker(ParseMessage message) {
        int first = message.getStartLineNumber();
        int last = message.getEndLineNumber();
        // A message with a negative first line, a last line before its first, or a last line past
        // the editor's text is dropped. This keeps the offset lookups below in range.
        if (first < 0 || last < first || last >= editor.getLineCount()) {
            return;
        }
        // Info type 1 shows as an error; every other type shows as a warning.
        int type = message.getInfoType() == 1 ? Marker.TYPE_ERROR : Marker.TYPE_WARNING;
        editor.getMarkerModel().addMarker(editor.getLineStartOffset(first), editor.getLineEndOffset(last), type,
                message.getMessage());
    }

    protected void endDiagnostics(ParseMessage message) {
        editor.repaint();
    }
}

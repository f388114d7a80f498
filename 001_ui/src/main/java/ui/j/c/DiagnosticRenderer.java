/*
 * Turns parser diagnostic messages into markers in an LspCodeEditor's marker model.
 * handleDiagnostic sends ADD messages to addDiagnosticMarker and START and END messages to the
 * base class. addDiagnosticMarker converts the message's line and column numbers into document
 * offsets. addSeverityMarker then picks a marker type from the message's severity. Error markers
 * are always added, while warning and information markers also depend on the matching Preferences
 * switch.
 */
package ui.j.c;

import org.eclipse.lsp4j.DiagnosticSeverity;

import ui.frmwork.Preferences;
import ui.j.b.ParseMessage;
import ui.utils.AppEnvironment;
import ui.views.editor.actions.DiagnosticRendererBase;

class DiagnosticRenderer extends DiagnosticRendererBase {
    /**
     * The same editor passed to the base constructor, kept with its own type so offsets and the
     * marker model can be read from it.
     */
    final LspCodeEditor editor;

    DiagnosticRenderer(LspCodeEditor editor) {
        super(editor);
        this.editor = editor;
    }

    @Override
    public void handleDiagnostic(final ParseMessage message) {
        // Event types other than ADD, START and END are ignored.
        switch (message.getEventType()) {
            case ADD:
                addDiagnosticMarker(message);
                break;
            case START:
                startDiagnostics(message);
                break;
            case END:
                endDiagnostics(message);
                break;
            default:
                break;
        }
    }

    @Override
    protected void addDiagnosticMarker(final ParseMessage message) {
        final int startLine = message.getStartLineNumber();
        // A message is dropped without a marker when its start or end line is negative or larger
        // than the editor's line count; a line equal to the count is still accepted.
        if (startLine < 0 || startLine > editor.getLineCount()) {
            return;
        }

        final int endLine = message.getEndLineNumber();
        if (endLine < 0 || endLine > editor.getLineCount()) {
            return;
        }

        int start = editor.getDocument().getLineStartOffset(startLine);
        // A column of -1 means the message has no column, so the marker starts at the line start;
        // otherwise the column is added, e.g. a line starting at offset 120 with column 4 gives
        // start 124.
        if (message.getStartColumnNumber() != -1) {
            start += message.getStartColumnNumber();
        }

        // Without an end column the marker runs to the end of the end line; with one it ends that
        // many characters after the end line's start, not after the line end.
        int end = editor.getDocument().getLineEndOffset(endLine);
        if (message.getEndColumnNumber() != -1) {
            end = editor.getDocument().getLineStartOffset(endLine)
                    + message.getEndColumnNumber();
        }
        addSeverityMarker(start, end, message);
    }

    private void addSeverityMarker(final int start, final int end,
            final ParseMessage ParseMessage) {
        try {
            // forValue throws IllegalArgumentException for an info type with no matching severity;
            // the catch below then skips the marker.
            DiagnosticSeverity severity =
                    DiagnosticSeverity.forValue(ParseMessage.getInfoType());
            String tooltip = severity.name() + ": " + ParseMessage.getMessage();
            // Marker types: 0 error, 1 warning, 3 information
            switch (severity) {
                case Error:
                    editor.getMarkerModel().addMarker(start, end, 0,
                            tooltip);
                    break;
                case Warning:
                    if (Preferences.showWarningMarkers()) {
                        editor.getMarkerModel().addMarker(start, end,
                                1, tooltip);
                    }
                    break;
                case Information:
                // Hint and any other severity share the information marker type and the
                // information preference.
                case Hint:
                default:

                    if (Preferences.showInfoMarkers()) {
                        editor.getMarkerModel().addMarker(start, end, 3,
                                tooltip);
                    }
                    break;
            }
        } catch (final IllegalArgumentException e) {

            // The failure is logged only when AppEnvironment.isAlwaysFalseC() returns true;
            // otherwise it is dropped silently.
            if (AppEnvironment.isAlwaysFalseC()) {
                AppEnvironment.logError(e);
            }
        }

    }

}

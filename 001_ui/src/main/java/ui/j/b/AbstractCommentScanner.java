/*
 * Keeps a per-URI list of parse listeners and reports comment regions found in a file by reading
 * it line by line. Registration goes through addListener and removeListener. Every notification is
 * built as a ParseInfo and handed to dispatch, which calls that URI's listeners in registration
 * order on the calling thread. scanComments takes the comment markers from the language spec
 * matching the file. It then follows runs of line comments and multi-line block comments with a
 * small state machine and emits one ADD per region found. Subclasses supply parseFile.
 */
package ui.j.b;

import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import ui.utils.AppEnvironment;
import ui.views.editor.actions.CodeEditorBase;

/**
 * The AbstractCommentScanner provides a parsing infrastructure for finding comments in code.
 * <p>
 * Listeners receive a START event from {@link #notifyStart(URI)}, ADD events with info of kind
 * ContentKind.COMMENT from {@link #scanComments(URI)} and an END event from {@link #notifyEnd(URI)}.
 * </p>
 *
 * @see ParseInfo
 * @see ParseListener
 */
public abstract class AbstractCommentScanner {
    /**
     * Listener lists keyed by file URI; an entry exists only while its list is non-empty, because
     * removeListener drops lists that become empty.
     */
    private final Map<URI, List<ParseListener>> listenersByUri = new HashMap<>();

    /**
     * @return list of listeners for a URI, never null
     */
    public List<ParseListener> getListeners(URI uri) {
        // When the URI has no entry, a fresh empty list is returned and not stored, so adding to
        // it registers nothing.
        return Optional.ofNullable(listenersByUri.get(uri)).orElse(new ArrayList<>());
    }

    public void addListener(URI uri, ParseListener listener) {
        List<ParseListener> listeners;
        if (listenersByUri.containsKey(uri)) {
            listeners = listenersByUri.get(uri);
        } else {
            listeners = new ArrayList<>();
            listenersByUri.put(uri, listeners);
        }

        // Duplicates by equals are ignored, so a listener added twice is still called once per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(URI uri, ParseListener listener) {
        if (listenersByUri.containsKey(uri)) {
            List<ParseListener> listeners = listenersByUri.get(uri);
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            // Dropping the emptied entry keeps the map free of URIs with no listeners;
            // getListeners then falls back to a new empty list.
            if (listeners.isEmpty()) {
                listenersByUri.remove(uri);
            }
        }
    }

    public void notifyStart(URI uri) {
        List<ParseListener> listeners = getListeners(uri);
        if (listeners != null) {
            // START and END carry -1 for both lines and, through the three-argument constructor,
            // kind CODE and columns 0.
            dispatch(listeners, new ParseInfo(ChangeType.START, -1, -1));
        }
    }

    public abstract void parseFile(URI uri);

    public void notifyEnd(URI uri) {
        List<ParseListener> listeners = getListeners(uri);
        if (listeners != null) {
            dispatch(listeners, new ParseInfo(ChangeType.END, -1, -1));
        }
    }

    /**
     * Dispatch the parse info to the given {@link ParseListener}s
     *
     * @param listeners the {@link ParseListener}s
     * @param parseInfo the {@link ParseInfo}
     */
    public void dispatch(List<ParseListener> listeners, ParseInfo parseInfo) {
        // Size is read on every pass, so a listener appended to this same list during dispatch is
        // called in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).parseInfo(parseInfo);
        }
    }

    public void scanComments(URI uri) {
        List<ParseListener> listeners = getListeners(uri);

        if (listeners == null) {
            return;
        }

        // new File(URI) accepts only absolute file-scheme URIs and throws IllegalArgumentException
        // otherwise; a null spec stops the scan with nothing reported.
        LanguageSpec languageSpec = languageSpecOf(new File(uri));

        if (languageSpec == null) {
            return;
        }

        String lineComment = languageSpec.getLineComment();
        String blockCommentStart = languageSpec.getBlockCommentStart();
        String blockCommentEnd = languageSpec.getBlockCommentEnd();

        // Scanning continues if either a line-comment marker or a complete start/end block pair is
        // defined; otherwise no comment could be recognised.
        if ((lineComment == null || lineComment.isEmpty()) && (blockCommentStart == null || blockCommentStart
                .isEmpty() || blockCommentEnd == null || blockCommentEnd.isEmpty())) {
            return;
        }

        String filePath = uri.getPath();
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        try (LineNumberReader lnr = new LineNumberReader(new FileReader(file))) {
            String line;
            // State carried across lines: which kind of comment is open, the line where it opened,
            // the column after a block opener, and how many blank lines trail the current
            // line-comment run.
            boolean inLineComment = false;
            boolean inBlockComment = false;
            int lastLineNumber = 0;
            int blockCommentStartColumn = 0;
            int lastEmptyCommentLineNumber = 0;

            while ((line = lnr.readLine()) != null) {
                if (lineComment != null && !lineComment.isEmpty()) {
                    String trimmedLine = line.trim();

                    if (!inBlockComment) {
                        // A run opens on a line whose trimmed text begins with the line-comment
                        // marker; lastLineNumber takes getLineNumber(), the 1-based number of the
                        // line just read.
                        if (!inLineComment && trimmedLine.startsWith(lineComment)) {
                            inLineComment = true;
                            lastEmptyCommentLineNumber = 0;
                            lastLineNumber = lnr.getLineNumber();
                        } else if (inLineComment) {
                            // Blank lines inside a run are counted but do not close it; the count
                            // resets when another comment line follows, so only trailing blanks
                            // are subtracted.
                            if (trimmedLine.isEmpty()) {
                                lastEmptyCommentLineNumber++;
                            } else if (trimmedLine.startsWith(lineComment)) {
                                lastEmptyCommentLineNumber = 0;
                            } else if (!trimmedLine.startsWith(lineComment)) {
                                inLineComment = false;
                                // trailing empty lines do not belong to the comment block
                                int endLineNumber = lnr.getLineNumber() - 1 - lastEmptyCommentLineNumber;
                                lastEmptyCommentLineNumber = 0;

                                int startLineNumber = lastLineNumber;
                                // A single comment line gives start equal to end and is not
                                // reported; a run still open at end of file is not reported
                                // either, since closing happens only on a following non-comment
                                // line.
                                if (startLineNumber < endLineNumber) {
                                    dispatch(listeners, new ParseInfo(ChangeType.ADD, ContentKind.COMMENT, startLineNumber, endLineNumber));
                                }
                            }
                        }
                    }
                }

                if (blockCommentStart != null && blockCommentEnd != null) {
                    // Block detection is skipped while a line-comment run is open, but it does run
                    // on the same line that has just closed one.
                    if (!inLineComment) {
                        if (!inBlockComment && line.contains(blockCommentStart) && !line.contains(blockCommentEnd)) {
                            lastLineNumber = lnr.getLineNumber() - 1;
                            blockCommentStartColumn = line.indexOf(blockCommentStart) + blockCommentStart.length() + 1;

                            inBlockComment = true;
                        } else if (inBlockComment && line.contains(blockCommentEnd)) {
                            inBlockComment = false;

                            int endLineNumber = lnr.getLineNumber() - 1;
                            int startLineNumber = lastLineNumber;
                            int startColumnNumber = blockCommentStartColumn;
                            int endColumnNumber = line.indexOf(blockCommentEnd) + 1;

                            dispatch(listeners, new ParseInfo(ChangeType.ADD, ContentKind.COMMENT, startLineNumber, startColumnNumber, endLineNumber, endColumnNumber));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A read failure is logged and ends the scan; ADD events already dispatched stay
            // delivered, and this method sends no END.
            AppEnvironment.logError(e);
        }
    }

    protected static LanguageSpec languageSpecOf(File file) {
        // The language name comes from the editor's file mapping and the spec from the shared
        // manager; a null spec makes scanComments return early.
        String languageName = CodeEditorBase.getLanguageName(file);
        return LanguageSpecManager.getInstance().getLanguageSpec(languageName);
    }
}

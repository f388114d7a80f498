/*
 * Static helpers linking editor documents, files and the language server protocol. They turn
 * files, paths and strings into URIs and back, convert offsets to line/character positions and
 * back, build formatting requests from tab preferences, apply server edits on the event thread,
 * and list files by extension under a folder or jar.
 */
package ui.j.c;

import com.jidesoft.editor.SyntaxDocument;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.swing.text.BadLocationException;

import org.eclipse.lsp4j.DocumentFormattingParams;
import org.eclipse.lsp4j.DocumentRangeFormattingParams;
import org.eclipse.lsp4j.FormattingOptions;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.TextEdit;

import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.files.FileUtils2;

public class DocumentUtils {

    private static Map<Object, URI> uriCache = new HashMap<>();

    public static URI toUri2(Object obj) {
        return FileUtils2.getCachedUri(obj);
    }

    /**
     * Accepts a URI, String, File or Path and throws IllegalArgumentException for anything else,
     * including null. A string starting with file: is parsed as a URI after its spaces become %20,
     * e.g. file:/a b.c gives file:/a%20b.c; any other string is treated as a file path.
     */
    public static URI resolveUri(Object obj) {
        if (obj instanceof URI) {
            return (URI) obj;
        }
        if (obj instanceof String) {
            String absolutePath = obj.toString();
            return absolutePath.startsWith("file:") ? URI.create(encodeSpaces(absolutePath))
                : new File(absolutePath).toURI();
        }
        if (obj instanceof File) {
            return new File(obj.toString()).toURI();
        }
        if (obj instanceof Path) {
            return Paths.get(obj.toString()).toUri();
        }
        throw new IllegalArgumentException("can not resolve this to a URI: " + obj);

    }

    /**
     * Uses the decoded scheme-specific part, so file:/a%20b.c becomes the file /a b.c.
     */
    public static File toFile(URI uri) {
        return new File(uri.getSchemeSpecificPart());
    }

    /**
     * Only %20 is turned back into a space; other escapes stay as they are.
     */
    public static String toDisplayString(Object obj) {
        return decodeSpaces(toUri2(obj).toString());
    }

    private static String encodeSpaces(String f) {
        return f != null && f.contains(" ") ? f.replaceAll(" ", "%20") : f;
    }

    public static String decodeSpaces(String uri) {
        return uri != null && uri.contains("%20") ? uri.replaceAll("%20", " ") : uri;
    }

    public static void log(Object o) {
        if (AppEnvironment.isAlwaysFalseC())
            AppEnvironment.logIfDebug(o);
    }

    public static Position toPosition(SyntaxDocument document, int offset) {
        int line = document.getLineNumber(offset);
        int start = offset - document.getLineStartOffset(line);
        return new Position(line, start);
    }

    public static Range toRange(SyntaxDocument document, int offset, int length) {
        Position start = toPosition(document, offset);
        Position end = toPosition(document, offset + length);
        return new Range(start, end);
    }

    /**
     * Inverse of toPosition: line start offset plus character, with no check that the character
     * fits on the line.
     */
    public static int toOffset(SyntaxDocument document, Range range) {
        Position start = range.getStart();
        return document.getLineStartOffset(start.getLine()) + start.getCharacter();
    }

    /**
     * Both ends become absolute offsets before subtracting, so a range spanning lines counts the
     * line breaks too; e.g. start (1,4) and end (2,0) with lines starting at 10 and 30 gives 30 -
     * 14 = 16.
     */
    public static int toLength(SyntaxDocument document, Range range) {
        Position start = range.getStart();
        Position end = range.getEnd();
        int startLine = start.getLine();
        int startCharacter = start.getCharacter();
        int endLine = end.getLine();
        int endCharacter = end.getCharacter();
        int startOffset = document.getLineStartOffset(startLine) + startCharacter;
        int endOffset = document.getLineStartOffset(endLine) + endCharacter;
        return endOffset - startOffset;
    }

    /**
     * The path becomes a URI through Paths, and the tab size and space insertion come from the
     * editor preferences.
     */
    public static DocumentFormattingParams buildFormattingParams(String absFilepath) {
        String uri = Paths.get(absFilepath).toUri().toString();
        TextDocumentIdentifier textDocument = new TextDocumentIdentifier(uri);
        int tabSize = Preferences.getTabSize();
        boolean insertSpaces = Preferences.isReplaceTabWithSpace();
        FormattingOptions options = new FormattingOptions(tabSize, insertSpaces);
        return new DocumentFormattingParams(textDocument, options);
    }

    public static DocumentRangeFormattingParams buildRangeFormattingParams(String absFilepath,
            SyntaxDocument document, int offset, int length) {
        Range range = toRange(document, offset, length);
        DocumentRangeFormattingParams params = new DocumentRangeFormattingParams(range);
        DocumentFormattingParams formattingParams = buildFormattingParams(absFilepath);
        params.setTextDocument(formattingParams.getTextDocument());
        params.setOptions(formattingParams.getOptions());
        return params;
    }

    public static void applyEdits(List<? extends TextEdit> edits, SyntaxDocument document) {
        EventDispatcher.runOnEventThread(() -> {
            try {
                // All edits form one compound edit, which is closed in finally even if a
                // conversion throws.
                document.beginCompoundEdit();
                // Ranges refer to the original document, so edits are applied from the end
                // backwards to keep earlier offsets valid.
                List<TextEdit> ordered = new ArrayList<>(edits);
                // Reversing first means edits with the same start end up in reverse of their given
                // order, since the stable sort keeps ties in place.
                Collections.reverse(ordered);
                ordered.sort(Comparator.comparingInt((TextEdit x) -> x.getRange().getStart().getLine())
                        .thenComparingInt(x -> x.getRange().getStart().getCharacter()).reversed());
                for (TextEdit t : ordered) {
                    Range r = t.getRange();
                    int offset = DocumentUtils.toOffset(document, r);
                    int length = DocumentUtils.toLength(document, r);
                    String newText = t.getNewText();
                    try {
                        // Offsets are recomputed from the document for each edit; a
                        // BadLocationException skips just this edit.
                        document.replace(offset, length, newText, null);
                    } catch (BadLocationException e) {
                        AppEnvironment.logError(e);
                    }
                }
            } finally {
                document.endCompoundEdit();
            }
        });
    }
    
    static <T> Task createTask(String title, String message, Supplier<T> supplier, Consumer<T> consumer) {
        return new DeferredTask(title, message, supplier, consumer);
    }
    
    /**
     * For a jar URI every root of the zip file system is walked; otherwise only the folder's path
     * is. Each extension becomes a regex over the whole path, e.g. c gives .*\.c, which matches
     * /src/main.c. The tree is walked once per extension, so results come grouped by extension in
     * the order given.
     */
    public static List<URI> findFiles(URI folder, List<String> extensions) {
        FileSystem fs = getFileSystem(folder);
        List<Path> rootDirectories = ("jar".equals(folder.getScheme()) ?
                StreamSupport.stream(fs.getRootDirectories().spliterator(), false) :
                    Stream.of(new File(folder.getPath()).toPath())).collect(Collectors.toList());
        return extensions.stream()
                .map(ext -> fs.getPathMatcher("regex:.*\\." + ext))
                .flatMap(matcher -> rootDirectories.stream()
                     .flatMap(DocumentUtils::walkFiles)
                     .filter(matcher::matches))
                .map(Path::toUri)
                .collect(Collectors.toList());
    }
    
	/**
	 * Reuses an already open file system for a jar URI and opens one only if that fails; null
	 * comes back if both attempts fail.
	 */
	private static FileSystem getFileSystem(URI uri) {
		FileSystem fs = null;
		if ("jar".equals(uri.getScheme())) {
		    try {
                fs = FileSystems.getFileSystem(uri);
            } catch (Exception e) {
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of("create", "false"));
                } catch (Exception ex) {
                }
            }
		} else {
		    fs = FileSystems.getDefault();
		}
		return fs;
	}
    
    /**
     * An unreadable start path yields an empty stream instead of an exception.
     */
    private static Stream<Path> walkFiles(Path path) {
        try {
            return Files.walk(path);
        } catch (IOException e) {
            return Stream.empty();
        }
    }

}

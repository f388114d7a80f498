package ui.codeeditor.markers;

import ui.j.b.ChangeType;
import ui.j.b.ContentKind;
import ui.j.b.ParseInfo;

/**
 * A region of code that the editor can fold, as the parser of a file reports it: its first and
 * last lines, added or removed.
 */
public class FoldRegion extends ParseInfo {

    public FoldRegion(ChangeType type, int startLineNumber, int endLineNumber) {
        // The region is always code content; the line numbers pass through as given.
        super(type, ContentKind.CODE, startLineNumber, endLineNumber);
    }
}

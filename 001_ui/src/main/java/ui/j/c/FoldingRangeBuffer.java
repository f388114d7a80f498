/*
 * Holds the folding ranges of one file in the order they were added; getRanges returns the list
 * itself, not a copy, so later adds and clear calls are visible to any caller still holding it.
 */
package ui.j.c;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.lsp4j.FoldingRange;

/**
 * Buffer for the folding ranges of a file
 */
class FoldingRangeBuffer {
    final HdlTextDocumentService owner;

    private List<FoldingRange> ranges;

    public FoldingRangeBuffer(HdlTextDocumentService owner) {
        this.owner = owner;
        ranges = new ArrayList<FoldingRange>();
    }
    
    public void addRange(FoldingRange range) {
        ranges.add(range);
    }
    
    public List<FoldingRange> getRanges() {
        return ranges;
    }
    
    public void clear() {
        ranges.clear();
    }
}

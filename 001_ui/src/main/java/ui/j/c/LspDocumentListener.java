package ui.j.c;

import com.jidesoft.editor.SyntaxDocument;

import java.util.TreeMap;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;
import javax.swing.text.Element;

import org.eclipse.core.runtime.Assert;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.Range;

public class LspDocumentListener implements DocumentListener {
    
    protected EventListenerList listeners = new EventListenerList();
    
    private int documentLength;
    private TreeMap<Integer, Integer> lineStarts = new TreeMap<Integer, Integer>();
    
    /**
     * True while the map is rebuilt; events arriving then are ignored.
     */
    private boolean updating;
    
    public void addListener(DocumentListener listener) {
        listeners.add(DocumentListener.class, listener);
    }
    
    public void removeListener(DocumentListener listener) {
        listeners.remove(DocumentListener.class, listener);
    }
    
    public DocumentListener[] getListeners() {
        return listeners.getListeners(DocumentListener.class);
    }
    
    protected void fireInsert(RangedDocumentEvent f) {
        Object[] ll = listeners.getListenerList();
        // EventListenerList stores class/listener pairs, so stepping back by two from the end
        // notifies the most recently added listener first.
        for (int i = ll.length - 2; i >= 0; i -= 2) {
            if (ll[i] == DocumentListener.class) {
                ((DocumentListener) ll[i + 1]).insertUpdate(f);
            }
        }
    }

    protected void fireRemove(RangedDocumentEvent f) {
        Object[] ll = listeners.getListenerList();
        for (int i = ll.length - 2; i >= 0; i -= 2) {
            if (ll[i] == DocumentListener.class) {
                ((DocumentListener) ll[i + 1]).removeUpdate(f);
            }
        }
    }
    
    protected void fireChange(RangedDocumentEvent f) {
        Object[] ll = listeners.getListenerList();
        for (int i = ll.length - 2; i >= 0; i -= 2) {
            if (ll[i] == DocumentListener.class) {
                ((DocumentListener) ll[i + 1]).changedUpdate(f);
            }
        }
    }

    @Override
    public void insertUpdate(DocumentEvent f) {
        if (!isUpdating()) {
            try {
                fireInsert(toRangedEvent(f));
            } finally {
                // Rebuilding in finally keeps the map current even if a listener throws.
                rebuildLineIndex(f.getDocument());
            }
        }
    }

    @Override
    public void removeUpdate(DocumentEvent f) {
        if (!isUpdating()) {
            try {
                fireRemove(toRangedEvent(f));
            } finally {
                rebuildLineIndex(f.getDocument());
            }
        }
    }

    @Override
    public void changedUpdate(DocumentEvent f) {
        if (!isUpdating()) {
            try {
                fireChange(toRangedEvent(f));
            } finally {
                rebuildLineIndex(f.getDocument());
            }
        }
    }
    
    void reload(Document d) {
        rebuildLineIndex(d);
    }
    
    private RangedDocumentEvent toRangedEvent(DocumentEvent f) {
        Range range = computeRange(f);
        return new RangedDocumentEventImpl(this, f, range);
    }

    /**
     * An insert yields an empty range at its offset, since the inserted text is not in the old
     * document; removals and attribute changes span offset to offset + length. E.g. with lines
     * starting at 0 and 10, removing 5 characters at 12 gives (1,2) to (1,7).
     */
    private Range computeRange(DocumentEvent f) {
        int start = f.getOffset();
        int end = f.getOffset() + f.getLength();
        int startLine = getLineNumber(start);
        int endLine = getLineNumber(end);
        int rangeStart = f.getOffset() - getLineStartOffset(start);
        int rangeEnd = end - getLineStartOffset(end);
        Position startPosition = new Position(startLine, rangeStart);
        if (f.getType() == DocumentEvent.EventType.INSERT) {
            return new Range(startPosition, startPosition);
        } else {
            Position endPosition = new Position(endLine, rangeEnd);
            return new Range(startPosition, endPosition);
        }
    }

    private int getLineNumber(int documentOffset) {
        if (lineStarts.isEmpty() || documentOffset < 0)
            return 0;
        // Offsets at or past the old length map to the last line, the number of entries minus one.
        if (documentOffset >= documentLength) {
            return lineStarts.size() - 1;
        }
        return lineStarts.floorEntry(documentOffset).getValue();
    }

    /**
     * Answers the offset at which the line containing the given document position
     * starts.
     */
    private int getLineStartOffset(int documentOffset) {
        if (documentOffset < 0 || lineStarts.isEmpty())
            return 0;
        // floorKey gives the start of the line that holds the offset.
        return lineStarts.floorKey(documentOffset);
    }

    /**
     * Rebuilds the map which analyzes the line indices of the document.
     */
    private void rebuildLineIndex(Document d) {
        try {
            updating = true;
            lineStarts.clear();
            if (d == null) {
                this.documentLength = 0;
                return;
            }
            if (d instanceof SyntaxDocument) {
                SyntaxDocument doc = (SyntaxDocument) d;
                this.documentLength = doc.getLength();
                int lines = doc.getLineCount();
                for (int i = 0; i < lines; i++) {
                    int offset = doc.getLineStartOffset(i);
                    if (i == 0 && offset != 0)
                        return;
                    lineStarts.put(offset, i);
                }
            } else {
                this.documentLength = d.getLength();
                Element root = d.getDefaultRootElement();
                // For other documents each child of the default root element is taken as a line.
                for (int i = 0; i < root.getElementCount(); i++) {
                    Element item = root.getElement(i);
                    // Eclipse Assert throws if an element is missing.
                    Assert.isNotNull(item);
                    int start = item.getStartOffset();
                    lineStarts.put(start, i);
                }
            }
        } finally {
            updating = false;
        }
    }
    
    private boolean isUpdating() {
        return updating;
    }
    
}

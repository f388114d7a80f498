/*
 * Replaces JIDE's com.jidesoft.editor.SyntaxDocument, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import com.jidesoft.editor.tokenmarker.PlainTokenMarker;
import com.jidesoft.editor.tokenmarker.Token;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * The text of a code editor: a plain document of lines, marked into tokens by its token marker,
 * with an undo manager (edits between beginCompoundEdit and endCompoundEdit undo as one).
 */
public class SyntaxDocument extends PlainDocument {

    private static final long serialVersionUID = 1L;

    private TokenMarker _tokenMarker = new PlainTokenMarker();
    private final UndoManager _undoManager = new UndoManager();
    private CompoundEdit _compoundEdit;
    private int _compoundDepth;
    /** The lines whose end states the marker has worked out, from the top. */
    private int _validLines;

    public SyntaxDocument() {
        addUndoableEditListener(this::undoableEditHappened);
    }

    private void undoableEditHappened(UndoableEditEvent e) {
        if (_compoundEdit != null) {
            _compoundEdit.addEdit(e.getEdit());
        }
        else {
            _undoManager.addEdit(e.getEdit());
        }
    }

    public UndoManager getUndoManager() {
        return _undoManager;
    }

    /** Starts an edit that gathers the following ones, to undo them as one. */
    public void beginCompoundEdit() {
        if (_compoundDepth++ == 0) {
            _compoundEdit = new CompoundEdit();
        }
    }

    public void endCompoundEdit() {
        if (_compoundDepth > 0 && --_compoundDepth == 0) {
            CompoundEdit edit = _compoundEdit;
            _compoundEdit = null;
            edit.end();
            _undoManager.addEdit(edit);
        }
    }

    public boolean isCompoundEdit() {
        return _compoundEdit != null;
    }

    // ---- tokens

    public TokenMarker getTokenMarker() {
        return _tokenMarker;
    }

    public void setTokenMarker(TokenMarker tokenMarker) {
        _tokenMarker = tokenMarker == null ? new PlainTokenMarker() : tokenMarker;
        _validLines = 0;
    }

    /** Marks the tokens again from the line on (after its text changed). */
    public void tokensChanged(int line) {
        _validLines = Math.min(_validLines, Math.max(0, line));
    }

    /** The tokens of the line, the list ending with a token of id END. */
    public Token getTokens(int line) {
        Segment segment = new Segment();
        if (_tokenMarker.supportsMultilineTokens()) {
            for (int l = _validLines; l < line; l++) {
                getLineSegment(l, segment);
                _tokenMarker.markTokens(segment, l);
            }
            _validLines = Math.max(_validLines, line);
        }
        getLineSegment(line, segment);
        Token tokens = _tokenMarker.markTokens(segment, line);
        _validLines = Math.max(_validLines, line + 1);
        return tokens;
    }

    private void getLineSegment(int line, Segment segment) {
        int start = getLineStartOffset(line);
        int end = getLineEndOffset(line);
        try {
            getText(start, Math.max(0, end - start), segment);
        }
        catch (BadLocationException e) {
            segment.array = new char[0];
            segment.offset = 0;
            segment.count = 0;
        }
    }

    @Override
    protected void fireInsertUpdate(DocumentEvent e) {
        int line = getLineNumber(e.getOffset());
        DocumentEvent.ElementChange change = e.getChange(getDefaultRootElement());
        if (change != null) {
            _tokenMarker.insertLines(line + 1, change.getChildrenAdded().length - change.getChildrenRemoved().length);
        }
        tokensChanged(line);
        super.fireInsertUpdate(e);
    }

    @Override
    protected void fireRemoveUpdate(DocumentEvent e) {
        int line = getLineNumber(e.getOffset());
        DocumentEvent.ElementChange change = e.getChange(getDefaultRootElement());
        if (change != null) {
            _tokenMarker.deleteLines(line + 1, change.getChildrenRemoved().length - change.getChildrenAdded().length);
        }
        tokensChanged(line);
        super.fireRemoveUpdate(e);
    }

    // ---- lines

    public int getLineCount() {
        return getDefaultRootElement().getElementCount();
    }

    /** The line (from 0) of the offset. */
    public int getLineNumber(int offset) {
        return getDefaultRootElement().getElementIndex(Math.max(0, Math.min(offset, getLength())));
    }

    public int getLineStartOffset(int line) {
        Element element = getLineElement(line);
        return element == null ? getLength() : element.getStartOffset();
    }

    /** The offset of the end of the line: of its newline, or the end of the document for the last line. */
    public int getLineEndOffset(int line) {
        Element element = getLineElement(line);
        if (element == null) {
            return getLength();
        }
        return Math.min(element.getEndOffset() - 1, getLength());
    }

    /** The text of the line, without its newline. */
    public String getLineText(int line) {
        int start = getLineStartOffset(line);
        try {
            return getText(start, getLineEndOffset(line) - start);
        }
        catch (BadLocationException e) {
            return "";
        }
    }

    private Element getLineElement(int line) {
        Element root = getDefaultRootElement();
        return line < 0 || line >= root.getElementCount() ? null : root.getElement(line);
    }
}

/*
 * Replaces JIDE's com.jidesoft.editor.CodeEditor, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import com.jidesoft.editor.caret.CaretModel;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.folding.FoldingSpanListener;
import com.jidesoft.editor.selection.SelectionModel;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.margin.MarginArea;
import com.jidesoft.marker.MarkerModel;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResultIntepreter;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A code editor: a text area over a {@link SyntaxDocument}, painted token by token in the styles
 * of its style schema, with a line number margin and a fold margin beside it (in its margin
 * area). It keeps a caret model, a selection model, a marker model and a folding model, and does
 * the usual editing commands (clipboard, duplicate, line comments, find and replace, undo).
 */
public class CodeEditor extends JComponent implements FindResultIntepreter {

    private static final long serialVersionUID = 1L;

    private final EditorTextArea _textArea;
    private final JScrollPane _scrollPane;
    private final MarginArea _marginArea = new MarginArea();
    private final LineNumberMargin _lineNumberMargin = new LineNumberMargin();
    private final FoldMargin _foldMargin = new FoldMargin();
    private final CaretModel _caretModel;
    private final SelectionModel _selectionModel;
    private SyntaxDocument _document;
    private SyntaxStyleSchema _styles = new SyntaxStyleSchema();
    private MarkerModel _markerModel = new MarkerModel();
    private FoldingModel _foldingModel = new FoldingModel();
    private final FoldingSpanListener _foldingListener = model -> _foldMargin.repaint();
    private String _fileName;
    private String _lineComment = "//";
    private boolean _replaceTabWithSpace;
    private boolean _specialCharactersVisible;
    private boolean _highlightCurrentLine = true;
    private Color _currentLineColor = new Color(0xF4F4FF);
    private String _lastFind = "";
    private boolean _skipsEmptyLinesOnLineComments;
    private com.jidesoft.editor.marker.MarkerArea _markerArea;

    public CodeEditor() {
        super.setLayout(new BorderLayout());
        _document = new SyntaxDocument();
        _textArea = new EditorTextArea(_document);
        _textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        _textArea.setTabSize(4);
        _textArea.setUI(new SyntaxTextAreaUI(this));
        _caretModel = new CaretModel(_textArea);
        _selectionModel = new SelectionModel(_textArea);
        _foldingModel.addFoldingSpanListener(_foldingListener);
        _marginArea.add(_lineNumberMargin);
        _marginArea.add(_foldMargin);
        _scrollPane = new JScrollPane(_textArea);
        _scrollPane.setRowHeaderView(_marginArea);
        add(_scrollPane, BorderLayout.CENTER);
        _textArea.addCaretListener(e -> {
            _textArea.repaint();
            _lineNumberMargin.repaint();
        });
        _document.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                _lineNumberMargin.revalidate();
                _textArea.repaint();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                _lineNumberMargin.revalidate();
                _textArea.repaint();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /** The editor has the focus while its text area has it: its focus listeners hear of the area's focus. */
    @Override
    public synchronized void addFocusListener(java.awt.event.FocusListener listener) {
        super.addFocusListener(listener);
        if (_textArea != null) {
            _textArea.addFocusListener(listener);
        }
    }

    @Override
    public synchronized void removeFocusListener(java.awt.event.FocusListener listener) {
        super.removeFocusListener(listener);
        if (_textArea != null) {
            _textArea.removeFocusListener(listener);
        }
    }

    /** The text area that shows and edits the text. */
    public JTextArea getTextArea() {
        return _textArea;
    }

    public JScrollPane getScrollPane() {
        return _scrollPane;
    }

    public JScrollBar getVerticalScrollBar() {
        return _scrollPane.getVerticalScrollBar();
    }

    public JScrollBar getHorizontalScrollBar() {
        return _scrollPane.getHorizontalScrollBar();
    }

    // ---- the document

    public SyntaxDocument getDocument() {
        return _document;
    }

    /** Shows and edits another document (several editors may share one). */
    public void setDocument(SyntaxDocument document) {
        SyntaxDocument old = _document;
        _document = document;
        _textArea.setDocument(document);
        firePropertyChange("document", old, document);
        _lineNumberMargin.revalidate();
        repaint();
    }

    public String getText() {
        return _textArea.getText();
    }

    public void setText(String text) {
        _textArea.setText(text);
        _textArea.setCaretPosition(0);
    }

    /** The text of the range; a range outside the document is refused with an IllegalArgumentException. */
    public String getText(int offset, int length) {
        try {
            return _document.getText(offset, length);
        }
        catch (BadLocationException e) {
            throw new IllegalArgumentException("No text at " + offset + " (" + length + " characters)", e);
        }
    }

    /** Adds the text at the end. */
    public void append(String text) {
        _textArea.append(text);
    }

    public int getDocumentLength() {
        return _document.getLength();
    }

    public String getFileName() {
        return _fileName;
    }

    public void setFileName(String fileName) {
        String old = _fileName;
        _fileName = fileName;
        firePropertyChange("fileName", old, fileName);
    }

    public TokenMarker getTokenMarker() {
        return _document.getTokenMarker();
    }

    public void setTokenMarker(TokenMarker tokenMarker) {
        _document.setTokenMarker(tokenMarker);
        _textArea.repaint();
    }

    public SyntaxStyleSchema getStyles() {
        return _styles;
    }

    public void setStyles(SyntaxStyleSchema styles) {
        SyntaxStyleSchema old = _styles;
        _styles = styles == null ? new SyntaxStyleSchema() : styles;
        SyntaxStyle plain = _styles.getStyle(0);
        if (plain.getForeground() != null) {
            _textArea.setForeground(plain.getForeground());
        }
        firePropertyChange("styles", old, _styles);
        _textArea.repaint();
    }

    // ---- lines

    public int getLineCount() {
        return _document.getLineCount();
    }

    public int getLineHeight() {
        return _textArea.getFontMetrics(_textArea.getFont()).getHeight();
    }

    public int getLineStartOffset(int line) {
        return _document.getLineStartOffset(line);
    }

    public int getLineEndOffset(int line) {
        return _document.getLineEndOffset(line);
    }

    public int getLineNumber(int offset) {
        return _document.getLineNumber(offset);
    }

    public String getLineText(int line) {
        return _document.getLineText(line);
    }

    /** The offset at the point of the text area, or -1. */
    public int xyToOffset(int x, int y) {
        return _textArea.viewToModel2D(new Point(x, y));
    }

    /** The line at the y of the text area. */
    public int yToLine(int y) {
        return getLineNumber(xyToOffset(0, y));
    }

    /** The point of the text area of the offset, or null. */
    public Point offsetToXY(int offset) {
        try {
            Rectangle rect = _textArea.modelToView2D(offset).getBounds();
            return new Point(rect.x, rect.y);
        }
        catch (BadLocationException e) {
            return null;
        }
    }

    // ---- caret and selection

    public CaretModel getCaretModel() {
        return _caretModel;
    }

    public SelectionModel getSelectionModel() {
        return _selectionModel;
    }

    public int getCaretPosition() {
        return _textArea.getCaretPosition();
    }

    public void setCaretPosition(int offset) {
        _textArea.setCaretPosition(Math.max(0, Math.min(offset, getDocumentLength())));
    }

    public void moveCaretTo(CaretPosition position) {
        _caretModel.setModelPosition(position);
        scrollToCaret();
    }

    public int getSelectionStart() {
        return _textArea.getSelectionStart();
    }

    public int getSelectionEnd() {
        return _textArea.getSelectionEnd();
    }

    public String getSelectedText() {
        return _textArea.getSelectedText();
    }

    public boolean hasSelection() {
        return _selectionModel.hasSelection();
    }

    /** Selects from start to end; with scroll, shows the selection. */
    public void select(int start, int end, boolean scroll) {
        _selectionModel.setSelection(start, end);
        if (scroll) {
            scrollToCaret();
        }
    }

    public void selectAll() {
        _selectionModel.selectAll();
    }

    /** Moves the caret to the start of the text; with select, selects up to there. */
    public void moveToDocumentStart(boolean select) {
        if (select) {
            _textArea.moveCaretPosition(0);
        }
        else {
            _textArea.setCaretPosition(0);
        }
        scrollToCaret();
    }

    public void moveToDocumentEnd(boolean select) {
        if (select) {
            _textArea.moveCaretPosition(getDocumentLength());
        }
        else {
            _textArea.setCaretPosition(getDocumentLength());
        }
        scrollToCaret();
    }

    public void scrollToCaret() {
        try {
            java.awt.geom.Rectangle2D view = _textArea.modelToView2D(_textArea.getCaretPosition());
            // an area that is not laid out yet has no place for the caret: nothing to scroll
            if (view != null) {
                _textArea.scrollRectToVisible(view.getBounds());
            }
        }
        catch (BadLocationException e) {
            // the caret is always inside the text
        }
    }

    // ---- editing

    public boolean isEditable() {
        return _textArea.isEditable();
    }

    public void setEditable(boolean editable) {
        _textArea.setEditable(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _textArea.setEnabled(enabled);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (_textArea != null) {
            _textArea.setFont(font);
            _lineNumberMargin.revalidate();
        }
    }

    public int getTabSize() {
        return _textArea.getTabSize();
    }

    public void setTabSize(int tabSize) {
        _textArea.setTabSize(tabSize);
    }

    public boolean isReplaceTabWithSpace() {
        return _replaceTabWithSpace;
    }

    public void setReplaceTabWithSpace(boolean replaceTabWithSpace) {
        // In this stub the flag is only stored: nothing reads it while typing, so a tab key still
        // inserts a tab character. In JIDE the flag makes the tab key insert spaces instead.
        _replaceTabWithSpace = replaceTabWithSpace;
    }

    public boolean isSpecialCharactersVisible() {
        return _specialCharactersVisible;
    }

    public void setSpecialCharactersVisible(boolean specialCharactersVisible) {
        // In this stub the flag only triggers a repaint: painting never draws marks for spaces,
        // tabs or line ends. In JIDE the flag shows those characters.
        _specialCharactersVisible = specialCharactersVisible;
        _textArea.repaint();
    }

    public boolean isLineNumberVisible() {
        return _lineNumberMargin.isVisible();
    }

    public void setLineNumberVisible(boolean lineNumberVisible) {
        _lineNumberMargin.setVisible(lineNumberVisible);
        _marginArea.revalidate();
    }

    public boolean isHighlightCurrentLine() {
        return _highlightCurrentLine;
    }

    public void setHighlightCurrentLine(boolean highlightCurrentLine) {
        _highlightCurrentLine = highlightCurrentLine;
        _textArea.repaint();
    }

    public Color getCurrentLineColor() {
        return _currentLineColor;
    }

    public void setCurrentLineColor(Color currentLineColor) {
        _currentLineColor = currentLineColor;
        _textArea.repaint();
    }

    /** The text that starts a line comment (for {@link #lineComments()}). */
    public String getLineComment() {
        return _lineComment;
    }

    public void setLineComment(String lineComment) {
        _lineComment = lineComment;
    }

    public boolean isSkipsEmptyLinesOnLineComments() {
        return _skipsEmptyLinesOnLineComments;
    }

    /** Whether commenting lines leaves the blank ones as they are. */
    public void setSkipsEmptyLinesOnLineComments(boolean skips) {
        _skipsEmptyLinesOnLineComments = skips;
    }

    public void clipboardCopy() {
        _textArea.copy();
    }

    public void clipboardCut() {
        _textArea.cut();
    }

    public void clipboardPaste() {
        _textArea.paste();
    }

    /** Inserts a copy of the selection after it, or of the caret's line below it. */
    public void duplicateSelection() {
        try {
            if (hasSelection()) {
                int end = getSelectionEnd();
                String text = getSelectedText();
                _document.insertString(end, text, null);
                select(end, end + text.length(), true);
            }
            else {
                int line = getLineNumber(getCaretPosition());
                int column = getCaretPosition() - getLineStartOffset(line);
                String text = getLineText(line);
                _document.insertString(getLineEndOffset(line), "\n" + text, null);
                setCaretPosition(getLineStartOffset(line + 1) + column);
            }
        }
        catch (BadLocationException e) {
            // offsets come from the document
        }
    }

    /** Comments the selected lines (or the caret's line) out, or in again when all are commented. */
    public void lineComments() {
        if (!isEditable() || _lineComment == null || _lineComment.isEmpty()) {
            return;
        }
        int first = getLineNumber(getSelectionStart());
        int last = getLineNumber(Math.max(getSelectionStart(), getSelectionEnd() - (hasSelection() ? 1 : 0)));
        boolean allCommented = true;
        for (int line = first; line <= last; line++) {
            if (_skipsEmptyLinesOnLineComments && getLineText(line).trim().isEmpty()) {
                continue;
            }
            if (!getLineText(line).trim().startsWith(_lineComment)) {
                allCommented = false;
                break;
            }
        }
        _document.beginCompoundEdit();
        try {
            for (int line = first; line <= last; line++) {
                int start = getLineStartOffset(line);
                String text = getLineText(line);
                if (_skipsEmptyLinesOnLineComments && text.trim().isEmpty()) {
                    continue;
                }
                if (allCommented) {
                    int at = text.indexOf(_lineComment);
                    _document.remove(start + at, _lineComment.length());
                }
                else {
                    _document.insertString(start, _lineComment, null);
                }
            }
        }
        catch (BadLocationException e) {
            // offsets come from the document
        }
        finally {
            _document.endCompoundEdit();
        }
    }

    public boolean canUndo() {
        return _document.getUndoManager().canUndo();
    }

    public boolean canRedo() {
        return _document.getUndoManager().canRedo();
    }

    public void undo() {
        if (canUndo()) {
            _document.getUndoManager().undo();
        }
    }

    public void redo() {
        if (canRedo()) {
            _document.getUndoManager().redo();
        }
    }

    // ---- find and replace

    /** Selects the next occurrence of the text after the caret (from the top when none is after it). */
    public boolean findNext(String text, boolean caseSensitive) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        _lastFind = text;
        Matcher matcher = Pattern.compile(Pattern.quote(text), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE)
                .matcher(getText());
        int from = getSelectionEnd();
        if (matcher.find(from) || matcher.find(0)) {
            select(matcher.start(), matcher.end(), true);
            return true;
        }
        return false;
    }

    /** Replaces every occurrence of the text; returns how many. */
    public int replaceAll(String text, String replacement, boolean caseSensitive) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        String all = getText();
        Matcher matcher = Pattern.compile(Pattern.quote(text), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE).matcher(all);
        int count = 0;
        _document.beginCompoundEdit();
        try {
            int shift = 0;
            while (matcher.find()) {
                _document.remove(matcher.start() + shift, matcher.end() - matcher.start());
                _document.insertString(matcher.start() + shift, replacement, null);
                shift += replacement.length() - (matcher.end() - matcher.start());
                count++;
            }
        }
        catch (BadLocationException e) {
            // offsets come from the document
        }
        finally {
            _document.endCompoundEdit();
        }
        return count;
    }

    /** Shows the find dialog. */
    public void find() {
        showFindDialog(false);
    }

    /** Shows the find and replace dialog. */
    public void replace() {
        showFindDialog(true);
    }

    private void showFindDialog(boolean replace) {
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), replace ? "Replace" : "Find");
        JPanel fields = new JPanel(new java.awt.GridLayout(0, 2, 4, 4));
        JTextField findField = new JTextField(hasSelection() ? getSelectedText() : _lastFind, 20);
        JTextField replaceField = new JTextField(20);
        fields.add(new JLabel("Find:"));
        fields.add(findField);
        if (replace) {
            fields.add(new JLabel("Replace with:"));
            fields.add(replaceField);
        }
        JPanel buttons = new JPanel();
        JButton next = new JButton("Find Next");
        next.addActionListener(e -> findNext(findField.getText(), false));
        buttons.add(next);
        if (replace) {
            JButton one = new JButton("Replace");
            one.addActionListener(e -> {
                if (hasSelection() && getSelectedText().equalsIgnoreCase(findField.getText())) {
                    _textArea.replaceSelection(replaceField.getText());
                }
                findNext(findField.getText(), false);
            });
            JButton all = new JButton("Replace All");
            all.addActionListener(e -> replaceAll(findField.getText(), replaceField.getText(), false));
            buttons.add(one);
            buttons.add(all);
        }
        JButton close = new JButton("Close");
        close.addActionListener(e -> dialog.dispose());
        buttons.add(close);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(fields, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.getRootPane().setDefaultButton(next);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Shows a find result as its line number and line, the found text in bold; a group as its
     * name and the number of results.
     */
    @Override
    public void configureStyledLabel(StyledLabel label, Object value) {
        label.clearStyleRanges();
        if (value instanceof FindResult) {
            FindResult result = (FindResult) value;
            String prefix = (result.getLine() + 1) + ": ";
            String line = result.getLineText() == null ? "" : result.getLineText();
            label.setText(prefix + line);
            int lineStart = result.getLine() < getLineCount() ? getLineStartOffset(result.getLine()) : 0;
            int start = result.getStart() - lineStart;
            int length = Math.min(result.getEnd(), lineStart + line.length()) - result.getStart();
            if (start >= 0 && length > 0 && start + length <= line.length()) {
                label.addStyleRange(new StyleRange(prefix.length() + start, length, Font.BOLD));
            }
        }
        else if (value instanceof FindResults) {
            FindResults results = (FindResults) value;
            label.setText(results.getName() + " (" + results.getNumberOfFindResults() + ")");
            label.addStyleRange(new StyleRange(0, results.getName().length(), Font.BOLD));
        }
    }

    /** Every place the text is found, as find results in a group named by the editor's file. */
    public FindResults searchAll(String text, boolean caseSensitive) {
        FindResults results = new FindResults(this, _fileName != null ? _fileName : "Untitled");
        if (text == null || text.isEmpty()) {
            return results;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(text), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE).matcher(getText());
        while (matcher.find()) {
            int line = getLineNumber(matcher.start());
            results.add(new FindResult(this, matcher.start(), matcher.end(), line, getLineText(line)));
        }
        return results;
    }

    // ---- models and margins

    public MarkerModel getMarkerModel() {
        return _markerModel;
    }

    public void setMarkerModel(MarkerModel markerModel) {
        MarkerModel old = _markerModel;
        _markerModel = markerModel;
        firePropertyChange("markerModel", old, markerModel);
    }

    public FoldingModel getFoldingModel() {
        return _foldingModel;
    }

    public void setFoldingModel(FoldingModel foldingModel) {
        FoldingModel old = _foldingModel;
        if (old != null) {
            old.removeFoldingSpanListener(_foldingListener);
        }
        _foldingModel = foldingModel;
        firePropertyChange("foldingModel", old, foldingModel);
        _foldMargin.repaint();
    }

    /** The listener that repaints this editor's fold margin when the folding spans change. */
    public FoldingSpanListener getFoldingListener() {
        return _foldingListener;
    }

    /** Scrolls so that the line is the first one shown. */
    public void setFirstLine(int line) {
        Point point = offsetToXY(getLineStartOffset(Math.max(0, Math.min(line, getLineCount() - 1))));
        if (point != null) {
            _scrollPane.getViewport().setViewPosition(new Point(_scrollPane.getViewport().getViewPosition().x,
                    Math.max(0, Math.min(point.y, _textArea.getHeight() - _scrollPane.getViewport().getHeight()))));
        }
    }

    /** The first line shown. */
    public int getFirstLine() {
        return yToLine(_scrollPane.getViewport().getViewPosition().y);
    }

    /** The stripe at the right that shows the markers; made and shown on first use. */
    public com.jidesoft.editor.marker.MarkerArea getMarkerArea() {
        if (_markerArea == null) {
            _markerArea = new com.jidesoft.editor.marker.MarkerArea(this);
            add(_markerArea, BorderLayout.EAST);
            revalidate();
        }
        return _markerArea;
    }

    /** The area beside the text that holds the margins. */
    public JComponent getMarginArea() {
        return _marginArea;
    }

    public JComponent getLineNumberMargin() {
        return _lineNumberMargin;
    }

    public JComponent getFoldMargin() {
        return _foldMargin;
    }

    /** The text area of a code editor: it paints the caret's line highlighted. */
    private class EditorTextArea extends JTextArea {
        private static final long serialVersionUID = 1L;

        EditorTextArea(Document document) {
            super(document);
        }

        @Override
        protected void paintComponent(Graphics g) {
            if (_highlightCurrentLine && isOpaque() && _currentLineColor != null) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
                try {
                    Rectangle rect = modelToView2D(getCaretPosition()).getBounds();
                    g.setColor(_currentLineColor);
                    g.fillRect(0, rect.y, getWidth(), rect.height);
                }
                catch (BadLocationException e) {
                    // the caret is always inside the text
                }
                setOpaque(false);
                try {
                    super.paintComponent(g);
                }
                finally {
                    setOpaque(true);
                }
            }
            else {
                super.paintComponent(g);
            }
        }
    }

    /** Paints the number of each line beside it. */
    private class LineNumberMargin extends JComponent {
        private static final long serialVersionUID = 1L;

        @Override
        public Dimension getPreferredSize() {
            FontMetrics metrics = getFontMetrics(_textArea.getFont());
            int digits = Math.max(3, String.valueOf(getLineCount()).length());
            return new Dimension(metrics.charWidth('0') * digits + 8, _textArea.getPreferredSize().height);
        }

        @Override
        protected void paintComponent(Graphics g) {
            Color background = UIManager.getColor("Panel.background");
            g.setColor(background != null ? background : Color.LIGHT_GRAY);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setFont(_textArea.getFont());
            FontMetrics metrics = g.getFontMetrics();
            Rectangle clip = g.getClipBounds();
            int first = yToLine(clip.y);
            int last = yToLine(clip.y + clip.height);
            int caretLine = getLineNumber(getCaretPosition());
            for (int line = first; line <= last && line < getLineCount(); line++) {
                Point point = offsetToXY(getLineStartOffset(line));
                if (point == null) {
                    continue;
                }
                String number = String.valueOf(line + 1);
                g.setColor(line == caretLine ? Color.DARK_GRAY : Color.GRAY);
                g.drawString(number, getWidth() - 4 - metrics.stringWidth(number), point.y + metrics.getAscent());
            }
        }
    }

    /** Marks where each folding span starts; a click on a mark expands or collapses it. */
    private class FoldMargin extends JComponent {
        private static final long serialVersionUID = 1L;

        FoldMargin() {
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    int line = yToLine(e.getY());
                    for (FoldingSpan span : _foldingModel.getFoldingSpans()) {
                        if (getLineNumber(span.getStartOffset()) == line) {
                            // In this stub a click only flips the span's expanded flag and
                            // repaints the margin: the text area still shows every line of a
                            // collapsed span. In JIDE, collapsing a span hides its lines.
                            span.setExpanded(!span.isExpanded());
                            repaint();
                        }
                    }
                }
            });
        }

        @Override
        public Dimension getPreferredSize() {
            return new Dimension(12, _textArea.getPreferredSize().height);
        }

        @Override
        protected void paintComponent(Graphics g) {
            Color background = UIManager.getColor("Panel.background");
            g.setColor(background != null ? background : Color.LIGHT_GRAY);
            g.fillRect(0, 0, getWidth(), getHeight());
            int height = getLineHeight();
            g.setColor(Color.GRAY);
            for (FoldingSpan span : _foldingModel.getFoldingSpans()) {
                Point point = offsetToXY(span.getStartOffset());
                if (point == null) {
                    continue;
                }
                int y = point.y + height / 2 - 4;
                g.drawRect(2, y, 8, 8);
                g.drawLine(4, y + 4, 8, y + 4);
                if (!span.isExpanded()) {
                    g.drawLine(6, y + 2, 6, y + 6);
                }
            }
        }
    }
}

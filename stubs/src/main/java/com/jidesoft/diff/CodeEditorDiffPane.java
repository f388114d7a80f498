/*
 * Replaces JIDE's com.jidesoft.diff.CodeEditorDiffPane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.diff;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Two code editors side by side, "from" and "to", whose differences {@link #diff()} works out by
 * lines and marks: deleted lines in the "from" editor, added lines in the "to" editor, changed
 * lines in both. The buttons above go to the first, previous, next and last difference. The
 * editors and titles are made on first use, by methods that subclasses may override.
 */
public class CodeEditorDiffPane extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final Color DELETED = new Color(0xFFD8D8);
    private static final Color ADDED = new Color(0xD8FFD8);
    private static final Color CHANGED = new Color(0xD8E8FF);

    private CodeEditor _fromEditor;
    private CodeEditor _toEditor;
    private JComponent _fromTitle;
    private JComponent _toTitle;
    private List<Difference> _differences = new ArrayList<>();
    private int _current = -1;
    private boolean _readOnly;

    public CodeEditorDiffPane() {
        super(new BorderLayout());
    }

    private void ensureInitialized() {
        if (_fromEditor != null) {
            return;
        }
        _fromEditor = createEditor();
        _toEditor = createEditor();
        _fromTitle = createFromTitle();
        _toTitle = createToTitle();
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(button("First", "Go to the first change", () -> go(0)));
        toolBar.add(button("Previous", "Go to the previous change", () -> go(_current - 1)));
        toolBar.add(button("Next", "Go to the next change", () -> go(_current + 1)));
        toolBar.add(button("Last", "Go to the last change", () -> go(_differences.size() - 1)));
        JideSplitPane split = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        split.addPane(side(_fromTitle, _fromEditor));
        split.addPane(side(_toTitle, _toEditor));
        split.setProportionalLayout(true);
        split.setProportions(new double[] { 0.5 });
        add(toolBar, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        applyReadOnly();
    }

    private static JPanel side(JComponent title, JComponent editor) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(title, BorderLayout.NORTH);
        panel.add(editor, BorderLayout.CENTER);
        return panel;
    }

    private JideButton button(String text, String tip, Runnable run) {
        JideButton button = new JideButton(text);
        button.setToolTipText(tip);
        button.addActionListener(e -> run.run());
        return button;
    }

    /** Makes an editor of one side. */
    protected CodeEditor createEditor() {
        return new CodeEditor();
    }

    protected JComponent createFromTitle() {
        return new JLabel("From");
    }

    protected JComponent createToTitle() {
        return new JLabel("To");
    }

    public JComponent getFromComponent() {
        ensureInitialized();
        return _fromEditor;
    }

    public JComponent getToComponent() {
        ensureInitialized();
        return _toEditor;
    }

    public void setFromTitle(String title) {
        ensureInitialized();
        setTitle(_fromTitle, title);
    }

    public void setToTitle(String title) {
        ensureInitialized();
        setTitle(_toTitle, title);
    }

    private static void setTitle(JComponent component, String title) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(title);
        }
        component.setToolTipText(title);
    }

    public boolean isReadOnly() {
        return _readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        _readOnly = readOnly;
        applyReadOnly();
    }

    private void applyReadOnly() {
        if (_fromEditor != null) {
            _fromEditor.setEditable(!_readOnly);
            _toEditor.setEditable(!_readOnly);
        }
    }

    /** Works out the differences of the two editors' texts, marks them, and returns them. */
    public List<Difference> diff() {
        ensureInitialized();
        String[] from = _fromEditor.getText().split("\n", -1);
        String[] to = _toEditor.getText().split("\n", -1);
        _differences = diff(from, to);
        mark();
        _current = -1;
        return new ArrayList<>(_differences);
    }

    /** The differences of two texts by lines, from their longest common subsequence. */
    static List<Difference> diff(String[] from, String[] to) {
        int n = from.length;
        int m = to.length;
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = from[i].equals(to[j]) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<Difference> differences = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && from[i].equals(to[j])) {
                i++;
                j++;
                continue;
            }
            int deletedStart = i;
            int addedStart = j;
            while (i < n || j < m) {
                if (i < n && j < m && from[i].equals(to[j])) {
                    break;
                }
                if (j >= m || i < n && common[i + 1][j] >= common[i][j + 1]) {
                    i++;
                }
                else {
                    j++;
                }
            }
            differences.add(new Difference(deletedStart, i > deletedStart ? i - 1 : Difference.NONE, addedStart,
                    j > addedStart ? j - 1 : Difference.NONE));
        }
        return differences;
    }

    private void mark() {
        _fromEditor.getTextArea().getHighlighter().removeAllHighlights();
        _toEditor.getTextArea().getHighlighter().removeAllHighlights();
        for (Difference difference : _differences) {
            Color color = difference.isChange() ? CHANGED : null;
            if (difference.getDeletedEnd() != Difference.NONE) {
                mark(_fromEditor, difference.getDeletedStart(), difference.getDeletedEnd(), color != null ? color : DELETED);
            }
            if (difference.getAddedEnd() != Difference.NONE) {
                mark(_toEditor, difference.getAddedStart(), difference.getAddedEnd(), color != null ? color : ADDED);
            }
        }
    }

    private static void mark(CodeEditor editor, int firstLine, int lastLine, Color color) {
        Highlighter highlighter = editor.getTextArea().getHighlighter();
        try {
            highlighter.addHighlight(editor.getLineStartOffset(firstLine),
                    Math.min(editor.getDocumentLength(), editor.getLineEndOffset(lastLine) + 1),
                    new DefaultHighlighter.DefaultHighlightPainter(color));
        }
        catch (BadLocationException e) {
            // lines come from the editor's own text
        }
    }

    /** Shows the difference of the index in both editors. */
    private void go(int index) {
        if (_differences.isEmpty()) {
            return;
        }
        _current = Math.max(0, Math.min(index, _differences.size() - 1));
        Difference difference = _differences.get(_current);
        show(_fromEditor, difference.getDeletedStart());
        show(_toEditor, difference.getAddedStart());
    }

    private static void show(CodeEditor editor, int line) {
        int offset = editor.getLineStartOffset(Math.min(line, editor.getLineCount() - 1));
        editor.setCaretPosition(offset);
        editor.scrollToCaret();
    }
}

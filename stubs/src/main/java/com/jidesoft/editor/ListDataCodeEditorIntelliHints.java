/*
 * Replaces JIDE's com.jidesoft.editor.ListDataCodeEditorIntelliHints, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Completes the word before the caret of a code editor from a list: the popup shows the items
 * that start with the word; Enter or a double click puts the one selected in place of the word,
 * Escape closes the popup.
 */
public class ListDataCodeEditorIntelliHints<T> {

    private final CodeEditor _codeEditor;
    private List<T> _completionList;
    private final JList<Object> _list = new JList<>();
    private JWindow _popup;
    /** The characters that end the word before the caret (whitespace unless set otherwise). */
    private String _delimiters = " \t\n\r";

    public ListDataCodeEditorIntelliHints(CodeEditor codeEditor, List<T> completionList) {
        _codeEditor = codeEditor;
        _completionList = new ArrayList<>(completionList);
        _list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    acceptSelected();
                }
            }
        });
        codeEditor.getTextArea().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (!isHintsPopupVisible()) {
                    return;
                }
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        acceptSelected();
                        e.consume();
                        break;
                    case KeyEvent.VK_ESCAPE:
                        hideHintsPopup();
                        e.consume();
                        break;
                    case KeyEvent.VK_DOWN:
                        _list.setSelectedIndex(Math.min(_list.getSelectedIndex() + 1, _list.getModel().getSize() - 1));
                        e.consume();
                        break;
                    case KeyEvent.VK_UP:
                        _list.setSelectedIndex(Math.max(_list.getSelectedIndex() - 1, 0));
                        e.consume();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public CodeEditor getCodeEditor() {
        return _codeEditor;
    }

    public List<T> getCompletionList() {
        return new ArrayList<>(_completionList);
    }

    public void setCompletionList(List<T> completionList) {
        _completionList = new ArrayList<>(completionList);
    }

    public JList<Object> getList() {
        return _list;
    }

    public void setListData(Object[] data) {
        _list.setListData(data);
    }

    public String getDelimiters() {
        return _delimiters;
    }

    public void setDelimiters(String delimiters) {
        _delimiters = delimiters == null ? "" : delimiters;
    }

    /** The word before the caret: the text back to the last delimiter. */
    public Object getContext() {
        int caret = _codeEditor.getCaretPosition();
        int start = caret;
        try {
            while (start > 0) {
                char c = _codeEditor.getText(start - 1, 1).charAt(0);
                if (_delimiters.indexOf(c) >= 0) {
                    break;
                }
                start--;
            }
            return _codeEditor.getText(start, caret - start);
        }
        catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Fills the list with the items that start with the context; false when none does. */
    public boolean updateHints(Object context) {
        String prefix = context == null ? "" : context.toString().toLowerCase();
        List<Object> matches = new ArrayList<>();
        for (T item : _completionList) {
            if (item != null && item.toString().toLowerCase().startsWith(prefix)) {
                matches.add(item);
            }
        }
        _list.setListData(matches.toArray());
        if (!matches.isEmpty()) {
            _list.setSelectedIndex(0);
        }
        return !matches.isEmpty();
    }

    public boolean isHintsPopupVisible() {
        return _popup != null && _popup.isVisible();
    }

    /** Shows the popup of the items under the caret; with showIfNoItems, also when it is empty. */
    public void showHintsPopup(boolean showIfNoItems) {
        if (_list.getModel().getSize() == 0 && !updateHints(getContext()) && !showIfNoItems) {
            return;
        }
        if (!_codeEditor.isShowing()) {
            return;
        }
        if (_popup == null) {
            _popup = new JWindow(SwingUtilities.getWindowAncestor(_codeEditor));
            _popup.getContentPane().add(new JScrollPane(_list));
        }
        Point point = _codeEditor.offsetToXY(_codeEditor.getCaretPosition());
        if (point == null) {
            return;
        }
        SwingUtilities.convertPointToScreen(point, _codeEditor.getTextArea());
        _popup.setSize(250, Math.min(200, Math.max(40, _list.getPreferredSize().height + 8)));
        _popup.setLocation(point.x, point.y + _codeEditor.getLineHeight());
        _popup.setVisible(true);
    }

    public void hideHintsPopup() {
        if (_popup != null) {
            _popup.setVisible(false);
        }
    }

    /** Puts the selected item in place of the word before the caret. */
    protected void acceptSelected() {
        Object selected = _list.getSelectedValue();
        hideHintsPopup();
        if (selected == null) {
            return;
        }
        String context = String.valueOf(getContext());
        int caret = _codeEditor.getCaretPosition();
        try {
            _codeEditor.getDocument().remove(caret - context.length(), context.length());
            _codeEditor.getDocument().insertString(caret - context.length(), selected.toString(), null);
        }
        catch (BadLocationException e) {
            // the context was read from the document
        }
    }
}

/*
 * Replaces JIDE's com.jidesoft.editor.SyntaxStyleSchema, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import com.jidesoft.editor.tokenmarker.Token;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The styles of a code editor, by token id: the style at index i paints the tokens of id i.
 */
public class SyntaxStyleSchema implements Cloneable {

    private List<SyntaxStyle> _styles = new ArrayList<>();

    /** A schema of the standard token ids in the default colors. */
    public SyntaxStyleSchema() {
        _styles.add(new SyntaxStyle(Color.BLACK, false, false));
        _styles.add(new SyntaxStyle(new Color(0x008000), true, false));
        _styles.add(new SyntaxStyle(new Color(0x808080), true, false));
        _styles.add(new SyntaxStyle(new Color(0x0000C0), false, false));
        _styles.add(new SyntaxStyle(new Color(0x800080), false, false));
        _styles.add(new SyntaxStyle(new Color(0x990033), false, true));
        _styles.add(new SyntaxStyle(new Color(0x000080), false, true));
        _styles.add(new SyntaxStyle(new Color(0x006666), false, true));
        _styles.add(new SyntaxStyle(new Color(0x660066), false, true));
        _styles.add(new SyntaxStyle(Color.BLACK, false, true));
        _styles.add(new SyntaxStyle(Color.RED, false, false));
        while (_styles.size() < Token.ID_COUNT) {
            _styles.add(new SyntaxStyle());
        }
    }

    public SyntaxStyleSchema(List<SyntaxStyle> styles) {
        _styles = new ArrayList<>(styles);
    }

    public int getStyleCount() {
        return _styles.size();
    }

    /** The style of the token id; the plain style for an id without one. */
    public SyntaxStyle getStyle(int id) {
        if (id >= 0 && id < _styles.size() && _styles.get(id) != null) {
            return _styles.get(id);
        }
        return _styles.isEmpty() ? new SyntaxStyle() : _styles.get(0);
    }

    public SyntaxStyle getStyleByIndex(int index) {
        return getStyle(index);
    }

    /** Sets the style of the token id, adding plain styles up to it when needed. */
    public void setStyle(int id, SyntaxStyle style) {
        while (_styles.size() <= id) {
            _styles.add(new SyntaxStyle());
        }
        _styles.set(id, style);
    }

    /** Adds a style for the next id; returns the id. */
    public int addStyle(SyntaxStyle style) {
        _styles.add(style);
        return _styles.size() - 1;
    }

    public List<SyntaxStyle> getStyles() {
        return new ArrayList<>(_styles);
    }

    /** A copy whose styles are copies. */
    @Override
    public SyntaxStyleSchema clone() {
        List<SyntaxStyle> styles = new ArrayList<>();
        for (SyntaxStyle style : _styles) {
            styles.add(style == null ? null : style.clone());
        }
        return new SyntaxStyleSchema(styles);
    }
}

/*
 * Replaces JIDE's com.jidesoft.editor.SyntaxStyle, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import java.awt.Color;
import java.awt.Font;

/**
 * How the tokens of one id look in a code editor: colors, bold and italic, and an effect
 * (underline, wave, strike-through, box) drawn in the effect color; the stripe color marks their
 * lines in the marker area.
 */
public class SyntaxStyle implements Cloneable {

    public static final int EFFECT_NONE = 0;
    public static final int EFFECT_UNDERLINE = 1;
    public static final int EFFECT_WAVED = 2;
    public static final int EFFECT_STRIKE_THROUGH = 3;
    public static final int EFFECT_BOX = 4;

    private Color _foreground;
    private Color _background;
    private boolean _bold;
    private boolean _italic;
    private int _effect = EFFECT_NONE;
    private Color _effectColor;
    private Color _stripeColor;

    public SyntaxStyle() {
        this(Color.BLACK, false, false);
    }

    public SyntaxStyle(Color foreground, boolean italic, boolean bold) {
        _foreground = foreground;
        _italic = italic;
        _bold = bold;
    }

    public SyntaxStyle(Color foreground, Color background, boolean italic, boolean bold) {
        this(foreground, italic, bold);
        _background = background;
    }

    public Color getForeground() {
        return _foreground;
    }

    public void setForeground(Color foreground) {
        _foreground = foreground;
    }

    public Color getBackground() {
        return _background;
    }

    public void setBackground(Color background) {
        _background = background;
    }

    public boolean isBold() {
        return _bold;
    }

    public void setBold(boolean bold) {
        _bold = bold;
    }

    public boolean isItalic() {
        return _italic;
    }

    public void setItalic(boolean italic) {
        _italic = italic;
    }

    /** The font style (Font.PLAIN, BOLD, ITALIC or both). */
    public int getFontStyle() {
        return (_bold ? Font.BOLD : 0) | (_italic ? Font.ITALIC : 0);
    }

    public void setFontStyle(int fontStyle) {
        _bold = (fontStyle & Font.BOLD) != 0;
        _italic = (fontStyle & Font.ITALIC) != 0;
    }

    public int getEffect() {
        return _effect;
    }

    public void setEffect(int effect) {
        _effect = effect;
    }

    public Color getEffectColor() {
        return _effectColor;
    }

    public void setEffectColor(Color effectColor) {
        _effectColor = effectColor;
    }

    public Color getStripeColor() {
        return _stripeColor;
    }

    public void setStripeColor(Color stripeColor) {
        _stripeColor = stripeColor;
    }

    /** The font to paint with: the font given in this style's bold and italic. */
    public Font getStyledFont(Font font) {
        return font.getStyle() == getFontStyle() ? font : font.deriveFont(getFontStyle());
    }

    @Override
    public SyntaxStyle clone() {
        try {
            return (SyntaxStyle) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SyntaxStyle)) {
            return false;
        }
        SyntaxStyle s = (SyntaxStyle) o;
        return java.util.Objects.equals(_foreground, s._foreground) && java.util.Objects.equals(_background, s._background)
                && _bold == s._bold && _italic == s._italic && _effect == s._effect
                && java.util.Objects.equals(_effectColor, s._effectColor) && java.util.Objects.equals(_stripeColor, s._stripeColor);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(_foreground, _background, _bold, _italic, _effect);
    }
}

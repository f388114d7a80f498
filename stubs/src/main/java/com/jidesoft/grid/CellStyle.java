/*
 * Replaces JIDE's com.jidesoft.grid.CellStyle, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * How a cell looks: colors, font, icon, text, alignments, border and tool tip. A property left
 * unset (null, or -1 for an alignment) leaves the renderer's own.
 */
public class CellStyle {

    private Color _background;
    private Color _foreground;
    private Color _selectionBackground;
    private Color _selectionForeground;
    private Font _font;
    private int _fontStyle = -1;
    private Icon _icon;
    private String _text;
    private int _horizontalAlignment = -1;
    private int _verticalAlignment = -1;
    private Border _border;
    private String _toolTipText;

    public CellStyle() {
    }

    public Color getBackground() {
        return _background;
    }

    public void setBackground(Color background) {
        _background = background;
    }

    public Color getForeground() {
        return _foreground;
    }

    public void setForeground(Color foreground) {
        _foreground = foreground;
    }

    public Color getSelectionBackground() {
        return _selectionBackground;
    }

    public void setSelectionBackground(Color selectionBackground) {
        _selectionBackground = selectionBackground;
    }

    public Color getSelectionForeground() {
        return _selectionForeground;
    }

    public void setSelectionForeground(Color selectionForeground) {
        _selectionForeground = selectionForeground;
    }

    public Font getFont() {
        return _font;
    }

    public void setFont(Font font) {
        _font = font;
    }

    public int getFontStyle() {
        return _fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        _fontStyle = fontStyle;
    }

    public Icon getIcon() {
        return _icon;
    }

    public void setIcon(Icon icon) {
        _icon = icon;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text;
    }

    public int getHorizontalAlignment() {
        return _horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        _horizontalAlignment = horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return _verticalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        _verticalAlignment = verticalAlignment;
    }

    public Border getBorder() {
        return _border;
    }

    public void setBorder(Border border) {
        _border = border;
    }

    public String getToolTipText() {
        return _toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        _toolTipText = toolTipText;
    }

    /** Puts the style on a renderer component. */
    public void applyTo(Component component, boolean isSelected) {
        Color background = isSelected ? _selectionBackground : _background;
        Color foreground = isSelected ? _selectionForeground : _foreground;
        if (background != null) {
            component.setBackground(background);
        }
        if (foreground != null) {
            component.setForeground(foreground);
        }
        if (_font != null) {
            component.setFont(_font);
        }
        else if (_fontStyle >= 0 && component.getFont() != null) {
            component.setFont(component.getFont().deriveFont(_fontStyle));
        }
        if (component instanceof JComponent) {
            JComponent c = (JComponent) component;
            if (_border != null) {
                c.setBorder(_border);
            }
            if (_toolTipText != null) {
                c.setToolTipText(_toolTipText);
            }
        }
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            if (_icon != null) {
                label.setIcon(_icon);
            }
            if (_text != null) {
                label.setText(_text);
            }
            if (_horizontalAlignment >= 0) {
                label.setHorizontalAlignment(_horizontalAlignment);
            }
            if (_verticalAlignment >= 0) {
                label.setVerticalAlignment(_verticalAlignment);
            }
        }
    }
}

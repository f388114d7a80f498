/*
 * Replaces JIDE's com.jidesoft.editor.SyntaxTextAreaUI, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

import com.jidesoft.editor.tokenmarker.Token;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;

/**
 * The look of a code editor's text area: each token of a line in the style that the editor's
 * style schema gives its id (color, background, bold, italic, effect).
 */
class SyntaxTextAreaUI extends BasicTextAreaUI {

    private final CodeEditor _editor;

    SyntaxTextAreaUI(CodeEditor editor) {
        _editor = editor;
    }

    @Override
    public View create(Element element) {
        return new SyntaxView(element);
    }

    /** Paints the lines token by token. */
    private class SyntaxView extends PlainView {

        SyntaxView(Element element) {
            super(element);
        }

        @Override
        protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1) throws BadLocationException {
            if (!(getDocument() instanceof SyntaxDocument)) {
                return super.drawUnselectedText(g, x, y, p0, p1);
            }
            SyntaxDocument document = (SyntaxDocument) getDocument();
            SyntaxStyleSchema schema = _editor.getStyles();
            int line = document.getLineNumber(p0);
            int lineStart = document.getLineStartOffset(line);
            Font font = _editor.getTextArea().getFont();
            Color plain = _editor.getTextArea().getForeground();
            Segment text = new Segment();
            int offset = lineStart;
            for (Token token = document.getTokens(line); token != null && token.id != Token.END; token = token.next) {
                int start = Math.max(offset, p0);
                int end = Math.min(offset + token.length, p1);
                if (start < end) {
                    SyntaxStyle style = schema.getStyle(token.id);
                    document.getText(start, end - start, text);
                    g.setFont(style.getStyledFont(font));
                    FontMetrics metrics = g.getFontMetrics();
                    float width = Utilities.getTabbedTextWidth(text, metrics, x, this, start);
                    if (style.getBackground() != null) {
                        g.setColor(style.getBackground());
                        g.fillRect((int) x, (int) y - metrics.getAscent(), (int) Math.ceil(width), metrics.getHeight());
                    }
                    g.setColor(style.getForeground() != null ? style.getForeground() : plain);
                    float next = Utilities.drawTabbedText(text, x, y, g, this, start);
                    paintEffect(g, style, x, next, y, metrics);
                    x = next;
                }
                offset += token.length;
                if (offset >= p1) {
                    break;
                }
            }
            if (offset < p1) {
                document.getText(Math.max(offset, p0), p1 - Math.max(offset, p0), text);
                g.setFont(font);
                g.setColor(plain);
                x = Utilities.drawTabbedText(text, x, y, g, this, Math.max(offset, p0));
            }
            g.setFont(font);
            return x;
        }

        private void paintEffect(Graphics g, SyntaxStyle style, float x0, float x1, float y, FontMetrics metrics) {
            if (style.getEffect() == SyntaxStyle.EFFECT_NONE) {
                return;
            }
            g.setColor(style.getEffectColor() != null ? style.getEffectColor() : g.getColor());
            int left = (int) x0;
            int right = (int) x1;
            int base = (int) y + 1;
            switch (style.getEffect()) {
                case SyntaxStyle.EFFECT_UNDERLINE:
                    g.drawLine(left, base, right, base);
                    break;
                case SyntaxStyle.EFFECT_WAVED:
                    for (int x = left; x < right; x += 4) {
                        g.drawLine(x, base + 1, x + 2, base - 1);
                        g.drawLine(x + 2, base - 1, Math.min(x + 4, right), base + 1);
                    }
                    break;
                case SyntaxStyle.EFFECT_STRIKE_THROUGH:
                    int middle = (int) y - metrics.getAscent() / 3;
                    g.drawLine(left, middle, right, middle);
                    break;
                default:
                    g.drawRect(left, (int) y - metrics.getAscent(), right - left, metrics.getHeight() - 1);
                    break;
            }
        }
    }
}

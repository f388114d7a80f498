package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): draws a label's text in a font and a
 * paint, on an optional background, within its insets.
 */
public class DefaultLabelStyle extends f {

    private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    private Paint textPaint = Color.BLACK;
    private Paint backgroundPaint;
    private InsetsD insets = InsetsD.nD;
    private boolean textClippingEnabled = true;
    private boolean autoFlippingEnabled = true;
    private boolean usingFractionalFontMetricsEnabled;

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public void setBackgroundPaint(Paint backgroundPaint) {
        this.backgroundPaint = backgroundPaint;
    }

    public InsetsD getInsets() {
        return insets;
    }

    public void setInsets(InsetsD insets) {
        this.insets = insets;
    }

    public boolean isTextClippingEnabled() {
        return textClippingEnabled;
    }

    public void setTextClippingEnabled(boolean textClippingEnabled) {
        this.textClippingEnabled = textClippingEnabled;
    }

    public boolean isAutoFlippingEnabled() {
        return autoFlippingEnabled;
    }

    public void setAutoFlippingEnabled(boolean autoFlippingEnabled) {
        this.autoFlippingEnabled = autoFlippingEnabled;
    }

    public boolean isUsingFractionalFontMetricsEnabled() {
        return usingFractionalFontMetricsEnabled;
    }

    public void setUsingFractionalFontMetricsEnabled(boolean usingFractionalFontMetricsEnabled) {
        this.usingFractionalFontMetricsEnabled = usingFractionalFontMetricsEnabled;
    }

    private FontRenderContext renderContext() {
        return new FontRenderContext(null, true, usingFractionalFontMetricsEnabled);
    }

    @Override
    protected cH c(cC context, fF label) {
        String text = label.getText() == null ? "" : label.getText();
        AffineTransform transform = b(label.getLayout(), autoFlippingEnabled);
        double width = label.getLayout().getWidth();
        double height = label.getLayout().getHeight();
        Font labelFont = font;
        Paint foreground = textPaint;
        Paint background = backgroundPaint;
        InsetsD labelInsets = insets;
        boolean clip = textClippingEnabled;
        boolean fractional = usingFractionalFontMetricsEnabled;
        return (visualContext, graphics) -> {
            Graphics2D g = (Graphics2D) graphics.create();
            try {
                g.transform(transform);
                if (background != null) {
                    g.setPaint(background);
                    g.fill(new Rectangle2D.Double(0, 0, width, height));
                }
                if (clip) {
                    g.clip(new Rectangle2D.Double(0, 0, width, height));
                }
                g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                        fractional ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setFont(labelFont);
                g.setPaint(foreground == null ? Color.BLACK : foreground);
                float ascent = g.getFontMetrics().getAscent();
                float lineHeight = g.getFontMetrics().getHeight();
                // Every line starts at the top-left inset and is never aligned or wrapped, whereas
                // the yFiles style has text alignment and wrapping settings that place and break
                // the text.
                float y = (float) labelInsets.top + ascent;
                for (String line : text.split("\n", -1)) {
                    g.drawString(line, (float) labelInsets.left, y);
                    y += lineHeight;
                }
            } finally {
                g.dispose();
            }
        };
    }

    @Override
    protected SizeD F(fF label) {
        String text = label.getText() == null ? "" : label.getText();
        FontRenderContext context = renderContext();
        double width = 0;
        String[] lines = text.split("\n", -1);
        for (String line : lines) {
            width = Math.max(width, font.getStringBounds(line, context).getWidth());
        }
        double lineHeight = font.getLineMetrics("Xg", context).getHeight();
        return new SizeD(Math.ceil(width) + insets.left + insets.right,
                Math.ceil(lineHeight * lines.length) + insets.top + insets.bottom);
    }
}

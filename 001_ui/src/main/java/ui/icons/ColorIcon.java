/*
 * Fills a rectangle with the colour, then frames it in dark gray; the size is fixed at
 * construction and reported unchanged to Swing.
 */
package ui.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A swatch of one colour with a thin dark frame, as menus and legends show a highlight colour.
 */
public class ColorIcon implements Icon {

    private static final int DEFAULT_SIZE = 12;

    private final Color color;
    private final int width;
    private final int height;

    public ColorIcon(Color color) {
        this(color, DEFAULT_SIZE, DEFAULT_SIZE);
    }

    public ColorIcon(Color color, int width, int height) {
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // A null colour skips the fill, so only the empty frame shows.
        if (color != null) {
            g.setColor(color);
            g.fillRect(x, y, width - 1, height - 1);
        }
        g.setColor(Color.DARK_GRAY);
        // drawRect spans width + 1 pixels, so width - 1 keeps the frame inside the icon: at 12
        // wide it covers x to x + 11, framing the fill's x to x + 10.
        g.drawRect(x, y, width - 1, height - 1);
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}

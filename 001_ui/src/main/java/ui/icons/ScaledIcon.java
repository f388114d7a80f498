package ui.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An empty icon of a given size, used to pad another icon (see IconSet.compose).
 */
public class ScaledIcon implements Icon {

    private final int width;
    private final int height;

    /**
     * The size is kept as given, without checks. The icon reports that size and paints nothing, so
     * it only reserves room.
     */
    public ScaledIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Nothing to paint: the icon only takes up room.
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

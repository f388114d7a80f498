package ui.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

/**
 * An object's icon drawn over the colour the object is highlighted with. A highlight that is no
 * longer valid is drawn as a dashed frame only.
 */
public class ColoredIcon implements Icon {

    private final Icon icon;
    private final Color color;
    private final boolean validHighlight;

    /**
     * @param dynamic true when the colour follows the highlight as it changes; the icon is drawn
     *            plain while the object has no colour either way.
     */
    public ColoredIcon(Icon icon, Color color, boolean dynamic, boolean validHighlight) {
        this.icon = icon;
        this.color = color;
        this.validHighlight = validHighlight;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (color != null) {
            int w = getIconWidth();
            int h = getIconHeight();
            if (validHighlight) {
                g.setColor(color);
                g.fillRect(x, y, w, h);
            } else {
                Graphics2D g2 = (Graphics2D) g;
                Stroke saved = g2.getStroke();
                g2.setColor(color);
                g2.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F, new float[] { 2.0F, 2.0F }, 0.0F));
                g2.drawRect(x, y, w - 1, h - 1);
                g2.setStroke(saved);
            }
        }
        if (icon != null) {
            icon.paintIcon(c, g, x, y);
        }
    }

    @Override
    public int getIconWidth() {
        return icon == null ? 16 : icon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return icon == null ? 16 : icon.getIconHeight();
    }
}

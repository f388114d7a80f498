package ui.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * An object's icon as the views show it: drawn over the colour the object is highlighted with,
 * framed in the selection colour while the object is selected, and outlined by a dashed frame in
 * the colour it is marked with.
 */
public class ColoredIcon implements Icon {

    private final Icon icon;
    private final Color color;
    private final boolean selected;
    private final Color markColor;

    /**
     * @param color the highlight colour of the object, or null
     * @param selected whether the object is selected
     * @param markColor the colour the object is marked with, or null
     */
    public ColoredIcon(Icon icon, Color color, boolean selected, Color markColor) {
        this.icon = icon;
        this.color = color;
        this.selected = selected;
        this.markColor = markColor;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Without a wrapped icon the size is 16 by 16, so the highlight and frames still show.
        int w = getIconWidth();
        int h = getIconHeight();
        // Order matters: the highlight goes under the icon and both frames go over it. A null
        // colour leaves the background as it was.
        if (color != null) {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        if (icon != null) {
            icon.paintIcon(c, g, x, y);
        }
        if (selected) {
            // This colour comes from the look and feel; blue is used when it defines none.
            Color selection = UIManager.getColor("Tree.selectionBorderColor");
            g.setColor(selection != null ? selection : Color.BLUE);
            g.drawRect(x, y, w - 1, h - 1);
        }
        if (markColor != null) {
            // The caller's stroke is put back afterwards, so later painting on g is not dashed.
            Graphics2D g2 = (Graphics2D) g;
            Stroke saved = g2.getStroke();
            g2.setColor(markColor);
            // The dash pattern is 2 pixels on and 2 off, starting at the top left corner.
            g2.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F, new float[] { 2.0F, 2.0F }, 0.0F));
            g2.drawRect(x, y, w - 1, h - 1);
            g2.setStroke(saved);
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

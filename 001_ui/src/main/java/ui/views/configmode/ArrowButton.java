/*
 * Paints the combo box drop-down button as a small downward triangle centered on a square filled
 * with the combo box background. HintComboBoxUI creates it and passes itself in, so the button can
 * read the combo box's background and enabled state.
 */
package ui.views.configmode;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Path2D;

import javax.swing.JButton;

class ArrowButton extends JButton {

    final HintComboBoxUI owner;

    ArrowButton(HintComboBoxUI owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void paint(Graphics g) {
        int h = this.getHeight();
        g.setColor(owner.getComboBox().getBackground());
        g.fillRect(0, 0, h - 1, h - 1);
        int arrowWidth = 7;
        int arrowHeight = 4;
        // Centers the 7x4 triangle in the square. With a height of 20, integer division gives dx =
        // 6 and dy = 8.
        int dx = (h - arrowWidth)/2;
        int dy = (h - arrowHeight)/2;
        g.translate(dx, dy);
        Path2D.Float p = new Path2D.Float();
        p.moveTo(0.0f, 0.0f);
        p.lineTo((float)arrowWidth, 0.0f);
        dx = arrowWidth/2;
        p.lineTo((float)dx, (float)arrowHeight);
        p.lineTo(0.0f, 0.0f);
        Color topColor = owner.getComboBox().isEnabled() ? Color.gray : Color.black;
        // The gradient runs from gray (enabled box) or black (disabled box) near the top edge to
        // the button's own background toward the tip.
        Paint paint = new GradientPaint(1.0f, 0.0f, topColor, arrowWidth - 1, arrowWidth/2, getBackground());
        ((Graphics2D)g).setPaint(paint);
        ((Graphics2D)g).fill(p);
    }
}

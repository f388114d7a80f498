/*
 * Paints a fixed-size circular button with a flat fill, a dark ring, a blue double ring when
 * focused, and a centered icon without text. init replaces the inherited theme colors with fixed
 * grays on a white background. The size methods all report a square whose side is the inherited
 * preferred height minus four.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;

/**
 * A round, icon-only button painted as a ring.
 */
public class HelpIconButton extends GradientRoundButton {

    private Color focusColor;


    public HelpIconButton(Icon icon, Resource resource) {
        super(icon, resource);
    }

    /**
     * Runs from the superclass constructor, before this class's own field initializers; focusColor
     * has no initializer, so the value set here is kept.
     */
    @Override
    protected void init() {
        // Keeps the ring in borderColor while resting instead of the background color.
        setBorderFromBackground(true);

        Color bkg = new Color(255, 255, 255);
       // Goes through the overridden setBackground, so white becomes customBackground, the resting
       // fill.
       setBackground(bkg);

        pressedDark = new Color(232, 232, 232);
        pressedLight = pressedDark;

        rolloverDark = new Color(238, 238, 238);
        rolloverLight = rolloverDark;
        controlLight = bkg;
        controlDark = controlLight;

        borderColor = getBorderColor();
        focusColor = getFocusColor();
    }



    private Color getFocusColor() {
        return new Color(79, 124, 206);
    }

    @Override
    protected Color getBorderColor() {
        return new Color(107, 107, 107);
    }

    /**
     * For an inherited preferred height of 30 the button is 26x26.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension ps = super.getPreferredSize();
        return new Dimension(ps.height-4, ps.height-4);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Painting reads getSize, so it uses this square whatever bounds the layout gives.
     */
    @Override
    public Dimension getSize() {
        return getPreferredSize();
    }

    @Override
    protected void paintComponent(Graphics g) {

        final int width = getSize().width;
        final int height = getSize().height;
        // With a 26-pixel side the circle is drawn at (1, 1) with diameter 24.
        final int largeFocusInset = 1;
        final int paintWidth = width - largeFocusInset*2;
        final int paintHeight = height - largeFocusInset*2;
        final int x = largeFocusInset;
        final int y = largeFocusInset;

        //Default color
        Color fillColor = controlLight;
        if (customBackground != null) {
            fillColor = customBackground;
        }

        // Same precedence as the base class with one color: disabled wins, and rollover replaces
        // pressed unless selected; highlighting leaves the fill alone.
        if (isEnabled()) {
            if ((pressed || isSelected()) && activeColor != null) {
                fillColor = activeColor;
            } else if (pressed || isSelected()) {
                fillColor = pressedDark;
            }
            if (!isSelected()) {
                if (rollover && rolloverColor != null) {
                    fillColor = rolloverColor;
                } else if (rollover) {
                    fillColor = rolloverDark;
                }
            }
        } else {
            fillColor = disabledBackground;
        }

        g.setColor(fillColor);
        g.fillOval(x,y,paintWidth,paintHeight);


        Object oldAntialiasing = JideSwingUtilities.setupShapeAntialiasing(g);

        Color drawColor = this.borderColor!=null ? this.borderColor : getBorderColor();

        if (isSelected() && selectedBorderColor != null)
            drawColor = selectedBorderColor;

        else if (isEnabled() && highlightBorderColor != null && (rollover || highlighted))
            drawColor = highlightBorderColor;

        else {
            if (!borderFromBackground && (!rollover || (rollover && !isEnabled()))) {
                drawColor = getBackground();
            }
        }

        g.setColor(drawColor);
        g.drawOval(x,y,paintWidth,paintHeight);

        // Two concentric rings make the focus outline two pixels thick.
        if (isEnabled() && this.hasFocus()) {
            Color focusColor = this.focusColor;
            g.setColor(focusColor);
            g.drawOval(x,y,paintWidth,paintHeight);
            g.drawOval(x+1,y+1,paintWidth-2,paintHeight-2);
        }

        Icon icon;
        if (isEnabled()) {
            icon = this.getIcon();
        } else {
            icon = this.getDisabledIcon();
        }

        // Centered in the inherited 6-pixel insets; a 16-pixel icon in a 26-pixel button lands at
        // 7 - 8 + 6 + 1 = 6 on both axes.
        if (icon != null) {
            int availableWidth = width - getInsets().left - getInsets().right;
            int availableHeight = height - getInsets().top - getInsets().bottom;
            icon.paintIcon(this, g, Math.round(availableWidth / 2 - icon.getIconWidth() / 2 + getInsets().left) + 1, Math.round(availableHeight / 2 - icon.getIconHeight() / 2) + getInsets().top + 1);
        }

        JideSwingUtilities.restoreShapeAntialiasing(g, oldAntialiasing);
    }
}

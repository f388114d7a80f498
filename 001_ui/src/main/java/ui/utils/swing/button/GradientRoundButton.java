/*
 * Paints a non-opaque button as a filled rounded rectangle, or a circle when the component is
 * square, with an outline, an optional bottom bar, a centered icon and text below it. init takes
 * the fill gradients from the JIDE theme painter, with fixed fallbacks, and the setters can
 * replace single colors. processMouseEvent keeps the pressed and rollover flags, and
 * paintComponent reads them along with the selected, highlighted and enabled states to pick fill
 * and border colors. Subclasses can override init and getBorderColor to supply their own palette.
 */
package ui.utils.swing.button;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.color.Colors;

public class GradientRoundButton extends ResourceJideButton2 {

    /**
     * Corner arcs for the non-square shape; paintComponent shadows these names with locals that
     * start as the full height.
     */
    public static final int arcWidth = 8;
    public static final int arcHeight = 8;
    protected boolean pressed = false;
    protected boolean rollover = false;
    protected Color pressedLight;
    protected Color pressedDark;
    protected Color rolloverLight;
    protected Color rolloverDark;
    protected Color controlLight;
    protected Color controlDark;
    protected Color rolloverColor;
    protected Color activeColor;
    /**
     * Flat fill used instead of the control gradient when not null; stored through setBackground.
     */
    protected Color customBackground;
    /**
     * When false, a border not taken by the selected or highlight cases uses the background color,
     * except while an enabled button is under the mouse.
     */
    protected boolean borderFromBackground;
    protected Color selectedBorderColor;
    protected Color borderColor;

    private boolean showBottomBar;
    protected Color highlightBorderColor;

    //Disabled button color
    protected Color disabledBackground = getBackground();

    /**
     * Gives the shared selected color as fill when the button is neither selected nor under the
     * mouse, and also enables the highlight border and the bottom bar.
     */
    protected boolean highlighted;


    public GradientRoundButton(Icon i, Resource resource) {
        this(null, i, resource);
    }

    public GradientRoundButton(String label, Icon icon, Resource resource) {
        super(label, icon, resource);
        setOpaque(false);
        setBorderPainted(false);
        init();
    }

    /**
     * When either color of a theme pair is missing, both colors fall back to one flat value, so a
     * pair never mixes a theme color with a fallback.
     */
    protected void init() {
        ThemePainter painter = (ThemePainter) UIDefaultsLookup.get("Theme.painter");
        pressedDark = painter.getColor("selection.PressedDk");
        pressedLight = painter.getColor("selection.PressedLt");
        if (pressedDark == null || pressedLight == null) {
            pressedDark = UIDefaultsLookup.getColor("JideButton.selectedAndFocusedBackground");
            pressedLight = pressedDark;
        }
        rolloverDark = painter.getColor("selection.RolloverDk");
        rolloverLight = painter.getColor("selection.RolloverLt");
        if (rolloverDark == null || rolloverLight == null) {
            rolloverDark = UIDefaultsLookup.getColor("JideButton.focusedBackground");
            rolloverLight = rolloverDark;
        }
        controlLight = painter.getColor("controlLt");
        controlDark = painter.getColor("controlDk");
        if (controlLight == null || controlDark == null) {
            controlLight = Color.white;
            controlDark = new Color(220, 220, 220);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    @Override
    public Insets getInsets() {
        // Fixed 6-pixel insets on every side, whatever the border; paintComponent uses them to
        // center the icon and place the text baseline.
        return new Insets(6, 6, 6, 6);
    }

    public void setRolloverColor(Color rolloverColor) {
        this.rolloverColor = rolloverColor;
    }

    public void setHighlightBorderColor(Color highlightBorderColor) {
        this.highlightBorderColor = highlightBorderColor;
    }

    public void setActiveColor(Color activeColor) {
        this.activeColor = activeColor;
    }

    public void setSelectedBorderColor(Color selectedBorderColor) {
        this.selectedBorderColor = selectedBorderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderFromBackground(boolean borderFromBackground) {
        this.borderFromBackground = borderFromBackground;
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(customBackground);
        customBackground = bg;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public void setHighlighted(boolean val) {
        this.highlighted = val;
    }

    protected int getIndex() {
        return 0;
    }

    @Override
    protected void paintComponent(Graphics g) {

        int width = getSize().width;
        int height = getSize().height;
        int masterWidth = width - 1;
        int masterHeight = height - 1;
        // For a square button the arc stays at the full height, so the bottom bar then covers the
        // whole button.
        int arcWidth = masterHeight;
        int arcHeight = masterHeight;
        int x = 0;
        int y = 0;

        //Default color
        Color startColor = controlLight;
        Color endColor = controlDark;
        if (customBackground != null) {
            startColor = customBackground;
            endColor = customBackground;
        }

        // Later checks override earlier ones: pressed or selected replaces the default fill, then
        // rollover or highlight replaces that unless the button is selected, and a disabled button
        // ignores all of them. A selected button under the mouse keeps its active or pressed fill.
        if (isEnabled()) {
            if ((pressed || isSelected()) && activeColor != null) {
                startColor = activeColor;
                endColor = activeColor;
            } else if (pressed || isSelected()) {
                startColor = pressedDark;
                endColor = pressedLight;
            }
            if (!isSelected()) {
                if (rollover && rolloverColor != null) {
                    startColor = rolloverColor;
                    endColor = rolloverColor;
                } else if (rollover) {
                    startColor = rolloverDark;
                    endColor = rolloverLight;
                } else if (highlighted) {
                    startColor = Colors.getSelectedColor();
                    endColor = startColor;
                }
            }
        } else {
            startColor = disabledBackground;
            endColor = disabledBackground;
        }

        // Equal sides give a circle, e.g. 20x20 draws a 19-pixel oval, while 40x20 gives a 39x19
        // rectangle with 8-pixel corners; one is subtracted because the outline covers width plus
        // one pixels.
        if (masterWidth == masterHeight) {
            // Equal colors are filled flat, skipping the gradient.
            if (startColor.equals(endColor)) {
                g.setColor(startColor);
                g.fillOval(x, y, masterWidth, masterHeight);
            } else {
                Ellipse2D.Float e = new Ellipse2D.Float(0, 0, masterHeight, masterHeight);
                JideSwingUtilities.fillGradient((Graphics2D) g, e, startColor, endColor, true);
            }
        } else {
            arcHeight = GradientRoundButton.arcHeight;
            arcWidth = GradientRoundButton.arcWidth;
            RoundRectangle2D.Float r = new RoundRectangle2D.Float(0, 0, masterWidth, masterHeight, arcWidth, arcHeight);
            JideSwingUtilities.fillGradient((Graphics2D) g, r, startColor, endColor, true);
        }


        Object oldAntialiasing = JideSwingUtilities.setupShapeAntialiasing(g);

        // Order of precedence: the selected border when selected, then the highlight border on
        // rollover or highlight, then the fixed or default border, which the borderFromBackground
        // rule may replace with the background color.
        Color drawColor = this.borderColor != null ? this.borderColor : getBorderColor();

        if (isSelected() && selectedBorderColor != null) {
            drawColor = selectedBorderColor;
        } else if (isEnabled() && highlightBorderColor != null && (rollover || highlighted))
            drawColor = highlightBorderColor;
        else {
            if (!borderFromBackground && (!rollover || (rollover && !isEnabled()))) {
                drawColor = getBackground();
            }
        }

        g.setColor(drawColor);
        if (masterWidth == masterHeight) {
            g.drawOval(x, y, masterWidth, masterHeight);
        } else {
            g.drawRoundRect(0, 0, masterWidth, masterHeight, arcWidth, arcHeight);

        }

        // The bar refills the lowest arcHeight rows as a square-cornered band and outlines its
        // base and sides; at height 24 it spans rows 15 to 23.
        if ((isSelected() && showBottomBar) || (highlighted && showBottomBar)) {
            Rectangle r = new Rectangle(0, masterHeight - arcHeight, masterWidth, arcHeight);
            JideSwingUtilities.fillGradient((Graphics2D) g, r, startColor, endColor, true);
            g.setColor(drawColor);
            g.drawLine(0, masterHeight, masterWidth, masterHeight);
            g.drawLine(0, masterHeight - arcHeight, 0, masterHeight);
            g.drawLine(masterWidth, masterHeight - arcHeight, masterWidth, masterHeight);
        }

        //calculate font metrics
        Font f = getFont();
        int maxCharAscent = 0;
        int maxStringWidth = 0;
        // Ascent and width stay zero without text, so the icon is centered in the whole inset
        // area.
        if (f != null && getText() != null && getText().length() > 0) {
            FontMetrics fm = getFontMetrics(f);
            maxCharAscent = fm.getAscent();
            maxStringWidth = fm.stringWidth(getText());
        }

        Icon icon;
        if (isEnabled()) {
            icon = this.getIcon();
        } else {
            icon = this.getDisabledIcon();
        }

        // The icon is centered in the inset area, raised by half the text ascent, plus one pixel;
        // integer division makes Math.round a no-op. Example: 40x40, 16-pixel icon, ascent 12
        // gives x = 14 - 8 + 6 + 1 = 13 and y = (28 - 12) / 2 - 8 + 6 + 1 = 7.
        if (icon != null) {
            int availableWidth = width - getInsets().left - getInsets().right;
            int availableHeight = height - getInsets().top - getInsets().bottom;
            icon.paintIcon(this, g, Math.round(availableWidth / 2 - icon.getIconWidth() / 2 + getInsets().left) + 1, Math.round((availableHeight - maxCharAscent) / 2 - icon.getIconHeight() / 2) + getInsets().top + 1);
        }

        Color fgColor;
        if (isEnabled()) {
            fgColor = getForeground();
        } else {
            // Disabled text uses getForegroundOfState(4), or a light gray when that returns null.
            fgColor = getForegroundOfState(4);
            if (fgColor == null)
                fgColor = new Color(170, 170, 170);
        }

        g.setColor(fgColor);
        if (icon != null) {
            int availableWidth = width - getInsets().left - getInsets().right;
            // With an icon the baseline sits on the bottom inset, e.g. 39 - 6 = 33 for a
            // 40-pixel-high button.
            int textY = masterHeight - getInsets().bottom;
            if (getText() != null)
                g.drawString(getText(), Math.round(availableWidth / 2 - maxStringWidth / 2 + getInsets().left), textY);

        } else {
            // Without an icon the baseline lies half the ascent below the middle, e.g. 19 / 2 + 12
            // / 2 = 15 for height 20.
            int availableWidth = masterWidth - getInsets().left - getInsets().right;
            int availableHeight = masterHeight / 2 + maxCharAscent / 2;
            if (getText() != null)
                g.drawString(getText(), Math.round(availableWidth / 2 - maxStringWidth / 2 + getInsets().left), Math.round(availableHeight));
        }

        JideSwingUtilities.restoreShapeAntialiasing(g, oldAntialiasing);

        g.setFont(f);
    }

    /**
     * Outline used when no borderColor was set; subclasses override it.
     */
    protected Color getBorderColor() {
        return new Color(160, 160, 160);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Tracks pressed and rollover only for painting; a release clears both, so the rollover
        // look comes back only on the next enter.
        switch (e.getID()) {

            case MouseEvent.MOUSE_PRESSED:

                pressed = true;
                repaint();
                break;


            case MouseEvent.MOUSE_RELEASED:
                // Reset the pressed and rollover states.

                if (pressed) {
                    pressed = false;
                    repaint();
                }
                if (rollover) {
                    rollover = false;
                    repaint();
                }
                break;

            case MouseEvent.MOUSE_ENTERED:
                rollover = true;
                repaint();
                break;

            case MouseEvent.MOUSE_CLICKED:
                // continue
                break;

            case MouseEvent.MOUSE_EXITED:
                if (rollover) {
                    rollover = false;
                    repaint();
                }
                if (pressed) {
                    pressed = false;
                    repaint();
                }

                break;


        }
        // Passing every event on keeps the normal button handling and mouse listeners working.
        super.processMouseEvent(e);
    }

}

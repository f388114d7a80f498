package ui.views;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.utils.swing.button.SplitArrowPainter;

/**
 * Custom no-focus tab button with enhanced paint behavior.
 */
class TabButton extends JideTabbedPane.NoFocusButton {

    /** Custom paint strategy. */
    private final SplitArrowPainter tabButtonPainter;

    /** Parent tab container. */
    final TabContainer tabContainer;

    /**
     * Creates custom tab button.
     *
     * @param tabContainer parent tab container
     * @param buttonType button type
     */
    public TabButton(TabContainer tabContainer, int buttonType) {
        // NoFocusButton is an inner class of JideTabbedPane, so the container serves as the
        // enclosing instance.
        tabContainer.super(buttonType);
        this.tabContainer = tabContainer;
        tabButtonPainter = new SplitArrowPainter(buttonType);
    }

    /**
     * Returns icon selected by custom painter when available.
     *
     * @return button icon
     */
    @Override
    public Icon getIcon() {
        // The painter's icon wins; the base icon shows only when the painter has none.
        return (tabButtonPainter.getIcon() == null) ? super.getIcon() : tabButtonPainter.getIcon();
    }

    /**
     * Returns visibility according to both base state and custom painter.
     *
     * @return true when button is visible
     */
    @Override
    public boolean isVisible() {
        // The painter can hide a button the base class shows, but never show one it hides.
        return tabButtonPainter.shouldPaint() && super.isVisible();
    }

    /**
     * Applies painter specific padded bounds.
     *
     * @param x x coordinate
     * @param y y coordinate
     * @param w width
     * @param h height
     */
    @Override
    public void setBounds(int x, int y, int w, int h) {
        // Only the position is padded; width and height pass through.
        x = tabButtonPainter.paddedX(x);
        y = tabButtonPainter.paddedY(y);
        super.setBounds(x, y, w, h);
    }

    /**
     * Returns preferred size selected by custom painter when available.
     *
     * @return preferred size
     */
    @Override
    public Dimension getPreferredSize() {
        return (tabButtonPainter.getPreferredSize() == null) ? super.getPreferredSize() :tabButtonPainter.getPreferredSize();
    }

    /**
     * Paints button using painter when icon exists, otherwise paints default
     * glyph, clearing hover and pressed state when disabled.
     *
     * @param g graphics context
     */
    @Override
    protected void paintComponent(Graphics g) {
        // With an icon the painter draws the whole button; otherwise only a glyph is drawn.
        if (getIcon() != null) {
            tabButtonPainter.paintButton(this, g, this.isEnabled(), isMouseOver(), isMousePressed(),
                    tabContainer.isShowCloseButtonOnMouseOver(), getWidth(), getHeight(), tabContainer.getTabPlacement(), false);
        } else {
            if (!isEnabled()) {
                // A disabled button drops hover and pressed state here, so the glyph and later
                // paints show it idle.
                setMouseOver(false);
                setMousePressed(false);
            }
            tabButtonPainter.paintGlyph(g, isEnabled(), isMouseOver(), isMousePressed(),
                    tabContainer.isShowCloseButtonOnMouseOver(), getWidth(), getHeight(), tabContainer.getTabPlacement());
        }
    }
}

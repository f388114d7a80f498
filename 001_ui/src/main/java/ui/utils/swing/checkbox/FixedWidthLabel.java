/*
 * Reports one size for the label whether it is drawn bold or plain, so the toggle does not change
 * width when its selection changes. The width is the text measured in the bold form of the font
 * with three trailing spaces, plus the icon width if there is one and the icon-text gap; the
 * height is the label's usual preferred height.
 */
package ui.utils.swing.checkbox;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

class FixedWidthLabel extends ResourceLabel {

    final FilterToggle owner;
    FixedWidthLabel(FilterToggle owner, Resource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override public Dimension getPreferredSize() {
        return preferredTextSize();
    }

    @Override public Dimension getSize() {
        return preferredTextSize();
    }

    private Dimension preferredTextSize() {
        //measured with the bold font so the text is not cut off when the label turns bold
        int height = super.getPreferredSize().height;
        FontMetrics fontMetrics = getFontMetrics(getFont().deriveFont(Font.BOLD));
        int textWidth = fontMetrics.stringWidth(getText() + "   ");
        Icon icon = getIcon();
        int width = textWidth + (icon != null ? icon.getIconWidth() : 0) + getIconTextGap();
        return new Dimension(width, height);
    }
}

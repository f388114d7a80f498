/*
 * Hyperlink-style button for the banner's make-active links, holding a back-reference to its
 * TaskBanner; the color and preferred-size overrides return what HyperlinkButton gives.
 */
package ui.views.workspace;

import java.awt.Color;
import java.awt.Dimension;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.HyperlinkButton;

class BannerButton extends HyperlinkButton {
    final TaskBanner banner;

    BannerButton(TaskBanner banner, String caption, Resource tip) {
        super(caption, tip);
        this.banner = banner;
    }

    @Override
    protected Color getNormalForeground() {
        return super.getNormalForeground();
    }

    @Override
    protected Color getRolloverForeground() {
        return super.getRolloverForeground();
    }

    /**
     * Reporting the preferred size as the minimum keeps the link from being squeezed in the
     * banner's BoxLayout row.
     */
    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }
}

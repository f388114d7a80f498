/*
 * A flat, leading-aligned hyperlink button used as a table cell component; it is opaque so its
 * cell background is painted, does not request focus when clicked, and hands mouse presses to its
 * containing table through ForwardMouseListener.
 */
package ui.views.ipstatus;

import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

class ActionLinkButton extends HyperlinkButton {
    ActionLinkButton(String text, Resource resource){
        super(text, resource);
        setHorizontalAlignment(SwingConstants.LEADING);
        setContentAreaFilled(false);
        setOpaque(true);
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        setTextEnabled(false);
        // Copies the current foreground into states 2 and 1 so those states draw in the same
        // color.
        setForegroundOfState(2, getForeground());
        setForegroundOfState(1, getForeground());
        // This listener forwards events received by the renderer comp to the underlying table
        addMouseListener(new ForwardMouseListener(this));
    }

    @Override
    public boolean isCommandActive() { return false; }

}

/*
 * Shows the banner's context menu on a right-button click and ignores clicks from other buttons.
 */
package ui.views.workspace;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RightClickListener extends MouseAdapter {
    final TaskBanner banner;

    RightClickListener(TaskBanner banner) {
        this.banner = banner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            banner.showContextMenu(event);

        }
    }
}

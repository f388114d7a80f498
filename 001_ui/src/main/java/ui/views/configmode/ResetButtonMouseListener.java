/*
 * Gives ResetModeButton its rollover look. The content area is filled while the pointer is over an
 * enabled button and cleared when the pointer leaves.
 */
package ui.views.configmode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResetButtonMouseListener extends MouseAdapter {

    ResetButtonMouseListener(ResetModeButton button, DevicePropertiesDialog dialog) {
        super();

        this.button = button;
        this.owner = dialog;
    }

    final ResetModeButton button;
    final DevicePropertiesDialog owner;

    @Override
    public void mouseEntered(MouseEvent e) {
        if (button.isEnabled()) {
            button.setContentAreaFilled(true);
            button.repaint();
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The fill is cleared whether or not the button is enabled, so a button disabled while
        // hovered does not stay highlighted.
        button.setContentAreaFilled(false);
        button.repaint();
    }

}

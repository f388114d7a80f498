package ui.chooser.helpers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Paints the button border only while the mouse is over the button.
 */
class ButtonBorderHoverListener extends MouseAdapter {

    @Override
    public void mouseEntered(MouseEvent e) {
        ((AbstractButton) e.getSource()).setBorderPainted(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        AbstractButton button= (AbstractButton) e.getSource();
        button.setBorderPainted(false);
        // The parent is repainted too, so the border area outside the button's bounds is redrawn
        // once painting is off.
        button.getParent().repaint();
        button.repaint();
    }
}

/*
 * Forwards mouse events on a BaseTree to its hooks: right-button popup triggers select the node
 * under the pointer and then show the popup, left presses go to handlePress, and double-clicks go
 * to handleClick.
 */
package ui.sdc;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class TreeMouseListener extends MouseAdapter {

    final BaseTree tree;

    TreeMouseListener(final BaseTree aTree) {
        super();
        tree = aTree;
    }


    @Override
    public void mousePressed(MouseEvent aMouseEvent) {

        // The popup trigger is checked on both press and release because platforms differ on which
        // event carries it; selecting first lets the popup act on that node.
        if (SwingUtilities.isRightMouseButton(aMouseEvent) && aMouseEvent.isPopupTrigger()) {
            tree.selectNodeAt(aMouseEvent);
            tree.showPopup(aMouseEvent);
        }
        else if (SwingUtilities.isLeftMouseButton(aMouseEvent)) {
            tree.handlePress(aMouseEvent);
        }
    }

    @Override
    public void mouseReleased(MouseEvent aMouseEvent) {
        if (SwingUtilities.isRightMouseButton(aMouseEvent) && aMouseEvent.isPopupTrigger()) {
            tree.selectNodeAt(aMouseEvent);
            tree.showPopup(aMouseEvent);
        }
    }

    @Override
    public void mouseClicked(MouseEvent aMouseEvent) {
        // SwingUtils.isDoubleClick decides what counts; single clicks do nothing here.
        if (SwingUtils.isDoubleClick(aMouseEvent))
            tree.handleClick(aMouseEvent);
    }
}

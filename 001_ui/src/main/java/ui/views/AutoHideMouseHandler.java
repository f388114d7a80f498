package ui.views;

import com.jidesoft.docking.AutoHideMouseListener;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Custom mouse-input-listener based handler.
 */
class AutoHideMouseHandler extends AutoHideMouseListener {

    /** Target frame for click actions. */
    final DockableFrame frame;

    /** Parent event manager. */
    final AutoHideEventManager manager;

    /**
     * Creates new handler for the specified frame.
     *
     * @param manager parent event manager
     * @param dockingManager layout parent
     * @param dockableFrame parent frame context
     * @param position autohide position
     * @param frame target frame for click actions
     */
    AutoHideMouseHandler(AutoHideEventManager manager, DockingManager dockingManager, DockableFrame dockableFrame, int position, DockableFrame frame) {
        super(dockingManager, dockableFrame, position);
        this.manager = manager;
        this.frame = frame;
    }

    /**
     * Handles right-click to show context menu; otherwise triggers the
     * frame's autohide action.
     *
     * @param e mouse event
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // A right click shows the context menu only when the event comes from a component and the
        // frame uses the basic title pane; any other click, including a right click that fails
        // these checks, toggles autohide.
        if (SwingUtilities.isRightMouseButton(e) && e.getSource() instanceof Component &&
                frame.getUI().getTitlePane() instanceof BasicDockableFrameTitlePane) {
            // The autohide frame stops showing before the menu opens.
            this.manager.host.stopShowingAutohideFrameImmediately();
            this.manager.host.showContextMenu((Component) e.getSource(), e.getPoint(), frame, false);
        } else {
            this.manager.host.requestFocusInDockingManager();
            frame.getAutohideAction().actionPerformed(new ActionEvent(e.getSource(), 1, null));
        }
    }

    /**
     * These empty overrides leave only clicks acting on the tab button; the base listener's
     * handling of presses, releases, hovering and moves never runs.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}

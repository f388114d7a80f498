package ui.views;

import com.jidesoft.docking.ContainerContainerDivider;
import com.jidesoft.swing.JideCursors;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Cursor;

/**
 * Divider implementation used by {@link SplitContainer}.
 */
class ResizeDivider extends ContainerContainerDivider {

    /** Owner container. */
    final SplitContainer parent;

    /**
     * Creates divider using the split pane owner.
     *
     * @param parent owner container
     * @param pane split pane hosted by this divider
     */
    ResizeDivider(SplitContainer parent, JideSplitPane pane) {
        // parent gives the mouse handler access to the layout's resizable flag.
        super(pane);
        this.parent = parent;
    }

    /**
     * Creates mouse handler with orientation based cursors.
     *
     * @return mouse handler instance
     */
    protected JideSplitPaneDivider.MouseHandler createMouseHandler() {
        // Both cursors are looked up once per handler and handed over; the handler picks one by
        // the split orientation on each move.
        Cursor horizontalCursor = JideCursors.getPredefinedCursor(20);
        Cursor verticalCursor = JideCursors.getPredefinedCursor(21);
        return new ResizeCursorMouseHandler(this, horizontalCursor, verticalCursor);
    }
}

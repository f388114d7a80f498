package ui.views;

import com.jidesoft.docking.ContainerContainerDivider;
import com.jidesoft.utils.SystemInfo;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * Mouse handler that keeps divider cursors consistent with frame state.
 */
class ResizeCursorMouseHandler extends ContainerContainerDivider.MouseHandler {

    /** Cursor used when orientation is horizontal. */
    final Cursor horizontalCursor;

    /** Cursor used when orientation is vertical. */
    final Cursor verticalCursor;

    final ResizeDivider divider;

    /**
     * Creates mouse handler bound to owning divider.
     *
     * @param divider owning divider
     * @param horizontalCursor cursor for horizontal orientation
     * @param verticalCursor cursor for vertical orientation
     */
    ResizeCursorMouseHandler(ResizeDivider divider, Cursor horizontalCursor, Cursor verticalCursor) {
        // MouseHandler is an inner class of the divider's class, so the divider serves as the
        // enclosing instance.
        divider.super();
        this.divider = divider;
        this.horizontalCursor = horizontalCursor;
        this.verticalCursor = verticalCursor;
    }

    /**
     * Updates mouse cursor from parent orientation.
     *
     * @param e move event
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        // When the layout is not resizable or the JDK is older than 6, the cursor is left as it is
        // and the base handler is skipped too.
        if (!this.divider.parent.host.isResizable() || !SystemInfo.isJdk6Above()) {
            return;
        }
        int orientation = this.divider.getJideSplitPane().getOrientation();
        // 1 is the horizontal split orientation
        this.divider.setCursor(orientation == 1 ? horizontalCursor : verticalCursor);
        // The cursor is set before the base handler runs.
        super.mouseMoved(e);
    }
}

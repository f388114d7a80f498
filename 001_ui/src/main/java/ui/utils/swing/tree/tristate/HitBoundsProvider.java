package ui.utils.swing.tree.tristate;

import java.awt.Rectangle;

/**
 * Implemented by custom tree cell renderers that need to report on the location of certain
 * clickable parts of the cell for which the node is being rendered.
 */
public interface HitBoundsProvider {

        /**
         * Return a rectangle that specifies the location of clickable parts
         * of the node with the given bounds.
         */
    public Rectangle getHitBounds (Rectangle nodeBounds);
}

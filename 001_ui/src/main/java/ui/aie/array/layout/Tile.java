package ui.aie.array.layout;

import java.awt.Rectangle;

import ui.data.prefs.DataObject;

/**
 * A grid cell given by row and column. Its pixel bounds depend on the layout passed in.
 */
public interface Tile extends DataObject {

    int getRow();

    int getCol();

    Rectangle computeBounds(ArrayLayout layout);

    /** The pixel bounds of the tile in the layout. */
    default Rectangle getBounds(ArrayLayout layout) {
        return computeBounds(layout);
    }
}

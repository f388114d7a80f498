package ui.aie.array.layout;

import java.awt.Rectangle;

/**
 * A grid cell given by row and column. Its pixel bounds depend on the layout passed in.
 */
public interface Tile {

    int getRow();

    int getCol();

    Rectangle computeBounds(ArrayLayout layout);
}
